package ir.evsavia.razavi.model.database.hadithAndVerse;

import android.content.Context;

import io.realm.RealmQuery;
import io.realm.b0;
import io.realm.o;
import io.realm.y;

import ir.evsavia.razavi.logic.b.e.VerseType;
import ir.evsavia.razavi.model.database.RealmInitializer;

import java.util.ArrayList;

public class HadithAndVerseFunctions {
    private static HadithAndVerseFunctions mInstance;

    private HadithAndVerseFunctions() {
    }

    public static HadithAndVerseFunctions getInstance() {
        if (mInstance == null) {
            mInstance = new HadithAndVerseFunctions();
        }
        return mInstance;
    }

    public y<HadithAndVerse> getAllHadithAndVerse(Context context, VerseType verseType) {
        o realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.J(HadithAndVerse.class);
        realmQuery.f("mType", verseType.ordinal());
        realmQuery.t("mTime", b0.DESCENDING);
        return realmQuery.k();

    }

    public y<HadithAndVerse> getBookmarkedHadithAndVerse(Context context) {
        o realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.J(HadithAndVerse.class);
        realmQuery.e("isBookmarked", true);
        realmQuery.t("mTime", b0.DESCENDING);
        return realmQuery.k();

    }

    public HadithAndVerse getLast(Context context, int type) {
        o realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.J(HadithAndVerse.class);
        realmQuery.f("mType", type);
        realmQuery.t("mTime", b0.DESCENDING);
        return realmQuery.l();
    }

    public long getLastHadithAndVerseTime(Context context) {
        o realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.J(HadithAndVerse.class);
        realmQuery.t("mTime", b0.DESCENDING);
        HadithAndVerse hadithAndVerse = realmQuery.l();
        long l = 0;
        if (hadithAndVerse != null) {
            l = hadithAndVerse.realmGet$mTime();
        }

        return l;
    }

    public boolean haveAtLeast20HadithAndVerse(Context context) {
        o realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<HadithAndVerse> realmQuery = realm.J(HadithAndVerse.class);
        return realmQuery.b() > 20;
    }

    public void setBookmarked(Context context, long hadithAndVerseId, boolean isBookmarked) {
        o realm = RealmInitializer.getInstance(context).getRealm();
        realm.beginTransaction();
        RealmQuery<HadithAndVerse> realmQuery = realm.J(HadithAndVerse.class);
        realmQuery.g("mId", hadithAndVerseId);
        HadithAndVerse hadithAndVerse = realmQuery.l();
        hadithAndVerse.setBookmarked(isBookmarked);
        realm.d();
    }

    public void setHadithAndVerses(Context context, ArrayList<HadithAndVerse> responseVerses) {
        o realm = RealmInitializer.getInstance(context).getRealm();
        // Find which of the given items are already stored, by id
        RealmQuery<HadithAndVerse> query = realm.J(HadithAndVerse.class);
        for (HadithAndVerse verse : responseVerses) {
            query.g("mId", verse.getId());
            query.r();
        }
        query.a();
        ArrayList<Long> idList = new ArrayList<>();
        for (HadithAndVerse verse : query.k()) {
            idList.add(verse.getId());
        }
        ArrayList<HadithAndVerse> itemsToRemove = new ArrayList<>();
        for (HadithAndVerse verse : responseVerses) {
            if (idList.contains(verse.getId())) {
                itemsToRemove.add(verse);
            }
        }
        responseVerses.removeAll(itemsToRemove);
        if (responseVerses.size() > 0) {
            realm.beginTransaction();
            realm.E(responseVerses);
            realm.d();
        }
    }

    public void updateARow(Context context, HadithAndVerse hadithAndVerse) {
        o realm = RealmInitializer.getInstance(context).getRealm();
        realm.beginTransaction();
        realm.F(hadithAndVerse);
        realm.d();
    }
}
