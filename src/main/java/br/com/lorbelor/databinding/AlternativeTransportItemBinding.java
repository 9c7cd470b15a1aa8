/*
 * Base binding for the alternative transport list item. It exposes the btnTransport button and
 * builds itself from the alternative_transport_item layout through the static inflate methods.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

import com.google.android.material.button.MaterialButton;

public abstract class AlternativeTransportItemBinding extends ViewDataBinding {

    public final MaterialButton btnTransport;

    protected AlternativeTransportItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton btnTransport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTransport = btnTransport;
    }

    public static AlternativeTransportItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlternativeTransportItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal inflates the item layout into root, attaching it only when attachToRoot
        // is true, and returns the binding.
        return inflateInternal(inflater, R.layout.alternative_transport_item, root, attachToRoot,
            component);
    }
}
