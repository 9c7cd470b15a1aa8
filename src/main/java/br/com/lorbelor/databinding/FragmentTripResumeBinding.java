/*
 * Abstract base for the trip summary and consent layout binding. It keeps public final references
 * to the chips, checkboxes, scroll view, trip icon and text views that a subclass passes in. It
 * also holds a protected TripRegisterViewModel slot that subclasses must expose through
 * setViewModel. The constructor receives every id'd view in the layout, but only some are stored.
 * cvResume, divider, iconsBarrier, ivFromIc, ivHourIc, ivPriceIc, ivToIc, llConsentGroup,
 * tvConsentTitle, tvFromTitle, tvToTitle and viewGroup are accepted and then dropped. A subclass
 * must supply arguments in exactly this parameter order, because matching is purely positional.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentTripResumeBinding extends ViewDataBinding {

    public final MaterialButton btnContinue;

    /**
     * The chip fields appear in the order 6, 2, 7, 1, 5, 3, 4, which mirrors the constructor
     * parameters rather than the option numbers.
     */
    public final Chip chipOption6;

    public final Chip chipOption2;

    public final Chip chipOption7;

    public final Chip chipOption1;

    public final Chip chipOption5;

    public final Chip chipOption3;

    public final Chip chipOption4;

    /**
     * These three checkboxes are stored separately from the chips; only the chips share chipGroup.
     */
    public final CheckBox checkBoxConsentOne;

    public final CheckBox checkBoxOption;

    public final CheckBox checkBoxConsentTwo;

    public final ChipGroup chipGroup;

    public final AppCompatImageView ivTripIcon;

    public final NestedScrollView svResumeConsent;

    public final AppCompatTextView tvFrom;

    public final AppCompatTextView tvDate;

    public final AppCompatTextView tvRideCost;

    public final AppCompatTextView tvHour;

    public final AppCompatTextView tvTo;

    public final AppCompatTextView tvDetail;

    public final AppCompatTextView tvDateLabel;

    /**
     * The constructor never sets this, so it stays null until a subclass assigns it.
     */
    protected TripRegisterViewModel mViewModel;

    protected FragmentTripResumeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnContinue, Chip chipOption6, Chip chipOption2, Chip chipOption7
        , Chip chipOption1, Chip chipOption5, Chip chipOption3, Chip chipOption4
        , CheckBox checkBoxConsentOne, CheckBox checkBoxOption, CheckBox checkBoxConsentTwo
        , ChipGroup chipGroup, CardView cvResume, View divider, Barrier iconsBarrier
        , AppCompatImageView ivFromIc, AppCompatImageView ivHourIc, AppCompatImageView ivPriceIc
        , AppCompatImageView ivTripIcon, AppCompatImageView ivToIc, LinearLayoutCompat llConsentGroup
        , NestedScrollView svResumeConsent, AppCompatTextView tvConsentTitle
        , AppCompatTextView tvFrom, AppCompatTextView tvFromTitle, AppCompatTextView tvDate
        , AppCompatTextView tvRideCost, AppCompatTextView tvHour, AppCompatTextView tvTo
        , AppCompatTextView tvToTitle, AppCompatTextView tvDetail, AppCompatTextView tvDateLabel
        , ConstraintLayout viewGroup) {
        // The local field count tells ViewDataBinding how many observable fields the subclass may
        // register listeners for.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.chipOption6 = chipOption6;
        this.chipOption2 = chipOption2;
        this.chipOption7 = chipOption7;
        this.chipOption1 = chipOption1;
        this.chipOption5 = chipOption5;
        this.chipOption3 = chipOption3;
        this.chipOption4 = chipOption4;
        this.checkBoxConsentOne = checkBoxConsentOne;
        this.checkBoxOption = checkBoxOption;
        this.checkBoxConsentTwo = checkBoxConsentTwo;
        this.chipGroup = chipGroup;
        this.ivTripIcon = ivTripIcon;
        this.svResumeConsent = svResumeConsent;
        this.tvFrom = tvFrom;
        this.tvDate = tvDate;
        this.tvRideCost = tvRideCost;
        this.tvHour = tvHour;
        this.tvTo = tvTo;
        this.tvDetail = tvDetail;
        this.tvDateLabel = tvDateLabel;
    }

    /**
     * Each concrete binding decides how the view model is stored and applied to the views.
     */
    public abstract void setViewModel(TripRegisterViewModel viewModel);
}
