/*
 * Two-way binding between a registration form and the form data of UserRegisterViewModel. Five
 * ObservableField<String> values fill four text inputs and a spinner, and five inverse listeners
 * copy user edits back into those fields. executeBindings reads the form once and re-registers
 * each observable in one of five slots, so its changes come back through onFieldChange. It then
 * writes only the views whose dirty masks match. Bits 1 to 16 mark the five slots, 32 a new view
 * model and 64 a full invalidation, and bit 64 is the only trigger for attaching the listeners.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.SpinnerBindingKt;
import br.com.lorbelor.ui.login.register.UserRegisterModel;
import br.com.lorbelor.ui.login.register.UserRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class UserRegisterBinding extends UserRegisterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 6 to 13 are the layouts, divider, container and buttons found by ID; slots 0 to 5, the
     * root, four inputs and the spinner, are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    /**
     * Attached to confirmPasswordInput in executeBindings. It reads that view's text and stores it
     * in the form's confirmPassword field. If the view model, the form or the field is null, the
     * edit is dropped.
     */
    private InverseBindingListener emailCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputTextString = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            UserRegisterViewModel viewModel = UserRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                UserRegisterModel Form = viewModel.getFormData();
                boolean FormJavaLangObjectNull = (Form) != (null);
                if (FormJavaLangObjectNull) {
                    androidx.databinding.ObservableField<java.lang.String> confirmPassword = Form.getConfirmPassword();
                    boolean confirmPasswordJavaLangObjectNull = (confirmPassword) != (null);
                    if (confirmPasswordJavaLangObjectNull) {
                        confirmPassword.set(emailInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Attached to emailInput; copies its text into the form's email field under the same chain of
     * null checks.
     */
    private InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordInputTextString = TextViewBindingAdapter.getTextString(emailInput);
            UserRegisterViewModel viewModel = UserRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                UserRegisterModel Form = viewModel.getFormData();
                boolean FormJavaLangObjectNull = (Form) != (null);
                if (FormJavaLangObjectNull) {
                    androidx.databinding.ObservableField<java.lang.String> email = Form.getEmail();
                    boolean emailJavaLangObjectNull = (email) != (null);
                    if (emailJavaLangObjectNull) {
                        email.set(passwordInputTextString);
                    }
                }
            }
        }
    };

    /**
     * Attached to nameInput; copies its text into the form's name field, dropping the edit when
     * the view model, form or field is null.
     */
    private InverseBindingListener nameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputTextString = TextViewBindingAdapter.getTextString(nameInput);
            UserRegisterViewModel viewModel = UserRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                UserRegisterModel Form = viewModel.getFormData();
                boolean FormJavaLangObjectNull = (Form) != (null);
                if (FormJavaLangObjectNull) {
                    androidx.databinding.ObservableField<java.lang.String> name = Form.getName();
                    boolean nameJavaLangObjectNull = (name) != (null);
                    if (nameJavaLangObjectNull) {
                        name.set(nameInputTextString);
                    }
                }
            }
        }
    };

    /**
     * Attached to passwordInput; copies its text into the form's password field.
     */
    private InverseBindingListener confirmPasswordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPasswordInputTextString = TextViewBindingAdapter.getTextString(passwordInput);
            UserRegisterViewModel viewModel = UserRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                UserRegisterModel Form = viewModel.getFormData();
                boolean FormJavaLangObjectNull = (Form) != (null);
                if (FormJavaLangObjectNull) {
                    androidx.databinding.ObservableField<java.lang.String> password = Form.getPassword();
                    boolean passwordJavaLangObjectNull = (password) != (null);
                    if (passwordJavaLangObjectNull) {
                        password.set(confirmPasswordInputTextString);
                    }
                }
            }
        }
    };

    /**
     * Attached to genreSpinner; stores the spinner's selected value in the form's gender field,
     * and the String cast throws ClassCastException if that value is a non-null object of another
     * type.
     */
    private InverseBindingListener birthDateCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            Object birthDateSpinnerValue = SpinnerBindingKt.getSelectedValue(genreSpinner);
            UserRegisterViewModel viewModel = UserRegisterBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                UserRegisterModel Form = viewModel.getFormData();
                boolean FormJavaLangObjectNull = (Form) != (null);
                if (FormJavaLangObjectNull) {
                    androidx.databinding.ObservableField<java.lang.String> gender = Form.getGender();
                    boolean genderJavaLangObjectNull = (gender) != (null);
                    if (genderJavaLangObjectNull) {
                        gender.set((String) birthDateSpinnerValue);
                    }
                }
            }
        }
    };

    // properties
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.email_layout, 6);
        sViewsWithIds.put(R.id.password_layout, 7);
        sViewsWithIds.put(R.id.confirm_password_layout, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.name_layout, 10);
        sViewsWithIds.put(R.id.spinner_container, 11);
        sViewsWithIds.put(R.id.btn_birth_date, 12);
        sViewsWithIds.put(R.id.btn_register, 13);
    }

    public UserRegisterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Each handler below reacts only to field id 0, the signal that all properties changed, and
     * sets one dirty bit. onFieldChange picks the handler by slot, not by name. Slot 2, for
     * example, lands here and sets bit 4, which matches mask 100 and refreshes confirmPassword.
     */
    private boolean onEmailChanged(ObservableField<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordChanged(ObservableField<String> password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached from slot 4, which executeBindings fills with the name field; bit 16 matches only
     * mask 112, so only name is re-read and nameInput updated.
     */
    private boolean onBirthDateChanged(ObservableField<String> birthDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onConfirmPasswordChanged(ObservableField<String> confirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first binding pass, since the constructor's
            // invalidateAll leaves bit 64 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 64, which is inside every mask in executeBindings, so the
            // next pass re-reads all five fields and attaches the listeners again.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 gender, 1
        // password, 2 confirmPassword, 3 email, 4 name.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);

            case 1:
                return onConfirmPasswordChanged((ObservableField<String>) object, fieldId);

            case 2:
                return onEmailChanged((ObservableField<String>) object, fieldId);

            case 3:
                return onPasswordChanged((ObservableField<String>) object, fieldId);

            case 4:
                return onBirthDateChanged((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(UserRegisterViewModel viewModel) {
        // Bit 32 is in each of the five field masks but is not bit 64, so a new view model rebinds
        // all fields without attaching the listeners again. A null view model leaves every read
        // value null, so the inputs receive null text.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String formGetGenderGet = null;
        String formGetPasswordGet = null;
        String formGetConfirmPasswordGet = null;
        String formGetEmailGet = null;
        String formGetNameGet = null;

        final UserRegisterViewModel viewModel = this.viewModel;

        // 127 combines bits 1 through 64, so the form is read whenever anything is dirty.
        if ((dirtyFlags & 127L) != 0) {
            final UserRegisterModel Form = (viewModel != null) ? viewModel.getFormData() : null;

            // Each mask is 96 plus one slot bit: 97 for slot 0, 98 for slot 1, 100 for slot 2, 104
            // for slot 3, 112 for slot 4. Example: the email field changes, slot 3 fires, bit 8 is
            // set, and 8 & 104 is nonzero. Only the email block and the emailInput update then
            // run.
            if ((dirtyFlags & 97L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> formGetGender = (Form != null) ? Form.getGender() : null;
                // updateRegistration moves slot 0's listener onto the current observable, or
                // removes it when that is null, so fields of a replaced form stop reporting here.
                updateRegistration(0, formGetGender);
                formGetGenderGet = (formGetGender != null) ? formGetGender.get() : null;
            }
            if ((dirtyFlags & 98L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> formGetPassword = (Form != null) ? Form.getPassword() : null;
                updateRegistration(1, formGetPassword);
                formGetPasswordGet = (formGetPassword != null) ? formGetPassword.get() : null;
            }
            if ((dirtyFlags & 100L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> formGetConfirmPassword = (Form != null) ? Form.getConfirmPassword() : null;
                updateRegistration(2, formGetConfirmPassword);
                formGetConfirmPasswordGet = (formGetConfirmPassword != null) ? formGetConfirmPassword.get() : null;
            }
            if ((dirtyFlags & 104L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> formGetEmail = (Form != null) ? Form.getEmail() : null;
                updateRegistration(3, formGetEmail);
                formGetEmailGet = (formGetEmail != null) ? formGetEmail.get() : null;
            }
            if ((dirtyFlags & 112L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> formGetName = (Form != null) ? Form.getName() : null;
                updateRegistration(4, formGetName);
                formGetNameGet = (formGetName != null) ? formGetName.get() : null;
            }
        }

        if ((dirtyFlags & 100L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so writing
            // back a value that came from this same input does not loop through its listener.
            TextViewBindingAdapter.setText(this.confirmPasswordInput, formGetConfirmPasswordGet);
        }

        if ((dirtyFlags & 64) != 0) {
            // Only bit 64 attaches the text watchers and the spinner listener, which happens at
            // construction and on any later invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, emailCallback);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, passwordCallback);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, confirmPasswordCallback);
            SpinnerBindingKt.setInverseBindingListener(this.genreSpinner, birthDateCallback);
        }

        if ((dirtyFlags & 104L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, formGetEmailGet);
        }
        if ((dirtyFlags & 112L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, formGetNameGet);
        }
        if ((dirtyFlags & 98L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, formGetPasswordGet);
        }
        if ((dirtyFlags & 97L) != 0) {
            SpinnerBindingKt.setSelectedValue(this.genreSpinner, formGetGenderGet);
        }

    }

    private UserRegisterBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] objects) {
        // localFieldCount 5 reserves the five observable slots used by updateRegistration.
        super(bindingComponent,
                root,
                5,
                (MaterialButton) objects[12],
                (MaterialButton) objects[13],
                (TextInputEditText) objects[3],
                (TextInputLayout) objects[8],
                (View) objects[9],
                (TextInputEditText) objects[1],
                (TextInputLayout) objects[6],
                (TextInputEditText) objects[4],
                (TextInputLayout) objects[10],
                (TextInputEditText) objects[2],
                (TextInputLayout) objects[7],
                (RelativeLayout) objects[11],
                (AppCompatSpinner) objects[5]);
        this.confirmPasswordInput.setTag(null);
        this.emailInput.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.genreSpinner.setTag(null);

        setRootTag(root);
        // Sets bit 64, so the first pass binds every field and attaches all listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable ID is accepted; other IDs return false.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((UserRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
