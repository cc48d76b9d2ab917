/*
 * Opens the app's prayer, Quran, azan and pilgrim-guide Room databases through their own factory
 * methods and checks DAO queries against asset data, onCreate seeding and rows inserted here.
 * background runs blocking DAO calls off the main thread with a one-minute limit; waitFor observes
 * a LiveData so Room runs its query, then idles the main looper until a value passes a predicate.
 * AppDatabaseTest reuses both helpers. The @After hook closes and nulls each static database
 * instance, so no test sees another's data.
 */
package ir.evsavia.razavi.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.model.database.models.Image;
import ir.evsavia.razavi.model.database.models.JoinQuranChapter;
import ir.evsavia.razavi.model.database.models.MapCat;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;
import ir.evsavia.razavi.model.database.models.PrayersCategories;
import ir.evsavia.razavi.model.database.models.Quran;
import ir.evsavia.razavi.model.database.models.calendarPrayer;
import ir.evsavia.razavi.model.database.models.prayers;
import ir.evsavia.razavi.view.azan.db.AzanDatabase;
import ir.evsavia.razavi.view.azan.model.Muezzin;
import ir.evsavia.razavi.view.pilgrim_guide.db.PilgrimGuideRoomDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Opens each Room database through the app's own getDatabase/getInstance and runs the DAO queries the screens and jobs use. */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses synchronous queries on the main (test) thread, as in the app. */
    static <T> T background(Callable<T> work) throws Exception {
        // A new executor per call; get rethrows a failure of the work wrapped in
        // ExecutionException and throws TimeoutException after 60 seconds.
        return Executors.newSingleThreadExecutor().submit(work).get(60, TimeUnit.SECONDS);
    }

    static <T> T waitFor(LiveData<T> liveData, java.util.function.Predicate<T> ready) throws InterruptedException {
        // Room's LiveData runs its query only while it has an active observer, so an empty one is
        // attached before getValue can return rows.
        liveData.observeForever(value -> { });
        // The predicate lets a caller wait past an earlier emission, as after an update that the
        // observer has not yet received.
        Backend.waitFor("the query's rows", () -> liveData.getValue() != null && ready.test(liveData.getValue()));
        return liveData.getValue();
    }

    static <T> T waitFor(LiveData<T> liveData) throws InterruptedException {
        // Accepts the first non-null value.
        return waitFor(liveData, value -> true);
    }

    /** The databases are app-wide singletons; each test gets fresh files, so drop the instance of the last one. */
    @After
    public void closeSingletons() throws Exception {
        // Each pair names a database class and its static field, whose spelling differs between
        // the databases.
        for (Object[] holder : new Object[][]{{PrayDatabase.class, "instance"}, {QuranDatabase.class, "instance"},
                {AzanDatabase.class, "INSTANCE"}, {PilgrimGuideRoomDatabase.class, "INSTANCE"}}) {
            Field field = ((Class<?>) holder[0]).getDeclaredField((String) holder[1]);
            field.setAccessible(true);
            // Cast to RoomDatabase so one loop can close every kind.
            RoomDatabase db = (RoomDatabase) field.get(null);
            if (db != null) db.close();
            field.set(null, null);
        }
    }

    @Test
    public void prayDatabase_fromAsset_categoriesPrayersAndDayPrayers() throws Exception {
        PrayDatabase db = PrayDatabase.getDatabase(context);

        List<PrayersCategories> roots = waitFor(db.prayersDao().getParentList());
        // The expected names are the asset's top-level categories in the order the query returns
        // them.
        assertEquals(Arrays.asList("ادعیه", "زیارات"), names(roots));
        assertEquals(Arrays.asList("دعای کمیل", "دعای فرج"), names(waitFor(db.prayersDao().getSubParentList(1))));

        // Parent code 11 holds two prayer rows; the second carries parentCode 11 as the query
        // asks.
        List<prayers> kumayl = waitFor(db.prayersDao().getViewPrayers(11));
        assertEquals(2, kumayl.size());
        assertTrue(kumayl.get(0).getArabic().startsWith("اللَّهُمَّ"));
        assertEquals(Integer.valueOf(11), kumayl.get(1).getParentCode());

        // the server's update replaces by id and new rows show up
        prayers added = new prayers();
        // Id 50 is new to the asset, so the update adds a third row under parent 11.
        added.id = 50; added.arabic = "يَا مَنِ اسْمُهُ دَوَاءٌ"; added.parentCode = 11; added.prayerOrder = 3; added.active = true;
        background(() -> { db.prayersDao().updatePrayers(Arrays.asList(added)); return null; });
        // The predicate waits for the third row, since the LiveData may first emit the old two-row
        // list.
        assertEquals(3, waitFor(db.prayersDao().getViewPrayers(11), list -> list.size() == 3).size());

        // 10 Muharram (Hijri 1/10): Hijri month*100+day = 110
        List<calendarPrayer> ashura = waitFor(db.prayersDao().getTodayPrayers(110, 425, 10, 2, 22));
        assertEquals(1, ashura.size());
        assertEquals("زیارت عاشورا", ashura.get(0).getTitle());
        // a Thursday (Persian weekday 5) with no dated prayer gives the weekly one only
        assertEquals("دعای کمیل", waitFor(db.prayersDao().getTodayPrayers(305, 101, 5, 5, 15)).get(0).getTitle());

        // getHadithVerse is a blocking call, so it goes through background like the inserts.
        assertEquals(1, background(() -> db.hadithVerseDao().getHadithVerse(0)).size());
    }

    @Test
    public void quranDatabase_fromAsset_searchAndChapterText() throws Exception {
        QuranDatabase db = QuranDatabase.getDatabase(context);

        // Chapter 1 gives seven rows, and index 6 holding verse 7 shows they come in verse order.
        List<Quran> fatiha = waitFor(db.quranTextDao().getQuranText(1));
        assertEquals(7, fatiha.size());
        assertEquals(Integer.valueOf(7), fatiha.get(6).verse);

        // The phrase is found in two rows joined with their chapter, the first of them from
        // al-Fatiha.
        List<JoinQuranChapter> found = waitFor(db.quranTextDao().QuranTextArabic("الرحمن الرحيم"));
        assertEquals(2, found.size());
        assertEquals("الفاتحة", found.get(0).name);
        assertEquals(1, waitFor(db.quranTextDao().QuranTextTranslate("یکتاست")).size());
        // A phrase that is not in the text yields an empty list rather than null, so waitFor still
        // returns.
        assertEquals(0, waitFor(db.quranTextDao().QuranText("no such words")).size());
    }

    @Test
    public void azanDatabase_seedsTheDefaultMuezzinOnCreate() throws Exception {
        // The predicate waits for the onCreate seeding, which can arrive after a first empty
        // emission.
        List<Muezzin> muezzins = waitFor(AzanDatabase.Companion.getInstance(context).getAllMuezzin(), list -> !list.isEmpty());
        assertEquals(1, muezzins.size());
        assertTrue(muezzins.get(0).getSelected());
        // The path is stored as text naming a raw resource, not as a resolved resource id.
        assertEquals("R.raw.azan_panahi", muezzins.get(0).getPath());
    }

    @Test
    public void pilgrimGuideDatabase_guideByCategoryAndMapTexts() throws Exception {
        PilgrimGuideRoomDatabase db = PilgrimGuideRoomDatabase.getDatabase(context);
        MapCat text = new MapCat(1, "نام صحن‌ها", null, null, true, true, false, true, 5, true);
        MapCat symbol = new MapCat(2, "سرویس بهداشتی", "ic_wc", "ic_wc_selected", false, true, false, true, 6, true);
        // court and hidden share 3L and 1L and differ only in the fifteenth argument, true for
        // court and false for hidden.
        PilgrimGuideMapInfo court = new PilgrimGuideMapInfo(10, "صحن انقلاب", "<p>صحن</p>", null, 36.2880, 59.6157, 0,
                3L, 1L, true, true, false, null, 12.0, true, null, 7);
        PilgrimGuideMapInfo wc = new PilgrimGuideMapInfo(11, "سرویس", null, null, 36.2875, 59.6150, 0,
                4L, 2L, true, true, false, null, 10.0, true, null, 8);
        PilgrimGuideMapInfo hidden = new PilgrimGuideMapInfo(12, "غیرفعال", null, null, 36.2870, 59.6140, 0,
                3L, 1L, true, true, false, null, 10.0, false, null, 9);
        background(() -> {
            db.mapCatDao().insertAll(Arrays.asList(text, symbol));
            db.pilgrimGuideMapInfoDao().insertAll(Arrays.asList(court, wc, hidden));
            db.pilgrimGuideMapInfoDao().insertAllImages(Arrays.asList(new Image(100, "https://example.org/a.jpg", 10L, true, 1)));
            return null;
        });

        // Only court comes back for category 3, so the fifteenth-argument flag filters hidden out.
        List<PilgrimGuideMapInfo> category3 = waitFor(db.pilgrimGuideMapInfoDao().getPilgrimGuideMapInfoLiveData(3));
        assertEquals(1, category3.size());
        assertEquals("صحن انقلاب", category3.get(0).getTitle());
        // court's second long field, 1L, equals the text category's id and wc's, 2L, the symbol
        // category's, so each lands in its own list.
        assertEquals(Arrays.asList(10L), ids(background(db::getHaramMapTextInfo)));
        assertEquals(Arrays.asList(11L), ids(background(db::getHaramMapSymbolInfo)));
        // Image 100 points at info 10 through its 10L field, so court's relation holds one image.
        assertEquals(1, background(() -> db.getPilgrimGuideWithImages(10)).getImages().size());
        // Of the two inserted categories, getMapCat returns only symbol.
        assertEquals(Arrays.asList(2L), ids2(background(db::getMapCat)));
    }

    private static List<String> names(List<PrayersCategories> categories) {
        List<String> names = new ArrayList<>();
        for (PrayersCategories c : categories) names.add(c.getName());
        return names;
    }

    private static List<Long> ids(List<PilgrimGuideMapInfo> infos) {
        List<Long> ids = new ArrayList<>();
        for (PilgrimGuideMapInfo i : infos) ids.add(i.getId());
        return ids;
    }

    /**
     * A separate name because ids(List<MapCat>) would have the same erasure as
     * ids(List<PilgrimGuideMapInfo>) and could not be overloaded.
     */
    private static List<Long> ids2(List<MapCat> cats) {
        List<Long> ids = new ArrayList<>();
        for (MapCat c : cats) ids.add(c.getId());
        return ids;
    }
}
