/*
 * Lazily created singleton that queries and updates HadithAndVerse records in the Realm obtained
 * from RealmInitializer on each call. Reads filter by type ordinal, bookmark flag or id, and most
 * sort by mTime newest first. Writes open and commit their own transactions. setHadithAndVerses
 * removes from the caller's list the items whose ids are already stored, then copies the rest in.
 */
package ir.evsavia.razavi.model.database.hadithAndVerse;

import android.content.Context;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.model.database.RealmInitializer;

import java.util.ArrayList;

public class HadithAndVerseFunctions {
    /**
     * Created on the first getInstance call and kept; the instance holds no other state.
     */
    private static HadithAndVerseFunctions mInstance;

    private HadithAndVerseFunctions() {
    }

    public static HadithAndVerseFunctions getInstance() {
        if (mInstance == null) {
            mInstance = new HadithAndVerseFunctions();
        }
        return mInstance;
    }

    /**
     * Compares the stored mType with verseType.ordinal(), matching how setValues encodes the type.
     */
    public RealmResults<HadithAndVerse> getAllHadithAndVerse(Context context, HadithVerseType verseType) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.where(HadithAndVerse.class);
        realmQuery.equalTo("mType", verseType.ordinal());
        realmQuery.sort("mTime", Sort.DESCENDING);
        return realmQuery.findAll();

    }

    public RealmResults<HadithAndVerse> getBookmarkedHadithAndVerse(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.where(HadithAndVerse.class);
        realmQuery.equalTo("isBookmarked", true);
        realmQuery.sort("mTime", Sort.DESCENDING);
        return realmQuery.findAll();

    }

    /**
     * Takes the raw ordinal as an int; returns the newest match, or null when no row has that
     * type.
     */
    public HadithAndVerse getLast(Context context, int type) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.where(HadithAndVerse.class);
        realmQuery.equalTo("mType", type);
        realmQuery.sort("mTime", Sort.DESCENDING);
        return realmQuery.findFirst();
    }

    /**
     * Returns 0 when no rows exist, otherwise the largest mTime.
     */
    public long getLastHadithAndVerseTime(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.where(HadithAndVerse.class);
        realmQuery.sort("mTime", Sort.DESCENDING);
        HadithAndVerse hadithAndVerse = realmQuery.findFirst();
        long l = 0;
        if (hadithAndVerse != null) {
            l = hadithAndVerse.realmGet$mTime();
        }

        return l;
    }

    public boolean haveAtLeast20HadithAndVerse(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.where(HadithAndVerse.class);
        // True only when more than 20 rows exist, so exactly 20 rows gives false.
        return realmQuery.count() > 20;
    }

    public void setBookmarked(Context context, long hadithAndVerseId, boolean isBookmarked) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        // The lookup and the flag change happen inside one transaction, because a managed object
        // can only be modified within one.
        realm.beginTransaction();
        RealmQuery<HadithAndVerse> realmQuery = realm.where(HadithAndVerse.class);
        realmQuery.equalTo("mId", hadithAndVerseId);
        HadithAndVerse hadithAndVerse = realmQuery.findFirst();
        hadithAndVerse.setBookmarked(isBookmarked);
        realm.commitTransaction();
    }

    public void setHadithAndVerses(Context context, ArrayList<HadithAndVerse> responseVerses) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        // Find which of the given items are already stored, by id
        RealmQuery<HadithAndVerse> query = realm.where(HadithAndVerse.class);
        for (HadithAndVerse verse : responseVerses) {
            query.equalTo("mId", verse.getId());
            query.or();
        }
        query.alwaysFalse();
        ArrayList<Long> idList = new ArrayList<>();
        for (HadithAndVerse verse : query.findAll()) {
            idList.add(verse.getId());
        }
        // With input ids 1, 2 and 3 and id 2 already stored, item 2 is dropped and only 1 and 3
        // are copied.
        ArrayList<HadithAndVerse> itemsToRemove = new ArrayList<>();
        for (HadithAndVerse verse : responseVerses) {
            if (idList.contains(verse.getId())) {
                itemsToRemove.add(verse);
            }
        }
        // Modifies the caller's list in place, so afterwards it holds only the items that were
        // new.
        responseVerses.removeAll(itemsToRemove);
        // Skips opening a transaction when nothing is new.
        if (responseVerses.size() > 0) {
            realm.beginTransaction();
            realm.copyToRealm(responseVerses);
            realm.commitTransaction();
        }
    }

    public void updateARow(Context context, HadithAndVerse hadithAndVerse) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        // The delete of the row with the same id and the copy of the new object share one
        // transaction, so the row is replaced as a single committed change.
        realm.beginTransaction();
        HadithAndVerse existing = realm.where(HadithAndVerse.class)
                .equalTo("mId", hadithAndVerse.getId()).findFirst();
        if (existing != null) {
            existing.deleteFromRealm();
        }
        realm.copyToRealm(hadithAndVerse);
        realm.commitTransaction();
    }
}
