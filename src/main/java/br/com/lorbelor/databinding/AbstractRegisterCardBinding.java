/*
 * Abstract binding base that exposes the register-card button of its layout as a public field. It
 * has no binding variables. Its constructor hands the root and observable count to ViewDataBinding
 * before storing the button.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRegisterCardBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton registerCardButton;


    protected AbstractRegisterCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton registerCardButton
        , android.widget.ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerCardButton = registerCardButton;
    }
}
