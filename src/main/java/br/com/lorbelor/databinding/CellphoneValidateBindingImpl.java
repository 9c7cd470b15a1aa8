/*
 * Binds the cellphone-validation form to a LoginViewModel in both directions. executeBindings
 * copies the view model's SMS code into the input and enables the primary button from it, while a
 * text watcher writes typed text back to the same ObservableField. Dirty bits order the work: 0x1
 * marks a changed SMS code, 0x2 a new view model and 0x4 a full invalidation, which alone installs
 * the watcher. A setter or field change sets a bit and requests a rebind, and the next
 * executeBindings consumes all bits at once.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.login.LoginViewModel;

public class CellphoneValidateBindingImpl extends CellphoneValidateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only views without a binding expression are found by id. The input and the primary button,
    // slots 1 and 2, are found by their tags.
    sViewsWithIds.put(R.id.tv_cellphone_validate_title, 3);
    sViewsWithIds.put(R.id.til_cellphone, 4);
    sViewsWithIds.put(R.id.btn_resend_sms, 5);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  // Copies the text typed into the cellphone field back into the view model's SMS code
  private androidx.databinding.InverseBindingListener cellphoneInverseBindingListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cellphoneInput);
          // viewModel.smsCode
          androidx.databinding.ObservableField<String> viewModelSmsCode;
          // viewModel
          LoginViewModel viewModel = CellphoneValidateBindingImpl.this.viewModel;

          boolean viewModelJavaLangObjectNull;

          // If no view model has been set yet, typed text is dropped rather than stored.
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelSmsCode = viewModel.getSmsCode();

              boolean ViewModelSmsCodeJavaLangObjectNull;

              ViewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
              if (ViewModelSmsCodeJavaLangObjectNull) {


                  viewModelSmsCode.set(((java.lang.String) callbackArg_0));
              }
          }
      }
  };

  public CellphoneValidateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for 6 slots: the root, the two tagged views and the three ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Field id 0 means the observable as a whole changed. Any other id is ignored and returns false,
   * so no rebind is requested.
   */
  private boolean onCellphoneChanged(androidx.databinding.ObservableField<String> ViewModelSmsCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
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
        // Sets only 0x4. That bit still passes the 0x7 test in executeBindings, and it also
        // reinstalls the text watcher.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the SMS code observable that executeBindings registers through
      // updateRegistration(0, ...).
      case 0 :
        return onCellphoneChanged((androidx.databinding.ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(LoginViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Sets 0x2 before requesting the rebind, so the next pass rereads the view model's SMS code
      // field.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags under the lock. A change that arrives during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginViewModel viewModel = this.viewModel;
    java.lang.String viewModelSmsCodeValue = null;
    boolean viewModelSmsCodeValueJavaLangObjectNull;
    androidx.databinding.ObservableField<String> viewModelSmsCode = null;
    boolean viewModelSmsCodeValueIsEmpty = false;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.smsCode
                    viewModelSmsCode = viewModel.getSmsCode();
                }
                // Moves the change listener to the current observable. A new view model stops
                // updates from the old field, and null just unregisters.
                updateRegistration(0, viewModelSmsCode);


                if (viewModelSmsCode != null) {
                    // read viewModel.smsCode.value
                    viewModelSmsCodeValue = viewModelSmsCode.get();
                }


                // read (viewModel.smsCode.value) != (null)
                viewModelSmsCodeValueJavaLangObjectNull = (viewModelSmsCodeValue) != (null);
                if (viewModelSmsCodeValueJavaLangObjectNull) {




                    viewModelSmsCodeValueIsEmpty = viewModelSmsCodeValue.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSmsCodeValueIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read !(viewModel.smsCode.value.isEmpty())
                viewModelSmsCodeValueIsEmpty = !viewModelSmsCodeValueIsEmpty;
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.primaryButton.setEnabled(viewModelSmsCodeValueIsEmpty);
        // TextViewBindingAdapter leaves the field alone when its text already matches. This keeps
        // the watcher's write-back from echoing into the input again.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellphoneInput, viewModelSmsCodeValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Installed only on a 0x4 pass, so each invalidation attaches the watcher once rather than
        // on every value change.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cellphoneInput, null, null, null, cellphoneInverseBindingListener);
    }
  }

  private CellphoneValidateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 gives the single observable slot. bindings[1] is the input, [2] the
    // primary button and [5] the resend button.
    super(bindingComponent, root, 1, (com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.button.MaterialButton) bindings[5], (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[3]
    );
    this.primaryButton.setTag(null);
    this.cellphoneInput.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass with bit 0x4, so the watcher gets attached.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
