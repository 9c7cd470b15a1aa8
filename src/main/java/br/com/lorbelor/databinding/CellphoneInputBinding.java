/*
 * Binds a phone input screen two ways to the phoneNumber field of a LoginViewModel. Typing fires
 * phoneTextWatcher, which copies the text into that ObservableField. Changes to the field come
 * back through onFieldChange, set dirty bit 1 and schedule a rebind. executeBindings reads the
 * number, writes it into the input field and enables the login button unless the number is an
 * empty string. It also attaches the text watcher whenever a full invalidate is pending.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.login.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CellphoneInputBinding extends FragmentPhoneRegisterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Inverse listener: reads the current text of the input field and stores it in the view
     * model's phoneNumber. It does nothing if either the view model or the field is null.
     */
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(CellphoneInputBinding.this.inputField);
            LoginViewModel viewModel = CellphoneInputBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> phoneNumber = viewModel.getPhoneNumber();
                if (phoneNumber != null) {
                    phoneNumber.set(phone);
                }
            }
        }
    };
    /**
     * Dirty bits: 1 means the phoneNumber field changed, 2 means the view model was replaced, and
     * 4 means a full invalidate. The initial -1 keeps the binding pending until the constructor
     * resets it to 4.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 (the root, the input field and the login button) are not listed here; the
        // constructor clears their tags after mapping, and these ids fill slots 3 to 5.
        sViewsWithIds.put(R.id.tv_cellphone_title, 3);
        sViewsWithIds.put(R.id.tv_cellphone_subtitle, 4);
        sViewsWithIds.put(R.id.til_cellphone, 5);
    }

    public CellphoneInputBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CellphoneInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A field count of 1 reserves local field 0, which executeBindings points at phoneNumber.
        super(bindingComponent, view, 1, (MaterialButton) bindings[2], (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        // Tags are cleared on the views that the mapping located, and setRootTag then stores this
        // binding on the root view.
        this.loginButton.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeViewModelPhone(ObservableField<String> phoneNumber, int fieldId) {
        // Only fieldId 0 marks bit 1 and requests a rebind; any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4. executeBindings counts this as dirty for the phone and button
            // update (mask 7) and for installing the text watcher.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the registered phoneNumber field, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelPhone((ObservableField) obj, fieldId);
    }

    @Override
    public void setViewModel(LoginViewModel loginViewModel) {
        // Sets bit 2, notifies observers of id 7 and schedules a rebind that re-reads phoneNumber
        // from the new view model.
        this.mViewModel = loginViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String str;
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabled = false;
        LoginViewModel loginViewModel = this.mViewModel;
        if ((flags & 7) != 0) {
            ObservableField<String> phoneNumber = loginViewModel != null ? loginViewModel.getPhoneNumber() : null;
            // Re-points local field 0 at the current view model's field, so a replaced view model
            // stops feeding changes from its old field.
            updateRegistration(0, phoneNumber);
            str = phoneNumber != null ? phoneNumber.get() : null;
            // Traces: for "" enabled becomes true, then is flipped to false, so the button is
            // disabled; for "119" isEmpty is false, so the button is enabled; for null the check
            // is skipped, so the button is enabled too.
            if (str != null) {
                enabled = str.isEmpty();
            }
            // Bits 16 and 8 record which branch was taken; nothing later in this method reads
            // them.
            if ((flags & 7) != 0) {
                if (enabled) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            enabled = !enabled;
        } else {
            str = null;
        }
        // Runs when any of bits 1, 2 or 4 is set.
        if ((7 & flags) != 0) {
            this.loginButton.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.inputField, str);
        }
        // Runs only after invalidateAll (bit 4), so a phone change alone does not reinstall the
        // watcher.
        if ((4 & flags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.phoneTextWatcher);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            // Any id other than viewModel is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }
}
