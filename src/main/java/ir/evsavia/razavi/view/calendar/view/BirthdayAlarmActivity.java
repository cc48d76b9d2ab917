/*
 * Dialog-themed activity shown for a birthday alarm. onCreate applies the theme, binds the layout
 * and creates ReminderViewModel. When the window attaches, it adds wake and lock-screen flags,
 * reads the extras, starts VibrateService and plays a bundled asset sound. onResume loads the
 * reminder and wires the done button, which marks the reminder done and opens CalendarActivity.
 * onPause stops the sound and the vibration service. Back presses are ignored.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.ActivityBirthdayAlarmBinding;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

import java.io.IOException;

public class BirthdayAlarmActivity extends BaseActivity {
    private String alarm_Date;
    private String alarm_time;
    private String name_day;
    private String event_title;
    private String alarmTitle;
    private int reminderId;
    private Vibrator vibrator;
    private Ringtone ringtone;
    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * These keep "" when the extras lack their keys; the other string fields stay null in that
     * case.
     */
    private String alarmDescription = "";
    private String alarmSoundPath = "";
    private ActivityBirthdayAlarmBinding binding;
    private ReminderViewModel reminderViewModel;

    /**
     * Copies only the keys that are present, so the field defaults survive for absent ones. The
     * title comes from ALARM_TITLE_EVENT, not ALARM_NAME.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(AlarmReceiver.ALARM_DESC)) {
                alarmDescription = bundle.getString(AlarmReceiver.ALARM_DESC);
            }
            if (bundle.containsKey(AlarmReceiver.ALARM_SOUND)) {
                alarmSoundPath = bundle.getString(AlarmReceiver.ALARM_SOUND);
            }
            if (bundle.containsKey(AlarmReceiver.ALARM_DATE)) {
                alarm_Date = bundle.getString(AlarmReceiver.ALARM_DATE);
            }
            if (bundle.containsKey(AlarmReceiver.ALARM_TIME)) {
                alarm_time = bundle.getString(AlarmReceiver.ALARM_TIME);
            }
            if (bundle.containsKey(AlarmReceiver.ALARM_DAY)) {
                name_day = bundle.getString(AlarmReceiver.ALARM_DAY);
            }
            if (bundle.containsKey(AlarmReceiver.ALARM_ID)) {
                reminderId = bundle.getInt(AlarmReceiver.ALARM_ID);
            }
            if (bundle.containsKey(AlarmReceiver.ALARM_TITLE_EVENT)) {
                alarmTitle = bundle.getString(AlarmReceiver.ALARM_TITLE_EVENT);
            }

        }

    }
    /**
     * Opens the file from the app's assets. It passes the descriptor's offset and length because
     * an asset descriptor points into the packaged archive rather than at a standalone file. Each
     * IOException is only printed.
     */
    private void startSound(String filename){
        AssetFileDescriptor afd=null;
        try {
            afd=getResources().getAssets().openFd(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer=new MediaPlayer();
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // prepare is synchronous, so start is reached only after preparation has finished.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    /**
     * Vibration runs in VibrateService, so onPause can stop it with stopService.
     */
    private void vibrate() {
        Intent startIntent = new Intent(this,VibrateService.class);
        startService(startIntent);
    }


    @Override
    public void onAttachedToWindow() {
        // These flags wake the screen, keep it on, show the window over the lock screen and
        // dismiss the keyguard, so the alert is visible on a locked device.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // A touch outside the dialog window does not close it; the done button is the only way
        // out.
        this.setFinishOnTouchOutside(false);
        getData();
        vibrate();
        // The path is relative to the assets folder.
        startSound("raw/birthday.mp3");


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so the window is created with the dialog
        // theme.
        setTheme(R.style.CustomDialogTheme);
        super.onCreate(savedInstanceState);
        context = getApplicationContext();

        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // Centres the window and clears the dim behind it.
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_birthday_alarm);
        binding.setLifecycleOwner(BirthdayAlarmActivity.this);
        // Calling create directly builds a new ReminderViewModel on every onCreate instead of one
        // held by a ViewModelStore.
        reminderViewModel = ViewModelProvider.AndroidViewModelFactory.
                getInstance(getApplication()).
                create(ReminderViewModel.class);
    }

    /**
     * Runs whenever the activity leaves the foreground, so sound and vibration stop as soon as it
     * is covered. IllegalStateException from a player in the wrong state is caught so that
     * stopping the service still happens.
     */
    @Override
    protected void onPause() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
            if (ringtone != null) {
                ringtone.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        Intent serviceIntent=new Intent(this,VibrateService.class);
        stopService(serviceIntent);
        super.onPause();
    }

    /**
     * Left empty so the back key cannot dismiss the alarm.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onResume() {
        super.onResume();

        // The literal "alarm_id" matches ALARM_ID, and the id defaults to 0. Extras must be
        // present here.
        reminderViewModel.getReminderById(getIntent().getExtras().getInt("alarm_id", 0));
        binding.setReminderViewModel(reminderViewModel);
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The observer is tied to this activity, so it only receives values until the
                // activity is destroyed after the finish() below.
                reminderViewModel.getReminderLiveDataById().observe(BirthdayAlarmActivity.this, new Observer<Reminder>() {
                    @Override
                    public void onChanged(Reminder reminder) {
                        if (reminder != null) {
                            reminder.setDone(true);
                            reminderViewModel.setDone(reminder);
                        }
                    }
                });
                finish();
                // Opens the calendar after the alarm dialog closes.
                Intent intent = new Intent(context, CalendarActivity.class);
                startActivity(intent);
            }
        });
    }
}
