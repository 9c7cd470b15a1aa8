/*
 * Declares the login form's binding. It exposes the action buttons, the email and password inputs
 * and two constraint-layout groups, and holds a LoginViewModel and a loading flag for the layout's
 * expressions.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.login.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {
  public final MaterialButton loginButton;

  public final MaterialButton registerButton;

  public final MaterialButton forgotPasswordButton;

  public final MaterialButton termsButton;

  public final MaterialButton emailButton;

  public final MaterialButton phoneButton;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  /**
   * A Group sets the visibility of all its referenced views at once, so each of these two switches
   * a whole block of views.
   */
  public final Group emailGroup;

  public final Group phoneGroup;

  protected LoginViewModel mViewModel;

  /**
   * A boxed Boolean, so it can be null before setLoading is called.
   */
  protected Boolean mLoading;

  /**
   * The two TextInputLayouts are accepted but not stored; only the edit texts are exposed.
   */
  protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton loginButton, MaterialButton registerButton, MaterialButton forgotPasswordButton,
      MaterialButton termsButton, MaterialButton emailButton, MaterialButton phoneButton,
      TextInputEditText emailInput, TextInputEditText passwordInput, Group emailGroup,
      Group phoneGroup, TextInputLayout emailLayout, TextInputLayout passwordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.termsButton = termsButton;
    this.emailButton = emailButton;
    this.phoneButton = phoneButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailGroup = emailGroup;
    this.phoneGroup = phoneGroup;
  }

  public abstract void setLoading(Boolean loading);

  public abstract void setViewModel(LoginViewModel viewModel);
}
