/*
 * Abstract binding for an item layout with one TextView. Its static inflate helpers create the
 * concrete binding for R.layout.scroll_time_picker_item.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public abstract class ScrollTimePickerItemBinding extends ViewDataBinding {
    public final TextView timeText;

    protected ScrollTimePickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
    }
    /**
     * Supplies the default binding component from DataBindingUtil, so callers need not pass one.
     */
    public static ScrollTimePickerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ScrollTimePickerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding, which the cast narrows to
        // this type; attachToRoot decides whether the new view is added to root.
        return ((ScrollTimePickerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scroll_time_picker_item, root, attachToRoot, bindingComponent));
    }
}
