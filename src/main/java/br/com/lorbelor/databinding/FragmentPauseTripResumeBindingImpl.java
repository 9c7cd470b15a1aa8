/*
 * Binds the pause-trip screen to a PauseViewModel. The model's paused LiveData decides whether the
 * confirm and cancel buttons are enabled, and a confirm click calls the model's pauseTrip.
 * setViewModel stores the model and sets a dirty bit. executeBindings registers the paused
 * LiveData in observable slot 0, so later value changes come back through onFieldChange and
 * onDataChanged as another dirty bit and another pass. The click listener is attached only on a
 * full rebind, which the constructor forces.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.listener.ClickListener;

public class FragmentPauseTripResumeBindingImpl extends AbstractPauseBinding implements br.com.lorbelor.ui.listener.ClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found by resource id to their slots in the 9-element bindings array. Slot 0 is
     * the root and slots 1 and 2 are the tagged buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_pause_title, 3);
        sViewsWithIds.put(R.id.tv_pause_subtitle, 4);
        sViewsWithIds.put(R.id.tv_pause_rule, 5);
        sViewsWithIds.put(R.id.tv_pause_price_title, 6);
        sViewsWithIds.put(R.id.tv_pause_price, 7);
        sViewsWithIds.put(R.id.tv_pause_confirm_title, 8);
    }
    // views
    private final CoordinatorLayout mRoot;
    // listeners
    private final View.OnClickListener mCallback1;

    public FragmentPauseTripResumeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPauseTripResumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because exactly one observable, the paused LiveData, is tracked in
        // slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Besides refreshing the button state, it is the only
                // bit that attaches the click listener.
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
    public void setViewModel(br.com.lorbelor.ui.schedule.pause.PauseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the model itself as changed. The next pass therefore re-registers the
            // paused LiveData of the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the paused LiveData registered in executeBindings.
            case 0 :
                return onDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> data, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the LiveData value as a whole changed. Setting 0x1 makes the next
            // pass re-read it, and returning true asks ViewDataBinding to schedule that pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> dataPaused = null;
        br.com.lorbelor.ui.schedule.pause.PauseViewModel viewModel = mViewModel;
        boolean viewModelPaused = false;
        boolean dataPausedGetValueViewModelPaused = false;

        // Mask 0x7 covers the paused value, the model and a full rebind, so a change in any of
        // them re-evaluates the buttons.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.paused
                    dataPaused = viewModel.getPausedLiveData();
                }
                // With no model, null is registered, which drops the observer on a previous
                // model's LiveData.
                updateLiveDataRegistration(0, dataPaused);


                // read viewModel.paused.getValue()
                dataPausedGetValueViewModelPaused = ViewDataBinding.safeUnbox(dataPaused != null ? dataPaused.getValue() : null);
                // read !viewModel.paused.getValue()
                viewModelPaused = !ViewDataBinding.safeUnbox(dataPausedGetValueViewModelPaused);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both buttons are enabled only while paused is not true. A null LiveData or null
            // value unboxes to false, so with no model both are enabled. A paused value of true
            // disables both.
            this.confirmButton.setEnabled(viewModelPaused);
            this.cancelButton.setEnabled(viewModelPaused);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind because the listener object never changes.
            this.confirmButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        br.com.lorbelor.ui.schedule.pause.PauseViewModel viewModel = mViewModel;



        // Both callback arguments are ignored. A click with no model set does nothing instead of
        // throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.pauseTrip();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.paused
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((br.com.lorbelor.ui.schedule.pause.PauseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
