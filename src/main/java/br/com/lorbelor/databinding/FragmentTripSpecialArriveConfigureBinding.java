/*
 * Exposes the views of the arrival configuration screen for a special trip and declares the two
 * values that screen binds: a TripRegisterViewModel and a routine flag. The constructor receives
 * every view found in the layout, including the tips container, the title texts and the input
 * layouts. It keeps as fields only the three buttons, the routine check box, the date and hour
 * edit texts and the nested trip address card binding. Values arrive through setViewModel and
 * setRoutine, whose implementations decide how they reach the views.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentTripSpecialArriveConfigureBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnHour;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnContinue;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnDate;
    @NonNull
    public final CheckBox cbRoutine;
    @NonNull
    public final TextInputEditText etDate;
    @NonNull
    public final TextInputEditText etHour;
    /**
     * Binding for the nested trip address card, so that card's own views and variables are reached
     * through this object.
     */
    @NonNull
    public final TripRegisterCardBinding tripAddressResume;
    /**
     * View model whose route register data fills the date, hour and tips. It stays null until
     * setViewModel is called.
     */
    @Bindable
    protected TripRegisterViewModel mViewModel;
    /**
     * Stays false until setRoutine is called.
     */
    @Bindable
    protected boolean mRoutine;

    /**
     * Parameters not stored here, such as clTipsContainer or tilDate, are received only to match
     * the layout's full set of views and cannot be reached from this class afterwards.
     */
    protected FragmentTripSpecialArriveConfigureBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   MaterialButton btnHour, MaterialButton btnContinue, MaterialButton btnDate,
                                   CheckBox cbRoutine, ConstraintLayout clTipsContainer, TextInputEditText etDate,
                                   TextInputEditText etHour, LinearLayoutCompat llTripConfig, TextInputLayout tilDate,
                                   TextInputLayout tilHour, TripRegisterCardBinding tripAddressResume,
                                   AppCompatTextView tvConfigTitle, AppCompatTextView tvDateTitle, AppCompatTextView tvHourTitle,
                                   TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHour = btnHour;
        this.btnContinue = btnContinue;
        this.btnDate = btnDate;
        this.cbRoutine = cbRoutine;
        this.etDate = etDate;
        this.etHour = etHour;
        this.tripAddressResume = tripAddressResume;
    }

    public abstract void setRoutine(boolean routine);

    public abstract void setViewModel(@Nullable TripRegisterViewModel viewModel);

}
