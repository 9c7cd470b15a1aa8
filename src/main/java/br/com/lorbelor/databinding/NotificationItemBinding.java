/*
 * Exposes the detail button and the message and title texts of one notification row, plus a
 * protected notification that subclasses bind. The static inflate methods inflate the
 * notification_item layout and return its binding object typed as this class.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public abstract class NotificationItemBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton detailButton;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Set by a subclass's setNotification. It remains null until then.
     */
    protected br.com.lorbelor.network.models.response.notification.NotificationResponse notification;
    /**
     * Parameter names follow the view ids, and the fields get shorter names: btnDetail becomes
     * detailButton, tvNotificationMessage becomes messageText, and tvNotificationTitle becomes
     * titleText.
     */
    protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnDetail
        , androidx.appcompat.widget.AppCompatImageView ivNotificationIcon
        , androidx.appcompat.widget.AppCompatTextView tvNotificationMessage
        , androidx.appcompat.widget.AppCompatTextView tvNotificationTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailButton = btnDetail;
        this.messageText = tvNotificationMessage;
        this.titleText = tvNotificationTitle;
    }
    /**
     * Subclasses store the response and schedule a rebind that fills the row's texts.
     */
    public abstract void setNotification(br.com.lorbelor.network.models.response.notification.NotificationResponse notification);

    /**
     * Uses the app-wide default binding component, so callers need not supply one.
     */
    public static NotificationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates notification_item into root, attaching it only when attachToRoot is
     * true, and returns the binding object. The cast assumes that binding is of this type.
     */
    @Deprecated
    public static NotificationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (NotificationItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notification_item, root, attachToRoot, bindingComponent);
    }
}
