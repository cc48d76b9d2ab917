/*
 * Holds one process-wide NotificationCompat.Builder in a static field so separate callers can
 * share the same builder; it stays null until the setter is first called.
 */
package ir.evsavia.razavi.view.notification;

import androidx.core.app.NotificationCompat;

public final class GlobalNotificationBuilder {
    private GlobalNotificationBuilder() {
    }

    public static NotificationCompat.Builder getNotificationCompatBuilderInstance() {
        return sGlobalNotificationCompatBuilder;
    }

    public static void setNotificationCompatBuilderInstance(
            NotificationCompat.Builder instance) {
        sGlobalNotificationCompatBuilder = instance;
    }

    private static NotificationCompat.Builder
        sGlobalNotificationCompatBuilder = null;
}
