/*
 * Binds the pause screen to a PauseViewModel. The confirm button is enabled only while the model's
 * selected date holds a value. onItemClick, the callback handed to the button's listener, asks the
 * model for a pause preview. mDirtyFlags uses 0x1 for a change in the observed selectedDate field,
 * 0x2 for setViewModel and 0x4 for invalidateAll. executeBindings takes and clears those bits,
 * observes selectedDate again and updates the button.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.listener.ClickListener;
import br.com.lorbelor.ui.schedule.pause.PauseViewModel;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;

public class PauseBindingImpl extends PauseBinding implements ClickListener.ItemClickCallback {

    /**
     * The layout has no included layouts, so mapBindings receives null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 2 to 8 hold views found by id. Indices 0 and 1, the root and the confirm button,
        // are found by tag.
        sViewsWithIds.put(R.id.tv_pause_title, 2);
        sViewsWithIds.put(R.id.tv_pause_subtitle, 3);
        sViewsWithIds.put(R.id.tv_pause_rules, 4);
        sViewsWithIds.put(R.id.btn_open_rules, 5);
        sViewsWithIds.put(R.id.tv_pause_date_title, 6);
        sViewsWithIds.put(R.id.btn_calendar, 7);
        sViewsWithIds.put(R.id.tv_paused_dates, 8);
    }

    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Built once, with this binding as its callback and id 1.
     */
    @NonNull
    private final View.OnClickListener mCallback4;
    /**
     * All bits start set. The constructor's call to invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public PauseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, covering indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PauseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed-field slot, used for selectedDate.
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[7],
                (MaterialButton) bindings[1],
                (MaterialButton) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[8]
        );
        this.confirmPauseButton.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created after the views are in place and before invalidateAll, so the first bind pass
        // can attach it to the confirm button.
        this.mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit, and both masks tested in executeBindings include
            // it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selectedDate registration made in executeBindings.
        switch (localFieldId) {
            case 0:
                return onCalendarChanged((androidx.databinding.ObservableField<Calendar>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PauseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 hits mask 7, so a new view model causes selectedDate to be read and registered
            // again.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so changes made during the pass set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PauseViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelectedDateViewModelFlag0 = false;
        androidx.databinding.ObservableField<Calendar> selectedDate = null;

        // Mask 7 covers all three bits, so any change re-evaluates the button state.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                // read viewModel.selectedDate
                selectedDate = viewModel.getSelectedDate();
            }
            // Observes the current selectedDate field. With a null model the earlier registration
            // is dropped.
            updateRegistration(0, selectedDate);

            // read viewModel.selectedDate.get() != null
            androidxDatabindingViewDataBindingSafeUnboxSelectedDateViewModelFlag0 = ((selectedDate != null ? selectedDate.get() : null) != null);
            if ((dirtyFlags & 7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxSelectedDateViewModelFlag0) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            // The button is enabled only when both the field and its value are non-null. For
            // example, a null view model or a field holding null both disable it.
            this.confirmPauseButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxSelectedDateViewModelFlag0);
        }
        if ((dirtyFlags & 4L) != 0) {
            // The listener never changes, so it is attached only when 0x4 is set: on the first
            // bind and on later invalidateAll calls.
            this.confirmPauseButton.setOnClickListener(this.mCallback4);
        }
    }

    /**
     * position and v are ignored, and the click only forwards to the view model.
     */
    @Override
    public final void onItemClick(int position, View v) {
        // The model is read at click time, so a model set after binding is used, and a null model
        // makes the click do nothing.
        PauseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.fetchPausePreview();
        }
    }

    private boolean onCalendarChanged(androidx.databinding.ObservableField<Calendar> selectedDate, int fieldId) {
        // ObservableField.set reports fieldId 0, so every new date sets 0x1. Other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. A value of another type throws ClassCastException,
        // and any other id returns false.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((PauseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
