/*
 * Declares the binding for one paused-date row, exposing its date text view. The static inflate
 * helpers inflate the row layout through the data binding library. The default component is used
 * unless the caller supplies one.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public abstract class PausedDateItemBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    protected PausedDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView pauseIcon
        , androidx.appcompat.widget.AppCompatTextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only the date text is kept as a field; the pause icon is received but not stored.
        this.dateText = dateText;
    }
    public static PausedDateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PausedDateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.fragment_paused_date_bottom_sheet_item and returns the
        // binding created for that layout.
        return ViewDataBinding.<PausedDateItemBinding>inflateInternal(inflater, R.layout.fragment_paused_date_bottom_sheet_item, root, attachToRoot, component);
    }
}
