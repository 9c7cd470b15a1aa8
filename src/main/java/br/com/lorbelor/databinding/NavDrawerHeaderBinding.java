/*
 * Abstract binding for the navigation drawer header that exposes the user photo, email and name
 * views. Its static bind methods attach the binding to a header view that is already inflated.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public abstract class NavDrawerHeaderBinding extends ViewDataBinding {

    public final AppCompatImageView ivUserPhoto;

    public final AppCompatTextView tvUserEmail;

    public final AppCompatTextView tvUserName;

    protected NavDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivUserPhoto, AppCompatTextView tvUserEmail
        , AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserPhoto = ivUserPhoto;
        this.tvUserEmail = tvUserEmail;
        this.tvUserName = tvUserName;
    }

    public static NavDrawerHeaderBinding bind(View view) {
        // Delegates to the two-argument form, passing the default DataBindingComponent from
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavDrawerHeaderBinding bind(View view, Object component) {
        // Looks up the binding registered for nav_drawer_header. The cast fails if the view
        // belongs to a layout whose binding is a different class.
        return (NavDrawerHeaderBinding) ViewDataBinding.bind(component, view, R.layout.nav_drawer_header);
    }
}
