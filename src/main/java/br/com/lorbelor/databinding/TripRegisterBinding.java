/*
 * Declares the trip-registration screen's binding. It exposes the submit button, the plate input,
 * a photo icon, the options RadioGroup and a nested binding for an included card layout, and holds
 * a TripRegisterViewModel for the layout's expressions.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TripRegisterBinding extends ViewDataBinding {
  /**
   * This field is a binding of its own rather than a view, so the included layout's views are
   * reached through it.
   */
  public final TripRegisterCardBinding toolbarBinding;

  public final MaterialButton submitButton;

  public final TextInputEditText plateInput;

  public final AppCompatImageView photoIcon;

  public final RadioGroup optionsGroup;

  protected TripRegisterViewModel mViewModel;

  /**
   * The two radio buttons, the plate layout and both labels are accepted but not kept. The
   * RadioGroup is where the checked option is read.
   */
  protected TripRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TripRegisterCardBinding toolbarBinding, MaterialButton submitButton,
      TextInputEditText plateInput, AppCompatImageView photoIcon, RadioButton optionButton1,
      RadioButton optionButton2, RadioGroup optionsGroup, TextInputLayout plateLayout,
      AppCompatTextView labelText1, AppCompatTextView labelText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.submitButton = submitButton;
    this.plateInput = plateInput;
    this.photoIcon = photoIcon;
    this.optionsGroup = optionsGroup;
  }

  /**
   * The implementation stores the model in mViewModel.
   */
  public abstract void setViewModel(TripRegisterViewModel viewModel);
}
