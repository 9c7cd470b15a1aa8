/*
 * Holds public references to the trip cost buttons, price text views and cost container, plus the
 * TripRegisterViewModel they show. A subclass supplies the views and implements setViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentTripCostBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final AppCompatTextView totalPriceText;
    @NonNull
    public final AppCompatTextView baseCostText;
    @NonNull
    public final AppCompatTextView taxText;
    @NonNull
    public final AppCompatTextView feeText;
    @NonNull
    public final ConstraintLayout priceLorbelorContainer;
    /**
     * The last model passed to setViewModel; it stays null until one is set.
     */
    protected TripRegisterViewModel viewModel;

    /**
     * The costLayout argument is stored as priceLorbelorContainer, so callers reach that layout
     * under the field's name. _localFieldCount passes straight to the base class.
     */
    protected FragmentTripCostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton confirmButton
        , MaterialButton cancelButton
        , ConstraintLayout costLayout
        , ConstraintLayout costDetailsLayout
        , AppCompatTextView discountDescriptionText
        , AppCompatTextView totalPriceText
        , AppCompatTextView baseCostText
        , AppCompatTextView taxText
        , AppCompatTextView feeText
        , AppCompatTextView valueTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.totalPriceText = totalPriceText;
        this.baseCostText = baseCostText;
        this.taxText = taxText;
        this.feeText = feeText;
        this.priceLorbelorContainer = costLayout;
    }

    /**
     * Accepts null. Each subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable TripRegisterViewModel viewModel);

}
