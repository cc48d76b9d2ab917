/*
 * Builds and posts the app's notifications: push messages with an optional downloaded image, food
 * and new-version reminders, the ongoing location-sharing notice, and calendar alarms with done
 * and snooze buttons. One shared instance comes from getInstance and holds the application context
 * and a NotificationManagerCompat. Its constructor registers the general and location channels, so
 * later posts on Android O and above have a channel to target. Fixed ID_ constants act as
 * notification ids and PendingIntent request codes, so posting again replaces the old
 * notification. Alarm and general posts use random ids, so several can be shown at once.
 */
package ir.evsavia.razavi.view.notification;

import static android.app.PendingIntent.FLAG_UPDATE_CURRENT;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.content.Intent.FLAG_ACTIVITY_NO_USER_ACTION;
import static android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP;
import static android.content.Intent.FLAG_FROM_BACKGROUND;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.firebase.CrashReporter;
import ir.evsavia.razavi.logic.notification.data.AlarmNotificationData;
import ir.evsavia.razavi.logic.notification.util.NotificationChannelHelper;
import ir.evsavia.razavi.view.calendar.utils.Sound;
import ir.evsavia.razavi.view.calendar.view.AlarmActivity;
import ir.evsavia.razavi.view.calendar.view.AlarmDialog;
import ir.evsavia.razavi.view.calendar.view.AlarmReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

public class NotificationHandler {
    /**
     * Posting again under one of these fixed ids replaces the notification already shown, and
     * cancel with the same id removes it. Several of them are also passed as PendingIntent request
     * codes.
     */
    public static final int ID_SEND_LOCATION = 1001;
    public static final int ID_GROUP_DESTINATION_CHANGED = 1002;
    public static final int ID_SHOW_FOOD_ALARM = 1003;
    public static final int ID_SHOW_APPOINTMENT_ALARM = 1004;
    public static final int ID_SHOW_DEVOTION_ALARM = 1005;
    public static final int ID_SHOW_NEW_VERSION_AVAILABLE = 1007;
    public static final int ID_SHOW_NORMAL_NOTIFICATION = 1008;
    public static final int ID_SHOW_MESSAGE_NOTIFICATION = 1009;
    public static final int ID_SHOW_MAJOR_TYPE_PILGRIMAGE = 1010;
    public static final int ID_SHOW_MAJOR_TYPE_SETTING = 1011;
    /**
     * Created lazily by getInstance and kept for the life of the process, so it is built from the
     * application context rather than from the caller's activity.
     */
    private static NotificationHandler sInstance;
    private Context mContext;
    private NotificationManagerCompat mNotificationManager;

    /**
     * Channels are registered here, before any post, because on Android O and above a notification
     * sent to a channel id that does not exist is not shown.
     */
    private NotificationHandler(Context context) {
        mContext = context;
        mNotificationManager = NotificationManagerCompat.from(mContext);
        createNotificationChannel(mContext);
    }

