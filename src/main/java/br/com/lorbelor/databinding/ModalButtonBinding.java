/*
 * Abstract binding base for a view with one action button and two text views; it exposes the
 * button to callers as a public final field.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ModalButtonBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton actionButton;

    protected ModalButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton actionButton
        , android.widget.TextView timeText
        , android.widget.TextView dayText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
