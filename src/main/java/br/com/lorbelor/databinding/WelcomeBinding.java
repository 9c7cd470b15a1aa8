/*
 * Declares the welcome screen's binding, which exposes the register button and the login text.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WelcomeBinding extends ViewDataBinding {
  public final Button registerButton;

  public final TextView loginText;

  /**
   * The app info title is received but not stored.
   */
  protected WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button registerButton, TextView appInfoTitle, TextView loginText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.loginText = loginText;
  }
}
