/*
 * Exposes the pause screen's buttons and its rules and paused-dates texts, and declares the
 * PauseViewModel the screen binds. The constructor takes every view found in the layout but keeps
 * only five of them as fields. The title, subtitle and date-title texts are received and dropped.
 * The view model is supplied through setViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.schedule.pause.PauseViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class PauseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnCalendar;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnOpenRules;
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmPauseButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPauseRules;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPausedDates;
    /**
     * Screen view model. It stays null until setViewModel is called.
     */
    @Bindable
    protected PauseViewModel mViewModel;

    /**
     * Parameter order differs from field order, so callers must pass the views by position:
     * calendar button, then confirm button, then rules button.
     */
    protected PauseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           MaterialButton btnCalendar, MaterialButton confirmPauseButton, MaterialButton btnOpenRules,
                           AppCompatTextView tvPauseDateTitle, AppCompatTextView tvPauseRules, AppCompatTextView tvPauseSubtitle,
                           AppCompatTextView tvPauseTitle, AppCompatTextView tvPausedDates) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCalendar = btnCalendar;
        this.confirmPauseButton = confirmPauseButton;
        this.btnOpenRules = btnOpenRules;
        this.tvPauseRules = tvPauseRules;
        this.tvPausedDates = tvPausedDates;
    }

    /**
     * Accepts null, as the annotation allows.
     */
    public abstract void setViewModel(@Nullable PauseViewModel viewModel);
}
