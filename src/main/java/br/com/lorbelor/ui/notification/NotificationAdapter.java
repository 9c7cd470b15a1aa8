/*
 * Shows a paged list of notifications in a RecyclerView, binding each row through a data-binding
 * layout whose detail button is shown or hidden according to the notification type. Items arrive
 * through the paging base class, which diffs successive lists with DIFF_CALLBACK to decide which
 * rows to rebind. Each view holder registers itself as its detail button's click handler. On a
 * click, it looks up the item at its current adapter position and passes that item to the listener
 * given to the constructor.
 */
package br.com.lorbelor.ui.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.databinding.NotificationItemBinding;
import br.com.lorbelor.network.models.response.notification.NotificationResponse;
import br.com.lorbelor.network.models.response.notification.NotificationType;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends androidx.paging.PagedListAdapter<NotificationResponse, NotificationAdapter.NotificationViewHolder> {
    /**
     * Identity is decided by getId, while content is compared on whole objects through equals. So
     * a notification that keeps its ID but changes any field is reported as changed in place, not
     * as a removal plus an insertion.
     */
    private static final DiffUtil.ItemCallback<NotificationResponse> DIFF_CALLBACK = new DiffUtil.ItemCallback<NotificationResponse>() {
        @Override
        public boolean areContentsTheSame(NotificationResponse oldConcert, NotificationResponse newConcert) {
            Intrinsics.checkNotNullParameter(oldConcert, "oldConcert");
            Intrinsics.checkNotNullParameter(newConcert, "newConcert");
            return Intrinsics.areEqual(oldConcert, newConcert);
        }

        @Override
        public boolean areItemsTheSame(NotificationResponse oldConcert, NotificationResponse newConcert) {
            Intrinsics.checkNotNullParameter(oldConcert, "oldConcert");
            Intrinsics.checkNotNullParameter(newConcert, "newConcert");
            return Intrinsics.areEqual(oldConcert.getId(), newConcert.getId());
        }
    };

    /**
     * Set once in the constructor and read on every click by the view holders.
     */
    private OnNotificationClickListener clickListener;

    public interface OnNotificationClickListener {
        void onNotificationClick(NotificationResponse notificationResponse);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        NotificationItemBinding binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "NotificationItemBinding.…tInflater, parent, false)");
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NotificationResponse notification = getItem(position);
        // A null item leaves the holder untouched, so it keeps its previous binding and button
        // visibility.
        if (notification != null) {
            holder.bind(notification);
            NotificationType type = notification.getType();
            // Visibility is set on every bind because holders are reused. DETAIL shows the button,
            // while TEXT and any other type hide it; without this reset, a recycled row could keep
            // the button from an earlier DETAIL item.
            switch (type) {
                case DETAIL: {
                    Button button = holder.getBinding().detailButton;
                    Intrinsics.checkNotNullExpressionValue(button, "holder.binding.detailButton");
                    button.setVisibility(View.VISIBLE);
                    break;
                }
                case TEXT: {
                    Button button2 = holder.getBinding().detailButton;
                    Intrinsics.checkNotNullExpressionValue(button2, "holder.binding.detailButton");
                    button2.setVisibility(View.GONE);
                    break;
                }
                default: {
                    Button button3 = holder.getBinding().detailButton;
                    Intrinsics.checkNotNullExpressionValue(button3, "holder.binding.detailButton");
                    button3.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final NotificationItemBinding binding;

        public final NotificationItemBinding getBinding() {
            return this.binding;
        }

        /**
         * executePendingBindings applies the new notification at once, so the layout is current
         * before onBindViewHolder adjusts the button.
         */
        public final void bind(NotificationResponse notification) {
            Intrinsics.checkNotNullParameter(notification, "notification");
            this.binding.setNotification(notification);
            this.binding.executePendingBindings();
        }

        public NotificationViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The holder is the detail button's single click listener; clicks elsewhere on the row
            // are not handled here.
            this.binding.detailButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OnNotificationClickListener listener = NotificationAdapter.this.clickListener;
            // Looks up the item by its adapter position at click time instead of keeping the bound
            // item, so the lookup reflects list changes made since binding. A null item throws
            // before the listener is called.
            NotificationResponse notification = NotificationAdapter.this.getItem(getAdapterPosition());
            Intrinsics.checkNotNull(notification);
            Intrinsics.checkNotNullExpressionValue(notification, "getItem(adapterPosition)!!");
            listener.onNotificationClick(notification);
        }
    }

    public NotificationAdapter(OnNotificationClickListener clickListener) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

}
