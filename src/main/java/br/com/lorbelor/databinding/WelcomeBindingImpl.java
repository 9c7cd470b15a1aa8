/*
 * Maps the welcome layout's three views by id and passes them to WelcomeBinding. No data is bound,
 * so the binding pass only clears the dirty flag set at construction.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class WelcomeBindingImpl extends WelcomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * bindings[1] is the title, [2] the register button and [3] the login text; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_app_info_title, 1);
    sViewsWithIds.put(R.id.btn_register_route, 2);
    sViewsWithIds.put(R.id.tv_login_text, 3);
  }

  /**
   * Starts with all bits set, so the binding reports pending work until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root plus three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's order (register button, title, login text), so the slot
    // indexes run 2, 1, 3.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first pass only after the root tag is set.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
