/*
 * Shows or hides two images and enables a confirm button from the view-model in
 * mValidationViewModel, based on the first and second File that view-model exposes. The
 * constructor maps the views from the inflated root. invalidateAll then sets a dirty bit and
 * requests a rebind. executeBindings later snapshots and clears the bits, reads both files and
 * pushes the results to the views. The mask 0x3 decides whether a pass does any work; the higher
 * bits only record which way each null test went.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.login.validation.UserValidationViewModel;

import java.io.File;

public class DocumentUploadBindingImpl extends UserValidationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the six views that have layout ids the slots 4 to 9 in the bindings array. Slot 0 is
     * the root, and slots 1 to 3 go to the three views that are passed in without an id here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_why_send_photos, 4);
        sViewsWithIds.put(R.id.tv_document_front, 5);
        sViewsWithIds.put(R.id.btn_document_front, 6);
        sViewsWithIds.put(R.id.tv_document_back, 7);
        sViewsWithIds.put(R.id.btn_document_back, 8);
        sViewsWithIds.put(R.id.btn_send_later, 9);
    }
    // views
    private final CoordinatorLayout mRoot;

    public DocumentUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills an array of 10 slots, one past the
        // highest index 9, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DocumentUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(com.google.android.material.button.MaterialButton) bindings[3]
            ,(com.google.android.material.button.MaterialButton) bindings[8]
            ,(com.google.android.material.button.MaterialButton) bindings[6]
            ,(com.google.android.material.button.MaterialButton) bindings[9]
            ,(com.google.android.material.button.MaterialButton) bindings[4]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[2]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[1]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[7]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags on the three updated views and on the root after lookup so no lookup
        // markers remain; setRootTag then ties root to this binding.
        this.confirmButton.setTag(null);
        this.logoImage.setTag(null);
        this.iconImage.setTag(null);
        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pass sets the button and images even when no view-model is
        // present, in which case both images end INVISIBLE and the button disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone passes the 0x3 mask, and the pass
                // recomputes every value anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 local observable fields, so a change notification never asks
        // for a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a bit set by another thread after this
            // point stays for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        File validationViewModelBackDoc = null;
        File validationViewModelFrontDoc = null;
        boolean validationViewModelBackDocNull = false;
        boolean validationViewModelFrontDocNull = false;
        boolean validationViewModelFrontDocNotNull = false;
        boolean validationViewModelBackDocNotNull = false;
        boolean confirmButtonEnabled = false;
        int logoImageVisibility = 0;
        int iconImageVisibility = 0;
        UserValidationViewModel validationViewModel = mValidationViewModel;

        // With a null view-model both files stay null, so both images become INVISIBLE and the
        // button is disabled.
        if ((dirtyFlags & 0x3L) != 0) {

                if (validationViewModel != null) {
                    // read validationViewModel.backDoc
                    validationViewModelBackDoc = validationViewModel.getSecondDocument();
                    // read validationViewModel.frontDoc
                    validationViewModelFrontDoc = validationViewModel.getFirstDocument();
                }

                // read (validationViewModel.backDoc) == null
                validationViewModelBackDocNull = (validationViewModelBackDoc) == (null);
                // read (validationViewModel.frontDoc) == null
                validationViewModelFrontDocNull = (validationViewModelFrontDoc) == (null);
                // read (validationViewModel.frontDoc) != null
                validationViewModelFrontDocNotNull = (validationViewModelFrontDoc) != (null);
            // These OR-ed bits only note the branch taken. Of them, only 0x20, set when the first
            // file is present, is read later in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(validationViewModelBackDocNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(validationViewModelFrontDocNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(validationViewModelFrontDocNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (validationViewModel.backDoc) == null ? View.INVISIBLE : View.VISIBLE
                logoImageVisibility = ((validationViewModelBackDocNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read (validationViewModel.frontDoc) == null ? View.INVISIBLE : View.VISIBLE
                iconImageVisibility = ((validationViewModelFrontDocNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // The second file is tested only when the first is present, matching the short-circuit in
        // confirmButtonEnabled; otherwise its flag stays false.
        if ((dirtyFlags & 0x20L) != 0) {
            // read (validationViewModel.backDoc) != null
            validationViewModelBackDocNotNull = (validationViewModelBackDoc) != (null);
        }
        // Example: first file present and second null sets 0x20, leaves backDocNotNull false, and
        // so disables the button. With both files present the button is enabled.
        if ((dirtyFlags & 0x3L) != 0) {
            // read (validationViewModel.frontDoc) != null ? (validationViewModel.backDoc) != null : false
            confirmButtonEnabled = ((validationViewModelFrontDocNotNull) ? (validationViewModelBackDocNotNull) : false);
            if((dirtyFlags & 0x3L) != 0) {
                if(confirmButtonEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Views are touched only when the snapshot held bit 0x1 or 0x2, so an empty pass changes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setEnabled(confirmButtonEnabled);
            // logoImage follows the second file and iconImage the first. Each is VISIBLE when its
            // file is non-null and INVISIBLE otherwise, so it keeps its layout space.
            this.logoImage.setVisibility(logoImageVisibility);
            this.iconImage.setVisibility(iconImageVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
