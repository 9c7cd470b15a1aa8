/*
 * Fills a trip card from a TripResponse. setTrip stores the trip, sets bit 0x1 and requests a
 * rebind. executeBindings then walks trip, driver, profile, vehicle and route, treating any
 * missing level as null. In one pass it sets the cost line, the driver group's visibility, the
 * avatar and four labels. Bit 0x1 comes from setTrip and bit 0x2 from invalidateAll, and every
 * view update needs one of them. The higher bits only note the branch chosen by each null test
 * during a pass.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.auth.DriverUserResponse;
import br.com.lorbelor.network.models.response.auth.Profile;
import br.com.lorbelor.network.models.response.trip.Address;
import br.com.lorbelor.network.models.response.trip.Route;
import br.com.lorbelor.network.models.response.trip.TripResponse;
import br.com.lorbelor.network.models.response.vehicle.VehicleResponse;

public class TripCardBindingImpl extends TripCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids get slots 8 to 22. Slots 1 to 7 go to the views that have no id here and
        // receive bound values, and slot 0 is the root, for 23 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_hide_info, 8);
        sViewsWithIds.put(R.id.iv_to_icon, 9);
        sViewsWithIds.put(R.id.tv_to_header, 10);
        sViewsWithIds.put(R.id.iv_pickup_location_icon, 11);
        sViewsWithIds.put(R.id.tv_pickup_location_header, 12);
        sViewsWithIds.put(R.id.tv_pickup_location, 13);
        sViewsWithIds.put(R.id.barrier_pickup_location, 14);
        sViewsWithIds.put(R.id.iv_cost_icon, 15);
        sViewsWithIds.put(R.id.view_divider_info_top, 16);
        sViewsWithIds.put(R.id.tv_pickup_countdown_info, 17);
        sViewsWithIds.put(R.id.tv_pickup_countdown, 18);
        sViewsWithIds.put(R.id.view_divider_info_bottom, 19);
        sViewsWithIds.put(R.id.price_container, 20);
        sViewsWithIds.put(R.id.extra_info_container, 21);
        sViewsWithIds.put(R.id.barrier_hide_info, 22);
    }
    // views
    private final ConstraintLayout mRoot;

    public TripCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots: one past the highest index, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private TripCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow TripCardBinding's parameter order, not slot order. For example, slot 22
        // goes first, slot 14 second and slot 7 third.
        super(bindingComponent, root, 0
            ,(androidx.constraintlayout.widget.Barrier) bindings[22]
            ,(androidx.constraintlayout.widget.Barrier) bindings[14]
            ,(androidx.constraintlayout.widget.Group) bindings[7]
            ,(androidx.constraintlayout.widget.Group) bindings[21]
            ,(android.widget.ImageButton) bindings[8]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[15]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[1]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[11]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[9]
            ,(androidx.constraintlayout.widget.Group) bindings[20]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[6]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[2]
            ,(android.widget.TextView) bindings[18]
            ,(android.widget.TextView) bindings[17]
            ,(android.widget.TextView) bindings[13]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[5]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[12]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[4]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[10]
            ,(android.view.View) bindings[19]
            ,(android.view.View) bindings[16]
            );
        // Clears the lookup tags on the seven bound views and the root; setRootTag then ties root
        // to this binding.
        this.driverInfoGroup.setTag(null);
        this.driverAvatar.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.statusLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.dateLabel.setTag(null);
        this.routeLabel.setTag(null);
        this.durationLabel.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2 and no trip, so the card starts with the values for a
        // null trip.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. That bit passes the 0x3 mask on its own, and the
                // pass recomputes every value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTrip(TripResponse trip) {
        // The trip is stored before the bit is set, so a pass that sees 0x1 reads the new trip.
        // The bit is set under the same lock that executeBindings uses for its snapshot.
        this.mTrip = trip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change, then schedules the rebind that will run
        // executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together under the lock. A setTrip after this point sets 0x1
            // again and gets its own pass.
            mDirtyFlags = 0;
        }
        // These are the defaults whenever a level is missing: cost 0.0, every object and string
        // null, every boolean false.
        double tripCost = 0.0;
        TripResponse trip = mTrip;
        DriverUserResponse tripDriver = null;
        Route tripRoute = null;
        Profile tripDriverProfile = null;
        VehicleResponse tripDriverVehicle = null;
        Address tripRouteAddressSpecialPickup = null;
        Address tripRouteAddressTo = null;
        java.lang.String tripCostPriceString = null;
        java.lang.String statusLabelAndroidStringRideCostText = null;
        java.lang.String tripDriverProfileFullName = null;
        java.lang.String tripDriverProfilePhotoUrl = null;
        java.lang.String tripRouteAddressSpecialPickupFormatted = null;
        java.lang.String tripRouteAddressToFormatted = null;
        java.lang.String driverAvatarUrl = null;
        java.lang.String driverAvatarName = null;
        boolean tripDriverNotNull = false;
        boolean tripDriverProfileFullNameNull = false;
        boolean tripDriverProfilePhotoUrlNull = false;
        int tripDriverVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null trip leaves the cost at 0.0, so the cost line still shows the price
                // string made from 0.0, and the driver group ends up GONE.
                if (trip != null) {
                    // read trip.cost
                    tripCost = trip.getCost();
                    // read trip.driver
                    tripDriver = trip.getDriver();
                    // read trip.route
                    tripRoute = trip.getRoute();
                }

                // read DoubleExtensions.toPriceString(trip.cost)
                tripCostPriceString = br.com.lorbelor.extension.DoubleExtensionsKt.toPriceString(tripCost);
                // read trip.driver != null
                tripDriverNotNull = (tripDriver) != (null);
            // Bits 0x4 to 0x80 only note which way each null test went; none of them gates a later
            // step in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(tripDriverNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Each level is read only when its parent is non-null. A trip without a driver or
            // route therefore leaves the dependent values null instead of throwing.
            if (tripDriver != null) {
                // read trip.driver.vehicle
                tripDriverVehicle = tripDriver.getVehicle();
                // read trip.driver.profile
                tripDriverProfile = tripDriver.getProfile();
            }
            if (tripRoute != null) {
                // read trip.route.address_special_pickup
                tripRouteAddressSpecialPickup = tripRoute.getAddressSpecialPickup();
                // read trip.route.address_to
                tripRouteAddressTo = tripRoute.getAddressTo();
            }

                // read context.getString(R.string.ride_cost_text, DoubleExtensions.toPriceString(trip.cost))
                statusLabelAndroidStringRideCostText = statusLabel.getResources().getString(R.string.ride_cost_text, tripCostPriceString);
                // read trip.driver != null ? View.VISIBLE : View.GONE
                tripDriverVisibility = ((tripDriverNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if (tripDriverProfile != null) {
                // read trip.driver.profile.fullName
                tripDriverProfileFullName = tripDriverProfile.getFullName();
                // read trip.driver.profile.photoUrl
                tripDriverProfilePhotoUrl = tripDriverProfile.getPhotoUrl();
            }
            if (tripRouteAddressSpecialPickup != null) {
                // read trip.route.address_special_pickup.formatted
                tripRouteAddressSpecialPickupFormatted = tripRouteAddressSpecialPickup.getFormatted();
            }
            if (tripRouteAddressTo != null) {
                // read trip.route.address_to.formatted
                tripRouteAddressToFormatted = tripRouteAddressTo.getFormatted();
            }

                // read trip.driver.profile.fullName == null
                tripDriverProfileFullNameNull = (tripDriverProfileFullName) == (null);
                // read trip.driver.profile.photoUrl == null
                tripDriverProfilePhotoUrlNull = (tripDriverProfilePhotoUrl) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(tripDriverProfileFullNameNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tripDriverProfilePhotoUrlNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // A null photo URL or full name is replaced by the R.string.empty_string resource before
        // reaching the avatar adapter. dateLabel, below, still gets the raw full name, which may
        // be null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read trip.driver.profile.photoUrl == null ? context.getString(R.string.empty_string) : trip.driver.profile.photoUrl
            driverAvatarUrl = ((tripDriverProfilePhotoUrlNull) ? (driverAvatar.getResources().getString(R.string.empty_string)) : (tripDriverProfilePhotoUrl));
            // read trip.driver.profile.fullName == null ? context.getString(R.string.empty_string) : trip.driver.profile.fullName
            driverAvatarName = ((tripDriverProfileFullNameNull) ? (driverAvatar.getResources().getString(R.string.empty_string)) : (tripDriverProfileFullName));
        }
        // Example: a driver whose profile has a name but no photo URL. The group is VISIBLE, the
        // avatar gets the resource string as its URL plus the name, and dateLabel shows the name.
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE rather than INVISIBLE, so the driver section gives up its space when the trip
            // has no driver.
            this.driverInfoGroup.setVisibility(tripDriverVisibility);
            // setImageUrl receives both the URL and the name, each already non-null after the
            // substitution above.
            br.com.lorbelor.dialog.BindingAdapters.setImageUrl(this.driverAvatar, driverAvatarUrl, driverAvatarName);
            // statusLabel shows the ride_cost_text resource formatted with the price string of
            // trip.cost, read through the label's own resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, statusLabelAndroidStringRideCostText);
            // Each label gets the value its expression names: nameLabel the vehicle through
            // setCarName, dateLabel the driver's full name, routeLabel the special pickup address
            // and durationLabel the destination address.
            br.com.lorbelor.dialog.CommonBindingAdapters.setCarName(this.nameLabel, tripDriverVehicle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateLabel, tripDriverProfileFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeLabel, tripRouteAddressSpecialPickupFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationLabel, tripRouteAddressToFormatted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only the trip variable id and routes it through setTrip, so the flag and rebind
        // follow. Any other id returns false and is ignored.
        if (br.com.lorbelor.BR.trip == variableId) {
            setTrip((TripResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
