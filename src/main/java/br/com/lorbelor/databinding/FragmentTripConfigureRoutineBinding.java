/*
 * Declares the binding for the trip routine configuration screen. It exposes seven chips, a
 * checkbox, note and amount inputs, confirm and cancel buttons, two text views and a nested card
 * binding as final public fields. It also holds the view model and a show-details flag for
 * subclasses to apply. A subclass passes every view in through the constructor. Callers then set
 * the two variables through the abstract setters.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

public abstract class FragmentTripConfigureRoutineBinding extends ViewDataBinding {
    /**
     * Null until setViewModel is called.
     */
    protected TripRegisterViewModel mViewModel;
    /**
     * Defaults to false until setShowDetails supplies a value.
     */
    protected boolean mShowDetails;
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.google.android.material.button.MaterialButton cancelButton;
    /**
     * The chip fields are declared second through seventh and then first, and the constructor
     * takes them in that same order.
     */
    public final com.google.android.material.chip.Chip secondChip;
    public final com.google.android.material.chip.Chip thirdChip;
    public final com.google.android.material.chip.Chip fourthChip;
    public final com.google.android.material.chip.Chip fifthChip;
    public final com.google.android.material.chip.Chip sixthChip;
    public final com.google.android.material.chip.Chip seventhChip;
    public final com.google.android.material.chip.Chip firstChip;
    public final android.widget.CheckBox checkBox;
    public final com.google.android.material.textfield.TextInputEditText noteInput;
    public final com.google.android.material.textfield.TextInputEditText amountInput;
    /**
     * Binding object of an included card layout, so callers reach that card's views through it
     * instead of through this binding's root.
     */
    public final br.com.lorbelor.databinding.TripRegisterCardBinding includedBinding;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView tvWeekTitle;
    /**
     * A subclass must pass the views in exactly this order, since several neighbouring parameters
     * share a type and a swapped argument would still compile.
     */
    protected FragmentTripConfigureRoutineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton confirmButton
        , com.google.android.material.button.MaterialButton cancelButton
        , com.google.android.material.chip.Chip secondChip
        , com.google.android.material.chip.Chip thirdChip
        , com.google.android.material.chip.Chip fourthChip
        , com.google.android.material.chip.Chip fifthChip
        , com.google.android.material.chip.Chip sixthChip
        , com.google.android.material.chip.Chip seventhChip
        , com.google.android.material.chip.Chip firstChip
        , android.widget.CheckBox checkBox
        , com.google.android.material.chip.ChipGroup chipGroup
        , com.google.android.material.textfield.TextInputEditText noteInput
        , com.google.android.material.textfield.TextInputEditText amountInput
        , androidx.appcompat.widget.LinearLayoutCompat linearLayout
        , com.google.android.material.textfield.TextInputLayout noteInputLayout
        , com.google.android.material.textfield.TextInputLayout amountInputLayout
        , br.com.lorbelor.databinding.TripRegisterCardBinding includedBinding
        , androidx.appcompat.widget.AppCompatTextView headerText
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView captionText
        , androidx.appcompat.widget.AppCompatTextView tvWeekTitle
    ) {
        // Each kept view is assigned once here and cannot change afterwards, because the fields
        // are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.fifthChip = fifthChip;
        this.sixthChip = sixthChip;
        this.seventhChip = seventhChip;
        this.firstChip = firstChip;
        this.checkBox = checkBox;
        this.noteInput = noteInput;
        this.amountInput = amountInput;
        this.includedBinding = includedBinding;
        this.titleText = titleText;
        this.tvWeekTitle = tvWeekTitle;
    }
    /**
     * Implementations store the flag for the next bind.
     */
    public abstract void setShowDetails(boolean showDetails);
    public abstract void setViewModel(TripRegisterViewModel viewModel);
}
