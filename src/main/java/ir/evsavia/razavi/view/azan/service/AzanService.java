/*
 * Keeps the azan machinery running as a long-lived service. Each start command stores a weak
 * static reference to the running instance; the first one also registers an AzanReceiver for time, screen and app
 * broadcasts. On Android 8 and above it also builds a date notification with solar, lunar and
 * Gregorian dates and runs in the foreground. Finally it calls FunctionKt.loadApp. The receiver is
 * unregistered again in onDestroy.
 */
package ir.evsavia.razavi.view.azan.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.azan.core.FunctionKt;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class AzanService extends Service {


    /**
     * The one receiver instance is registered in onStartCommand and unregistered in onDestroy, so
     * both calls must use this same object.
     */
    private final AzanReceiver receiver = new AzanReceiver();
    private boolean receiverRegistered = false;
    /**
     * A weak reference stops the static field from keeping a destroyed service in memory.
     */
    private static WeakReference<AzanService> instance;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null if the service has never started in this process or has already been
         * garbage collected.
         */
        public final AzanService getInstance() {
            WeakReference<AzanService> weakReference = AzanService.instance;
            return weakReference != null ? weakReference.get() : null;
        }


    }


    @Override
    public void onDestroy() {
        // unregisterReceiver throws when the receiver was never registered, for example if
        // onStartCommand never ran, so the exception is only printed and super.onDestroy still
        // runs.
        try {
            Log.i("sina", "onDestroy service azan");
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = new WeakReference<>(this);
        Log.i("sina", "start service azan");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction("BROADCAST_UPDATE_APP");
        intentFilter.addAction("BROADCAST_ALARM");

        // With RECEIVER_NOT_EXPORTED the custom BROADCAST_UPDATE_APP and BROADCAST_ALARM actions
        // are accepted only from this app, while protected system broadcasts such as time changes
        // still arrive.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // From Android 8, a started background service must call startForeground with a
        // notification, so the notification is built only on those versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            DateTime selectedDate = new DateTime(1);

            DateTime.PersianDate selectedSolar = selectedDate.getPersian();

            Intrinsics.checkNotNullExpressionValue(selectedSolar, "selectedDate.persian");
            DateTime.HijriDate selectedMoon = selectedDate.getHijri();
            Calendar gregorianCal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(selectedMoon, "hCal");

            String selectedSolarFooterTxt = selectedSolar.getWeekDayName() + " " + FunctionKt.formatNumber(selectedSolar.getDay()) + " " + selectedSolar.getMonthName() + " " + FunctionKt.formatNumber(selectedSolar.getYear());
            // The second line combines the lunar date with the Gregorian day, Persian month name
            // and year, separated by " , ".
            String selectedMoonFooterTxt = FunctionKt.formatNumber(selectedMoon.getDay()) + " " + selectedMoon.getMonthName() + " " + FunctionKt.formatNumber(selectedMoon.getYear()) + " , " + FunctionKt.formatNumber(gregorianCal.get(Calendar.DAY_OF_MONTH)) + " " + FunctionKt.getPersianMonth(gregorianCal.get(Calendar.MONTH)) + " " + FunctionKt.formatNumber(gregorianCal.get(Calendar.YEAR));

            NotificationCompat.Builder notif = new NotificationCompat.Builder(this, "date");
            notif.setSmallIcon(R.drawable.ic_rezvan_logo);

            // The custom layout fills its title view with the solar date and its body view with
            // the lunar and Gregorian dates.
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_ltr);
            contentView.setTextViewText(R.id.title, selectedSolarFooterTxt);
            contentView.setTextViewText(R.id.body, selectedMoonFooterTxt);

            notif.setContent(contentView);

            FunctionKt.updateNotif(this);
            // Id 1001 identifies the persistent date notification that the foreground service is
            // tied to.
            startForeground(1001, notif.build());
        }

        FunctionKt.loadApp(this);

        // 1 is Service.START_STICKY, so the system recreates the service after killing it, calling
        // onStartCommand again with a null intent.
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; clients reach it only through start commands or
        // Companion.getInstance.
        return null;
    }
}
