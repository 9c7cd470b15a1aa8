/*
 * Binds an info layout with two subtitle text views and a continue button, handing them to the
 * ModalButtonBinding superclass. The layout has no variables and no observed fields, so the only
 * state is one dirty flag. The constructor maps the views, clears the root's tag and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings clears the flag
 * without touching any view, and hasPendingBindings reports whether the flag is still set.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

import com.google.android.material.button.MaterialButton;

public class AppInfoBinding extends ModalButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root layout, so the id-mapped views fill slots 1 to
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_info_subtitle_2, 1);
        sViewsWithIds.put(R.id.tv_app_info_subtitle_3, 2);
        sViewsWithIds.put(R.id.btn_continue, 3);
    }

    public AppInfoBinding(DataBindingComponent bindingComponent, View view) {
        // The size 4 covers the root plus the three id-mapped views, and must exceed the highest
        // index in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private AppInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A field count of 0 means no observables are registered, which is why onFieldChange
        // always returns false; the casts follow the superclass order: button in slot 3, then
        // subtitles in slots 1 and 2.
        super(bindingComponent, view, 0, (MaterialButton) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can later be looked up from that
        // view.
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
