/*
 * Binds a list layout whose only mapped child is a RecyclerView. The constructor maps the
 * LinearLayoutCompat root and the list by id, hands the list to ListBinding and schedules a pass;
 * with no variables or observables, that pass only clears the dirty flag.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;

public class ItemsListBinding extends br.com.lorbelor.databinding.ListBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
   private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rv_items takes slot 1 because slot 0 of the mapped array holds the root.
        sViewsWithIds.put(R.id.rv_items, 1);
    }
    
   @NonNull
   private final LinearLayoutCompat itemsRoot;
      private long mDirtyFlags = -1L;
    
   public ItemsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Two slots: the root and the RecyclerView.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }
   private ItemsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            ,(RecyclerView) bindings[1]
            );
      this.itemsRoot = (LinearLayoutCompat) bindings[0];
      // Clears the root's tag once it has been mapped.
      this.itemsRoot .setTag(null);
      setRootTag(root);
      invalidateAll();
   }
    @Override
   public void invalidateAll() {
      synchronized(this) {
              // Marks the single dirty bit; hasPendingBindings reports true until executeBindings
              // clears it.
              mDirtyFlags = 1L;
      }
      requestRebind();
   }
   
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }
   
   @Override
   protected void executeBindings() {
      synchronized(this) {
         mDirtyFlags = 0;
      }
   }
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
