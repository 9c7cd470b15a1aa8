/*
 * Abstract data-binding holder for a pause screen. Subclasses pass in views that are already
 * found, and it keeps the two buttons and two text views as public fields for callers. The view
 * model sits in a protected field. Concrete subclasses fill it through setViewModel and read it
 * whenever they rebind the views.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPauseBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;


    // variables
    protected br.com.lorbelor.ui.schedule.pause.PauseViewModel mViewModel;
    /**
     * The local field count is the number of observables a subclass may register. The pause
     * implementation passes 1, for its paused LiveData.
     */
    protected AbstractPauseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton confirmButton
        , com.google.android.material.button.MaterialButton cancelButton
        , androidx.appcompat.widget.AppCompatTextView TextView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView TextView2
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView TextView4
        , androidx.appcompat.widget.AppCompatTextView TextView5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Implementations must store the model and schedule a rebind so the button state follows the
     * new model.
     */
    public abstract void setViewModel(br.com.lorbelor.ui.schedule.pause.PauseViewModel ViewModel);
}
