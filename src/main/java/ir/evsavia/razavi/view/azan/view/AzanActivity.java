/*
 * Shows the azan screen over the lock screen and plays the selected muezzin's recording on the
 * alarm stream. onCreate cancels the launching notification, drops a repeat launch that comes too
 * soon after the last one, fills in prayer, city and Persian date, registers a call-state listener
 * and starts a MediaPlayer. Playback ends through the stop button, the back key or an incoming or
 * active call, and all of these go through stop(), which also finishes the activity.
 */
package ir.evsavia.razavi.view.azan.view;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.ActivityAzanBinding;
import ir.evsavia.razavi.logic.base.BaseActivity2;
import ir.evsavia.razavi.view.azan.core.FunctionKt;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.io.File;
import java.io.IOException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AzanActivity extends BaseActivity2 {
    private ActivityAzanBinding binding;
    private MediaPlayer mediaPlayer;
    /**
     * Set on the first call to stop() so that later calls from the button, back key or call
     * listener do nothing.
     */
    private boolean alreadyStopped;
    private AudioManager audioManager;
    private Ringtone ringtone;

    /**
     * Ringing or off-hook means a call is coming in or in progress, so the azan is stopped instead
     * of playing over the call.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Intrinsics.checkNotNullParameter(incomingNumber, "incomingNumber");
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                AzanActivity.this.stop();
            }
        }
    };


    /**
     * Toggles playback; it does nothing when no player was created, for example when the data
     * source failed.
     */
    private void playPause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        }
    }

    private void stop() {
        if (this.alreadyStopped) {
            return;
        }
        this.alreadyStopped = true;
        try {
            final TelephonyManager telephonyManager = ContextCompat.getSystemService(this, TelephonyManager.class);
            if (telephonyManager != null) {
                // Listening with event mask 0 removes the listener, so call-state changes stop
                // reaching this activity once the azan ends.
                telephonyManager.listen(this.phoneStateListener, 0);
            }

            this.phoneStateListener = null;
        } catch (RuntimeException e1) {

            Log.e("Athan", "TelephonyManager handling fail", e1);
        }
        Ringtone ringtone = this.ringtone;
        if (ringtone != null) {
            ringtone.stop();
        }
        try {

            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                this.mediaPlayer = null;

            }
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        }
        // stop() always ends by finishing, so every way of stopping the azan also closes the
        // screen.
        finish();
    }

    private static void useAlarmStream(MediaPlayer player) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Alarm usage makes the recording play at alarm volume, so it follows the alarm stream
            // rather than the media stream.
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        } else
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through stop() so the sound ends with the screen instead of continuing.
        stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean flag = false;
        NotificationManager notificationManager = ContextCompat.getSystemService(this, NotificationManager.class);
        if (notificationManager != null) {
            // Removes the full-screen notification that AzanReceiver posted with the same id 3520.
            notificationManager.cancel(3520);
        }

        String prayerName = getIntent().getStringExtra("prayer_name");
        long now = System.currentTimeMillis();
        // The new time is saved before the check, so every early launch also pushes the window
        // forward: launches at 0 s, 15 s and 30 s give gaps of 15 s and 15 s, and only the first
        // plays.
        long timeLastAzan = FunctionKt.getTimeLastAzan(this);
        FunctionKt.setTimeLastAzan(this, now);
        // Ignore a second azan started within 20 seconds of the previous one
        if (now - timeLastAzan < 20000) {
            finish();
            return;
        }
        ActivityAzanBinding inflate = ActivityAzanBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityAzanBinding.inflate(layoutInflater)");
        this.binding = inflate;
        // Always false after inflate; the Kotlin-style check only throws if the binding was not
        // created.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(inflate.getRoot());
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // These window flags let the screen wake up, appear above the keyguard and stay on while
        // the azan plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From Android 8.1 the activity methods and KeyguardManager.requestDismissKeyguard are
        // used for showing over the lock screen and turning the screen on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            final KeyguardManager km = ContextCompat.getSystemService(this, KeyguardManager.class);
            if (km != null) {
                km.requestDismissKeyguard(this, null);
            }
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }
        // Each nested block re-reads binding; if any read were null, control would fall through to
        // the exception at the end of onCreate.
        ActivityAzanBinding activityAzanBinding = this.binding;
        if (activityAzanBinding != null) {
            setSupportActionBar(activityAzanBinding.toolbar);
            enableBackButton();
            activityAzanBinding = this.binding;
            if (activityAzanBinding != null) {
                TextView textView = activityAzanBinding.prayerTitle;
                // prayerName can be null when the extra is missing, and it is passed to
                // getPrayTimeText unchanged.
                textView.setText(FunctionKt.getPrayTimeText(prayerName));
                activityAzanBinding = this.binding;
                if (activityAzanBinding != null) {
                    activityAzanBinding.btnPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AzanActivity.this.playPause();
                        }
                    });
                    activityAzanBinding = this.binding;
                    if (activityAzanBinding != null) {
                        activityAzanBinding.btnStop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                AzanActivity.this.stop();
                            }
                        });
                        activityAzanBinding = this.binding;
                        if (activityAzanBinding != null) {
                            TextView placeText = activityAzanBinding.place;
                            Intrinsics.checkNotNullExpressionValue(placeText, "binding.place");
                            // Shows the city-time label and the city name joined with a single
                            // space, matching the notification text in AzanReceiver.
                            placeText.setText(CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{getString(R.string.in_city_time), FunctionKt.getCityName(this)}), " ", "", "", -1, "...", null));
                            DateTime selectedDate = new DateTime(1);
                            DateTime.PersianDate selectedSolar = selectedDate.getPersian();
                            Intrinsics.checkNotNullExpressionValue(selectedSolar, "selectedDate.persian");
                            activityAzanBinding = this.binding;
                            if (activityAzanBinding != null) {
                                TextView dateText = activityAzanBinding.date;
                                Intrinsics.checkNotNullExpressionValue(dateText, "binding.date");
                                StringBuilder sb = new StringBuilder();
                                sb.append(selectedSolar.getWeekDayName());
                                sb.append(" ");
                                sb.append(FunctionKt.formatNumber(selectedSolar.getDay()));
                                sb.append(" ");
                                sb.append(selectedSolar.getMonthName());
                                sb.append(" ");
                                sb.append(FunctionKt.formatNumber(selectedSolar.getYear()));
                                dateText.setText(sb.toString());
                                // Registering for call-state events can throw; the exception is
                                // printed and the azan still plays, only without the call-based
                                // auto stop.
                                try {
                                    final TelephonyManager telephonyManager = ContextCompat.getSystemService(this, TelephonyManager.class);
                                    if (telephonyManager != null) {
                                        telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                this.audioManager = ContextCompat.getSystemService(this, AudioManager.class);

                                String sound = FunctionKt.getSelectedMuezzin(this);
                                MediaPlayer mPlayer = null;
                                try {
                                    mPlayer = new MediaPlayer();

                                    try {
                                        // A null or empty value, or the marker
                                        // "R.raw.azan_panahi", selects the default recording; any
                                        // other value is treated as a path to a local file.
                                        if (sound == null || sound.length() == 0 || Intrinsics.areEqual(sound, "R.raw.azan_panahi"))
                                            flag = true;

                                        mPlayer.setDataSource(this, flag ? FunctionKt.getDefaultAzanUri(this) : Uri.fromFile(new File(sound)));


                                        useAlarmStream(mPlayer);


                                        // While this screen is in front, the volume keys change
                                        // the alarm stream that the azan uses.
                                        setVolumeControlStream(AudioManager.STREAM_ALARM);

                                        // prepare() is synchronous, so playback can start right
                                        // after it returns.
                                        mPlayer.prepare();

                                    } catch (IOException e2) {
                                        e2.printStackTrace();
                                        // The selected file could not be used, so the default
                                        // recording is played instead.
                                        if (flag) throw e2;
                                        mPlayer.reset();
                                        mPlayer.setDataSource(this, FunctionKt.getDefaultAzanUri(this));
                                        useAlarmStream(mPlayer);
                                        mPlayer.prepare();
                                    }
                                    // If start() throws, the outer catch prints the error and
                                    // mediaPlayer stays null, so playPause and stop skip the
                                    // player.
                                    mPlayer.start();
                                    mediaPlayer = mPlayer;
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                    if (mPlayer != null) {
                                        mPlayer.release();
                                    }
                                }

                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the binding reads above is null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the extras of the new intent are not read, so the screen keeps the prayer it
        // was created with.
        Log.i("sina", "onNewIntent");
    }

    @Override
    public void performRequest() {

    }
}
