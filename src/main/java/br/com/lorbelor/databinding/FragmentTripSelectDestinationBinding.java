/*
 * Base holder for the destination screen's views and its TripRegisterViewModel. The subclass maps
 * the layout's views into slots and passes them to this constructor, then reads mViewModel during
 * each binding pass. Each pass writes the address text into etAddress and sets whether btnConfirm
 * is enabled; the other fields are kept for code that uses the binding.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for the trip register layout; mViewModel is read by the subclass while binding.
 */
public abstract class FragmentTripSelectDestinationBinding extends ViewDataBinding {

    /**
     * Copied into a local at the start of each pass. If it is null, etAddress gets null text.
     */
    protected TripRegisterViewModel mViewModel;
    public final MaterialButton btnAddress;
    /**
     * The subclass sets its enabled state on passes where any bit outside 0x1 is dirty.
     */
    public final MaterialButton btnConfirm;
    public final MaterialButton btnCurrentPlace;
    public final ConstraintLayout layoutConstraint;
    public final MaterialCardView cvSpecialOrigin;
    public final AppCompatImageView ivTitleImg;
    /**
     * Shows the from or the to description, chosen by the model's isOrigin flag.
     */
    public final TextInputEditText etAddress;
    public final AppCompatTextView tvDestinationTitle;

    /**
     * Argument order must match the slot casts in FragmentTripSelectDestinationBindingImpl.
     */
    protected FragmentTripSelectDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnAddress, MaterialButton btnConfirm, MaterialButton btnCurrentPlace,
            ConstraintLayout constraintLayout, MaterialCardView cvSpecialOrigin,
            AppCompatImageView ivTitleImg, TextInputLayout tilAddress, TextInputEditText etAddress,
            AppCompatTextView tvDestinationSubtitle, AppCompatTextView tvDestinationTitle) {
        // The subclass passes 4 here, one slot for each observable it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddress = btnAddress;
        this.btnConfirm = btnConfirm;
        this.btnCurrentPlace = btnCurrentPlace;
        // The constraintLayout parameter is stored under the name layoutConstraint.
        this.layoutConstraint = constraintLayout;
        this.cvSpecialOrigin = cvSpecialOrigin;
        this.ivTitleImg = ivTitleImg;
        this.etAddress = etAddress;
        // tilAddress and tvDestinationSubtitle are accepted but not kept as fields.
        this.tvDestinationTitle = tvDestinationTitle;
    }

    /**
     * FragmentTripSelectDestinationBindingImpl stores the model, sets its dirty bit and schedules a rebind.
     */
    public abstract void setViewModel(TripRegisterViewModel viewModel);
}
