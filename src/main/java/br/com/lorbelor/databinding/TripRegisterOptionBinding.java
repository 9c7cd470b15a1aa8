/*
 * Declares the binding for a trip registration option step. It exposes a nested card binding, a
 * next button, two radio buttons and their group as public fields. It also keeps the view model
 * for subclasses to apply. A subclass passes the views in through the constructor. Callers set the
 * view model through setViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TripRegisterOptionBinding extends ViewDataBinding {
    /**
     * Null until setViewModel is called.
     */
    protected br.com.lorbelor.ui.trip.register.TripRegisterViewModel mViewModel;
    public final br.com.lorbelor.databinding.TripRegisterCardBinding optionPanel;
    public final com.google.android.material.button.MaterialButton nextButton;
    public final android.widget.RadioButton radio1;
    public final android.widget.RadioButton radio2;
    public final android.widget.RadioGroup radioGroup;
    /**
     * The title text is received but not kept as a field; only the card, the button and the radio
     * views are stored.
     */
    protected TripRegisterOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , br.com.lorbelor.databinding.TripRegisterCardBinding optionPanel
        , com.google.android.material.button.MaterialButton nextButton
        , android.widget.RadioButton radio1
        , android.widget.RadioButton radio2
        , android.widget.RadioGroup radioGroup
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionPanel = optionPanel;
        this.nextButton = nextButton;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radioGroup = radioGroup;
    }
    /**
     * Implementations store the model for later binding.
     */
    public abstract void setViewModel(br.com.lorbelor.ui.trip.register.TripRegisterViewModel viewModel);
}
