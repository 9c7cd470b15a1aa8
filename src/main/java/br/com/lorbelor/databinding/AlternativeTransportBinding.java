/*
 * Exposes the views of a transport-choice screen to callers as public final fields, plus a
 * protected view model slot. A concrete subclass resolves the views from the inflated layout,
 * passes them to the protected constructor, and implements setViewModel to fill mViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AlternativeTransportBinding extends ViewDataBinding {
    public final android.widget.AutoCompleteTextView transportInput;
    public final com.google.android.material.button.MaterialButton continueButton;
    public final androidx.appcompat.widget.AppCompatEditText editText;
    public final androidx.constraintlayout.widget.Group firstGroup;
    public final androidx.constraintlayout.widget.Group secondGroup;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Stays null until a subclass's setViewModel stores a model. This class never reads it.
     */
    protected br.com.lorbelor.ui.trip.transport.AlternativeTransportViewModel mViewModel;
    /**
     * Hands the component, root and count of observable local fields to ViewDataBinding, then
     * keeps the views that callers need. The argument order must match the order in which the
     * subclass passes the views.
     */
    protected AlternativeTransportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.AutoCompleteTextView transportInput
        , com.google.android.material.button.MaterialButton continueButton
        , androidx.appcompat.widget.AppCompatEditText editText
        , androidx.constraintlayout.widget.Group firstGroup
        , androidx.constraintlayout.widget.Group secondGroup
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.textfield.TextInputLayout textInputLayout3
        , com.google.android.material.textfield.TextInputLayout textInputLayout4
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transportInput = transportInput;
        this.continueButton = continueButton;
        this.editText = editText;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.recyclerView = recyclerView;
    }
    /**
     * Subclasses decide how the model reaches the views. This type only declares the entry point.
     */
    public abstract void setViewModel(br.com.lorbelor.ui.trip.transport.AlternativeTransportViewModel viewModel);
}
