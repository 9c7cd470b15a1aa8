/*
 * Binds driver and trip data to a ride information card. Each setter sets its own dirty bit: 0x1
 * for the driver response and 0x2 for the tracker model. executeBindings then rebinds only the
 * views that depend on the changed input, and 0x4 stands for a full rebind covering both. Driver
 * data becomes the photo, name and vehicle text, and tracker data becomes the address, trip-type
 * visibility and time text. No observables are registered, so changes made inside either model
 * appear only after its setter is called again.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.BindingAdapters;
import br.com.lorbelor.dialog.CommonBindingAdapters;

public class RideInfoBindingImpl extends AbstractRideInfoBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id instead of binding tag. Each value is a slot in the 11-element
     * bindings array that the constructor casts into the base fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_ride_info, 7);
        sViewsWithIds.put(R.id.btn_call_driver, 8);
        sViewsWithIds.put(R.id.tv_passengers_title, 9);
        sViewsWithIds.put(R.id.rv_passengers, 10);
    }
    // views
    private final ConstraintLayout mRoot;

    public RideInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RideInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing is observed, so only the setters and invalidateAll trigger
        // rebinding.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags on the views that hold bound expressions, after mapBindings has read
        // them.
        this.driverPhoto.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.addressText.setTag(null);
        this.driverNameText.setTag(null);
        this.tripTypeText.setTag(null);
        this.timeText.setTag(null);
        this.vehicleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both the 0x5 and 0x6 masks, so the first pass writes every bound
                // view.
                mDirtyFlags = 0x4L;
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
    public void setDriverUserResponse(br.com.lorbelor.network.models.response.auth.DriverUserResponse DriverUserResponse) {
        this.mDriverUserResponse = DriverUserResponse;
        synchronized(this) {
            // 0x1 falls in mask 0x5 but not 0x6, so only the driver views rebind after this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTrackerModel(br.com.lorbelor.network.models.TrackerModel TrackerModel) {
        this.mTrackerModel = TrackerModel;
        synchronized(this) {
            // 0x2 falls only in mask 0x6, so only the trip views rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock. A setter that runs during the pass sets its bit again
            // and schedules a new pass.
            mDirtyFlags = 0;
        }
        int trackerModelEstimatedTimeInt8TripTypeSPECIALDEPART = 0;
        java.lang.String trackerModelAddress = null;
        br.com.lorbelor.network.models.response.vehicle.VehicleResponse driverUserResponseVehicle = null;
        java.lang.String drivercUsersFullName = null;
        java.lang.String stringEmptyString1 = null;
        java.lang.String drivercUsersPhotoUrl = null;
        br.com.lorbelor.network.models.response.auth.DriverUserResponse driverUserResponse = this.mDriverUserResponse;
        br.com.lorbelor.network.models.response.trip.TripType trackerModelTripType = null;
        java.util.Date trackerModelEstimatedTime = null;
        java.util.Date trackerModelTime = null;
        br.com.lorbelor.network.models.response.auth.Profile DriverprofileforrideInfoBind = null;
        boolean drivercUsersPhotoUrlNull = false;
        boolean trackerModelTripTypeSPECIALDEPART = false;
        br.com.lorbelor.network.models.TrackerModel trackerModel = this.mTrackerModel;
        boolean drivercUsersFullNameNull = false;

        // Driver block, where 0x5 is the driver bit plus the full-rebind bit. Example: after
        // setDriverUserResponse the flags are 0x1. Then 0x1 & 0x5 = 0x1 runs this block, while 0x1
        // & 0x6 = 0 skips the trip block.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each nested read is guarded, so a null response or null profile leaves the name,
                // photo URL and vehicle null.
                if (driverUserResponse != null) {
                    // read driverUserResponse.profile
                    DriverprofileforrideInfoBind = driverUserResponse.getProfile();
                    // read driverUserResponse.vehicle
                    driverUserResponseVehicle = driverUserResponse.getVehicle();
                }


                if (DriverprofileforrideInfoBind != null) {
                    // read driverUserResponse.profile.fullName
                    drivercUsersFullName = DriverprofileforrideInfoBind.getFullName();
                    // read driverUserResponse.profile.photoUrl
                    drivercUsersPhotoUrl = DriverprofileforrideInfoBind.getPhotoUrl();
                }


                // read driverUserResponse.profile.fullName == null
                drivercUsersFullNameNull = (drivercUsersFullName) == (null);
                // read driverUserResponse.profile.photoUrl == null
                drivercUsersPhotoUrlNull = (drivercUsersPhotoUrl) == (null);
            // These bits record, in the local copy only, which null branch was taken, following
            // the flag mapping below. They never reach mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(drivercUsersFullNameNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // After these checks, a null photo URL or null full name is each replaced by the
            // R.string.empty_string resource, read through the photo view's resources. The
            // substituted name goes only to setImageUrl. The name text view receives the name as
            // read, which can be null.
            if((dirtyFlags & 0x5L) != 0) {
                if(drivercUsersPhotoUrlNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read driverUserResponse.profile.photoUrl == null ? @string/empty_string : driverUserResponse.profile.photoUrl
                drivercUsersPhotoUrl = ((drivercUsersPhotoUrlNull) ? (driverPhoto.getResources().getString(R.string.empty_string)) : (drivercUsersPhotoUrl));
                // read driverUserResponse.profile.fullName == null ? @string/empty_string : driverUserResponse.profile.fullName
                stringEmptyString1 = ((drivercUsersFullNameNull) ? (driverPhoto.getResources().getString(R.string.empty_string)) : (drivercUsersFullName));
        }
        // Trip block, where 0x6 is the tracker bit plus the full-rebind bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null tracker leaves the address, trip type and both times null. A null trip
                // type then compares unequal to SPECIAL_DEPART.
                if (trackerModel != null) {
                    // read trackerModel.address
                    trackerModelAddress = trackerModel.getAddress();
                    // read trackerModel.tripType
                    trackerModelTripType = trackerModel.getTripType();
                    // read trackerModel.time
                    trackerModelTime = trackerModel.getTime();
                    // read trackerModel.estimatedTime
                    trackerModelEstimatedTime = trackerModel.getEstimatedTime();
                }


                // read trackerModel.tripType == TripType.SPECIAL_DEPART
                trackerModelTripTypeSPECIALDEPART = (trackerModelTripType) == (br.com.lorbelor.network.models.response.trip.TripType.SPECIAL_DEPART);
            if((dirtyFlags & 0x6L) != 0) {
                // Records the trip-type branch in the local copy only, like the driver checks
                // above.
                if(trackerModelTripTypeSPECIALDEPART) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read trackerModel.tripType == TripType.SPECIAL_DEPART ? View.VISIBLE : View.GONE
                trackerModelEstimatedTimeInt8TripTypeSPECIALDEPART = trackerModelTripTypeSPECIALDEPART ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only when mask 0x5 matched, so a tracker-only update leaves the photo, name and
            // vehicle text untouched.
            BindingAdapters.setImageUrl(this.driverPhoto, drivercUsersPhotoUrl, stringEmptyString1);
            TextViewBindingAdapter.setText(this.driverNameText, drivercUsersFullName);
            CommonBindingAdapters.setCarName(this.vehicleText, driverUserResponseVehicle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, trackerModelAddress);
            // The trip-type label is VISIBLE only for SPECIAL_DEPART, and GONE otherwise,
            // including when the tracker or its type is null.
            this.tripTypeText.setVisibility(trackerModelEstimatedTimeInt8TripTypeSPECIALDEPART);
            // All three trip values are passed even when null, leaving the choice of displayed
            // text to CommonBindingAdapters.setTrackerTime.
            CommonBindingAdapters.setTrackerTime(this.timeText, trackerModelTime, trackerModelEstimatedTime, trackerModelTripType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driverUserResponse
        flag 1 (0x2L): trackerModel
        flag 2 (0x4L): null
        flag 3 (0x8L): trackerModel.tripType != TripType.SPECIAL_DEPART
        flag 4 (0x10L): trackerModel.tripType == TripType.SPECIAL_DEPART
        flag 5 (0x20L): driverUserResponse.profile.photoUrl != null
        flag 6 (0x40L): driverUserResponse.profile.photoUrl == null
        flag 7 (0x80L): driverUserResponse.profile.fullName != null
        flag 8 (0x100L): driverUserResponse.profile.fullName == null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The two variables are matched by BR id. Any other id returns false and changes nothing.
        if (br.com.lorbelor.BR.driverUserResponse == variableId) {
            setDriverUserResponse((br.com.lorbelor.network.models.response.auth.DriverUserResponse) variable);
        }
        else if (br.com.lorbelor.BR.trackerModel == variableId) {
            setTrackerModel((br.com.lorbelor.network.models.TrackerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
