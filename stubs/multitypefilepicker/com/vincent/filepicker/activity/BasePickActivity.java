/*
 * Stand-in for the picker activities of MultiType-FilePicker (com.vincent.filepicker, not served by
 * any registry). Instead of the library's own gallery it asks the system picker
 * (ACTION_GET_CONTENT) for up to "MaxNumber" files of its type, copies each picked file into the
 * app's cache so callers get a local path, and returns them as a parcelable list under the
 * library's result key.
 */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.vincent.filepicker.filter.entity.BaseFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class BasePickActivity<T extends BaseFile> extends Activity {
    private static final int REQUEST_PICK = 1;

    /** Mime type asked of the system picker. */
    protected abstract String mimeType();

    /** Extra mime types, or null for mimeType() alone. */
    protected String[] mimeTypes() {
        return null;
    }

    protected abstract T newFile();

    /** Intent key of the result list. */
    protected abstract String resultKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mimeType());
        String[] types = mimeTypes();
        if (types != null) pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("MaxNumber", 9) > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra("MaxNumber", 9);
        ArrayList<T> files = new ArrayList<>();
        for (Uri uri : uris) {
            if (files.size() >= max) break;
            T file = copyToCache(uri);
            if (file != null) files.add(file);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(resultKey(), files);
        setResult(RESULT_OK, result);
        finish();
    }

    private T copyToCache(Uri uri) {
        String name = displayName(uri);
        File dir = new File(getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = "file".equals(uri.getScheme())
                ? new java.io.FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        T file = newFile();
        file.setName(name);
        file.setPath(out.getPath());
        file.setSize(out.length());
        return file;
    }

    private String displayName(Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) name = c.getString(0);
            } catch (RuntimeException ignored) {
                // no name column: fall back to the last path segment
            }
        }
        if (name == null) name = uri.getLastPathSegment();
        if (name == null) name = "file";
        return name.replace('/', '_');
    }
}
