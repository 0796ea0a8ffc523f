/*
 * Builds the notification channel in four static steps that share the name, importance and channel
 * fields. The steps must run in order: prepare fills the fields, createChannel reads them,
 * configureChannel turns off badges, and registerChannel keeps the result.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds, step by step, the channel that TunerService's notification is posted on.
 */
public final class NotificationChannelHelper {
    /**
     * NotificationBuilder takes a channel id, and the notification must be built with this id to
     * land on this channel.
     */
    public static final String CHANNEL_ID = "my_lanlabex_basstunerx";

    public static CharSequence name;
    public static int importance;
    /** The channel last handed on to the NotificationManager. */
    public static NotificationChannel channel;

    /** Picks the channel's name (the app's) and its importance: low, so it makes no sound. */
    public static void prepare() {
        name = "Bass Tuner X";
        importance = NotificationManager.IMPORTANCE_LOW;
    }

    /**
     * Call prepare first. Until then name is still null and importance is 0.
     */
    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, name, importance);
    }

    /** The ongoing notification is no news, so the launcher shows no badge for it. */
    public static void configureChannel(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void registerChannel(NotificationChannel notificationChannel) {
        channel = notificationChannel;
    }
}
