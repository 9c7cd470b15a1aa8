/*
 * Finds the settings layout's views by id for SettingsBinding. The root is a LinearLayout, and
 * with no variables the binding pass only resets the dirty flag.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class SettingsBindingImpl extends SettingsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * bindings[1] is the FrameLayout and bindings[2] the logout button under R.id.btn_logout; slot 0
   * is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.preferences, 1);
    sViewsWithIds.put(R.id.btn_logout, 2);
  }

  /**
   * Starts with all bits set, so the binding counts as pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root and the two ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.Button) bindings[2], (android.widget.FrameLayout) bindings[1]
    );
    // The cast has to match the layout's root; a root that is not a LinearLayout throws
    // ClassCastException here.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any variable id is answered true and ignored.
            return variableSet;
    }
}
