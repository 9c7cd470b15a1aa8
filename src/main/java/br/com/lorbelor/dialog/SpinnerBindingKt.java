package br.com.lorbelor.dialog;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.InverseBindingListener;

import br.com.lorbelor.extension.SpinnerBindings;

/* Binding helpers for the selected value of an [AppCompatSpinner]. */
public final class SpinnerBindingKt {

    /**
     * Each helper forwards to the shared SpinnerBindings instance, so behaviour on null values or
     * empty spinners is decided there.
     */
    public static final Object getSelectedValue(AppCompatSpinner $this$getSelectedValue) {
        return SpinnerBindings.INSTANCE.getSelectedValue($this$getSelectedValue);
    }

    public static final void setInverseBindingListener(AppCompatSpinner $this$setInverseBindingListener, InverseBindingListener listener) {
        SpinnerBindings.INSTANCE.setInverseBindingListener($this$setInverseBindingListener, listener);
    }

    public static final void setSelectedValue(AppCompatSpinner $this$setSelectedValue, Object value) {
        SpinnerBindings.INSTANCE.setSelectedValue($this$setSelectedValue, value);
    }
}
