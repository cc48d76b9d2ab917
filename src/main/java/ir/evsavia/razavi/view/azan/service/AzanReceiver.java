/*
 * Turns broadcasts into azan actions. Time, date, timezone, screen-on, phone-state, boot and the
 * app's own update broadcast all rebuild the azan setup through FunctionKt.initAzan. The app's
 * alarm broadcast carries a prayer name and either posts a full-screen notification that opens
 * AzanActivity or, on older systems, starts the azan directly.
 */
package ir.evsavia.razavi.view.azan.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.azan.core.FunctionKt;
import ir.evsavia.razavi.view.azan.view.AzanActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AzanReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is logged before any null check, so a null intent still leaves a log line.
        System.out.println("sina : start BroadcastReceivers "+(intent!=null?intent.getAction():null));
        if (context != null && intent != null) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // All the listed actions share one branch: none of them carries data, and each only
            // asks for the azan setup to be rebuilt from the current time, place and settings.
            switch (action) {
                case "BROADCAST_UPDATE_APP":
                case Intent.ACTION_TIMEZONE_CHANGED:
                case Intent.ACTION_TIME_CHANGED:
                case Intent.ACTION_DATE_CHANGED:
                case Intent.ACTION_SCREEN_ON:
                case "android.intent.action.PHONE_STATE":
                case Intent.ACTION_BOOT_COMPLETED:
                    System.out.println("sina : start loadApp from Other");
                    FunctionKt.initAzan(context);
                    return;
                case "BROADCAST_ALARM":
                    // The alarm has to name the prayer; without the extra nothing is shown or
                    // played.
                    String prayTimeKey = intent.getStringExtra("prayer_name");
                    if (prayTimeKey == null) {
                        return;
                    }
                    // From Android 10 the azan screen is opened through a full-screen notification
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        Intent fullScreenIntent = new Intent(context, AzanActivity.class)
                                .putExtra("prayer_name", prayTimeKey);
                        // A fixed request code with FLAG_UPDATE_CURRENT means a second alarm
                        // reuses the same pending intent and replaces its extras, so the activity
                        // opens with the most recent prayer name.
                        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(context, 654654, fullScreenIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        NotificationCompat.Builder notificationBuilder =
                                new NotificationCompat.Builder(context, "azan");
                        // The notification text is the prayer's display name followed by the
                        // city-time label and the city name, joined with a single space.
                        notificationBuilder.setContentText(context.getString(FunctionKt.getPrayTimeText(prayTimeKey)) + " "
                                + CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{
                                context.getString(R.string.in_city_time),
                                FunctionKt.getCityName(context)}), " ", "", "",
                                -1, "...", null));
                        notificationBuilder.setSmallIcon(R.drawable.ic_rezvan_logo);
                        // Passing true marks the full-screen intent as high priority, which lets
                        // the system launch AzanActivity directly instead of only showing the
                        // notification.
                        notificationBuilder.setFullScreenIntent(fullScreenPendingIntent, true);
                        Notification notification = notificationBuilder.build();
                        Intrinsics.checkNotNullExpressionValue(notification, "NotificationCompat.Build\u2026dingIntent, true).build()");
                        NotificationManager notificationManager = (ContextCompat.getSystemService(context, NotificationManager.class));
                        // Id 3520 must stay equal to the id AzanActivity cancels in onCreate;
                        // otherwise the notification remains after the azan screen opens.
                        if (notificationManager != null)
                            notificationManager.notify(3520, notification);
                    } else {
                        // Below Android 10 the receiver does not need a notification and hands the
                        // prayer name straight to startAzan.
                        FunctionKt.startAzan(context, prayTimeKey);
                    }
                    return;
                default:
                    return;
            }
        }
    }


}
