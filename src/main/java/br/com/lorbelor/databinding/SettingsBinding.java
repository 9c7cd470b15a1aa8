/*
 * Declares the settings screen's binding, which exposes the logout button. The FrameLayout passed
 * as preferences is received but not stored.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
  public final Button logoutButton;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton, FrameLayout preferences) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
  }
}
