/*
 * Binds a layout holding a RecyclerView and two text views under a LinearLayoutCompat root,
 * handing the list and the texts to AbstractRecyclerBinding. It declares no variables or
 * observables, so executeBindings only clears the dirty flag.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;

public class PauseDatesBindingImpl extends AbstractRecyclerBinding  { 
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The ids map to slots 1–3, and slot 0 is the tagged root, which gives the 4 slots passed to
     * mapBindings.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.rv_date_list, 1);
        VIEW_ID_MAP.put(R.id.tv_no_paused_date, 2);
        VIEW_ID_MAP.put(R.id.tv_contact_us, 3);
    }

    public PauseDatesBindingImpl(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP)); } 
    /**
     * The text views reach the superclass out of slot order: slot 3 (tv_contact_us) comes before
     * slot 2 (tv_no_paused_date).
     */
    private PauseDatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 0 , (RecyclerView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.rootView = (LinearLayoutCompat) bindings[0];
        this.rootView.setTag(null);
        // invalidateAll sets flag 1, leaving one pending pass that changes no view.
        setRootTag(root); invalidateAll();
    } private long dirtyFlags = -1;
    private final LinearLayoutCompat rootView;

    @Override  public boolean hasPendingBindings() { 
        synchronized(this) { if (dirtyFlags != 0) { return true; } } return false; }

    @Override public void invalidateAll() {
        synchronized (this)  { dirtyFlags = 1L; } requestRebind(); } @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } } @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { default: { return false; } } } 

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is reported as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