    /**
     * Blocking worker for showNormalNotification. It may download the large icon over the network,
     * so it must run off the main thread, where Android rejects network calls. A non-empty link
     * opens in whatever app handles it; otherwise MainActivity is started by class name.
     */
    private void sendNotification(String link, String title, String text, String imageUrl) {
        try {
            // The random id gives each push its own notification slot and its own PendingIntent
            // request code, so a new push neither replaces an older one nor takes over its tap
            // target.
            int uniqueId = new Random().nextInt() + 1008;
            Intent i;
            if (link != null && !link.isEmpty()) {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            } else {
                i = new Intent().setClassName(mContext, "ir.evsavia.razavi.view.mainnew.MainActivity");
            }
            // NEW_TASK is needed to start an activity from a notification outside any task, and
            // CLEAR_TASK makes the target the root of a fresh task.
            i.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);

            // FLAG_IMMUTABLE stops the system or another app from filling in the intent. The
            // request code keeps this PendingIntent from matching one made for an earlier push.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, uniqueId, i, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder b =
                    new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN));

            if (title != null && !title.isEmpty()) {
                b.setContentTitle(title);
            }

            if (text != null && !text.isEmpty()) {
                b.setContentText(text);
            }

            // The download is synchronous. If it fails, getBitmapFromURL returns null and the
            // notification simply has no large icon.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                b.setLargeIcon(getBitmapFromURL(imageUrl));
            }

            b.setAutoCancel(true);
            b.setSmallIcon(R.drawable.ic_info_black_24dp);
            b.setContentIntent(pendingIntent);
            mNotificationManager.notify(uniqueId, b.build());
        } catch (Exception e) {
            CrashReporter.logException(mContext, e, (title + " " + text + " " + imageUrl + " " + link));
        }
    }

    /**
     * Opens an HTTP(S) connection and decodes the whole response body into a Bitmap. It returns
     * null when the stream is not a decodable image, and also on any IOException.
     */
    private Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The application context is passed on, so the singleton never holds a reference to a
     * short-lived Activity.
     */
    public static NotificationHandler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationHandler(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Posts the meal invitation. When collapsed, the bitmap shows as the large icon; when
     * expanded, it shows full width through BigPictureStyle. It uses ID_SHOW_FOOD_ALARM, the same
     * id as showFoodAlarm, so the two replace each other.
     */
    private void makeFoodNotification(PendingIntent pendingIntent, Bitmap bitMap) {

        NotificationCompat.Builder b =
                new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN));
        b.setContentTitle(mContext.getString(R.string.ghazaye_motebarek_hazrati));
        b.setContentText(mContext.getString(R.string.win_meal_in_mehmansara_short));
        b.setContentIntent(pendingIntent);
        b.setAutoCancel(true);
        b.setLargeIcon(bitMap);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(bitMap);
        b.setStyle(bigPictureStyle);
        b.setSmallIcon(R.drawable.ic_invitation_black_24dp);
        mNotificationManager.notify(ID_SHOW_FOOD_ALARM, b.build());
    }

    /**
     * Shared by message posts. The caller supplies the title and tap target, the description comes
     * from a string resource, and a null bitmap means no large icon.
     */
    private void makeMessageNotification(PendingIntent pendingIntent, Bitmap bitmap, String title) {

        NotificationCompat.Builder b =
                new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN));
        b.setContentTitle(title);
        b.setContentText(mContext.getString(R.string.push_message_description));
        b.setContentIntent(pendingIntent);
        b.setAutoCancel(true);
        b.setSmallIcon(R.drawable.ic_invitation_black_24dp);
        if (bitmap != null) {
            b.setLargeIcon(bitmap);
        }
        mNotificationManager.notify(ID_SHOW_MESSAGE_NOTIFICATION, b.build());
    }

    /**
     * Loads the invitation image through Glide and only then posts the food notification. The post
     * happens from the listener, not from this method, so the notification appears after this
     * method has returned.
     */
    public void canReserveMealOnMehmansara() {
        Intent i = new Intent().setClassName(mContext, "ir.evsavia.razavi.view.dining.DiningActivity");
        i.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, ID_SHOW_FOOD_ALARM, i, PendingIntent.FLAG_IMMUTABLE);

        // asBitmap makes Glide decode the drawable into a Bitmap, which setLargeIcon and
        // BigPictureStyle both need.
        RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap();
        builder = builder.load(R.drawable.img_bg_invite);

        builder = builder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Fallback if Glide fails: the same resource is decoded directly, so the
                // notification is still posted with its picture.
                Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_bg_invite);
                makeFoodNotification(pendingIntent, bm);
                // Returning false lets Glide go on to its normal target handling instead of
                // treating the event as fully consumed here.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                makeFoodNotification(pendingIntent, resource);
                return false;
            }
        });
        // submit starts the request without blocking, and the listener above fires when it
        // finishes.
        builder.submit();
    }

    /**
     * Registers the general and location channels on Android O and above; older versions have no
     * channels, so nothing is done. Creating a channel whose id already exists changes only its
     * name and description; the user's sound and importance settings are kept.
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = context.getString(R.string.app_title);
            String channelDescription = context.getString(
                    R.string.show_users_notification
            );
            NotificationChannel channel = new NotificationChannel(
                    mContext.getString(R.string.CHANNEL_ID_REZVAN),
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            channel.setDescription(channelDescription);

            // If getSystemService returns null, neither channel is created.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);

            /*location channel*/
            CharSequence locationChannelName = context.getString(R.string.share_location_group_channel_name);
            String locationChannelDescription = context.getString(
                    R.string.share_location_group_channel_description
            );
            // A separate channel lets users silence the location-sharing notice without muting
            // other notifications.
            NotificationChannel locationChannel = new NotificationChannel(
                    mContext.getString(R.string.CHANNEL_ID_REZVAN_LOCATION),
                    locationChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            locationChannel.setDescription(locationChannelDescription);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(locationChannel);
            }
        }
    }

    /**
     * Posts a reminder alarm with custom layouts and done and snooze buttons, routed to
     * AlarmReceiver. The notification id is random, and it is placed in both button intents so the
     * receiver can tell which notification to act on.
     */
    public void generateMessagingStyleNotification(String srtTitle, String strDesc, int alarmId, String alarmSound, String year, String formattedDayOfWeek, String strTime, String reminderTitle) {

        // The system's default notification sound is the fallback whenever the chosen alarm sound
        // gives no URI.
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Sound newAlarmSound = new Sound(alarmSound);
        Uri uri = newAlarmSound.getUri();
        int notificationId = new Random().nextInt() + 1003;
        Log.i(" NotificationHandler", "Alarm title!" + srtTitle);

        AlarmNotificationData.AlarmContent alarmContent = AlarmNotificationData.createAlarmContent(mContext, srtTitle, strDesc, reminderTitle);
        // The builder below posts to this channel id from NotificationChannelHelper. The
        // CHANNEL_ID_REZVAN channel configured further down applies to this notification only if
        // the two ids match.
        String chanId = NotificationChannelHelper.createChannel(mContext, alarmContent);

        CharSequence channelName = mContext.getString(R.string.app_title);
        String channelDescription = mContext.getString(
                R.string.show_users_notification
        );

        // The sound set here applies only when this channel id is first created. Android keeps the
        // sound of an existing channel, so later calls do not change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    mContext.getString(R.string.CHANNEL_ID_REZVAN),
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            mChannel.setDescription(channelDescription);

            // USAGE_ALARM plays the sound on the alarm stream, so it follows the alarm volume
            // instead of the notification volume.
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();

            if (uri == null)
                mChannel.setSound(defaultRingtoneUri, attributes);
            else
                mChannel.setSound(uri, attributes);

            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(alarmContent.getUser());
        List<NotificationCompat.MessagingStyle.Message> messages = alarmContent.getMessages();
        for (NotificationCompat.MessagingStyle.Message m : messages) {
            messagingStyle.addMessage(m);
        }
        messagingStyle.setConversationTitle(
                alarmContent.getConversationTitle()
        );

        // The action string and the receiver class make this intent distinct from the snooze
        // intent below, even though both carry the same extras.
        Intent intentDone2 = new Intent(mContext, AlarmReceiver.reminderDoneListener.class);
        intentDone2.setAction("انجام شد");
        intentDone2.putExtra("id_alarm_notification", alarmId);
        intentDone2.putExtra("id_notification", notificationId);
        Log.i("id_notification", "im here Notification Handler done:" + notificationId);
        Log.i("alarm_id", "im here Notification Handler done:" + alarmId);
        // Both PendingIntents use alarmId as request code, but their components and actions
        // differ, so they stay separate. FLAG_UPDATE_CURRENT lets a second post for the same
        // alarmId overwrite the extras, pointing the buttons at the newest notification id.
        PendingIntent cancelActionPendingIntent = PendingIntent.getBroadcast(mContext, alarmId, intentDone2, FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intentWait2 = new Intent(mContext, AlarmReceiver.RepeatListener.class);
        intentWait2.setAction("یادآوری مجدد");
        intentWait2.putExtra("id_alarm_notification", alarmId);
        intentWait2.putExtra("id_notification", notificationId);
        Log.i("id_notification", "im here Notification Handler repeat:" + notificationId);
        PendingIntent waitActionPendingIntent = PendingIntent.getBroadcast(mContext, alarmId, intentWait2, FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, chanId);
        GlobalNotificationBuilder.setNotificationCompatBuilderInstance(builder);

        // Compact layout used for the heads-up popup. The event title and description rows are
        // hidden when their text is null or empty, so no blank rows appear.
        RemoteViews smallViewWithoutImage = new RemoteViews(mContext.getPackageName(), R.layout.alarm_dialog_notification);
        smallViewWithoutImage.setTextViewText(R.id.alarm_title, srtTitle);
        if (reminderTitle != null) {
            if (reminderTitle.equals("")) smallViewWithoutImage.setViewVisibility(R.id.event_title, View.GONE);
            else smallViewWithoutImage.setTextViewText(R.id.event_title, reminderTitle);
        } else
            smallViewWithoutImage.setViewVisibility(R.id.event_title, View.GONE);
        if (strDesc != null) {
            if (strDesc.equals("")) smallViewWithoutImage.setViewVisibility(R.id.alarm_desc, View.GONE);
            else smallViewWithoutImage.setTextViewText(R.id.alarm_desc, strDesc);
        } else
            smallViewWithoutImage.setViewVisibility(R.id.alarm_desc, View.GONE);
        smallViewWithoutImage.setOnClickPendingIntent(R.id.endAlarm, cancelActionPendingIntent);
        smallViewWithoutImage.setOnClickPendingIntent(R.id.alarm_repeat, waitActionPendingIntent);
        smallViewWithoutImage.setImageViewResource(R.id.icon, R.drawable.ic_bell);
        // Layout for the collapsed and expanded states. Only the title, buttons and icon are
        // filled in.
        RemoteViews customView = new RemoteViews(mContext.getPackageName(), R.layout.alarm_dialog_custom);
        customView.setTextViewText(R.id.alarm_title, srtTitle);
        customView.setOnClickPendingIntent(R.id.endAlarm, cancelActionPendingIntent);
        customView.setOnClickPendingIntent(R.id.alarm_repeat, waitActionPendingIntent);
        customView.setImageViewResource(R.id.icon, R.drawable.ic_bell);
        builder.setCustomContentView(customView);
        builder.setCustomBigContentView(customView);
        // With DecoratedCustomViewStyle, the system draws its own header and icon around these
        // custom views.
        builder.setCustomHeadsUpContentView(smallViewWithoutImage);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setColor(ContextCompat.getColor(mContext, R.color.white));
        builder.setSmallIcon(R.drawable.ic_bell);
        builder.setCategory("alarm");
        builder.setAutoCancel(false);
        // Alternating off and on times in milliseconds, starting with a delay: wait 500, vibrate
        // 500, wait 500, and so on. The nine entries span 4500 ms. On Android O and above, the
        // channel's vibration setting applies instead.
        builder.setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});
        // A priority of 1 equals NotificationCompat.PRIORITY_HIGH, which gives heads-up display on
        // versions before channels.
        builder.setPriority(1);
        builder.setWhen(alarmContent.getTimestamp());
        Log.e("Notification", "URI" + uri);
        // The STREAM_ALARM variant of setSound applies to versions before channels; on newer ones
        // the channel sound is used.
        if (uri == null)
            builder.setSound(defaultRingtoneUri, AudioManager.STREAM_ALARM);
        else
            builder.setSound(uri, AudioManager.STREAM_ALARM);
        List<Person> ListPerson = alarmContent.getParticipants();
        for (Person p : ListPerson) {
            builder.addPerson(p);
        }
        Notification notification = builder.build();
        // Sets the notification's sound field directly to the same chosen URI after building,
        // using the same null fallback as above.
        notification.sound = uri == null ? defaultRingtoneUri : uri;
        mNotificationManager.notify(notificationId, notification);
        Log.i("id_notification", "im here Notification Handler" + notificationId);
    }

    /**
     * Removes the ongoing notice posted by showSendLocationNotification, which uses the same id.
     */
    public void hideSendLocationNotification() {
        mNotificationManager.cancel(NotificationHandler.ID_SEND_LOCATION);
    }

    /**
     * Like generateMessagingStyleNotification, but it also attaches a full-screen intent that
     * opens AlarmActivity with all the alarm details. It uses the single activity_alarm layout for
     * the collapsed view.
     */
    public void messagingStyleNotificationFullScreen(String srtTitle, String strDesc, int alarmId, String alarmSound, String year, String formattedDayOfWeek, String strTime, String reminderTitle) {

        Sound newAlarmSound = new Sound(alarmSound);
        Uri uri = newAlarmSound.getUri();
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int notificationId = new Random().nextInt() + 1003;
        Log.i(" NotificationHandler", "Alarm title!" + srtTitle);

        AlarmNotificationData.AlarmContent alarmContent = AlarmNotificationData.createAlarmContent(mContext, srtTitle, strDesc, reminderTitle);
        String chanId = NotificationChannelHelper.createChannel(mContext, alarmContent);

        CharSequence channelName = mContext.getString(R.string.app_title);
        String channelDescription = mContext.getString(
                R.string.show_users_notification
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    mContext.getString(R.string.CHANNEL_ID_REZVAN),
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            mChannel.setDescription(channelDescription);

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();

            if (uri == null)
                mChannel.setSound(defaultRingtoneUri, attributes);
            else
                mChannel.setSound(uri, attributes);

            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(alarmContent.getUser());
        List<NotificationCompat.MessagingStyle.Message> messages = alarmContent.getMessages();
        for (NotificationCompat.MessagingStyle.Message m : messages) {
            messagingStyle.addMessage(m);
        }
        messagingStyle.setConversationTitle(
                alarmContent.getConversationTitle()
        );

        Intent intentDone2 = new Intent(mContext, AlarmReceiver.reminderDoneListener.class);
        intentDone2.setAction("انجام شد");
        intentDone2.putExtra("id_alarm_notification", alarmId);
        intentDone2.putExtra("id_notification", notificationId);
        Log.i("id_notification", "im here Notification Handler done:" + notificationId);
        Log.i("alarm_id", "im here Notification Handler done:" + alarmId);
        PendingIntent cancelActionPendingIntent = PendingIntent.getBroadcast(mContext, alarmId, intentDone2, FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intentWait2 = new Intent(mContext, AlarmReceiver.RepeatListener.class);
        intentWait2.setAction("یادآوری مجدد");
        intentWait2.putExtra("id_alarm_notification", alarmId);
        intentWait2.putExtra("id_notification", notificationId);
        Log.i("id_notification", "im here Notification Handler repeat:" + notificationId);
        PendingIntent waitActionPendingIntent = PendingIntent.getBroadcast(mContext, alarmId, intentWait2, FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, chanId);
        GlobalNotificationBuilder.setNotificationCompatBuilderInstance(builder);

        RemoteViews customView = new RemoteViews(mContext.getPackageName(), R.layout.activity_alarm);
        customView.setTextViewText(R.id.alarm_title, srtTitle);
        // Unlike the heads-up layout above, a null title or description leaves the view as the
        // layout defines it. Only an empty string hides the row.
        if (reminderTitle != null) {
            if (reminderTitle.equals(""))
                customView.setViewVisibility(R.id.alarm_event, View.GONE);
            else
                customView.setTextViewText(R.id.alarm_event, reminderTitle);
        }
        if (strDesc != null) {
            if (strDesc.equals(""))
                customView.setViewVisibility(R.id.alarm_desc, View.GONE);
            else
                customView.setTextViewText(R.id.alarm_desc, strDesc);
        }
        customView.setOnClickPendingIntent(R.id.endAlarm, cancelActionPendingIntent);
        customView.setOnClickPendingIntent(R.id.alarm_repeat, waitActionPendingIntent);

        // These extra keys must match the ones AlarmActivity reads.
        Intent intent = new Intent(mContext, AlarmActivity.class);
        intent.putExtra("alarm_name", srtTitle);
        intent.putExtra("alarm_desc", strDesc);
        intent.putExtra("alarm_sound", alarmSound);
        intent.putExtra("alarm_Date", year);
        intent.putExtra("alarm_day", formattedDayOfWeek);
        intent.putExtra("alarm_time", strTime);
        intent.putExtra("alarm_id", alarmId);
        intent.putExtra("alarm_title_event", reminderTitle);
        // NEW_TASK is required to launch from a non-activity context. CLEAR_TOP with SINGLE_TOP
        // reuses an existing AlarmActivity instead of stacking a second one.
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_NO_USER_ACTION | FLAG_FROM_BACKGROUND);

        // The random notificationId as request code gives each alarm its own full-screen
        // PendingIntent, so two alarms do not share extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setCustomContentView(customView);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setSmallIcon(R.drawable.ic_bell);
        builder.setColor(Color.WHITE);
        builder.setCategory("msg");
        builder.setAutoCancel(false);
        builder.setPriority(1);
        builder.setWhen(alarmContent.getTimestamp());
        // Passing true marks the notification high priority. On a locked or idle device, the
        // system may launch AlarmActivity directly instead of only showing a heads-up.
        builder.setFullScreenIntent(pendingIntent, true);
        Log.e("Notification", "URI" + uri);
        if (uri == null)
            builder.setSound(defaultRingtoneUri, AudioManager.STREAM_ALARM);
        else
            builder.setSound(uri, AudioManager.STREAM_ALARM);
        List<Person> ListPerson = alarmContent.getParticipants();
        for (Person p : ListPerson) {
            builder.addPerson(p);
        }

        Notification notification = builder.build();
        mNotificationManager.notify(notificationId, notification);
        Log.i("id_notification", "im here Notification Handler" + notificationId);
    }

    /**
     * Posts a high-priority call-category notification whose full-screen intent opens AlarmDialog
     * with the alarm's fields. The notification id is random, while the PendingIntent request code
     * is the alarm id.
     */
    public void showAlarmNotification(Context context, String name, String desc, int id, String sound, String year, String day, String time, String reminderTitle) {
        Intent fullScreenIntent = new Intent(mContext, AlarmDialog.class);

        fullScreenIntent.putExtra("alarm_name", name);
        fullScreenIntent.putExtra("alarm_desc", desc);
        fullScreenIntent.putExtra("alarm_sound", sound);
        fullScreenIntent.putExtra("alarm_Date", year);
        fullScreenIntent.putExtra("alarm_time", time);
        fullScreenIntent.putExtra("alarm_day", day);
        fullScreenIntent.putExtra("alarm_id", id);
        fullScreenIntent.putExtra("alarm_title_event", reminderTitle);
        // setFlags replaces all flags and addFlags then ORs NEW_TASK in, so this order keeps both.
        // Swapping the two calls would drop NEW_TASK.
        fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        fullScreenIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        fullScreenIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Because the request code is the alarm id with FLAG_UPDATE_CURRENT, posting the same
        // alarm again updates the extras of the existing PendingIntent.
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(mContext, id, fullScreenIntent, FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        CharSequence name_alarm = mContext.getString(R.string.app_title);

        int notificationId = new Random().nextInt() + 1009;
        NotificationCompat.Builder b = new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN));
        b.setPriority(1);
        b.setCategory("call");
        b.setAutoCancel(false);
        // Same value as the preceding setPriority(1).
        b.setPriority(NotificationCompat.PRIORITY_HIGH);
        b.setFullScreenIntent(fullScreenPendingIntent, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = mContext.getString(R.string.CHANNEL_ID_REZVAN);
            // If the channel already exists with a lower importance, it keeps that importance.
            NotificationChannel channel = new NotificationChannel(channelId, name_alarm, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            b.setChannelId(channelId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b.setSmallIcon(R.drawable.ic_bell);
        mNotificationManager.notify(notificationId, b.build());
    }

    /**
     * Plain meal reminder without an image. It uses ID_SHOW_FOOD_ALARM, so it replaces any
     * invitation posted by makeFoodNotification and is replaced by the next one.
     */
    public void showFoodAlarm() {

        Intent i = new Intent().setClassName(mContext, "ir.evsavia.razavi.view.dining.DiningActivity");
        i.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, ID_SHOW_FOOD_ALARM, i, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder b = new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN));
        b.setContentTitle(mContext.getString(R.string.mehmansara_food));
        b.setContentText(mContext.getString(R.string.reminder_mehmansara));
        b.setContentIntent(pendingIntent);
        b.setAutoCancel(true);
        b.setSmallIcon(R.drawable.ic_invitation_black_24dp);
        mNotificationManager.notify(ID_SHOW_FOOD_ALARM, b.build());
    }

    /**
     * Opens MessagesActivity when tapped. Under the fixed ID_SHOW_MESSAGE_NOTIFICATION, only the
     * latest message notification stays visible.
     */
    public void showMessageNotification(String title) {
        Intent i = new Intent().setClassName(mContext, "ir.evsavia.razavi.view.messages.MessagesActivity");
        i.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, ID_SHOW_MESSAGE_NOTIFICATION, i, PendingIntent.FLAG_IMMUTABLE);
        makeMessageNotification(pendingIntent, null, title);
    }

    /**
     * The fixed id means repeated calls keep a single update notice, with the tap target of the
     * latest link.
     */
    public void showNewVersionAvailable(String link) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        i.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, ID_SHOW_NEW_VERSION_AVAILABLE, i, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder b = new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN));
        b.setContentTitle(mContext.getString(R.string.new_version));
        b.setContentText(mContext.getString(R.string.new_version_available_please_update));
        b.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setSmallIcon(R.drawable.ic_system_update_black_24dp);
        }
        mNotificationManager.notify(ID_SHOW_NEW_VERSION_AVAILABLE, b.build());
    }

    /**
     * Moves the work onto a new thread because sendNotification may download an image.
     */
    public void showNormalNotification(String title, String text, String imageUrl, String link) {
        new Thread(() -> sendNotification(link, title, text, imageUrl)).start();
    }

    /**
     * Posts a notification that opens ShowListVicariousPilgrimageActivity with the "Notification"
     * flag extra. Each call gets a random id, so several can be shown at once.
     */
    public void showNotification(String title, String text) {
        CharSequence name = mContext.getString(R.string.app_title);

        Intent intent = new Intent().setClassName(mContext, "ir.evsavia.razavi.view.vicariousPilgrimage.ShowListVicariousPilgrimageActivity");
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("Notification", true);
        int notificationId = new Random().nextInt() + 1003;
        // Every call shares request code 1003. Since the intent and its extras are the same each
        // time, all these notifications end up with the same tap target.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1003, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(mContext);

        NotificationCompat.Builder b = new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN));

        b.setContentTitle(title);
        b.setContentText(text);
        b.setContentIntent(pendingIntent);
        b.setColor(Color.WHITE);
        b.setAutoCancel(true);

        b.setPriority(NotificationCompat.PRIORITY_HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = mContext.getString(R.string.CHANNEL_ID_REZVAN);
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            b.setChannelId(channelId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b.setSmallIcon(R.drawable.ic_rezvan_logo);
        mNotificationManager.notify(notificationId, b.build());
    }

    /**
     * General-purpose post: the caller supplies the tap target, small icon and id, and reusing an
     * id replaces that notification.
     */
    public void showNotifications(String title, String text, PendingIntent pendingIntent, int imageDrawable, Bitmap bitmap, int notificationId) {
        CharSequence name = mContext.getString(R.string.app_title);
        // Reassigns the shared manager field, which getInstance's other methods also use.
        mNotificationManager = NotificationManagerCompat.from(mContext);
        NotificationCompat.Builder b = new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN));
        b.setContentTitle(title);
        b.setContentText(text);
        b.setContentIntent(pendingIntent);
        b.setColor(Color.WHITE);
        b.setAutoCancel(true);

        b.setPriority(NotificationCompat.PRIORITY_HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = mContext.getString(R.string.CHANNEL_ID_REZVAN);
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            b.setChannelId(channelId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setSmallIcon(imageDrawable);
            // The large icon is set only when a bitmap is given, so null leaves the notification
            // without one.
            if (bitmap != null && !bitmap.equals(null)) {
                b.setLargeIcon(bitmap);
            }
        }
        mNotificationManager.notify(notificationId, b.build());
    }

    /**
     * Shows the location-sharing notice on the location channel created in the constructor. It
     * stays until hideSendLocationNotification cancels ID_SEND_LOCATION.
     */
    public void showSendLocationNotification() {
        Intent i = new Intent().setClassName(mContext, "ir.evsavia.razavi.view.settings.SettingsActivity");
        i.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, ID_SEND_LOCATION, i, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder b =
                new NotificationCompat.Builder(mContext, mContext.getString(R.string.CHANNEL_ID_REZVAN_LOCATION));
        b.setContentTitle(mContext.getString(R.string.share_location_group_title));
        b.setContentText(mContext.getString(R.string.share_location_group_text));
        b.setContentIntent(pendingIntent);
        b.setAutoCancel(false);
        // Ongoing with autoCancel off means neither a swipe nor a tap removes it, and
        // onlyAlertOnce keeps reposts silent.
        b.setOngoing(true);
        b.setOnlyAlertOnce(true);
        b.setSmallIcon(R.drawable.ic_person_pin_circle_black_24dp);
        mNotificationManager.notify(ID_SEND_LOCATION, b.build());
    }
}
