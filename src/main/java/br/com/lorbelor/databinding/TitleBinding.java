/*
 * Binds a layout whose only view is a TextView root and passes it to ScrollTimePickerItemBinding
 * as timeText. With no variables, ids or observed fields, the whole state is one dirty flag, which
 * invalidateAll sets and executeBindings clears without touching the view.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBinding extends ScrollTimePickerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The only view is the root, so no id map is needed and mapBindings gets an array size of 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so the binding is pending until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public TitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root itself is the text view, so slot 0 serves as both the binding root and
        // timeText; its tag is cleared before setRootTag stores this binding on it.
        super(bindingComponent, view, 0, (TextView) bindings[0]);
        this.timeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are registered (count 0), so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
