/*
 * Finds the main screen's views once, by id and by tag, and hands them to ActivityMainBinding. The
 * layout binds no variables, so the dirty flag only tracks whether the first binding pass has run.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 has no entry here
   * and holds the root drawer layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mainNavigationFragment, 1);
    sViewsWithIds.put(R.id.appbarLayout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.bottomNavigationView, 5);
    sViewsWithIds.put(R.id.drawerNavigationView, 6);
    sViewsWithIds.put(R.id.tv_suggestions, 7);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for 8 slots: the root plus the seven ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
        // Any nonzero value counts as pending, because executeBindings tests no particular bit.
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

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the id table, not the constructor order, so bindings[2] is the app bar and
    // bindings[0] the root. A wrong index here surfaces as a ClassCastException.
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[2], (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5], (androidx.drawerlayout.widget.DrawerLayout) bindings[0], (com.google.android.material.navigation.NavigationView) bindings[6], (androidx.fragment.app.FragmentContainerView) bindings[1], (androidx.core.widget.ContentLoadingProgressBar) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[7]
    );
    // Clears the tag that mapBindings used to find the drawer layout.
    this.drawerLayout.setTag(null);
    // Stores this binding on the root so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and the method answers true for any id.
            return variableSet;
    }
}
