/*
 * Declares the account form binding. It exposes the save button and the first and last name inputs
 * as public fields, and the view model slot that subclasses read when they bind. A subclass hands
 * in views it has already resolved through the constructor. Callers supply the view model through
 * setViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.account.AccountViewModel;

public abstract class AccountFormBinding extends ViewDataBinding {
    /**
     * Null until setViewModel stores one; AccountFormBindingImpl reads it on every bind, inverse
     * edit and click, checking for null each time.
     */
    protected AccountViewModel mViewModel;
    public final com.google.android.material.button.MaterialButton saveButton;
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;
    protected AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton saveButton
        , com.google.android.material.textfield.TextInputEditText firstNameInput
        , com.google.android.material.textfield.TextInputEditText lastNameInput
        , com.google.android.material.textfield.TextInputLayout til_firstName
        , com.google.android.material.textfield.TextInputLayout til_lastName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
    }
    /**
     * AccountFormBindingImpl stores the model, marks it dirty and requests a rebind, so views
     * update on the next executeBindings pass rather than immediately.
     */
    public abstract void setViewModel(AccountViewModel viewModel);
}
