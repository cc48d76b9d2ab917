/*
 * Schedules the azan feature and supports it with small helpers. initAzan creates the notification
 * channel and a three-hourly broadcast, computes today's prayer times for the saved city, and then
 * sets or cancels one alarm per prayer. It then enqueues a twenty-minute periodic worker. Each
 * prayer's alarm is a broadcast to AzanReceiver whose PendingIntent uses request code 2000 plus
 * the prayer's index, so setting and cancelling a prayer address the same alarm. Preference
 * helpers store the chosen prayers, the chosen muezzin, the last azan time and an appended log of
 * scheduled times, and the remaining functions format digits and dates and post a date
 * notification.
 */
package ir.evsavia.razavi.view.azan.core

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import ir.evsavia.razavi.R
import ir.evsavia.razavi.view.azan.core.ConstantsKt.getARABIC_DIGITS
import ir.evsavia.razavi.view.azan.core.ConstantsKt.getAppPrefs
import ir.evsavia.razavi.view.azan.core.ConstantsKt.getCalculationMethod
import ir.evsavia.razavi.view.azan.core.ConstantsKt.getPreferredDigits
import ir.evsavia.razavi.view.azan.service.AzanReceiver
import ir.evsavia.razavi.view.azan.service.AzanWorker
import ir.evsavia.razavi.view.azan.view.AzanActivity
import ir.evsavia.razavi.view.calendar.religioustimes.Coordinate
import ir.evsavia.razavi.view.calendar.religioustimes.PrayTimes
import ir.evsavia.razavi.view.calendar.religioustimes.PrayTimesCalculator
import ir.evsavia.razavi.view.calendar.utils.DateTime
import ir.evsavia.razavi.view.calendar.utils.PrefManager
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Creates the azan channel first, then registers an inexact repeating RTC broadcast with action
 * BROADCAST_UPDATE_APP that first fires about one hour from now and then roughly every three
 * hours; RTC does not wake the device, so a firing may wait until it is awake.
 */
fun loadApp(context: Context) {
    createNotificationChannelAzan(context)
    try {
        val alarmManager =
            ContextCompat.getSystemService(context, AlarmManager::class.java) ?: return
        val intent = Intent(context, AzanReceiver::class.java).setAction("BROADCAST_UPDATE_APP")
        // Fixed request code 1000 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent, so the repeating alarm is replaced rather than duplicated.
        val alarmIntent =
            PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        alarmManager.setInexactRepeating(
            AlarmManager.RTC,
            Calendar.getInstance().timeInMillis +
                    TimeUnit.HOURS.toMillis(1),
            TimeUnit.HOURS.toMillis(3),
            alarmIntent
        )
    } catch (e: Exception) {
        // Any failure is logged and swallowed; the channel has already been created by then.
        Log.e("AzanLog", "loadApp fail", e)
    }

}

fun getAzanPrefSetting(context: Context): String {
    // Returns the stored comma-separated prayer keys, trimmed; a missing value gives an empty
    // string, which loadAlarms treats as nothing selected.
    return getAppPrefs(context).getString("AthanAlarm", "")?.trim() ?: ""
}

fun getTimeLastAzan(context: Context): Long {
    // Returns 0 when no time has been stored yet.
    return getAppPrefs(context).getLong("PREF_AZAN_LAST_TIME", 0)
}

fun clearTimeAzanForTest(context: Context) {
    getAppPrefs(context).edit().putString("PREF_TimeAzanForTest", "").apply()

}

fun getTimeAzanForTest(context: Context): String {
    return getAppPrefs(context).getString("PREF_TimeAzanForTest", "")!!
}

fun setTimeAzanForTest(context: Context, time: String) {
    // Appends rather than replaces: each call adds a newline, the scheduled time and the current
    // time to the existing text, so the stored log grows until clearTimeAzanForTest empties it.
    val log = getTimeAzanForTest(context) + "\n azan : $time , " + "time : " + Date().toString()
    getAppPrefs(context).edit().putString("PREF_TimeAzanForTest", log).apply()
}

