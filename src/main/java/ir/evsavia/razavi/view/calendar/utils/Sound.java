package ir.evsavia.razavi.view.calendar.utils;

import android.media.RingtoneManager;
import android.net.Uri;

/**
 * An alarm sound: the chosen sound file or content Uri, else the device's default alarm sound.
 */
public class Sound {
    private final String path;

    public Sound() {
        this(null);
    }

    public Sound(String path) {
        this.path = path;
    }

    public Uri getUri() {
        if (path == null || path.trim().isEmpty()) {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
    }
}
