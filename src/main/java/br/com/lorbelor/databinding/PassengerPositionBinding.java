/*
 * Binds a passenger row to a TrackerModel. setTracker stores the model and marks bit 0x1,
 * invalidateAll marks 0x2, and executeBindings, when either is set, reads the full name, first
 * name and photo URL, loads the image through BindingAdapters.setImageUrl and shows the first name
 * as the subtitle. Nothing is observed, so later changes inside the same TrackerModel appear only
 * after another setTracker or invalidateAll.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.BindingAdapters;
import br.com.lorbelor.network.models.TrackerModel;

public class PassengerPositionBinding extends br.com.lorbelor.databinding.TrackerPassengerItemBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
   private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_passenger_position takes slot 3 of the four-slot array; slots 1 and 2 are the bound
        // icon and subtitle.
        sViewsWithIds.put(R.id.iv_passenger_position, 3);
    }
    
      @NonNull
       private final ConstraintLayout rootLayout1;
              private long mDirtyFlags = -1L;
    
   public PassengerPositionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }
   private PassengerPositionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // No observed fields; super receives slot 1 as the image and slots 3 and 2 for the two text
      // views.
      super(bindingComponent, root, 0
            ,(AppCompatImageView) bindings[1]
            ,(AppCompatTextView) bindings[3]
            ,(AppCompatTextView) bindings[2]
            );
      // Tags are cleared on the bound icon, subtitle and root; slot 3 is looked up by id only.
      this.icon .setTag(null);
      this.rootLayout1 = (ConstraintLayout) bindings[0];
      this.rootLayout1 .setTag(null);
      this.subtitle .setTag(null);
      setRootTag(root);
      invalidateAll();
   }
    @Override
   public void invalidateAll() {
      synchronized(this) {
              mDirtyFlags = 2L;
      }
      requestRebind();
   }
   
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }
   
   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
         // Snapshots and clears under the lock so a setTracker during the pass sets a fresh bit
         // for the next one.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
         TrackerModel trackerModel = mTrackerModel;
         String trackerModelPhotoUrl = null;
         String trackerModelFullName = null;
         String trackerModelFirstName = null;
         boolean trackerModelPhotoUrlNull = false;
         boolean trackerModelFullNameNull = false;
         String trackerModelPhotoUrlOrEmpty = null;
         String trackerModelFullNameOrEmpty = null;
         if ((dirtyFlags & 0x3L) != 0) {

                // A null tracker leaves all three values null.
                if (trackerModel != null) {
                    trackerModelFullName = trackerModel.getFullName();
                    trackerModelFirstName = trackerModel.getFirstName();
                    trackerModelPhotoUrl = trackerModel.getPhotoUrl();
                }

                trackerModelFullNameNull = (trackerModelFullName) == (null);
                trackerModelPhotoUrlNull = (trackerModelPhotoUrl) == (null);
                if ((dirtyFlags & 0x3L) != 0) {
                    // The extra bits record the null check on the local copy only.
                    if(trackerModelFullNameNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(trackerModelPhotoUrlNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // missing photo URL or name falls back to the empty string resource
            trackerModelPhotoUrlOrEmpty = trackerModelPhotoUrlNull ? this.icon.getResources().getString(R.string.empty_string) : trackerModelPhotoUrl;
            trackerModelFullNameOrEmpty = trackerModelFullNameNull ? this.icon.getResources().getString(R.string.empty_string) : trackerModelFullName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setContentDescription exists from API level 4; the description uses the raw full
            // name, which stays null when absent, unlike the value passed to the image call.
            if(getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(trackerModelFullName);
            }
            // Example: a tracker with no photo URL passes the empty_string resource as the URL and
            // its full name as the second argument; with a null tracker both are the empty string
            // and the subtitle text is cleared.
            BindingAdapters.setImageUrl(this.icon, trackerModelPhotoUrlOrEmpty, trackerModelFullNameOrEmpty);
            TextViewBindingAdapter.setText(this.subtitle, trackerModelFirstName);
        }
   }
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
   @Override
   public void setTracker(@Nullable TrackerModel tracker) {
      // Marks bit 0x1, notifies observers of the binding and schedules executeBindings.
      this.mTrackerModel = tracker;
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(9);
      super.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the tracker variable is accepted; any other id returns false without effect.
        if (br.com.lorbelor.BR.tracker == variableId) {
            setTracker((TrackerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
