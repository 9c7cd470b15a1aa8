/*
 * Abstract binding type for the info card layout. Its constructor takes the icon and two text
 * views but passes only the component, root and field count to ViewDataBinding.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {

    protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivCardIcon, AppCompatTextView tvInfoInfo, AppCompatTextView tvInfoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
