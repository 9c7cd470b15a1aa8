/*
 * Abstract binding for the notifications layout, exposing its RecyclerView as rvNotifications.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationsBinding extends ViewDataBinding {

    public final RecyclerView rvNotifications;

    protected NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvNotifications) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNotifications = rvNotifications;
    }
}
