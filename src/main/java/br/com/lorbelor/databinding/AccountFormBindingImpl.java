/*
 * Keeps the account form and AccountViewModel in sync in both directions. executeBindings copies
 * the user form's first and last name into the two inputs, and it leaves the save button clickable
 * unless either name is an empty string. The inverse listeners write typed text back into the same
 * ObservableFields. setViewModel, invalidateAll and onFieldChange for the two observed name fields
 * record work in mDirtyFlags and request a rebind; executeBindings then takes and clears those
 * bits and updates only the views they cover. The save button's listener is a ClickListener built
 * with this binding as callback, and onItemClick calls updateUser.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import br.com.lorbelor.R;

public class AccountFormBindingImpl extends AccountFormBinding implements br.com.lorbelor.ui.listener.ClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two text input layouts are looked up by id, into slots 4 and 5; slots 1 to 3 hold
     * the bound views, and slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.til_first_name, 4);
        sViewsWithIds.put(R.id.til_last_name, 5);
    }
    // Inverse binding: pushes the edited first name back into viewModel.userForm.firstName
    private androidx.databinding.InverseBindingListener firstNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameInput);
            androidx.databinding.ObservableField<java.lang.String> viewModelUserFormFirstName = null;
            br.com.lorbelor.ui.account.ProfileUpdateModel viewModelUserForm = null;
            boolean viewModelUserFormFirstNameJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            br.com.lorbelor.ui.account.AccountViewModel viewModel = mViewModel;

            // Each link of viewModel.userForm.firstName is checked in turn, so text typed before a
            // view model, form or field exists is simply dropped instead of throwing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelUserForm = viewModel.getUserForm();

                viewModelUserFormFirstNameJavaLangObjectNull = (viewModelUserForm) != (null);
                if (viewModelUserFormFirstNameJavaLangObjectNull) {
                    viewModelUserFormFirstName = viewModelUserForm.getFirstName();

                    viewModelUserFormFirstNameJavaLangObjectNull = (viewModelUserFormFirstName) != (null);
                    if (viewModelUserFormFirstNameJavaLangObjectNull) {
                        viewModelUserFormFirstName.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Inverse binding: pushes the edited last name back into viewModel.userForm.lastName
    private androidx.databinding.InverseBindingListener lastNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameInput);
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelUserFormLastNameJavaLangObjectNull = false;
            br.com.lorbelor.ui.account.AccountViewModel viewModel = mViewModel;
            br.com.lorbelor.ui.account.ProfileUpdateModel viewModelUserForm = null;
            androidx.databinding.ObservableField<java.lang.String> viewModelUserFormLastName = null;

            // Same null chain as the first name listener; a missing link silently discards the
            // edit.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelUserForm = viewModel.getUserForm();

                viewModelUserFormLastNameJavaLangObjectNull = (viewModelUserForm) != (null);
                if (viewModelUserFormLastNameJavaLangObjectNull) {
                    viewModelUserFormLastName = viewModelUserForm.getLastName();

                    viewModelUserFormLastNameJavaLangObjectNull = (viewModelUserFormLastName) != (null);
                    if (viewModelUserFormLastNameJavaLangObjectNull) {
                        viewModelUserFormLastName.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flags: 0x1 firstName, 0x2 lastName, 0x4 viewModel, 0x8 rebind everything,
    // 0x10 / 0x20 first name empty / not empty
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root layout of the form, kept only so its binding tag can be cleared.
     */
    private final androidx.appcompat.widget.LinearLayoutCompat mRoot;
    /**
     * Shared click listener for the save button, created once in the constructor and reattached on
     * each bind together with the current clickable state.
     */
    private final android.view.View.OnClickListener mCallback2;

    public AccountFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots: the root, the three bound views, and the two id-only
        // layouts listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AccountFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: id 0 for the first name observable and id 1 for the last
        // name observable, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        // Clears the binding tags used to find the bound views, so the views carry no binding
        // markers once mapped.
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // The 1 is the sourceId handed back to onItemClick, which does not
        // inspect it.
        mCallback2 = new br.com.lorbelor.ui.listener.ClickListener(this, 1);
        // Schedules the first full bind, which also installs the text watchers that drive the
        // inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask executeBindings tests (0xf, 0xe, 0xd and 0x8), so
                // assigning it, rather than OR-ing it in, still forces every view to refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x10 and 0x20 helper bits, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(br.com.lorbelor.ui.account.AccountViewModel ViewModel) {
        // The model is not registered itself; only its name fields are, during executeBindings, so
        // replacing the model relies on the 0x4 bit to re-read and re-register them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding under the library's property id for the view model.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which registered observable fired: 0 is the first name, 1 is the last
        // name; any other id is ignored and reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserFormFirstName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserFormLastName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserFormFirstName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserFormFirstName, int fieldId) {
        // fieldId 0 means the whole ObservableField changed; other property ids do not dirty the
        // binding and return false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserFormLastName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserFormLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Reached only through mCallback2; with no view model set, the click does nothing.
        br.com.lorbelor.ui.account.AccountViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.updateUser();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a change that arrives while this method runs
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.lorbelor.ui.account.AccountViewModel viewModel = mViewModel;
        boolean allowToSend = false;
        br.com.lorbelor.ui.account.ProfileUpdateModel viewModelUserForm = null;
        java.lang.String viewModelUserFormFirstNameGet = null;
        boolean viewModelUserFormFirstNameNotEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserFormLastName = null;
        java.lang.String viewModelUserFormLastNameGet = null;
        boolean viewModelUserFormLastNameNotEmpty = false;

        // 0xf covers a changed first name, last name, view model or a full rebind; in each case
        // the first name is re-read, because the button state depends on it.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.userForm
                viewModelUserForm = viewModel.getUserForm();
            }
            androidx.databinding.ObservableField<java.lang.String> viewModelUserFormFirstName = null;
            if (viewModelUserForm != null) {
                // read viewModel.userForm.firstName
                viewModelUserFormFirstName = viewModelUserForm.getFirstName();
            }
            // Re-registers local field 0 on the current firstName observable, and registering null
            // when a link is missing drops the listener on any previous one.
            updateRegistration(0, viewModelUserFormFirstName);
            if (viewModelUserFormFirstName != null) {
                // read viewModel.userForm.firstName.get()
                viewModelUserFormFirstNameGet = viewModelUserFormFirstName.get();
            }
            // A null value counts as not empty: null gives true, "Ana" gives true, and only ""
            // gives false.
            viewModelUserFormFirstNameNotEmpty = !(viewModelUserFormFirstNameGet != null ? viewModelUserFormFirstNameGet.isEmpty() : false);
            if ((dirtyFlags & 0xfL) != 0) {
                // the last name is only checked for the button once the first name is filled in
                if (viewModelUserFormFirstNameNotEmpty) {
                        // 0x20 marks that the last name's emptiness must be computed below; 0x10
                        // records the opposite case and is not read later.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xe covers a last name, view model or full change, and these are the cases that need
            // the last name text for its input.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelUserForm != null) {
                    // read viewModel.userForm.lastName
                    viewModelUserFormLastName = viewModelUserForm.getLastName();
                }
                updateRegistration(1, viewModelUserFormLastName);
                if (viewModelUserFormLastName != null) {
                    // read viewModel.userForm.lastName.get()
                    viewModelUserFormLastNameGet = viewModelUserFormLastName.get();
                }
            }
        }
        // Runs only when the first name is not empty, so an empty first name skips reading the
        // last name's emptiness entirely.
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModelUserForm != null) {
                // read viewModel.userForm.lastName
                viewModelUserFormLastName = viewModelUserForm.getLastName();
            }
            // Registering again with the same observable is harmless and keeps the last name
            // observed even when the 0xe branch did not run.
            updateRegistration(1, viewModelUserFormLastName);
            if (viewModelUserFormLastName != null) {
                // read viewModel.userForm.lastName.get()
                viewModelUserFormLastNameGet = viewModelUserFormLastName.get();
            }
            viewModelUserFormLastNameNotEmpty = !(viewModelUserFormLastNameGet != null ? viewModelUserFormLastNameGet.isEmpty() : false);
        }

        // Example: first "Ana" and last "" gives allowToSend false; first "" leaves allowToSend at
        // its default false without checking the last name; first "Ana" and last "Lima" gives
        // true.
        if (((dirtyFlags & 0xfL) != 0) && viewModelUserFormFirstNameNotEmpty) {
            allowToSend = viewModelUserFormLastNameNotEmpty;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Reattaches the click callback and marks the button clickable only when allowToSend
            // is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.saveButton, mCallback2, allowToSend);
        }
        // 0xd excludes the last-name-only bit 0x2, so editing the last name never rewrites the
        // first name input and moves its cursor.
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter skips text that already matches the view, which stops the inverse
            // listener's write from echoing back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, viewModelUserFormFirstNameGet);
        }
        // The watchers are installed only on a full rebind, because they stay attached to the
        // inputs afterwards.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, viewModelUserFormLastNameGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((br.com.lorbelor.ui.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
