/*
 * Binds a UserSession and an observable completion percentage to a profile status screen. It fills
 * the photo, birth date, email, full name, progress bar and percentage text from the inherited
 * view fields. setDataSource registers the ObservableInt as local field 0, so its changes flag bit
 * 0x1 through onFieldChange. setViewModel only stores the session and flags 0x2. executeBindings
 * then refreshes the percentage views for 0x1 and the profile views for 0x2, and a full rebind
 * (0x4) refreshes both groups.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import br.com.lorbelor.R;

public class AccountStatusBindingImpl extends ScheduleDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views 7 to 28 are resolved by id only and receive no data here; slots 1 to 6 are the bound
     * views, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_camera_icon, 7);
        sViewsWithIds.put(R.id.ibtn_edit_profile, 8);
        sViewsWithIds.put(R.id.tv_profile_subtitle, 9);
        sViewsWithIds.put(R.id.tv_payment_title, 10);
        sViewsWithIds.put(R.id.tv_payment_status, 11);
        sViewsWithIds.put(R.id.ib_payment_arrow_down, 12);
        sViewsWithIds.put(R.id.tv_payment_description, 13);
        sViewsWithIds.put(R.id.btn_payment_button, 14);
        sViewsWithIds.put(R.id.group_payment, 15);
        sViewsWithIds.put(R.id.tv_validation_title, 16);
        sViewsWithIds.put(R.id.tv_validation_status, 17);
        sViewsWithIds.put(R.id.ib_validation_arrow_down, 18);
        sViewsWithIds.put(R.id.tv_validation_description, 19);
        sViewsWithIds.put(R.id.btn_validation_button, 20);
        sViewsWithIds.put(R.id.group_validation, 21);
        sViewsWithIds.put(R.id.tv_birthdate_title, 22);
        sViewsWithIds.put(R.id.tv_transport_title, 23);
        sViewsWithIds.put(R.id.tv_transport_status, 24);
        sViewsWithIds.put(R.id.ib_transport_arrow_down, 25);
        sViewsWithIds.put(R.id.tv_transport_description, 26);
        sViewsWithIds.put(R.id.btn_transport_button, 27);
        sViewsWithIds.put(R.id.group_transport, 28);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mRoot;

    public AccountStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 29 slots: the root, six bound views, and the 22 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private AccountStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the percentage ObservableInt, under id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Removes the binding tags from the six bound views and the root once they have been
        // mapped.
        this.birthdateText.setTag(null);
        this.emailText.setTag(null);
        this.fullNameText.setTag(null);
        this.percentageText.setTag(null);
        this.photoImage.setTag(null);
        this.progressBar.setTag(null);
        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings (0x5 and 0x6), so this
                // single bit refreshes every view.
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
    public void setDataSource(androidx.databinding.ObservableInt DataSource) {
        // Registering first moves the listener from any previous observable to the new one, and
        // passing null just unregisters, so a null source later binds as 0.
        updateRegistration(0, DataSource);
        this.dataSource = DataSource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the library's property id for the data source.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(br.com.lorbelor.dialog.UserSession ViewModel) {
        // The session is not registered for change tracking, so the screen re-reads it only when
        // setViewModel or invalidateAll is called again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePercentage((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePercentage(androidx.databinding.ObservableInt DataSourcePercentage, int fieldId) {
        // Only a whole-value change (fieldId 0) dirties the percentage; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so updates arriving during the bind
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt dataSourcePercentage = dataSource;
        java.lang.String androidStringAccountPercentageCompleteDataSource = null;
        int dataSourcePercentageGet = 0;
        br.com.lorbelor.dialog.UserSession viewModelValue = viewModel;
        java.lang.String viewModelFullName = null;
        java.lang.String viewModelPhotoUrl = null;
        java.lang.String viewModelEmailAddress = null;
        long viewModelBirthdate = 0;

        // With no data source, the percentage stays 0, so the progress bar is set to 0 and the
        // text is formatted with 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (dataSourcePercentage != null) {
                    // read dataSource.percentage
                    dataSourcePercentageGet = dataSourcePercentage.get();
                }
            // The percentage is passed as the format argument of the account_percentage_complete
            // string resource, so a value of 40 is formatted into that resource's text as 40.
            androidStringAccountPercentageCompleteDataSource = percentageText.getResources().getString(R.string.account_percentage_complete, dataSourcePercentageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null session, the strings stay null and the birth date stays 0, and these
                // defaults are still passed to the adapters below.
                if (viewModelValue != null) {
                    // read viewModel.birthdate
                    viewModelBirthdate = viewModelValue.getBirthday();
                    // read viewModel.emailAddress
                    viewModelEmailAddress = viewModelValue.getEmail();
                    // read viewModel.fullName
                    viewModelFullName = viewModelValue.getFullName();
                    // read viewModel.photoUrl
                    viewModelPhotoUrl = viewModelValue.getPhotoUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The photo adapter receives the full name alongside the URL.
            br.com.lorbelor.dialog.BindingAdapters.setImageUrl(this.photoImage, viewModelPhotoUrl, viewModelFullName);
            br.com.lorbelor.dialog.BindingAdapters.setLongDateFormatted(this.birthdateText, viewModelBirthdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelEmailAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, viewModelFullName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The progress bar and the text always receive the same value read in this pass.
            this.progressBar.setProgress(dataSourcePercentageGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentageText, androidStringAccountPercentageCompleteDataSource);
        }
    }
    // dirty flags: 0x1 dataSource, 0x2 viewModel, 0x4 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts BR.dataSource and BR.viewModel; any other id returns false.
        if (br.com.lorbelor.BR.dataSource == variableId) {
            setDataSource((androidx.databinding.ObservableInt) variable);
        }
        else if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((br.com.lorbelor.dialog.UserSession) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
