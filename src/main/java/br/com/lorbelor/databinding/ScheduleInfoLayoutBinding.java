/*
 * Shows a TripResponse in the schedule info layout, where the isEditable and isArriveBy flags
 * control the visibility of two view groups. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings takes the bits, derives cost text, driver
 * name and photo, destination address, status, weekday checks and visibilities from the trip, and
 * writes them only to the views whose inputs changed. Nothing is observed, so new values appear
 * only through the setters, setVariable or invalidateAll.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.BindingAdapters;
import br.com.lorbelor.dialog.CommonBindingAdapters;
import br.com.lorbelor.extension.DoubleExtensionsKt;
import br.com.lorbelor.network.models.response.auth.DriverUserResponse;
import br.com.lorbelor.network.models.response.auth.Profile;
import br.com.lorbelor.network.models.response.trip.Address;
import br.com.lorbelor.network.models.response.trip.Route;
import br.com.lorbelor.network.models.response.trip.TripResponse;
import br.com.lorbelor.network.models.response.trip.TripStatus;
import br.com.lorbelor.network.models.response.vehicle.VehicleResponse;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Map;

public class ScheduleInfoLayoutBinding extends TripDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These five views have no binding expressions and are found by id. Their numbers are
        // slots 21 to 25 of the 26-entry array from mapBindings; slots 0 to 20 hold the tagged
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_to_icon, 21);
        sViewsWithIds.put(R.id.tv_to_header, 22);
        sViewsWithIds.put(R.id.iv_cost_icon, 23);
        sViewsWithIds.put(R.id.iv_time_icon, 24);
        sViewsWithIds.put(R.id.tv_time, 25);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks isEditable, 0x2 the trip, 0x4 isArriveBy and 0x8 a full rebind. The initial -1
     * marks everything pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ScheduleInfoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ScheduleInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observed fields because the layout reads only plain values. This
        // constructor clears the tags mapBindings used to find each expression-bound view, then
        // requests the first full pass.
        super(bindingComponent, root, 0
            , (Chip) bindings[16]
            , (Chip) bindings[12]
            , (Chip) bindings[17]
            , (Chip) bindings[11]
            , (Chip) bindings[15]
            , (Chip) bindings[13]
            , (Chip) bindings[14]
            , (ChipGroup) bindings[10]
            , (Group) bindings[18]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[9]
            , (Group) bindings[20]
            , (Group) bindings[19]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.chipDay1.setTag(null);
        this.chipDay2.setTag(null);
        this.chipDay3.setTag(null);
        this.chipDay4.setTag(null);
        this.chipDay5.setTag(null);
        this.chipDay6.setTag(null);
        this.chipDay7.setTag(null);
        this.weekChipGroup.setTag(null);
        this.labelGroup.setTag(null);
        this.ivClockStart.setTag(null);
        this.ivClockEnd.setTag(null);
        this.ivArrow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressGroup.setTag(null);
        this.returnGroup.setTag(null);
        this.tvOrigin.setTag(null);
        this.tvDestination.setTag(null);
        this.tvDate.setTag(null);
        this.tvPrice.setTag(null);
        this.tvDriver.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsArriveBy(boolean IsArriveBy) {
        this.isArriveBy = IsArriveBy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsEditable(boolean IsEditable) {
        this.isEditable = IsEditable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTrip(@Nullable TripResponse Trip) {
        this.trip = Trip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so changes made during the pass set fresh bits
        // for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsEditable = this.isEditable;
        TripResponse Trip = this.trip;
        boolean IsArriveBy = this.isArriveBy;

        // With a null trip every nested lookup is skipped: the cost stays 0.0, the texts stay null
        // and the week map yields no checked days.
        double tripCost = 0.0;
        String tripCostStr = null;
        String tripCostText = null;
        String driverName = null;
        DriverUserResponse tripDriver = null;
        boolean isOnlySameGender = false;
        int sameGenderVisibility = 0;
        TripStatus tripStatus = null;
        boolean tripIsPaused = false;
        Route route = null;
        boolean isRoutine = false;
        int routineVisibility = 0;
        String fullName = null;
        Map<Integer, Boolean> tripWeekMap = null;
        int driverVisibility = 0;
        int isEditableVisibility = 0;
        int isArriveByVisibility = 0;
        Address addressTo = null;
        String fullAddr = null;
        boolean hasDriver = false;
        VehicleResponse tripVehicle = null;
        Profile driverProfile = null;
        String driverPhotoUrl = null;
        boolean fullNameNull = false;
        boolean photoUrlNull = false;
        String fullNameOrEmpty = null;
        String driverPhotoUrlOrEmpty = null;
        Boolean weekDay1 = null;
        Boolean weekDay2 = null;
        Boolean weekDay3 = null;
        Boolean weekDay4 = null;
        Boolean weekDay5 = null;
        Boolean weekDay6 = null;
        Boolean weekDay7 = null;
        boolean checkedDay1 = false;
        boolean checkedDay2 = false;
        boolean checkedDay3 = false;
        boolean checkedDay4 = false;
        boolean checkedDay5 = false;
        boolean checkedDay6 = false;
        boolean checkedDay7 = false;

        // 0x9 covers a change of isEditable or a full rebind. addressGroup becomes VISIBLE when
        // editable and GONE otherwise.
        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if(IsEditable) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            isEditableVisibility = IsEditable ? View.VISIBLE : View.GONE;
        }
        // 0xa covers a new trip or a full rebind. Every trip-derived value is computed here and
        // applied in the matching block further down.
        if ((dirtyFlags & 0xaL) != 0) {
            if(Trip != null) {
                tripCost = Trip.getCost();
                tripDriver = Trip.getDriver();
                tripWeekMap = Trip.getWeekMap();
                tripStatus = Trip.getStatus();
                route = Trip.getRoute();
                isRoutine = Trip.isRoutine();
                isOnlySameGender = Trip.isOnlySameGender();
                driverName = Trip.getName();
                tripIsPaused = Trip.isPaused();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(isRoutine) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(isOnlySameGender) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            // The price string is computed even for a null trip, using the cost of 0.0.
            tripCostStr = DoubleExtensionsKt.toPriceString(tripCost);
            // Whether a driver is present alone decides labelGroup's visibility. The vehicle and
            // profile are read only when a driver exists.
            hasDriver = tripDriver != null;
            routineVisibility = isRoutine ? View.VISIBLE : View.GONE;
            sameGenderVisibility = isOnlySameGender ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0xaL) != 0) {
                if(hasDriver) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if(tripDriver != null) {
                tripVehicle = tripDriver.getVehicle();
                driverProfile = tripDriver.getProfile();
            }
            // Weekdays are looked up by the Integer keys 1 to 7; a key absent from the map gives
            // null.
            if(tripWeekMap != null) {
                weekDay7 = tripWeekMap.get(7);
                weekDay3 = tripWeekMap.get(3);
                weekDay4 = tripWeekMap.get(4);
                weekDay5 = tripWeekMap.get(5);
                weekDay1 = tripWeekMap.get(1);
                weekDay6 = tripWeekMap.get(6);
                weekDay2 = tripWeekMap.get(2);
            }
            if(route != null) {
                addressTo = route.getAddressTo();
            }
            // Formats ride_cost_text with the price string as its argument, using tvOrigin's
            // resources.
            tripCostText = tvOrigin.getResources().getString(R.string.ride_cost_text, tripCostStr);
            driverVisibility = hasDriver ? View.VISIBLE : View.GONE;
            // safeUnbox turns null into false. For a map holding only {1=true}, weekDay1 unboxes
            // to true and the other six to false.
            checkedDay7 = ViewDataBinding.safeUnbox(weekDay7);
            checkedDay3 = ViewDataBinding.safeUnbox(weekDay3);
            checkedDay4 = ViewDataBinding.safeUnbox(weekDay4);
            checkedDay5 = ViewDataBinding.safeUnbox(weekDay5);
            checkedDay1 = ViewDataBinding.safeUnbox(weekDay1);
            checkedDay6 = ViewDataBinding.safeUnbox(weekDay6);
            checkedDay2 = ViewDataBinding.safeUnbox(weekDay2);
            // The full name and photo URL stay null when the driver or its profile is missing.
            if(driverProfile != null) {
                fullName = driverProfile.getFullName();
                driverPhotoUrl = driverProfile.getPhotoUrl();
            }
            // Holds the formatted destination address, or null when the route or its addressTo is
            // missing.
            fullAddr = addressTo != null ? addressTo.getFormatted() : null;
            // These null checks choose the empty-string fallbacks used for the driver image below.
            fullNameNull = fullName == null;
            photoUrlNull = driverPhotoUrl == null;
            if ((dirtyFlags & 0xaL) != 0) {
                if(fullNameNull) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(photoUrlNull) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
        }
        // 0xc covers a change of isArriveBy or a full rebind. returnGroup becomes VISIBLE when
        // true and GONE otherwise.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if(IsArriveBy) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
            isArriveByVisibility = IsArriveBy ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // missing profile values fall back to an empty string
            if(photoUrlNull) {
                driverPhotoUrlOrEmpty = ivClockStart.getResources().getString(R.string.empty_string);
            } else {
                driverPhotoUrlOrEmpty = driverPhotoUrl;
            }
            if(fullNameNull) {
                fullNameOrEmpty = ivClockStart.getResources().getString(R.string.empty_string);
            } else {
                fullNameOrEmpty = fullName;
            }
        }
        // Every trip-derived view is written in this one block, so changing only isEditable or
        // isArriveBy leaves these views untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            // Each chip's checked state comes from one of the seven unboxed weekday values.
            // weekChipGroup and ivArrow share the routine visibility.
            CompoundButtonBindingAdapter.setChecked(this.chipDay1, checkedDay6);
            CompoundButtonBindingAdapter.setChecked(this.chipDay2, checkedDay2);
            CompoundButtonBindingAdapter.setChecked(this.chipDay3, checkedDay7);
            CompoundButtonBindingAdapter.setChecked(this.chipDay4, checkedDay1);
            CompoundButtonBindingAdapter.setChecked(this.chipDay5, checkedDay5);
            CompoundButtonBindingAdapter.setChecked(this.chipDay6, checkedDay3);
            CompoundButtonBindingAdapter.setChecked(this.chipDay7, checkedDay4);
            this.weekChipGroup.setVisibility(routineVisibility);
            this.labelGroup.setVisibility(driverVisibility);
            // The image adapter receives the photo URL and the full name, each already replaced by
            // the empty-string resource when it was null.
            BindingAdapters.setImageUrl(this.ivClockStart, driverPhotoUrlOrEmpty, fullNameOrEmpty);
            this.ivClockEnd.setVisibility(sameGenderVisibility);
            this.ivArrow.setVisibility(routineVisibility);
            TextViewBindingAdapter.setText(this.tvOrigin, tripCostText);
            // setCarName receives the vehicle object itself, which is null when the trip has no
            // driver.
            CommonBindingAdapters.setCarName(this.tvDestination, tripVehicle);
            // Unlike the image call, this text uses fullName directly, so it receives null when
            // the profile has no name.
            TextViewBindingAdapter.setText(this.tvDate, fullName);
            TextViewBindingAdapter.setText(this.tvPrice, fullAddr);
            TextViewBindingAdapter.setText(this.tvDriver, driverName);
            // setTripStatus receives both the status and the paused flag; for a null trip these
            // stay null and false.
            CommonBindingAdapters.setTripStatus(this.tvStatus, tripStatus, tripIsPaused);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.addressGroup.setVisibility(isEditableVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.returnGroup.setVisibility(isArriveByVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (br.com.lorbelor.BR.isArriveBy == variableId) {
            setIsArriveBy((java.lang.Boolean) variable);
        }
        else if (br.com.lorbelor.BR.isEditable == variableId) {
            setIsEditable((java.lang.Boolean) variable);
        }
        else if (br.com.lorbelor.BR.trip == variableId) {
            setTrip((TripResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
