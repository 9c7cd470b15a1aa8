/*
 * Exposes the views of a trip-type selection screen: two choice cards, a button for a new type,
 * and a nested address-summary binding. It also holds a protected view model that subclasses set.
 * FragmentTripRoutineTypeSelectionBindingImpl fills these fields and forwards the view model to
 * the nested binding.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTripRoutineTypeSelectionBinding extends ViewDataBinding {
    /**
     * A nested binding for the included address summary.
     * FragmentTripRoutineTypeSelectionBindingImpl passes the view model to it and runs its
     * bindings.
     */
    public final br.com.lorbelor.databinding.TripRegisterCardBinding tripAddressResume;
    public final com.google.android.material.button.MaterialButton newTypeButton;
    public final com.google.android.material.card.MaterialCardView homeWorkCard;
    public final com.google.android.material.card.MaterialCardView workHomeCard;
    /**
     * Named viewModel rather than mViewModel. FragmentTripRoutineTypeSelectionBindingImpl reads
     * and writes this field directly in setViewModel and executeBindings.
     */
    protected br.com.lorbelor.ui.trip.register.TripRegisterViewModel viewModel;
    /**
     * Keeps only the nested binding, the new-type button and the two cards. The other views are
     * needed just to match the order in which the subclass supplies them.
     */
    protected FragmentTripRoutineTypeSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , br.com.lorbelor.databinding.TripRegisterCardBinding tripAddressResume
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView10
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView11
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView13
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView9
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView5
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView6
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView7
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView8
        , com.google.android.material.button.MaterialButton newTypeButton
        , com.google.android.material.card.MaterialCardView homeWorkCard
        , com.google.android.material.card.MaterialCardView workHomeCard
        , androidx.constraintlayout.widget.Guideline guidelineHomeWork
        , androidx.constraintlayout.widget.Guideline guidelineWorkHome
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatImageView imageView2
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tripAddressResume = tripAddressResume;
        this.newTypeButton = newTypeButton;
        this.homeWorkCard = homeWorkCard;
        this.workHomeCard = workHomeCard;
    }
    /**
     * In FragmentTripRoutineTypeSelectionBindingImpl, the model is only stored here. It reaches
     * the nested summary at the next executeBindings.
     */
    public abstract void setViewModel(br.com.lorbelor.ui.trip.register.TripRegisterViewModel viewModel);
}
