/*
 * Fetches one URL into a file on external storage on a background thread shared by all instances.
 * The body is written first to a sibling .part file and renamed into place only after a full 2xx
 * response has been read. init, or its aliases prepare and configure, must run before execute,
 * because execute and openFile use the context, folder and file name it stores. Toasts posted back
 * to the main thread report the result, and on success openFile hands the file to a viewer through
 * the app's FileProvider.
 */
package ir.evsavia.razavi.utils.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ir.evsavia.razavi.R;

/**
 * Downloads a URL into folder/fileName on external storage (the place ImageLoader.fileExists
 * looks), on a background thread; tells the user when it is done and opens the file.
 */
public class DownloadTask {
    /**
     * Shared by every instance, so downloads run one at a time in the order they were started.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private Context context;
    private String fileName;
    private String folder;

    public DownloadTask() {
    }

    public void init(Context context, String fileName, String folder) {
        // Keeps the application context, so the background work and the later toast do not hold on
        // to an activity.
        this.context = context.getApplicationContext();
        this.fileName = fileName;
        this.folder = folder;
    }

    public void prepare(Context context, String fileName, String folder) {
        init(context, fileName, folder);
    }

    public void configure(Context context, String fileName, String folder) {
        init(context, fileName, folder);
    }

    private File target() {
        return new File(new File(Environment.getExternalStorageDirectory(), folder), fileName);
    }

    /** Downloads the first URL. */
    public void execute(String... urls) {
        // Only the first URL is fetched, and any further arguments are ignored.
        final String url = urls[0];
        final Handler main = new Handler(Looper.getMainLooper());
        Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show();
        EXECUTOR.execute(() -> {
            boolean ok = download(url, target());
            main.post(() -> {
                Toast.makeText(context, ok ? R.string.download_finished : R.string.download_failed, Toast.LENGTH_SHORT).show();
                if (ok) openFile(context);
            });
        });
    }

    private static boolean download(String url, File file) {
        // The body goes to name.part so that a half-written download never appears under the final
        // name.
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            // Integer division keeps only the status class: any code from 200 to 299 passes, while
            // for example 404 / 100 = 4 returns false.
            if (connection.getResponseCode() / 100 != 2) return false;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            // The result is the rename itself; if it returns false, the .part file stays on disk.
            return part.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            part.delete();
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Opens the downloaded file in an app that shows its type. */
    public void openFile(Context context) {
        File file = target();
        if (!file.exists()) return;
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        // The authority is the package name plus .provider. getUriForFile throws
        // IllegalArgumentException if the file lies outside the paths that provider is configured
        // to share.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        // The read grant lets the viewer open the content URI. NEW_TASK is needed when starting
        // from a non-activity context such as the application context stored by init.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.download_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
