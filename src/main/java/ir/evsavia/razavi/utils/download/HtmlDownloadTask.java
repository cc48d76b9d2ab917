/*
 * Fetches a page body as UTF-8 text on a shared single background thread. Then, on the main
 * thread, it looks up the stored guide row by name through a LiveData query, fills in the name,
 * activation flag and HTML, and writes the row with insertHtmlCode. A failed or non-2xx download
 * stores nothing, and the caller is not told.
 */
package ir.evsavia.razavi.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.PilgrimGuide;

/**
 * Downloads a remote HTML page on a background thread and stores it as the HTML code of the
 * pilgrim guide entry with the given name (replacing the stored one), where
 * Repository.getAllHtmlCode(name) finds it.
 */
public class HtmlDownloadTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Context context;
    private final String name;

    public HtmlDownloadTask(Context context, String name) {
        // The application context is kept because storing happens after the download finishes,
        // possibly after the caller is gone.
        this.context = context.getApplicationContext();
        this.name = name;
    }

    /** Downloads url; on success stores the page under this task's name. */
    public void execute(String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            String html = download(url);
            if (html != null) {
                // Posted to the main thread because LiveData.observeForever must be called there.
                main.post(() -> store(html));
            }
        });
    }

    private void store(String html) {
        Repository repository = new Repository(context);
        LiveData<PilgrimGuide> stored = repository.getAllHtmlCode(name);
        // observeForever has no lifecycle owner, so the observer removes itself on the first value
        // it gets. Otherwise every later change to that row would rewrite it again.
        stored.observeForever(new Observer<PilgrimGuide>() {
            @Override
            public void onChanged(PilgrimGuide guide) {
                stored.removeObserver(this);
                // With no stored row a new guide is built. With one, the same object is updated,
                // so its other fields keep their values.
                PilgrimGuide page = guide != null ? guide : new PilgrimGuide();
                page.setNamePilgrimGuide(name);
                page.setActivation(true);
                page.setHtmlCode(html);
                repository.insertHtmlCode(page);
            }
        });
    }

    private static String download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) return null;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                // The bytes are collected in full before decoding, so a multi-byte UTF-8 character
                // split across two reads is decoded intact.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Log.e("HtmlDownloadTask", "download failed: " + url, e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