fun setTimeLastAzan(context: Context, value: Long) {
    getAppPrefs(context).edit().putLong("PREF_AZAN_LAST_TIME", value).apply()
}

fun getCityName(context: Context): String {
    // The city name is asserted non-null, so a selected city without a name throws.
    return PrefManager.getInstance(context).selectedCity.name!!
}

fun startServiceAzan(context: Context) {
    try {
        val workManager = WorkManager.getInstance(context)
        // Enqueueing under the unique name "update" with REPLACE cancels any existing work of that
        // name, so repeated calls leave a single worker.
        val updateFilterRequest =
            PeriodicWorkRequest.Builder(AzanWorker::class.java, 20, TimeUnit.MINUTES)
                .build()
        workManager.enqueueUniquePeriodicWork(
            "update",
            ExistingPeriodicWorkPolicy.REPLACE,
            updateFilterRequest
        )
    } catch (e: Exception) {
        // scheduling failures are ignored
    }
}

/**
 * FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity, such as in a receiver;
 * the prayer key travels as the prayer_name extra.
 */
fun startAzan(context: Context, prayTimeKey: String): Any {
    val intent = Intent(context, AzanActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("prayer_name", prayTimeKey)
    context.startActivity(intent)
    return Unit
}


/**
 * Null or any unrecognised key falls through to the isha string.
 */
fun getPrayTimeText(s: String?): Int {
    return when (s) {
        "FAJR" -> R.string.fajr
        "DHUHR" -> R.string.dhuhr
        "ASR" -> R.string.asr
        "MAGHRIB" -> R.string.maghrib
        "ISHA" -> R.string.isha
        else -> R.string.isha
    }
}

fun getSelectedMuezzin(context: Context): String {
    return getAppPrefs(context).getString("PREF_AZAN_SELECTED", "")?.trim() ?: ""
}

fun setSelectedMuezzin(context: Context, path: String) {
    getAppPrefs(context).edit().putString("PREF_AZAN_SELECTED", path).apply()
}

fun getDefaultAzanUri(context: Context): Uri {
    return Uri.parse(
        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.resources.getResourcePackageName(
            R.raw.azan_panahi
        ) + '/'.toString() + context.resources.getResourceTypeName(R.raw.azan_panahi) + '/'.toString() + context.resources.getResourceEntryName(
            R.raw.azan_panahi
        )
    )
}

fun createNotificationChannelAzan(context: Context) {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = context.getString(R.string.azan)
        val description = context.getString(R.string.azan)
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Re-creating a channel that already exists only updates its name and description, so
        // calling this on every start is allowed.
        val channel = NotificationChannel("azan", name, importance)
        channel.description = description
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }
}

/**
 * Computes today's times once for the saved city at altitude 0.0, then sets or cancels an alarm
 * for every name in R.array.prayerTimeNames; with an empty setting the loop never runs, so alarms
 * set earlier are neither set again nor cancelled.
 */
