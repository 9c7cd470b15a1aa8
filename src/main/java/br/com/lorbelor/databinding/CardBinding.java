/*
 * Binds a card layout that has no variables or observables. The constructor maps the root
 * FrameLayout and three views found by id, passes the two text views and the view stub to
 * ViewStubLayoutBinding, then schedules a pass that only clears the dirty flag.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class CardBinding extends br.com.lorbelor.databinding.ViewStubLayoutBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
   private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array returned by mapBindings; slot 0 holds the root, so the
        // three ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.vs_card, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
    }
    
   @NonNull
   private final FrameLayout root;
      private long mDirtyFlags = -1L;
    
   public CardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: the root plus the three id-mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }
   private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Zero observed fields, since nothing in this binding registers for change callbacks.
      super(bindingComponent, root, 0
            ,(AppCompatTextView) bindings[3]
            ,(AppCompatTextView) bindings[1]
            ,(ViewStubCompat) bindings[2]
            );
      this.root = (FrameLayout) bindings[0];
      this.root .setTag(null);
      setRootTag(root);
      invalidateAll();
   }
    @Override
   public void invalidateAll() {
      synchronized(this) {
              // Sets the single dirty bit this binding uses; requestRebind then schedules
              // executeBindings, which clears it.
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
        // Accepts every variable id and stores nothing, so callers always get true.
        boolean variableSet = true;
            return variableSet;
    }
}
