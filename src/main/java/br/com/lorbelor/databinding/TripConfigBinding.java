/*
 * Abstract data-binding base for the trip configuration layout, exposing the btnMonday, btnTuesday
 * and btnClock buttons, the all-days check box, three text inputs and an included
 * TripRegisterCardBinding as public fields. A round-trip flag and a TripRegisterViewModel are
 * declared as abstract setters over protected fields for subclasses.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class TripConfigBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnMonday;
    @NonNull
    public final MaterialButton btnTuesday;
    @NonNull
    public final MaterialButton btnClock;
    @NonNull
    public final CheckBox cbAllDays;
    @NonNull
    public final TextInputEditText etDate;
    @NonNull
    public final TextInputEditText etHour;
    @NonNull
    public final TextInputEditText etTripLabel;
    @NonNull
    public final TripRegisterCardBinding tripAddressResume;
    /**
     * Protected for subclass access and never assigned here, so they start as false and null.
     */
    protected boolean mIsRoundTrip;
    protected TripRegisterViewModel mViewModel;

    /**
     * Sixteen views arrive but only eight are stored; the layout container, the three
     * TextInputLayouts and the four title text views are dropped.
     */
    protected TripConfigBinding(Object LAYOUT, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton BtnMonday
        , com.google.android.material.button.MaterialButton BtnTuesday
        , com.google.android.material.button.MaterialButton BtnSaturday
        , android.widget.CheckBox CbAllDays
        , com.google.android.material.textfield.TextInputEditText EtHour
        , com.google.android.material.textfield.TextInputEditText EtTripLabel
        , com.google.android.material.textfield.TextInputEditText TilHourLabel
        , androidx.appcompat.widget.LinearLayoutCompat LlTripConfig
        , com.google.android.material.textfield.TextInputLayout TilTripLabelLayout
        , com.google.android.material.textfield.TextInputLayout TilHour
        , com.google.android.material.textfield.TextInputLayout TilHourLayout
        , br.com.lorbelor.databinding.TripRegisterCardBinding TripAddressResume
        , androidx.appcompat.widget.AppCompatTextView TvConfigTitle
        , androidx.appcompat.widget.AppCompatTextView TvAllDaysTitle
        , androidx.appcompat.widget.AppCompatTextView TvTripLabelTitle
        , androidx.appcompat.widget.AppCompatTextView TvWeekTitle
        ) {
        super(LAYOUT, root, localFieldCount);
        this.btnMonday = BtnMonday;
        this.btnTuesday = BtnTuesday;
        // Fields take arguments by position, not by name: btnClock receives the BtnSaturday view,
        // and the inputs shift one step, so etDate gets EtHour, etHour gets EtTripLabel and
        // etTripLabel gets TilHourLabel.
        this.btnClock = BtnSaturday;
        this.cbAllDays = CbAllDays;
        this.etDate = EtHour;
        this.etHour = EtTripLabel;
        this.etTripLabel = TilHourLabel;
        this.tripAddressResume = TripAddressResume;
    }

    public abstract void setIsRoundTrip(boolean isRoundTrip);

    public abstract void setViewModel(@Nullable TripRegisterViewModel viewModel);

}