fun loadAlarms(context: Context) {
    val azanPrefSetting = getAzanPrefSetting(context)
    val selectedCity = PrefManager.getInstance(context).selectedCity
    val pt: PrayTimes =
        PrayTimesCalculator.calculate(
            getCalculationMethod(), Calendar.getInstance().time,
            Coordinate(selectedCity.lat, selectedCity.lng, 0.0)
        )
    if (azanPrefSetting.isNotEmpty()) {
        val prayerNames = context.resources.getStringArray(R.array.prayerTimeNames).toList()
        for (index in prayerNames.indices) {
            var setAlarm = false
            // A prayer is enabled only by an exact match, spaces and case included; for example,
            // the setting "FAJR,ASR" enables exactly the FAJR and ASR indices.
            for (s in azanPrefSetting.split(",")
                .toTypedArray()) {
                if (s == prayerNames[index]) {
                    setAlarm = true
                }
            }
            // Any name other than the five keys uses the fajr clock.
            val clock = when (prayerNames[index]) {
                "FAJR" -> pt.fajrClock
                "DHUHR" -> pt.dhuhrClock
                "ASR" -> pt.asrClock
                "MAGHRIB" -> pt.maghribClock
                "ISHA" -> pt.ishaClock
                else -> pt.fajrClock
            }
            if (setAlarm) {
                // Builds today's date at the prayer's hour and minute with seconds zeroed while
                // milliseconds keep the current value; for example, dhuhr at 12:10 loaded at 09:00
                // gives today 12:10:00.xxx.
                setAlarm(
                    context, prayerNames[index], Calendar.getInstance()
                        .apply {
                            set(Calendar.HOUR_OF_DAY, clock.hour)
                            set(Calendar.MINUTE, clock.minute)
                            set(Calendar.SECOND, 0)
                        }.timeInMillis, index, 0
                )

            } else {
                // A prayer that is not selected still gets its time, but with cancelAlarms true,
                // so its PendingIntent at 2000 + index is cancelled.
                setAlarm(
                    context, prayerNames[index], Calendar.getInstance()
                        .apply {
                            set(Calendar.HOUR_OF_DAY, clock.hour)
                            set(Calendar.MINUTE, clock.minute)
                            set(Calendar.SECOND, 0)
                        }.timeInMillis,
                    index,
                    0,
                    true
                )
            }

        }

    }
}

fun setAlarm(
    context: Context,
    alarmTimeName: String,
    atTimeMilliSeconds: Long,
    index: Int,
    minBefore: Long,
    cancelAlarms: Boolean = false
) {
    // minBefore is subtracted directly from the millisecond time, so it is counted in
    // milliseconds; loadAlarms always passes 0.
    val atTime = Calendar.getInstance().apply {
        timeInMillis = atTimeMilliSeconds - minBefore
    }
    val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
    val myIntent =
        Intent(context, AzanReceiver::class.java).putExtra("prayer_name", alarmTimeName)
            .setAction("BROADCAST_ALARM")
    // The request code 2000 + index gives each prayer its own PendingIntent, and cancelling needs
    // the same index and action; FLAG_UPDATE_CURRENT refreshes the prayer_name extra.
    val pendingIntent = PendingIntent.getBroadcast(
        context, 2000 + index, myIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    if (cancelAlarms) {
        alarmManager?.cancel(pendingIntent)

    } else {
        if (alarmManager != null) {
            // Times already passed today are skipped, not moved to tomorrow; for example, loading
            // at 14:00 schedules neither fajr nor dhuhr.
            if (atTime.before(Calendar.getInstance())) return
            else {
                Log.d("AzanLog", "setting alarm : " + atTime.time + " name : " + alarmTimeName)
                setTimeAzanForTest(context, atTime.time.toString())
                // On API 26 and above, setAlarmClock registers a user-visible alarm whose info
                // intent (request code 100500) opens AzanActivity, while the firing itself still
                // broadcasts to AzanReceiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val alarmIntent = Intent(context, AzanActivity::class.java)
                    val pi =
                        PendingIntent.getActivity(context, 100500, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    alarmManager.setAlarmClock(
                        AlarmManager.AlarmClockInfo(atTime.timeInMillis, pi),
                        pendingIntent
                    )
                } else {
                    // Below API 26 it picks the most exact call available:
                    // setExactAndAllowWhileIdle from API 23 so the alarm fires in Doze, setExact
                    // from API 19, and plain set otherwise, all with RTC_WAKEUP.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            atTime.timeInMillis,
                            pendingIntent
                        )
                    else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
                        alarmManager.setExact(
                            AlarmManager.RTC_WAKEUP,
                            atTime.timeInMillis,
                            pendingIntent
                        )
                    else
                        alarmManager.set(
                            AlarmManager.RTC_WAKEUP,
                            atTime.timeInMillis,
                            pendingIntent
                        )
                }
            }
        }
    }
}

