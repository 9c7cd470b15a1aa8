/*
 * Declares the onboarding screen's binding, which exposes the ViewPager and the WormDotsIndicator
 * that tracks its pages.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class OnboardingBinding extends ViewDataBinding {
  public final WormDotsIndicator dotsIndicator;

  public final ViewPager viewPager;

  /**
   * The title and subtitle views are passed in but not kept.
   */
  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WormDotsIndicator dotsIndicator, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }
}
