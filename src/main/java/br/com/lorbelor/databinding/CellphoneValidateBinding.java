/*
 * Declares the cellphone-validation screen's binding. It exposes the SMS input and both buttons,
 * and holds the LoginViewModel that CellphoneValidateBindingImpl reads when binding.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.login.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CellphoneValidateBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final MaterialButton resendButton;

  public final TextInputEditText cellphoneInput;

  protected LoginViewModel viewModel;

  /**
   * The title view and the input's TextInputLayout are accepted but not kept in fields.
   */
  protected CellphoneValidateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton resendButton, TextInputEditText cellphoneInput,
      TextInputLayout cellphoneLayout, AppCompatTextView tvCellphoneValidateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.resendButton = resendButton;
    this.cellphoneInput = cellphoneInput;
  }

  /**
   * The implementation stores the model and schedules a rebind, so the input and the primary
   * button reflect its SMS code.
   */
  public abstract void setViewModel(LoginViewModel viewModel);
}
