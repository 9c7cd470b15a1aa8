/*
 * Abstract binding base that exposes three buttons and two text views as public final fields. Each
 * is set once from the constructor arguments, in the order given.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PriceRulesBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton acceptButton;
    public final com.google.android.material.button.MaterialButton openRulesButton;
    public final com.google.android.material.button.MaterialButton rejectButton;
    public final androidx.appcompat.widget.AppCompatTextView deletePriceText;
    public final androidx.appcompat.widget.AppCompatTextView deleteRuleText;

    /**
     * A subclass must pass the views in this order. For example, the first argument becomes
     * acceptButton, the fourth deletePriceText and the fifth deleteRuleText.
     */
    protected PriceRulesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton acceptButton
        , com.google.android.material.button.MaterialButton openRulesButton
        , com.google.android.material.button.MaterialButton rejectButton
        , androidx.appcompat.widget.AppCompatTextView deletePriceText
        , androidx.appcompat.widget.AppCompatTextView deleteRuleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.openRulesButton = openRulesButton;
        this.rejectButton = rejectButton;
        this.deletePriceText = deletePriceText;
        this.deleteRuleText = deleteRuleText;
    }
}
