/*
 * Collects title, text, intent and channel id, and build hands them to a platform
 * Notification.Builder. The icon comes from notification.icon, and notification.flags is OR-ed
 * into the result.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Collects a notification's parts; the caller sets the icon and flags on notification itself.
 */
public final class NotificationBuilder {
    /**
     * Cap of 5120 characters used by limitLength.
     */
    public static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        // Null or short text comes back unchanged. A 6000-character text comes back as its first
        // 5120 characters.
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setFlag(int flag) {
        notification.flags |= flag;
    }

    public Notification build() {
        // The constructor that takes a channel id exists only from API 26, so older versions never
        // use channelId.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        Notification built = builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .build();
        // OR-ing the flags here adds the setFlag flags to the ones the platform builder set,
        // instead of replacing them.
        built.flags |= notification.flags;
        return built;
    }
}
