/*
 * Full-screen alarm screen for a reminder. When its window attaches, it turns the screen on over
 * the lock screen, reads the reminder details from the launching Intent's extras, shows them,
 * starts VibrateService and loops the alarm sound on the alarm stream. onCreate binds the layout
 * and creates the ReminderViewModel. onResume loads the reminder by the alarm_id extra and wires
 * Done, which marks it done, and Snooze, which schedules it again one minute later through
 * AlarmHandler. onPause stops the player and the vibration service, so leaving the screen silences
 * the alarm.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.AlarmActivityBinding;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.utils.AlarmHandler;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.utils.Sound;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

import java.io.IOException;

public class AlarmActivity extends BaseActivity {


    private Context context;
    private ReminderViewModel reminderViewModel;
    private AlarmActivityBinding binding;
    private Ringtone ringtone;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    private String alarmTitle;
    /**
     * Description and sound path start empty, so a missing extra counts as no description and no
     * custom sound.
     */
    private String alarmDescription = "";
    private String name_day;
    private String alarm_Date;
    private String alarm_time;
    private String event_title;
    private String alarmSoundPath = "";
    private int reminderId;

    /**
     * Only keys present in the extras overwrite a field; alarm_name is read unconditionally and
     * becomes null when absent. This must run before showData and playRingtone, which read these
     * fields.
     */
    private void getData() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            alarmTitle = bundle.getString("alarm_name");

            if (bundle.containsKey("alarm_desc")) {
                alarmDescription = bundle.getString("alarm_desc");
            }

            if (bundle.containsKey("alarm_sound")) {
                alarmSoundPath = bundle.getString("alarm_sound");
            }
            if (bundle.containsKey("alarm_Date")) {
                alarm_Date = bundle.getString("alarm_Date");
            }
            if (bundle.containsKey("alarm_time")) {
                alarm_time = bundle.getString("alarm_time");
            }
            if (bundle.containsKey("alarm_day")) {
                name_day = bundle.getString("alarm_day");
            }
            if (bundle.containsKey("alarm_id")) {
                reminderId = bundle.getInt("alarm_id");
            }
            if (bundle.containsKey("alarm_title_event")) {
                event_title = bundle.getString("alarm_title_event");
            }

        }





    }

    /**
     * Chooses the data source in this order: the reminder's Sound URI; the default notification
     * sound when that URI is null; a default Sound's URI if setting the first choice throws
     * IOException. Nothing happens when a player exists and is already playing, so a repeated call
     * does not start a second sound.
     */
    private void playRingtone() {

        Sound sound = new Sound(alarmSoundPath);
        Uri uri = sound.getUri();
        Uri notification;

        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        Log.i("AlarmActivity", "alarm uri: " + uri);
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            mediaPlayer = new MediaPlayer();

                try {
                    if (uri == null) {
                        mediaPlayer.setDataSource(getApplicationContext(), notification);
                    }
                    else {
                        mediaPlayer.setDataSource(getApplicationContext(), uri);
                    }
                } catch (IOException e) {

                    e.printStackTrace();
                    try {
                        mediaPlayer.setDataSource(getApplicationContext(), (new Sound()).getUri());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

            // The stream type is set before preparing, so the sound follows the alarm volume.
            // Preparation is asynchronous, and playback starts, looping, only in the prepared
            // callback.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
            });
        }
    }

    /**
     * Title, time, date and day name are shown as received, even when null. Description and event
     * title are hidden when null or empty.
     */
    private void showData() {
        ((TextView) findViewById(R.id.alarm_title)).setText(alarmTitle);
        ((TextView) findViewById(R.id.time)).setText(alarm_time);
        ((TextView) findViewById(R.id.date)).setText(alarm_Date);

        TextView nameday = findViewById(R.id.name_day);
        TextView _event_title = findViewById(R.id.alarm_event);
        TextView _desc = findViewById(R.id.alarm_desc);

        if (alarmDescription != null) {
            if (!alarmDescription.equals("")) {
                _desc.setText(alarmDescription);
            } else {
                _desc.setVisibility(View.GONE);
            }
        } else {
            _desc.setVisibility(View.GONE);
        }

        nameday.setText(name_day);

        if (event_title != null) {
            if (!event_title.equals("")) {
                _event_title.setText(event_title);
            } else {
                _event_title.setVisibility(View.GONE);
            }
        } else {
            _event_title.setVisibility(View.GONE);
        }
    }

    /**
     * Vibration runs in VibrateService rather than in this activity, so onPause has to stop that
     * service explicitly.
     */
    private void vibrate() {
        Intent intent = new Intent(this, VibrateService.class);
        startService(intent);
    }

    /**
     * Left empty so Back cannot dismiss a ringing alarm; only Done or Snooze close the screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onAttachedToWindow() {

        // These flags let the activity wake the device, keep the screen lit and appear over the
        // keyguard without system bars.
        int flags = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        getWindow().addFlags(flags);
        // The extras are read and shown before vibration and sound start, since playRingtone needs
        // the sound path from getData.
        getData();
        showData();
        vibrate();
        playRingtone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm);
        binding.setLifecycleOwner(this);
        // Created directly from the application factory rather than through a ViewModelProvider
        // store, so each onCreate gets a new instance.
        reminderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ReminderViewModel.class);
        this.setTitle(getString(R.string.title_alarm_Activity));
    }

    @Override
    protected void onPause() {
        // Each optional resource is checked for null. An IllegalStateException from the player is
        // printed, and VibrateService is still stopped afterwards.
        try {
            if (vibrator != null)
                vibrator.cancel();
            if (ringtone != null)
                ringtone.stop();
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, VibrateService.class);
        stopService(intent);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads the reminder whose id came with the alarm, defaulting to 0 when the key is absent;
        // getExtras must be non-null here. Both buttons read the loaded result from
        // getReminderLiveDataById.
        reminderViewModel.getReminderById(getIntent().getExtras().getInt("alarm_id", 0));

        binding.setViewModel(reminderViewModel);

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reminderViewModel.getReminderLiveDataById().observe(AlarmActivity.this, new Observer<Reminder>() {
                    @Override
                    public void onChanged(Reminder reminder) {
                        // A null reminder is ignored. Otherwise it is flagged done and saved
                        // through the view model.
                        if (reminder != null) {
                            reminder.setDone(true);
                            reminderViewModel.setDone(reminder);
                        }
                    }
                });
                finish();
            }
        });

        binding.btnSnooze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reminderViewModel.getReminderLiveDataById().observe(AlarmActivity.this, new Observer<Reminder>() {
                    @Override
                    public void onChanged(Reminder reminder) {
                        if (reminder != null) {
                            // Reschedules the same reminder, with its title, description, sound
                            // and event title, at the current time plus 60000 ms; a tap at
                            // 10:00:00 rings again at 10:01:00. The long id is narrowed to int for
                            // AlarmHandler.
                            DateTime dateTime = new DateTime();
                            // adding one minute to current time
                            Long newTime = dateTime.getTime() + 60000;
                            dateTime = new DateTime(newTime);

                            AlarmHandler alarmHandler = AlarmHandler.getInstance(context);
                            alarmHandler.setOneAlarm((int) reminder.getId()
                                    , dateTime
                                    , reminder.getTitle()
                                    , reminder.getDescription()
                                    , reminder.getSoundPath()
                                    , reminder.getEventTitle());
                        }
                    }
                });

                // Finishing leads through onPause, which stops the current sound and vibration.
                finish();
            }
        });
    }
}
