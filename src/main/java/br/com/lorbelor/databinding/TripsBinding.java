/*
 * Abstract binding for the trips layout. It holds the new-route button, the trips RecyclerView and
 * two nested bindings for included layouts: a register card and an empty state.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class TripsBinding extends ViewDataBinding {

    public final ExtendedFloatingActionButton btnNewRoute;
    /**
     * Nested binding of an included layout; the included views are reached through it.
     */
    public final AbstractRegisterCardBinding includeRegisterCard;
    public final BaseDataBinding includeEmptyState;
    public final RecyclerView rvTrips;

    protected TripsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ExtendedFloatingActionButton btnNewRoute, AbstractRegisterCardBinding includeRegisterCard,
            BaseDataBinding includeEmptyState, RecyclerView rvTrips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNewRoute = btnNewRoute;
        this.includeRegisterCard = includeRegisterCard;
        this.includeEmptyState = includeEmptyState;
        this.rvTrips = rvTrips;
    }
}