fun convertByteToMB(size: Long): String {
    // Divides by 1024 twice and keeps one decimal, using an English locale so the decimal
    // separator is a dot; for example, 1572864 bytes gives "1.5MB".
    return String.format(Locale.ENGLISH, "%.1fMB", size / 1024f / 1024f)
}

/**
 * Order is channel and update broadcast, then today's alarms, then the periodic worker.
 */
fun initAzan(context: Context) {
        loadApp(context)
        loadAlarms(context)
        startServiceAzan(context)
}

fun formatNumber(number: Int): String {
    return formatNumber(number.toString())
}

// Replaces ASCII digits with the preferred digit set unless Arabic digits are selected
fun formatNumber(number: String): String {
    if (getPreferredDigits() == getARABIC_DIGITS()) return number
    // Each digit is replaced by the entry of preferredDigits at its numeric value, so '7' becomes
    // preferredDigits[7]; all other characters pass through unchanged.
    return number.toCharArray().map {
        if (Character.isDigit(it)) getPreferredDigits()[Character.getNumericValue(it)] else it
    }.joinToString("")
}

fun getPersianMonth(month: Int): String {
    // month is zero-based as Calendar.MONTH returns it, so 0 selects the first of the twelve
    // names; values outside 0..11 throw IndexOutOfBoundsException.
    return listOf(
        "\u062c\u0646\u0648\u0631\u06cc", "\u0641\u0628\u0631\u0648\u0631\u06cc",
        "\u0645\u0627\u0631\u0686", "\u0627\u067e\u0631\u06cc\u0644", "\u0645\u06cc", "\u062c\u0648\u0646",
        "\u062c\u0648\u0644\u0627\u06cc", "\u0622\u06af\u0633\u062a", "\u0633\u067e\u062a\u0645\u0628\u0631",
        "\u0627\u06a9\u062a\u0628\u0631", "\u0646\u0648\u0645\u0628\u0631",
        "\u062f\u06cc\u0633\u0645\u0628\u0631"
    )[month]
}

fun updateNotif(context: Context) {
    val pendingIntent = PendingIntent.getActivity(
        context,
        // By name: the splash screen is built with the start chain, after the azan code.
        0, Intent().setClassName(context, "ir.evsavia.razavi.view.splash.SplashScreenActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val dateTime = DateTime(1)
    val persian = dateTime.persian
    val hijri = dateTime.hijri
    val gregorian = Calendar.getInstance()


    // Builds the title from the Persian weekday, day, month name and year, with its numbers passed
    // through formatNumber.
    val titleDate = persian.weekDayName + " " + formatNumber(persian.day) + " " +
            persian.monthName + " " + formatNumber(persian.year)

    // Builds the body from the Hijri date, then the Gregorian day, the month name from
    // getPersianMonth and the year, all with formatNumber digits.
    val nowDate = (formatNumber(hijri.day) + " " + hijri.monthName + " " + formatNumber(hijri.year
            ) + " , " + formatNumber(gregorian[Calendar.DAY_OF_MONTH]) + " " + getPersianMonth(gregorian[Calendar.MONTH])
            + " " + formatNumber(gregorian[Calendar.YEAR]))
    val builderApp = NotificationCompat.Builder(context, "date")

    builderApp.setSmallIcon(R.drawable.ic_rezvan_logo)
    builderApp.setContentIntent(pendingIntent)


    val contentView = RemoteViews(context.packageName, R.layout.custom_notification_ltr)
    contentView.setTextViewText(R.id.title, titleDate)
    contentView.setTextViewText(R.id.body, nowDate)
    // The custom RemoteViews layout supplies the title and body, and tapping the notification
    // opens SplashScreenActivity.
    builderApp.setContent(contentView)

    val notificationManager = ContextCompat.getSystemService(
        context,
        NotificationManager::class.java
    )
    // The fixed id 1001 makes each call replace the previous date notification instead of adding
    // another.
    notificationManager?.notify(1001, builderApp.build())
}
