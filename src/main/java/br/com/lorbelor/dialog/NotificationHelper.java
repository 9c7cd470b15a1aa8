/*
 * Builds and posts one Android notification through a fluent builder. Factory.create makes a fresh
 * helper together with an inner Builder bound to it. The Builder's setters collect the title,
 * message, intent and id, build() assembles a NotificationCompat.Builder and stores it in the
 * outer helper, and show() posts it. show() must follow build(), because the stored builder is
 * null until then. Posting again with the same id replaces the earlier notification.
 */
package br.com.lorbelor.dialog;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import br.com.lorbelor.R;

public final class NotificationHelper {

    private final Context context;
    /**
     * Null until Builder.build() assigns it, and show() dereferences it without a check.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Starts at 1 in the constructor, and Builder.setNotificationId overwrites it directly on the
     * outer instance.
     */
    private int notificationId;

    /**
     * The constructor is private and Builder is an inner class, so this factory is the only way to
     * get a helper from outside.
     */
    public static final Factory factory = new Factory();

    private NotificationHelper(Context context) {
        this.context = context;
        notificationId = 1;
    }

    public final void show() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /* The builder for the [NotificationHelper]. */
    public final class Builder {
        private String title;
        private String message;
        private String channelId;
        private PendingIntent pendingIntent;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            title = "";
            message = "";
            // channelId has no setter, so every notification goes to "default_channel". On Android
            // 8 and later, that channel must already exist for the notification to appear.
            channelId = "default_channel";
        }

        /**
         * Resolves the string immediately with the builder's context, and an unknown resource id
         * throws Resources.NotFoundException.
         */
        public final Builder setTitleResource(int titleResource) {
            String title = context.getString(titleResource);
            this.title = title;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setMessageResource(int messageResource) {
            String message = context.getString(messageResource);
            this.message = message;
            return this;
        }

        public final Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final Builder setPendingIntent(PendingIntent notificationPi) {
            pendingIntent = notificationPi;
            return this;
        }

        /**
         * Writes into the outer helper rather than the builder, so it takes effect even when
         * called after build().
         */
        public final Builder setNotificationId(int id) {
            NotificationHelper.this.notificationId = id;
            return this;
        }

        public final NotificationHelper build() {
            // Each call creates a new NotificationCompat.Builder, so calling build() twice
            // replaces the stored one and returns the same helper.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_app);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.lorbelor_blue));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            // BigTextStyle shows the whole message when the notification is expanded, while the
            // content text is the collapsed single-line form.
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            PendingIntent pendingIntent = this.pendingIntent;
            // Without a pending intent, the notification has no tap action.
            if (pendingIntent != null) {
                notificationBuilder.setContentIntent(pendingIntent);
            }

            NotificationHelper.this.notificationBuilder = notificationBuilder;
            return NotificationHelper.this;
        }
    }

    /* The builder factory for [NotificationHelper]. */
    public static final class Factory {

        private Factory() {
        }

        public final Builder create(Context context) {
            // The same context goes to the helper, which uses it in show(), and to the builder,
            // which uses it for strings, color and the compat builder.
            return new NotificationHelper(context).new Builder(context);
        }
    }
}
