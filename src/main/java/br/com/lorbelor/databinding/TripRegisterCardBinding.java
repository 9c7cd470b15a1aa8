/*
 * Abstract binding for a card layout. It exposes one MaterialCardView and a view model slot that
 * concrete subclasses set through setViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class TripRegisterCardBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    /**
     * Left null by the constructor; only subclasses can assign it.
     */
    protected TripRegisterViewModel mViewModel;

    protected TripRegisterCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    public abstract void setViewModel(TripRegisterViewModel viewModel);
}
