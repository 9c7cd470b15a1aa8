/*
 * Binds the login layout. The constructor resolves five view slots, including the included button
 * form as a nested binding at slot 2, and exposes the title through FragmentLoginBinding. There
 * are no variables to bind, so executeBindings only clears the flags and runs the nested form's
 * pass. hasPendingBindings, invalidateAll and setLifecycleOwner pass through to that nested
 * binding.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class LoginBindingImpl extends FragmentLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total. The button form is included inside the view at slot 1 and bound at
        // slot 2, and the title and subtitle ids take slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"login_buttons"},
            new int[] {2},
            new int[] {R.layout.login_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 3);
        sViewsWithIds.put(R.id.tv_login_subtitle, 4);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills the five-entry array that the private constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The subtitle at slot 4 is passed before the title at slot 3. This matches
        // FragmentLoginBinding's parameter order, so titleText receives the tv_login_title view.
        super(bindingComponent, root, 1
            , (br.com.lorbelor.databinding.LoginFormBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Links the nested form to this binding, so its rebind requests go through this parent.
        this.setContainedBinding(loginButtons);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * True while this binding has any dirty bit or the nested form has unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (loginButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Sets the full-invalidate bit 0x2 and invalidates the form too, so both redraw on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        loginButtons.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoginButtonsChanged((br.com.lorbelor.databinding.LoginFormBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for fieldId 0. No other bit is ever tested, so the effect is just a
     * scheduled pass that reruns the form's bindings.
     */
    private boolean onLoginButtonsChanged(br.com.lorbelor.databinding.LoginFormBinding LoginButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginButtons.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Clears the flags without reading them, because no expression here depends on them. It then
     * runs the form's pending bindings directly.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(loginButtons);
    }

    /**
     * Dirty bits, guarded by synchronized(this). The constructor's invalidateAll resets the
     * all-ones start value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): loginButtons
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
