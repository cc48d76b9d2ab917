/*
 * Builds its three children in code and drives one MediaPlayer it owns; a main-thread Handler
 * re-posts a progress Runnable that feeds the playback fraction to the seekbar. setAudio must run
 * before playback: it loads the bytes for the visualizer, prepares the player and starts it. The
 * play button then toggles pause and resume, and completion or onStop rewinds to the start. The
 * delete action is left to the caller through setImgDeleteClickListener.
 */
package ir.evsavia.razavi.view.culturalCompetitions.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import ir.evsavia.razavi.R;

/**
 * Plays a recorded voice answer: a play/pause button, a PlayerVisualizerSeekbar that shows the
 * recording's bytes and how much of it has been played, and a delete button. setAudio loads a file and starts it;
 * onStop stops playing and rewinds.
 */
public class VoicePlayerView extends LinearLayout {
    private final ImageView playButton;
    private final ImageView deleteButton;
    private final PlayerVisualizerSeekbar seekbar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Polls the playback position every 100 ms while playing; once playback pauses or ends, it
     * stops re-posting itself. The duration check avoids a division by zero; at 2500 ms of 10000
     * ms it reports 0.25.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying() && mediaPlayer.getDuration() > 0) {
                seekbar.updatePlayerPercent(mediaPlayer.getCurrentPosition() / (float) mediaPlayer.getDuration());
                handler.postDelayed(this, 100);
            }
        }
    };

    public VoicePlayerView(Context context) {
        this(context, null);
    }

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        playButton.setImageResource(R.drawable.ic_voice_play);
        // Each button is a square of the seekbar's height; the seekbar's weight of 1 with a width
        // of 0 gives it all the width left between them.
        addView(playButton, new LayoutParams(seekbarHeight(), seekbarHeight()));
        seekbar = new PlayerVisualizerSeekbar(context);
        addView(seekbar, new LayoutParams(0, seekbarHeight(), 1));
        deleteButton = new ImageView(context);
        deleteButton.setImageResource(R.drawable.ic_delete_item);
        addView(deleteButton, new LayoutParams(seekbarHeight(), seekbarHeight()));
        playButton.setOnClickListener(v -> {
            // Pausing needs no removeCallbacks, because the progress runnable stops itself when
            // isPlaying is false.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_voice_play);
            } else {
                play();
            }
        });
    }

    private int seekbarHeight() {
        // Converts the visualizer height from dp to pixels; at density 2.0 each dp becomes 2 px.
        return (int) (PlayerVisualizerSeekbar.VISUALIZER_HEIGHT * getResources().getDisplayMetrics().density);
    }

    /** What the delete button (removing the recording) does. */
    public void setImgDeleteClickListener(OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Loads the recording at path, shows its bytes and starts playing it. */
    public void setAudio(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            // Reads the whole file into memory for the visualizer; a short read is trimmed to the
            // bytes actually read, and a read of -1 gives an empty array.
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            seekbar.updateVisualizer(read == bytes.length ? bytes : java.util.Arrays.copyOf(bytes, Math.max(read, 0)));
            // reset returns the player to the idle state that setDataSource requires, and also
            // drops any recording loaded before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so the player is ready for play() when it returns; a failure
            // here lands in the catch just like a read failure.
            mediaPlayer.prepare();
            playButton.setEnabled(true);
            // At the end of playback onStop rewinds, so the next tap plays from the start.
            mediaPlayer.setOnCompletionListener(mp -> onStop());
            play();
        } catch (IOException e) {
            Log.e("VoicePlayerView", "Cannot load audio", e);
            // On failure the view is left with a reset player, a disabled play button and an empty
            // visualizer.
            handler.removeCallbacks(progress);
            mediaPlayer.reset();
            playButton.setEnabled(false);
            playButton.setImageResource(R.drawable.ic_voice_play);
            seekbar.updateVisualizer(new byte[0]);
        }
    }

    private void play() {
        mediaPlayer.start();
        playButton.setImageResource(R.drawable.ic_voice_pause);
        // post runs the first progress update on the main looper right after start.
        handler.post(progress);
    }

    /** Stops playing and rewinds to the start. */
    public void onStop() {
        // Removing the callback first keeps a pending update from overwriting the 0 percent set
        // below.
        handler.removeCallbacks(progress);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayer.seekTo(0);
        seekbar.updatePlayerPercent(0);
        playButton.setImageResource(R.drawable.ic_voice_play);
    }
}
