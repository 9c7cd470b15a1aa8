/*
 * Binds one notification row. setNotification stores a NotificationResponse, sets bit 0x1 and
 * requests a rebind. executeBindings reads the title, message and creation date and pushes them
 * into three text views. There are no observable fields (the local field count is 0), so only
 * setNotification or invalidateAll can trigger a pass.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class NotificationItemBindingImpl extends NotificationItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5 are found by id. Slots 0 to 3 hold the card, date, message and title
        // views, which the constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_notification_icon, 4);
        sViewsWithIds.put(R.id.btn_detail, 5);
    }
    private final androidx.cardview.widget.CardView cardView;
    private final androidx.appcompat.widget.AppCompatTextView dateText;

    public NotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots in total, matching indexes 0 to 5 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (the button) and slot 4 (the icon) come first, then slot 3 (the message) and slot
        // 2 (the title), in the base constructor's order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.dateText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.dateText.setTag(null);
        // The message and title views take bound values, so their lookup tags are cleared just
        // like those of the card and the date.
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    /**
     * Sets the full-invalidate bit 0x2. executeBindings tests 0x3, so all three texts are
     * rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Always false, since no observable is ever registered on this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNotification(br.com.lorbelor.network.models.response.notification.NotificationResponse Notification) {
        this.notification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so updates made during the pass start a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationMessage = null;
        java.lang.String notificationTitle = null;
        java.util.Date notificationCreatedAt = null;
        br.com.lorbelor.network.models.response.notification.NotificationResponse notification = this.notification;
        // Runs when a new notification (0x1) or a full invalidate (0x2) is pending. For example,
        // after invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null notification, all three locals stay null, and null is what the three
                // setters receive.
                if (notification != null) {
                    // read notification.message
                    notificationMessage = notification.getMessage();
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.createdAt
                    notificationCreatedAt = notification.getCreatedAt();
                }

            // The app's adapter formats the date view from createdAt. The two text views are set
            // through the standard TextView adapter.
            br.com.lorbelor.dialog.BindingAdapters.setRelativeTime(this.dateText, notificationCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, notificationMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, notificationTitle);
        }
    }

    /**
     * Dirty bits, guarded by synchronized(this). The constructor's invalidateAll replaces the
     * all-ones start value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the notification id is accepted. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (br.com.lorbelor.BR.notification == variableId) {
            setNotification((br.com.lorbelor.network.models.response.notification.NotificationResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
