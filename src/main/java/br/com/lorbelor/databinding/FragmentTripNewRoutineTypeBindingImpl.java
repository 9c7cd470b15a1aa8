/*
 * Binds the trip-register layout to a TripRegisterViewModel: the text field shows the route
 * model's trip label and writes edits back, the radio group reports route-type changes to the view
 * model, and the included card gets the same view model. Changes only set bits in mDirtyFlags.
 * executeBindings later reads and clears those bits and updates just the views they cover. The
 * bits are 0x1 label changed, 0x2 included card changed, 0x4 view model replaced, and 0x8 full
 * rebind.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.trip.register.RouteRegisterModel;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentTripNewRoutineTypeBindingImpl extends br.com.lorbelor.databinding.TripRegisterBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
   private static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve binding slots: 0 and 1 are the roots, 2 the text field, 3 the radio
        // group, 4 the card included inside slot 1, and 5 to 11 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"trip_address_resume"},
            new int[] {4}, new int[] {R.layout.trip_address_resume});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_trip_label_title, 6);
        sViewsWithIds.put(R.id.til_trip_label_layout, 7);
        sViewsWithIds.put(R.id.iv_trip_type_error, 8);
        sViewsWithIds.put(R.id.rb_route_type_work_home, 9);
        sViewsWithIds.put(R.id.rb_route_type_home_work, 10);
        sViewsWithIds.put(R.id.btn_continue, 11);
    }
    
   @NonNull
   private final CoordinatorLayout coordinatorRoot;
   @NonNull
   private final ConstraintLayout constraintRoot;
         @Nullable
   private RouteTypeListener routeTypeListener;
        // writes the text of plateInput back into the view model's trip label
        private InverseBindingListener tripAddressListener = new InverseBindingListener() {
          @Override
          public void onChange() {
        TripRegisterViewModel viewModel = mViewModel;
        String boundField = TextViewBindingAdapter.getTextString(plateInput);
                if (viewModel != null) {
                    RouteRegisterModel viewModelRouteModel = viewModel.getRouteRegisterModel();
                    if (viewModelRouteModel != null) {
                        ObservableField<String> tripLabelField = viewModelRouteModel.getTripLabel();
                        if (tripLabelField != null) {
                                tripLabelField.set(boundField);
                        }
                    }
                }
          }
      };
      /**
       * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
       */
      private long mDirtyFlags = -1L;
    
   public FragmentTripNewRoutineTypeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
   }
   private FragmentTripNewRoutineTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 2 is the count of observed local fields, matching ids 0 and 1 in onFieldChange.
      super(bindingComponent, root, 2
            ,(br.com.lorbelor.databinding.TripRegisterCardBinding) bindings[4]
            ,(MaterialButton) bindings[11]
            ,(TextInputEditText) bindings[2]
            ,(AppCompatImageView) bindings[8]
            ,(RadioButton) bindings[10]
            ,(RadioButton) bindings[9]
            ,(RadioGroup) bindings[3]
            ,(TextInputLayout) bindings[7]
            ,(AppCompatTextView) bindings[5]
            ,(AppCompatTextView) bindings[6]
            );
      setContainedBinding(toolbarBinding);
      // Clears the tags that mapBindings used to find these views.
      this.plateInput .setTag(null);
      this.coordinatorRoot = (CoordinatorLayout) bindings[0];
      this.coordinatorRoot .setTag(null);
      this.constraintRoot = (ConstraintLayout) bindings[1];
      this.constraintRoot .setTag(null);
      this.optionsGroup .setTag(null);
      setRootTag(root);
      invalidateAll();
   }
    @Override
   public void invalidateAll() {
      synchronized(this) {
              // Assigns rather than ORs, because 0x8 alone reaches every step of executeBindings:
              // each mask there includes it.
              mDirtyFlags = 8L;
      }
      toolbarBinding.invalidateAll();
      requestRebind();
   }
   
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
      }
      // Pending work in the included card alone also counts.
      if (toolbarBinding.hasPendingBindings()) {
          return true;
      }
      return false;
   }
   
   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
         // The flags are read and cleared under the lock, so a change that arrives during this
         // pass sets a fresh bit for the next pass.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
         String viewModelTripLabel = null;
         ObservableField<String> tripLabelField = null;
         TripRegisterViewModel viewModel = mViewModel;
         RouteTypeListener optionsGroupCheckedChangeListener = null;
         // 0xd means label, view model or full rebind. After setViewModel alone the flags are 0x4,
         // so the label is re-read and the listener rebuilt, but the watcher is not reinstalled.
         // After a label change alone (0x1) only the text is set.
         if ((dirtyFlags & 0xdL) != 0) {
        RouteRegisterModel viewModelRouteModel = null;
                    if (viewModel != null) {
                        viewModelRouteModel = viewModel.getRouteRegisterModel();
                    }

                    tripLabelField = ((viewModelRouteModel) != null) ? viewModelRouteModel.getTripLabel() : null;
                    // Observes the label at local id 0, so its later changes reach
                    // onChangeTripLabelField. A null field drops any earlier registration.
                    updateRegistration(0, tripLabelField);

                    if (tripLabelField != null) {
                        viewModelTripLabel = tripLabelField.get();
                    }
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                        // One listener object is reused across passes. With no view model it stays
                        // null, and setListeners then clears the group's listener.
                        optionsGroupCheckedChangeListener = (((this.routeTypeListener) == null) ? (this.routeTypeListener = new RouteTypeListener()) : this.routeTypeListener).withViewModel(viewModel);
                }
      }
      if ((dirtyFlags & 0xcL) != 0) {
                this.toolbarBinding.setViewModel(viewModel);
                RadioGroupBindingAdapter.setListeners(this.optionsGroup, optionsGroupCheckedChangeListener, null);
      }
      if ((dirtyFlags & 0xdL) != 0) {
            // setText skips text that is unchanged, so writing back what the user just typed does
            // not reset the cursor.
            TextViewBindingAdapter.setText(this.plateInput, viewModelTripLabel);
      }
      if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full rebind, since the listener object never changes.
            TextViewBindingAdapter.setTextWatcher(this.plateInput, null, null, null, tripAddressListener);
      }
      // The included card's bindings run on every pass, whatever the bits.
      executeBindingsOn(toolbarBinding);
   }
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
            return onChangeTripLabelField((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeIncludedLayout((br.com.lorbelor.databinding.TripRegisterCardBinding) object, fieldId);
      }
      return false;
   }
   private boolean onChangeTripLabelField(ObservableField<String> tripLabelField, int fieldId) {
      switch (fieldId) {
         // Only field id 0, the whole value, marks the label dirty; any other id returns false.
         case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
         }
      }
      return false;
   }
   private boolean onChangeIncludedLayout(br.com.lorbelor.databinding.TripRegisterCardBinding includedLayout, int fieldId) {
      switch (fieldId) {
         case 0: {
            synchronized(this) {
                    // 0x2 is in none of executeBindings' masks, so it only keeps
                    // hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
         }
      }
      return false;
   }
   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
       super.setLifecycleOwner(lifecycleOwner);
       this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
   }
   @Override
   public void setViewModel(@Nullable TripRegisterViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
              // OR keeps bits that are already pending.
              mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(14);
      super.requestRebind();
   }
   /**
    * Forwards radio-group checks to the view model held in value; it is installed only when there
    * is a view model.
    */
   public static class RouteTypeListener implements RadioGroup.OnCheckedChangeListener {
       private TripRegisterViewModel value;
       public RouteTypeListener withViewModel(TripRegisterViewModel value) {
           this.value = value;
           return (value == null) ? null : this;
       }
       @Override
       public void onCheckedChanged(RadioGroup arg0, int arg1)  {
            this.value.onRouteTypeChanged(arg0, arg1);
       }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((TripRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
