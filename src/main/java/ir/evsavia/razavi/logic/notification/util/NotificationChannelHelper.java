/*
 * Registers the high-importance, vibrating channel described by an AlarmContent and returns its id
 * for use when building the notification.
 */
package ir.evsavia.razavi.logic.notification.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import ir.evsavia.razavi.logic.notification.data.AlarmNotificationData;

/**
 * Creates (once; creating again only updates it) the notification channel a notification's content
 * names, and returns its id.
 */
public class NotificationChannelHelper {
    private NotificationChannelHelper() {
    }

    public static String createChannel(Context context, AlarmNotificationData.AlarmContent content) {
        // Channels exist only from Android 8.0 (API 26); on older versions nothing is registered,
        // but the id is still returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(content.getChannelId(), content.getChannelName(),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(content.getChannelDescription());
            channel.enableVibration(true);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // A missing NotificationManager skips registration rather than failing.
            if (manager != null) manager.createNotificationChannel(channel);
        }
        return content.getChannelId();
    }
}
