// Stand-in for AndroidX's NotificationCompat: a Builder over the platform Notification.Builder and its styles.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationCompat {
    public static final String CATEGORY_CALL = Notification.CATEGORY_CALL;
    public static final String CATEGORY_MESSAGE = Notification.CATEGORY_MESSAGE;
    public static final String CATEGORY_MISSED_CALL = Notification.CATEGORY_MISSED_CALL;
    public static final int PRIORITY_HIGH = Notification.PRIORITY_HIGH;

    public abstract static class Style {
        abstract Notification.Style platform();
    }

    public static class BigPictureStyle extends Style {
        private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        public final BigPictureStyle bigPicture(Bitmap bitmap) {
            style.bigPicture(bitmap);
            return this;
        }

        @Override
        final Notification.Style platform() {
            return style;
        }
    }

    public static class DecoratedCustomViewStyle extends Style {
        @Override
        final Notification.Style platform() {
            return new Notification.DecoratedCustomViewStyle();
        }
    }

    @SuppressWarnings("deprecation")
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public final Builder setGroup(String group) {
            builder.setGroup(group);
            return this;
        }

        public final Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public final Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public final Builder setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public final Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public final Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public final Builder setColor(int color) {
            builder.setColor(color);
            return this;
        }

        public final Builder setLights(int argb, int onMs, int offMs) {
            builder.setLights(argb, onMs, offMs);
            return this;
        }

        public final Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public final Builder setCategory(String category) {
            builder.setCategory(category);
            return this;
        }

        public final Builder setVibrate(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        public final Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public final Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public final Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            builder.setFullScreenIntent(intent, highPriority);
            return this;
        }

        public final Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public final Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public final Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public final Builder setSound(Uri sound, int streamType) {
            builder.setSound(sound, streamType);
            return this;
        }

        public final Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public final Builder setStyle(Style style) {
            builder.setStyle(style.platform());
            return this;
        }

        public final Builder setCustomContentView(RemoteViews view) {
            builder.setCustomContentView(view);
            return this;
        }

        public final Builder setCustomBigContentView(RemoteViews view) {
            builder.setCustomBigContentView(view);
            return this;
        }

        public final Notification build() {
            return builder.build();
        }
    }
}
