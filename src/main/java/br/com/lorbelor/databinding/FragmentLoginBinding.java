/*
 * Exposes the login screen's title text and its included button form to callers. The form is held
 * as its own nested binding instead of as loose views.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    /**
     * A nested binding for the included form, so the form's views are reached through it rather
     * than through this class.
     */
    public final LoginFormBinding loginButtons;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoginFormBinding loginButtons
        , androidx.appcompat.widget.AppCompatTextView tvLoginSubtitle
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButtons = loginButtons;
        this.titleText = titleText;
    }

}
