/*
 * Declares the intro screen's binding, which exposes only the continue button; IntroBindingImpl
 * finds the views and passes them in.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class IntroBinding extends ViewDataBinding {
  public final MaterialButton continueButton;

  /**
   * The image and the three text views are received but not stored, so callers can reach only the
   * button.
   */
  protected IntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView18, AppCompatTextView appCompatTextView15,
      AppCompatTextView appCompatTextView16, AppCompatTextView appCompatTextView17,
      MaterialButton continueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
  }
}
