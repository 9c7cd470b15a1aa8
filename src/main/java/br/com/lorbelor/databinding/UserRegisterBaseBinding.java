/*
 * Gives the sign-up screen public handles to its name, email, password and confirmation inputs,
 * the sign-up button and a spinner, together with the UserRegisterViewModel they display. A
 * subclass supplies the views and implements setViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.login.register.UserRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class UserRegisterBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton signUpButton;
    @NonNull
    public final TextInputEditText confirmPasswordInput;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final AppCompatSpinner genreSpinner;
    /**
     * The last model passed to setViewModel; it stays null until one is set.
     */
    protected UserRegisterViewModel viewModel;

    /**
     * The genderSpinner argument becomes the genreSpinner field, so code that reaches the spinner
     * uses that name. _localFieldCount passes straight to the base class.
     */
    protected UserRegisterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton signUpButton
        , MaterialButton googleLoginButton
        , TextInputEditText confirmPasswordInput
        , TextInputLayout firstNameInputLayout
        , View mainContainerView
        , TextInputEditText emailInput
        , TextInputLayout lastNameInputLayout
        , TextInputEditText nameInput
        , TextInputLayout emailInputLayout
        , TextInputEditText passwordInput
        , TextInputLayout passwordInputLayout
        , RelativeLayout genreLayout
        , AppCompatSpinner genderSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signUpButton = signUpButton;
        this.confirmPasswordInput = confirmPasswordInput;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.genreSpinner = genderSpinner;
    }

    /**
     * Accepts null. How the model reaches the views is up to the subclass.
     */
    public abstract void setViewModel(@Nullable UserRegisterViewModel viewModel);

}
