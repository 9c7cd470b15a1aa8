/*
 * Binds the login screen to a LoginViewModel and a loading flag, with two-way text binding for the
 * e-mail and password fields. Setters and observable callbacks set bits in mDirtyFlags and request
 * a rebind; executeBindings snapshots and clears those bits, then recomputes only the view
 * properties whose mask they hit. The credential fields, password-visibility flag and sign-in
 * LiveData are observed as local fields 0 to 3 and re-registered whenever their mask is hit, while
 * text watchers push user edits back into the credentials. Register-button clicks come back
 * through onItemClick and toggle password visibility.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.listener.ClickListener;
import br.com.lorbelor.ui.login.LoginModel;
import br.com.lorbelor.ui.login.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginBinding extends br.com.lorbelor.databinding.LoginFormBinding implements ClickListener.ItemClickCallback {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
   private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bindings take slots 10 to 12, after the root in slot 0 and the
        // nine bound views in slots 1 to 9.
        sViewsWithIds.put(R.id.til_login_email, 10);
        sViewsWithIds.put(R.id.til_login_password, 11);
        sViewsWithIds.put(R.id.btn_login_email_forget_password, 12);
    }
    
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   private final View.OnClickListener loginClickListener;
        // writes the text of emailInput back into the credentials' e-mail field
        private InverseBindingListener emailListener = new InverseBindingListener() {
          @Override
          public void onChange() {
        // Reads mViewModel at each text change, so edits go to whichever view model is current; if
        // the view model, its credentials or the e-mail field is null, the edit is dropped.
        LoginViewModel viewModel = mViewModel;
        String boundField = TextViewBindingAdapter.getTextString(emailInput);
                if (viewModel != null) {
                    LoginModel viewModelGetCredentials = viewModel.getCredentials();
                    if (viewModelGetCredentials != null) {
                        ObservableField<String> emailField = viewModelGetCredentials.getEmail();
                        if (emailField != null) {
                                emailField.set(boundField);
                        }
                    }
                }
          }
      };
        // writes the text of passwordInput back into the credentials' password field
        private InverseBindingListener passwordListener = new InverseBindingListener() {
          @Override
          public void onChange() {
        // Same null chain as the e-mail listener, applied to the password input and field.
        LoginViewModel viewModel = mViewModel;
        String boundField = TextViewBindingAdapter.getTextString(passwordInput);
                if (viewModel != null) {
                    LoginModel viewModelGetCredentials = viewModel.getCredentials();
                    if (viewModelGetCredentials != null) {
                        ObservableField<String> passwordField = viewModelGetCredentials.getPassword();
                        if (passwordField != null) {
                                passwordField.set(boundField);
                        }
                    }
                }
          }
      };
      /**
       * Bits: 0x1 password field, 0x2 password visibility, 0x4 sign-in loading, 0x8 e-mail field,
       * 0x10 loading, 0x20 view model, 0x40 everything. Starting with all bits set makes
       * hasPendingBindings true until the first pass.
       */
      private long mDirtyFlags = -1L;
    
   public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Thirteen slots: the root, nine bound views and three id-only views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }
   private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Four observed local fields, matching the ids used in onFieldChange: 0 password, 1 password
      // visibility, 2 sign-in LiveData, 3 e-mail.
      super(bindingComponent, root, 4
            ,(MaterialButton) bindings[3]
            ,(MaterialButton) bindings[7]
            ,(MaterialButton) bindings[6]
            ,(MaterialButton) bindings[12]
            ,(MaterialButton) bindings[1]
            ,(MaterialButton) bindings[2]
            ,(TextInputEditText) bindings[4]
            ,(TextInputEditText) bindings[5]
            ,(Group) bindings[8]
            ,(Group) bindings[9]
            ,(TextInputLayout) bindings[10]
            ,(TextInputLayout) bindings[11]
            );
      // Clears the tags on the nine bound views and the root after mapping; the id-only views in
      // slots 10 to 12 are not touched.
      this.loginButton .setTag(null);
      this.registerButton .setTag(null);
      this.forgotPasswordButton .setTag(null);
      this.emailButton .setTag(null);
      this.phoneButton .setTag(null);
      this.emailInput .setTag(null);
      this.passwordInput .setTag(null);
      this.emailGroup .setTag(null);
      this.phoneGroup .setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout .setTag(null);
      setRootTag(root);
        // Created before invalidateAll so the listener exists when the first pass attaches it to
        // registerButton.
        this.loginClickListener = new ClickListener(this, 1);
        invalidateAll();
   }
    @Override
   public void invalidateAll() {
      synchronized(this) {
              // 0x40 is in every mask executeBindings tests, so a full invalidation recomputes and
              // reapplies every binding, including the one-time listener and text-watcher setup.
              mDirtyFlags = 64L;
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
         // Takes the pending bits and clears them under the lock; anything that changes during the
         // pass sets new bits and schedules another pass instead of being lost.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
        Boolean loading = mLoading;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;
        String phoneButtonAndroidAndroidStringUseGoogleButtonPhoneButtonAndroidAndroidStringLoginGoogleButton = null;
        String loginButtonAndroidAndroidStringUseEmailButtonLoginButtonAndroidAndroidStringLoginEmailButton = null;
        String emailButtonAndroidAndroidStringUseFacebookButtonEmailButtonAndroidAndroidStringLoginFacebookButton = null;
         int viewModelEmailGroupVisibility = 0;
         int viewModelPhoneGroupVisibility = 0;
         boolean viewModelPasswordVisible = false;
         Boolean viewModelEnabledDataValue = null;
         boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataValue = false;
         String viewModelGetCredentialsEmail = null;
         LoginModel viewModelGetCredentials = null;
         String viewModelGetCredentialsPassword = null;
         LoginViewModel viewModel = mViewModel;
         // 0x50 is the loading variable or a full invalidation; a null loading value unboxes to
         // false.
         if ((dirtyFlags & 0x50L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxLoading = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x50L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLoading) {
                        // These extra bits record the chosen branch on the local copy only and are
                        // not written back to mDirtyFlags.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLoading) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // Loading true picks the use_* strings and false the login_* strings; for example,
                // loading = true gives the phone button use_google_button.
                phoneButtonAndroidAndroidStringUseGoogleButtonPhoneButtonAndroidAndroidStringLoginGoogleButton = ((androidxDatabindingViewDataBindingSafeUnboxLoading) ? (this.phoneButton.getResources().getString(R.string.use_google_button)) : (this.phoneButton.getResources().getString(R.string.login_google_button)));
                loginButtonAndroidAndroidStringUseEmailButtonLoginButtonAndroidAndroidStringLoginEmailButton = ((androidxDatabindingViewDataBindingSafeUnboxLoading) ? (this.loginButton.getResources().getString(R.string.use_email_button)) : (this.loginButton.getResources().getString(R.string.login_email_button)));
                emailButtonAndroidAndroidStringUseFacebookButtonEmailButtonAndroidAndroidStringLoginFacebookButton = ((androidxDatabindingViewDataBindingSafeUnboxLoading) ? (this.emailButton.getResources().getString(R.string.use_facebook_button)) : (this.emailButton.getResources().getString(R.string.login_facebook_button)));
      }
        boolean viewModelJavaLangObjectNull = false;
        ObservableBoolean viewModelGetPasswordVisible = null;
        LiveData<Boolean> viewModelGetSignInLoading = null;
        ObservableField<String> viewModelGetCredentialsPassword1 = null;
        ObservableField<String> viewModelGetCredentialsEmail1 = null;

        // 0x6f covers the view model, full invalidation and all four observed fields; with a null
        // view model every getter below is skipped and null is registered, leaving the defaults.
        if ((dirtyFlags & 0x6fL) != 0) {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelJavaLangObjectNull) {
                            viewModelGetPasswordVisible = viewModel.getPasswordVisible();
                    }

                    // Registers the current ObservableBoolean as local field 1, replacing any
                    // previous one; a null view model registers null, so a stale object stops
                    // triggering rebinds.
                    updateRegistration(1, viewModelGetPasswordVisible);
                    viewModelPasswordVisible = ((viewModelGetPasswordVisible) != null) ? viewModelGetPasswordVisible.get() : false;
                    if ((dirtyFlags & 0x62L) != 0) {
                        if(viewModelPasswordVisible) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // A visible password shows phoneGroup and hides emailGroup; false, or a
                    // missing ObservableBoolean, does the reverse.
                    viewModelEmailGroupVisibility = (viewModelPasswordVisible) ? (View.GONE) : (View.VISIBLE);
                    viewModelPhoneGroupVisibility = (viewModelPasswordVisible) ? (View.VISIBLE) : (View.GONE);
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModelJavaLangObjectNull) {
                                viewModelGetSignInLoading = viewModel.getSignInLoading();
                        }

                        // LiveData changes reach onFieldChange only once a lifecycle owner is set
                        // on this binding.
                        updateLiveDataRegistration(2, viewModelGetSignInLoading);

                        viewModelEnabledDataValue = ((viewModelGetSignInLoading) != null) ? viewModelGetSignInLoading.getValue() : null;

                        // Buttons are enabled while sign-in is not loading: a value of true gives
                        // false, and a null LiveData or null value unboxes to false, giving
                        // enabled.
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataValue = !ViewDataBinding.safeUnbox(viewModelEnabledDataValue);
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataValue = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataValue);
                }
                if ((dirtyFlags & 0x69L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            // Credentials are read whenever either text field or the view model
                            // changes, since both fields hang off the same LoginModel.
                            viewModelGetCredentials = viewModel.getCredentials();
                    }

                    if ((dirtyFlags & 0x61L) != 0) {
                            if (viewModelGetCredentials != null) {
                                    viewModelGetCredentialsPassword1 = viewModelGetCredentials.getPassword();
                            }

                            // The password field is observed as local field 0 and the e-mail field
                            // below as 3; a null field leaves its text null.
                            updateRegistration(0, viewModelGetCredentialsPassword1);

                            if (viewModelGetCredentialsPassword1 != null) {
                                    viewModelGetCredentialsPassword = viewModelGetCredentialsPassword1.get();
                            }
                    }
                    if ((dirtyFlags & 0x68L) != 0) {
                            if (viewModelGetCredentials != null) {
                                    viewModelGetCredentialsEmail1 = viewModelGetCredentials.getEmail();
                            }

                            updateRegistration(3, viewModelGetCredentialsEmail1);

                            if (viewModelGetCredentialsEmail1 != null) {
                                    viewModelGetCredentialsEmail = viewModelGetCredentialsEmail1.get();
                            }
                    }
                }
        }
      // Each block below applies only the values computed for its mask, so a change to one field
      // does not touch views bound to the others.
      if ((dirtyFlags & 0x50L) != 0) {
                TextViewBindingAdapter.setText(this.loginButton, loginButtonAndroidAndroidStringUseEmailButtonLoginButtonAndroidAndroidStringLoginEmailButton);
                TextViewBindingAdapter.setText(this.emailButton, emailButtonAndroidAndroidStringUseFacebookButtonEmailButtonAndroidAndroidStringLoginFacebookButton);
                TextViewBindingAdapter.setText(this.phoneButton, phoneButtonAndroidAndroidStringUseGoogleButtonPhoneButtonAndroidAndroidStringLoginGoogleButton);
      }
      if ((dirtyFlags & 0x40L) != 0) {
                // The click listener and text watchers are attached only on full invalidation
                // (0x40), because they read the view model at call time rather than capturing it
                // here.
                this.registerButton.setOnClickListener(this.loginClickListener);
                TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
                TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordListener);
      }
      if ((dirtyFlags & 0x64L) != 0) {
                this.forgotPasswordButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataValue);
                this.emailButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataValue);
                this.phoneButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataValue);
      }
      if ((dirtyFlags & 0x68L) != 0) {
                // TextViewBindingAdapter.setText leaves the field alone when the text already
                // matches, so echoing a watcher's own write back does not loop or move the cursor.
                TextViewBindingAdapter.setText(this.emailInput, viewModelGetCredentialsEmail);
      }
      if ((dirtyFlags & 0x61L) != 0) {
                TextViewBindingAdapter.setText(this.passwordInput, viewModelGetCredentialsPassword);
      }
      if ((dirtyFlags & 0x62L) != 0) {
                this.emailGroup.setVisibility(viewModelEmailGroupVisibility);
                this.phoneGroup.setVisibility(viewModelPhoneGroupVisibility);
      }
   }
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Routes a change callback by local field id to the handler that sets that field's dirty
      // bit; a true result makes the binding schedule a rebind.
      switch (localFieldId) {
        case 0 :
            return onChangePasswordField((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeEmailField((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeSignInLoading((LiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangePasswordVisible((ObservableBoolean) object, fieldId);
      }
      return false;
   }
   private boolean onChangePasswordField(ObservableField<String> passwordField, int fieldId) {
      // fieldId 0 means the whole observable changed; other property ids are ignored and return
      // false.
      switch (fieldId) {
         case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
         }
      }
      return false;
   }
   private boolean onChangePasswordVisible(ObservableBoolean passwordVisible, int fieldId) {
      switch (fieldId) {
         case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
         }
      }
      return false;
   }
   private boolean onChangeSignInLoading(LiveData<Boolean> signInLoading, int fieldId) {
      // LiveData changes arrive with fieldId 0, which sets bit 0x4 and refreshes the enabled state
      // of three buttons.
      switch (fieldId) {
         case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
         }
      }
      return false;
   }
   private boolean onChangeEmailField(ObservableField<String> emailField, int fieldId) {
      switch (fieldId) {
         case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
         }
      }
      return false;
   }
   @Override
   public void setLoading(@Nullable Boolean loading) {
      // Stores the value and marks bit 0x10, so only the three button texts are recomputed, then
      // notifies observers of this binding and schedules a pass.
      this.mLoading = loading;
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(6);
      super.requestRebind();
   }
   @Override
   public void setViewModel(@Nullable LoginViewModel viewModel) {
      // Marks bit 0x20, which every view-model mask includes, so all view-model-derived views and
      // registrations are refreshed against the new model.
      this.mViewModel = viewModel;
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(21);
      super.requestRebind();
   }
   @Override
   public final void onItemClick(int position, View v) {
        // Any click routed here toggles password visibility on the current view model; the
        // position and view are not consulted, and with no view model the click does nothing.
        LoginViewModel viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.togglePasswordVisibility();
        }
   }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing.
        if (br.com.lorbelor.BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
