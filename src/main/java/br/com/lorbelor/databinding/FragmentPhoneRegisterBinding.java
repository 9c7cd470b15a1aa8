/*
 * Abstract binding base for a view with a login button and an input field; it exposes both as
 * public final fields and holds a LoginViewModel reference.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.login.LoginViewModel;

public abstract class FragmentPhoneRegisterBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton loginButton;
    public final com.google.android.material.textfield.TextInputEditText inputField;
    /**
     * Written only through setViewModel in a subclass; nothing in this base class reads it.
     */
    protected LoginViewModel mViewModel;

    /**
     * Views arrive in a fixed order, so a subclass must pass them in exactly this sequence for
     * each to reach the right field.
     */
    protected FragmentPhoneRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton loginButton
        , com.google.android.material.textfield.TextInputEditText inputField
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.inputField = inputField;
    }
    public abstract void setViewModel(LoginViewModel viewModel);
}
