/*
 * Binds a TripRegisterViewModel's route model to the trip summary views: the from- and to-address
 * descriptions, trip label, pickup location, special-place tips, ride cost and a same-gender
 * visibility switch. Setters and observable callbacks mark bits in dirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits, reads the route model, and writes
 * only the views whose bits were marked. Four observables are registered under local ids 0–3
 * during executeBindings, and their changes come back through onFieldChange as bits 0x1 to 0x8.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.R;
import br.com.lorbelor.extension.DoubleExtensionsKt;
import br.com.lorbelor.ui.trip.register.AddressRegisterModel;
import br.com.lorbelor.ui.trip.register.RouteRegisterModel;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class FragmentTripSpecialDepartResumeBindingImpl extends FragmentTripSpecialDepartResumeBinding   { private static final ViewDataBinding.

        IncludedLayouts INCLUDES = null;
    /**
     * Untagged views are found by id and placed in slots 9–24 of the bindings array. Slots 0–8 are
     * views that carry binding tags, so the 25 passed to mapBindings is one more than the highest
     * slot.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static { VIEW_ID_MAP.put(R.id.viewGroup, 9);
        VIEW_ID_MAP.put(R.id.cv_resume, 10);
        VIEW_ID_MAP.put(R.id.iv_from_ic, 11);
        VIEW_ID_MAP.put(R.id.tv_from_title, 12);
        VIEW_ID_MAP.put(R.id.iv_to_ic, 13);
        VIEW_ID_MAP.put(R.id.tv_to_title, 14);
        VIEW_ID_MAP.put(R.id.divider, 15);
        VIEW_ID_MAP.put(R.id.iv_price_ic, 16);
        VIEW_ID_MAP.put(R.id.icons_barrier, 17);
        VIEW_ID_MAP.put(R.id.cv_pickup, 18);
        VIEW_ID_MAP.put(R.id.fl_pickup_icon_container, 19);
        VIEW_ID_MAP.put(R.id.cl_tips_container, 20);
        VIEW_ID_MAP.put(R.id.tv_tips, 21);
        VIEW_ID_MAP.put(R.id.tv_confirm_title, 22);
        VIEW_ID_MAP.put(R.id.btn_cancel, 23);
        VIEW_ID_MAP.put(R.id.btn_continue, 24);
    } public FragmentTripSpecialDepartResumeBindingImpl(DataBindingComponent bindingComponent, View root) { this
        (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, VIEW_ID_MAP));
    } private FragmentTripSpecialDepartResumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) { super
            (bindingComponent, root, 4, (MaterialButton) bindings[23], (MaterialButton) bindings[24],
                    (ConstraintLayout) bindings[20], (MaterialCardView) bindings[18],
                    (CardView) bindings[10], (View) bindings[15], (FrameLayout) bindings[19],
                    (Barrier) bindings[17], (AppCompatImageView) bindings[11],
                    (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[4],
                    (AppCompatImageView) bindings[13], (TextView) bindings[22],
                    (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[12],
                    (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5],
                    (TextView) bindings[21], (AppCompatTextView) bindings[3],
                    (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[1],
                    (ConstraintLayout) bindings[9]);
        // Slots 0–8 are the tagged views, and each has its tag cleared once it has been found; the
        // root instead receives this binding through setRootTag.
        this.ivRegisterReturnLocationTrip.setTag(null);
        this.registerTripMainLayout = (CoordinatorLayout) bindings[0];
        this.registerTripMainLayout.setTag(null);
        this.routeTitle = (TextView) bindings[7];
        this.routeTitle.setTag(null);
        this.routeSubtitle = (TextView) bindings[8];
        this.routeSubtitle.setTag(null);
        this.tvAddressFrom.setTag(null);
        this.tvRideCost.setTag(null);
        this.tvRoutesSubtitle.setTag(null);
        this.tvAddressTo.setTag(null);
        this.tvTripLabel.setTag(null);
        // The -1 initializer of dirtyFlags runs before this constructor body, so invalidateAll
        // replaces it with 0x20. Every mask in executeBindings includes that bit, so the first
        // pass fills all views.
        setRootTag(root); invalidateAll(); } private long dirtyFlags = -1;
    private final CoordinatorLayout registerTripMainLayout;
    private final TextView routeTitle;
    private final TextView routeSubtitle;

    @Override  public boolean hasPendingBindings() { 
        // Returns true from any mark until executeBindings zeroes the flags; it uses the same lock
        // as the code that writes them.
        synchronized(this) { if (dirtyFlags != 0) { return true; } } return false; }

    @Override public void invalidateAll() {
        // Bits are 0x1 from-address description, 0x2 to-address description, 0x4 trip label, 0x8
        // same-gender flag, 0x10 new view model and 0x20 full invalidate. The switch follows the
        // ids given to updateRegistration, whatever the handler names say: id 2 is the trip label
        // observable, handled by onChangePrice.
        synchronized (this)  { dirtyFlags = 32L; } requestRebind(); } @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { case 0 : { return onChangeRouteTitle((ObservableField<String>) object , fieldId); } case 1 : { return onChangeRouteSubtitle((ObservableField<String>) object , fieldId); } case 2 : { return onChangePrice((ObservableField<String>) object , fieldId); } case 3 : { return onChangeVisibility((ObservableBoolean) object , fieldId); } } return false; } 

    private boolean onChangeRouteTitle(ObservableField<String> ObRouteTitle, int fieldId) {
        if (fieldId == 0) {
            // Each handler marks its bit and returns true only for field id 0; any other field id
            // returns false, so no rebind follows.
            synchronized(this) { dirtyFlags |= 0x1L; } return true; } return false; } private boolean onChangeRouteSubtitle(ObservableField<String> ObRouteSub, int fieldId) { if (fieldId == 0) {
        synchronized(this) { dirtyFlags |= 0x2L; } return true; } return false; } private boolean onChangePrice(ObservableField<String> ObPickupCost, int fieldId) { if (fieldId == 0) {
        synchronized(this) { dirtyFlags |= 0x4L; } return true; } return false; } private boolean onChangeVisibility(ObservableBoolean ObIsGender, int fieldId) { if (fieldId == 0) {
        // Setting the view model marks 0x10, which every mask below contains. Every value is
        // therefore reread, and each observable is registered again against the new route model.
        synchronized(this) { dirtyFlags |= 0x8L; } return true; } return false; } @Override public void setViewModel(TripRegisterViewModel Model) { this.mViewModel = Model; synchronized(this) { dirtyFlags |= 0x10L; } notifyPropertyChanged(14); super.requestRebind(); } @Override protected void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a change arriving mid-pass sets new bits
        // and is handled by a later pass rather than lost.
        long dirtyFlags; synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; }

        TripRegisterViewModel viewModel = this.mViewModel; int ivGenderVisibilityVisible = 0; String tvRoutesTitleJavaLangStringRoutesAddressFromDescription = null; String tvRoutesSubtitleJavaLangStringViewModelRoutesAddressToDescription = null; String tvPickupLocationJavaLangStringViewModelRoutesSpecialPlaceTips = null; String tvRideCostJavaLangStringRideCostTextVieMFormattedPrice = null; String tripLabelText = null; String pickupLocationText = null; double viewModelRoutePrice = 0.0;
        if ((dirtyFlags & 0x3fL) != 0) { RouteRegisterModel viewModelRouteModel = null;
            if (viewModel != null) { viewModelRouteModel = viewModel.getRouteRegisterModel(); }

            // Price, departure pickup and tips come from plain getters with no registration, so
            // this block runs only on 0x10 or 0x20. Changes to those values appear only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) { String departurePickup = null; if (viewModelRouteModel != null) {
                viewModelRoutePrice = viewModelRouteModel.getPrice();
                departurePickup = viewModelRouteModel.getDeparturePickup();
                tvPickupLocationJavaLangStringViewModelRoutesSpecialPlaceTips = viewModelRouteModel.getSpecialPlaceTips();

            } String formattedPrice = DoubleExtensionsKt.toPriceString
                    (viewModelRoutePrice);

                // With no route model the price stays 0.0 and departurePickup stays null, yet both
                // strings are still formatted. routeTitle and tvRideCost serve only as sources of
                // Resources here.
                pickupLocationText = routeTitle.getResources().getString
                        (R.string.route_resume_pickup_location, departurePickup);
                tvRideCostJavaLangStringRideCostTextVieMFormattedPrice = tvRideCost.getResources().getString
                        (R.string.ride_cost_text, formattedPrice);

            } if ((dirtyFlags & 0x31L) != 0) { AddressRegisterModel vMRoutesAddressFromDescription = null;
                if (viewModelRouteModel != null) { vMRoutesAddressFromDescription = viewModelRouteModel.getAddressFrom();
                } ObservableField<String> vMRoutesAddressFromDescription1 = null;
                // Example: an edit to the from-address description marks 0x1. 0x1 & 0x31 is
                // nonzero, but 0x1 masked with 0x30, 0x32, 0x34 or 0x38 is zero, so only this
                // block and the tvAddressFrom write run.
                if (vMRoutesAddressFromDescription != null) { vMRoutesAddressFromDescription1 = vMRoutesAddressFromDescription.getDescription();
                } updateRegistration(0, vMRoutesAddressFromDescription1);
                // Registration under id 0 comes before the value is read, so later edits reach
                // onFieldChange; a null observable leaves the text null.
                if (vMRoutesAddressFromDescription1 != null) { tvRoutesTitleJavaLangStringRoutesAddressFromDescription = vMRoutesAddressFromDescription1.get();
                }

            } if ((dirtyFlags & 0x32L) != 0) {
                AddressRegisterModel vMRoutesAddressToDescription = null;
                if (viewModelRouteModel != null) { vMRoutesAddressToDescription = viewModelRouteModel.getAddressTo();
                } ObservableField<String> vMRoutesAddressToDescription1 = null;
                if (vMRoutesAddressToDescription != null) {
                    vMRoutesAddressToDescription1 = vMRoutesAddressToDescription.getDescription();
                } updateRegistration(1, vMRoutesAddressToDescription1);
                if (vMRoutesAddressToDescription1 != null) { tvRoutesSubtitleJavaLangStringViewModelRoutesAddressToDescription = vMRoutesAddressToDescription1.get();
                }

            } if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> vMRoutesTripLabel = null;
                if (viewModelRouteModel != null) {
                    vMRoutesTripLabel = viewModelRouteModel.getTripLabel();
                } updateRegistration(2, vMRoutesTripLabel);
                // Registered under id 2, so a trip-label change arrives as bit 0x4 and rewrites
                // only tvTripLabel.
                if (vMRoutesTripLabel != null) {
                    tripLabelText = vMRoutesTripLabel.get();
                } }

            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean vMRoutesIsOnlySameGender = null;
                if (viewModelRouteModel != null) {
                    vMRoutesIsOnlySameGender = viewModelRouteModel.getIsOnlySameGender();
                } updateRegistration(3, vMRoutesIsOnlySameGender);
                // Without a route model or observable the flag reads false, which hides the views.
                boolean vMRoutesIsOnlySameGenderBoolean = false;
                if (vMRoutesIsOnlySameGender != null) { vMRoutesIsOnlySameGenderBoolean = vMRoutesIsOnlySameGender.get(); }
                if ((dirtyFlags & 0x38L) != 0) { if (vMRoutesIsOnlySameGenderBoolean) { dirtyFlags |= 0x80L; } else { dirtyFlags |= 0x40L;
                    } }

                // true gives View.VISIBLE and false gives View.GONE, so the hidden views take no
                // layout space.
                ivGenderVisibilityVisible = vMRoutesIsOnlySameGenderBoolean ? View.VISIBLE : View.GONE;
            } }

        if ((dirtyFlags & 0x38L) != 0) {
            this.ivRegisterReturnLocationTrip.setVisibility
                    (ivGenderVisibilityVisible);

            // One value drives both the return-location icon and tvRoutesSubtitle, so they show
            // and hide together.
            this.tvRoutesSubtitle.setVisibility(ivGenderVisibilityVisible);
        } if ((dirtyFlags & 0x30L) != 0) { TextViewBindingAdapter.setText(this.routeTitle, pickupLocationText);

            // routeTitle gets the formatted pickup-location string, while routeSubtitle gets the
            // special-place tips as read.
            TextViewBindingAdapter.setText(this.routeSubtitle, tvPickupLocationJavaLangStringViewModelRoutesSpecialPlaceTips);

            TextViewBindingAdapter.setText(this.tvRideCost, tvRideCostJavaLangStringRideCostTextVieMFormattedPrice);
                        } if ((dirtyFlags & 0x31L) != 0) { TextViewBindingAdapter.setText(this.tvAddressFrom,
                tvRoutesTitleJavaLangStringRoutesAddressFromDescription);
                }

        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvAddressTo, tvRoutesSubtitleJavaLangStringViewModelRoutesAddressToDescription);
        } if ((dirtyFlags & 0x34L) != 0) { TextViewBindingAdapter.setText(this.tvTripLabel, tripLabelText);
        } } 

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves state untouched and returns
        // false.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((TripRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
