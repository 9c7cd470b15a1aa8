/*
 * Static entry points that pass getting, setting and change-listening for an AppCompatSpinner's
 * selected value to the SpinnerBindings singleton. Together, the getter and the listener setter
 * give data binding the inverse side it needs for a two-way binding on the spinner.
 */
package br.com.lorbelor.dialog;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.InverseBindingListener;

import br.com.lorbelor.extension.SpinnerBindings;

/* Binding helpers for the selected value of an [AppCompatSpinner]. */
public final class SpinnerBindingKt {

    public static final Object getSelectedValue(AppCompatSpinner $this$getSelectedValue) {
        return SpinnerBindings.INSTANCE.getSpinnerValue($this$getSelectedValue);
    }

    public static final void setInverseBindingListener(AppCompatSpinner $this$setInverseBindingListener, InverseBindingListener listener) {
        SpinnerBindings.INSTANCE.setSpinnerInverseBindingListener($this$setInverseBindingListener, listener);
    }

    public static final void setSelectedValue(AppCompatSpinner $this$setSelectedValue, Object value) {
        SpinnerBindings.INSTANCE.setSpinnerValue($this$setSelectedValue, value);
    }
}
