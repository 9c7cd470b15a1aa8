/*
 * Binds the trip-cost screen to a TripRegisterViewModel. The only data-driven view is the price
 * container, shown when the view model's route form has a special place ID and hidden otherwise.
 * Dirty bit 1 marks a new view model and bit 2 marks invalidateAll. Either bit makes
 * executeBindings read the form again and set the container's visibility. The views come from
 * mapBindings and are handed by position to FragmentTripCostBinding.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.trip.register.RouteRegisterModel;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;

public class TripPriceBinding extends FragmentTripCostBinding {

    // views binding
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 10 are views with IDs; slots 0 and 1, the coordinator root and a text view, are
     * found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // view holder
    private final CoordinatorLayout rootCoordinator;

    // properties
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.price_lorbelor_container, 3);
        sViewsWithIds.put(R.id.btn_price_explain, 4);
        sViewsWithIds.put(R.id.tv_value_lorbelor_sign, 5);
        sViewsWithIds.put(R.id.tv_value_lorbelor, 6);
        sViewsWithIds.put(R.id.private_transport_container, 7);
        sViewsWithIds.put(R.id.tv_private_transport_sign, 8);
        sViewsWithIds.put(R.id.tv_private_transport_value, 9);
        sViewsWithIds.put(R.id.btn_continue, 10);
    }

    public TripPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor ends with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(TripRegisterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final TripRegisterViewModel viewModel = this.viewModel;
        // Mask 3 covers both bits, so the form is read after a new view model or a full
        // invalidation; with a null view model the form stays null.
        final RouteRegisterModel form = ((dirtyFlags & 3L) != 0 && viewModel != null) ? viewModel.getRouteRegisterModel() : null;


        int hasSpecialPlaceVisibility = 0;
        // Example: a form whose getSpecialPlaceId() returns any non-null value gives VISIBLE; a
        // null ID, a null form or a null view model all give GONE.
        final boolean hasSpecialPlace = form != null && form.getSpecialPlaceId() != null;
        if ((dirtyFlags & 3L) != 0) {
            dirtyFlags |= (hasSpecialPlace) ? 8L : 4L;
            hasSpecialPlaceVisibility = (hasSpecialPlace) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3L) != 0) {
            priceLorbelorContainer.setVisibility(hasSpecialPlaceVisibility);
        }
    }

    private TripPriceBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots go to FragmentTripCostBinding by position, starting with slot 10 (btn_continue)
        // and slot 4 (btn_price_explain); localFieldCount 0 means no observable is registered.
        super(bindingComponent, root, 0, (MaterialButton) objects[10], (MaterialButton) objects[4], (ConstraintLayout) objects[3], (ConstraintLayout) objects[7], (AppCompatTextView) objects[8], (AppCompatTextView) objects[9], (AppCompatTextView) objects[1], (AppCompatTextView) objects[2], (AppCompatTextView) objects[6], (AppCompatTextView) objects[5]);
        this.rootCoordinator = (CoordinatorLayout) objects[0];
        this.rootCoordinator.setTag(null);
        this.priceLorbelorContainer.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable ID is accepted; any other ID returns false and changes
        // nothing.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((TripRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
