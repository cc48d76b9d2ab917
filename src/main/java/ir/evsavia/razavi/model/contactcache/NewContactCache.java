/*
 * Keeps an in-memory map of the device's contact phone numbers and rebuilds it whenever the
 * contacts provider changes. The single shared instance registers a ContentObserver once
 * READ_CONTACTS is granted. Each change, or a forceLoading call, runs startLoader, which swaps in
 * a new CursorLoader over the phone table. onLoadComplete then rebuilds the map keyed by formatted
 * number, swaps it in, closes the cursor and drops the loader, so every reload starts from a fresh
 * loader.
 */
package ir.evsavia.razavi.model.contactcache;

import android.Manifest;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.logic.firebase.CrashReporter;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NewContactCache implements Loader.OnLoadCompleteListener<Cursor> {
    public static final String TAG = "NewContactCache";
    private static NewContactCache mInstance;
    /**
     * Keyed by the number as PhoneFormatter.format returns it, in the loader's display-name order;
     * replaced whole on each reload.
     */
    private Map<String, ContactRow> mContactsMap = new LinkedHashMap<>();
    private Context mContext;
    private boolean mIsInLoading;
    private static final String[] PROJECTION_FIELDS =
            new String[]{
                    ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI
            };

    private CursorLoader mCursorLoader;
    private MyContentObserver mMyContentObserver;

    private class MyContentObserver extends ContentObserver {

        private MyContentObserver() {
            // With the main looper, change notifications run startLoader on the main thread.
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            startLoader();
        }
    }

    private NewContactCache(Context context) {
        this.mContext = context;
        // Without READ_CONTACTS nothing is registered here; forceLoading can register the observer
        // later.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED) {
            mMyContentObserver = new MyContentObserver();
            mContext.getContentResolver().registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI, true, mMyContentObserver);
            forceLoading();
        }
    }

    private void destroyLoader(){
        try {
            if (mCursorLoader != null) {
                // Unregistering first keeps an in-flight result from reaching onLoadComplete.
                mCursorLoader.unregisterListener(this);
                mCursorLoader.cancelLoad();
                mCursorLoader.stopLoading();
            }
            mCursorLoader = null;
        }catch (Exception e){
            CrashReporter.report(mContext, e, "");
        }
    }

    /**
     * Only the first call's context is kept; later contexts are ignored.
     */
    public static NewContactCache getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NewContactCache(context);
        }
        return mInstance;
    }

    private void startLoader() {
        try {
            // Off the main thread, such as a direct forceLoading call, the thread is given a
            // Looper first; Looper.prepare throws if one already exists, and that exception is
            // swallowed.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    Looper.prepare();
                } catch (Exception e) {
                    // a Looper already exists for this thread
                }
            }
            destroyLoader();
            mCursorLoader = new CursorLoader(mContext,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION_FIELDS, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            // The loader is always built and registered, but started only with READ_CONTACTS, so
            // without it no result arrives.
            mCursorLoader.registerListener(1002, this);
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) ==
                    PackageManager.PERMISSION_GRANTED) {
                mCursorLoader.startLoading();
            }
        } catch (Exception e) {
            CrashReporter.report(mContext, e, "");
            Log.d(TAG, "#Contact_Exception: " + Log.getStackTraceString(e));
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroyLoader();
    }

    public void forceLoading() {
        if (mMyContentObserver == null) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMyContentObserver = new MyContentObserver();
            mContext.getContentResolver().registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI, true, mMyContentObserver);
        }
        // Calling onChange directly runs startLoader synchronously on the caller's thread, not
        // through the main-thread handler.
        mMyContentObserver.onChange(true);
    }

    public int getCacheSize() {
        return mContactsMap.size();
    }

    /**
     * The key must be in PhoneFormatter.format's form; unknown keys return null.
     */
    public ContactRow getContactRow(String key) {
        return mContactsMap.get(key);
    }

    public Collection<ContactRow> getContactRows() {
        // A live view of the current map; after a reload the old map is cleared, so a view taken
        // earlier turns empty.
        return mContactsMap.values();
    }

    public boolean isInLoading() {
        return mIsInLoading;
    }

    @Override
    public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
        // Ignores delivery during a rebuild, after the loader was nulled, or for a missing or
        // closed cursor.
        if (!mIsInLoading && mCursorLoader!=null && data!=null && !data.isClosed()) {
            mIsInLoading = true;
            try {
                // A cursor with no rows keeps the previous map.
                if (!data.isClosed() && data.moveToFirst()) {
                    Map<String, ContactRow> oldMap = mContactsMap;
                    Map<String, ContactRow> newMap = new LinkedHashMap<String, ContactRow>();

                    do {
                        long id = data.getLong(
                                data.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String name = data.getString(
                                data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String number = data.getString(
                                data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String photoUri = data.getString(
                                data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        number = PhoneFormatter.format(number);
                        // Duplicate formatted numbers collapse to one entry: if Ali then Zahra
                        // share a number, the key keeps Ali's position but holds Zahra's row, as
                        // LinkedHashMap keeps insertion order on replacement.
                        newMap.put(number, new ContactRow(id, name, number, photoUri));
                    } while (!data.isClosed() && data.moveToNext());

                    if (!newMap.isEmpty()) {
                        mContactsMap = newMap;
                        oldMap.clear();
                    }
                }

                // The loader is released after each load; the next reload builds a new one.
                destroyLoader();
            } catch (Exception e) {
                CrashReporter.report(mContext, e, "#onLoadComplete");
            } finally {
                if (!data.isClosed()){
                    data.close();
                }
            }

            mIsInLoading = false;
        }
    }
}
