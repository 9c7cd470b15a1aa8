/*
 * Abstract binding base for the user validation screen. It publishes five buttons and two images
 * from the layout as final fields and holds a UserValidationViewModel in mValidationViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.login.validation.UserValidationViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class UserValidationBinding extends ViewDataBinding {

    public final MaterialButton confirmButton;
    public final MaterialButton resendButton;
    public final MaterialButton backButton;
    public final MaterialButton changeEmailButton;
    public final MaterialButton changePhoneButton;
    public final AppCompatImageView logoImage;
    public final AppCompatImageView iconImage;

    /**
     * Not assigned in this class; its value depends on the subclass.
     */
    protected UserValidationViewModel mValidationViewModel;

    /**
     * The title and subtitle text views are accepted but not stored.
     */
    protected UserValidationBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton confirmButton, MaterialButton resendButton, MaterialButton backButton
            , MaterialButton changeEmailButton, MaterialButton changePhoneButton, AppCompatImageView logoImage, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.confirmButton = confirmButton;
        this.resendButton = resendButton;
        this.backButton = backButton;
        this.changeEmailButton = changeEmailButton;
        this.changePhoneButton = changePhoneButton;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
    }
}
