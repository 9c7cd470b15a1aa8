/*
 * Resolves the onboarding layout's views by id and hands them to OnboardingBinding. Nothing is
 * bound from data, so the dirty flag only marks whether the first pass has run.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class OnboardingBindingImpl extends OnboardingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * bindings[3] is the pager under R.id.vp_pages and bindings[4] the indicator under
   * R.id.page_indicator, so the ids and the field names differ.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_subtitle, 2);
    sViewsWithIds.put(R.id.vp_pages, 3);
    sViewsWithIds.put(R.id.page_indicator, 4);
  }

  /**
   * -1 sets every bit, so hasPendingBindings stays true until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public OnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root and four ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
        // The value 1 is enough, since executeBindings tests no particular bit.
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

  private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.viewpager.widget.ViewPager) bindings[3]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's lookup tag before setRootTag attaches this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Answers true for any id, although nothing is stored.
            return variableSet;
    }
}
