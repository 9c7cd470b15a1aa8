/*
 * Exposes the back and send buttons and the email input of the reset-password screen. A subclass
 * resolves the six views and passes them in this constructor's order.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ResetPasswordBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton backButton;
    public final com.google.android.material.button.MaterialButton sendButton;
    public final com.google.android.material.textfield.TextInputEditText emailEditText;
    /**
     * Keeps only the three views a caller acts on: the two buttons and the email field. The
     * remaining arguments just match the subclass's call.
     */
    protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton backButton
        , com.google.android.material.button.MaterialButton sendButton
        , com.google.android.material.textfield.TextInputEditText emailEditText
        , com.google.android.material.textfield.TextInputLayout til_reset_email
        , androidx.appcompat.widget.AppCompatTextView tvResetSubtitle
        , androidx.appcompat.widget.AppCompatTextView tvResetTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.sendButton = sendButton;
        this.emailEditText = emailEditText;
    }

}
