/*
 * Two-way binding for a spinner's selected value. The setter selects the adapter position of the
 * bound value and stores it in the view's tag. The getter returns the selected item. The listener
 * adapter asks binding to read the value back only when the user picks a position other than the
 * tagged one.
 */
package br.com.lorbelor.extension

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

/**
 * Data binding adapters for the selected value of an [AppCompatSpinner].
 */
object SpinnerBindings {

    @InverseBindingAdapter(attribute = "app:selectedValue", event = "app:selectedValueAttrChanged")
    fun AppCompatSpinner.getSpinnerValue(): Any? = this.selectedItem

    @BindingAdapter("app:selectedValue")
    fun AppCompatSpinner.setSpinnerValue(newValue: Any?) {
        if (this.adapter != null) {
            // ArrayAdapter.getPosition gives -1 when the value isn't in the adapter, and the false
            // argument turns off animation.
            val position = (this.adapter as ArrayAdapter<Any>).getPosition(newValue)
            this.setSelection(position, false)
            this.tag = position
        }
    }

    @BindingAdapter("app:selectedValueAttrChanged")
    fun AppCompatSpinner.setSpinnerInverseBindingListener(listener: InverseBindingListener?) {
        if (listener == null) {
            this.onItemSelectedListener = null
        } else {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // A position equal to the tag came from the setter, so it skips onChange and
                    // doesn't loop back into the binding.
                    if (this@setSpinnerInverseBindingListener.tag != position)
                        listener.onChange()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }
}
