/*
 * Binds a layout whose only view is a root FrameLayout. It has no variables and no observables, so
 * a pass only clears the single dirty bit that invalidateAll sets.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBindingImpl extends AbstractPlainBinding  {  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no view-id map and no includes, mapBindings needs just one slot, slot 0, for the tagged
     * root.
     */
    private static final SparseIntArray VIEW_ID_MAP = null;  public FrameBindingImpl(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP)); } 

    private FrameBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) { super(bindingComponent, root, 0); this.rootFrame =
        (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // invalidateAll overwrites the -1 initializer with 1, so hasPendingBindings stays true
        // until the first executeBindings zeroes the flag.
        setRootTag(root); invalidateAll();
    } private long dirtyFlags = -1;
    private final FrameLayout rootFrame;

    @Override  public boolean hasPendingBindings() { 
        synchronized(this) { if (dirtyFlags != 0) { return true; } } return false; }

    @Override public void invalidateAll() {
        synchronized (this)  { dirtyFlags = 1L; } requestRebind(); } @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } } @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { default: { return false; } } } 

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
