/*
 * Robolectric tests for reading a sura, the Quran search, the hadith and verse pager with its
 * download job and favourites, and the categories and articles about the Imam. The helpers
 * nextStarted, layout and count are package-static so PrayersListTest reuses them. Screens load
 * their data off the main thread, so each test polls with waitFor before it asserts, then lays out
 * a list before clicking a row. Intents produced by clicks are read back from the Robolectric
 * shadow of the activity that started them.
 */
package ir.evsavia.razavi.view.pray;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.HadithVersesEvent;
import ir.evsavia.razavi.logic.jobs.requests.GetHadithAndVerseJob;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.KnowEmamReza;
import ir.evsavia.razavi.view.pilgrim_guide.view.ActivityKnowEmamReza;
import ir.evsavia.razavi.view.pilgrim_guide.view.ActivityKnowEmamRezaCat;
import ir.evsavia.razavi.view.pilgrim_guide.view.ActivityShowHtmlKnowEmam;

/**
 * Reading a sura and searching the Quran, hadiths and verses (download job, pages,
 * favourites), knowing the Imam (categories and articles downloaded from the server).
 * Expected numbers come from src/main/assets-src/database/*.sql and stubs/server/data-prayers.json.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayersTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    /** The intent of the screen the activity starts, once it has. */
    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // peekNextStartedActivity only looks and leaves the intent in place, so polling cannot
        // lose it; getNextStartedActivity then removes and returns it.
        waitFor("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * RecyclerView and ViewPager create no child views until they have a size. Measuring with
     * EXACTLY specs and laying out at 800x1600 gives them one, so rows near the top can be found
     * and clicked.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1600);
    }

    /**
     * -1 stands for "no adapter yet", which keeps it apart from an empty adapter. A wait such as
     * count(list) == 0 therefore does not pass before the list is set up.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void suraShowsItsVersesAndSearchFindsTheMatchingOnes() throws Exception {
        // The sura is opened by number with its name already known, as a screen that lists suras
        // would open it.
        ShowSooreActivity sura = Robolectric.buildActivity(ShowSooreActivity.class,
                new Intent(context, ShowSooreActivity.class).putExtra("sooreID", 1).putExtra("sooreName", "الفاتحة")).setup().get();
        RecyclerView verses = sura.findViewById(R.id.recycler_view);
        // Surat al-Fatiha has 7 verses, so the wait ends only once the whole sura is in the
        // adapter.
        waitFor("7 verses", () -> count(verses) == 7);
        assertEquals("جزء1", ((TextView) sura.findViewById(R.id.juz)).getText().toString());

        // Arabic search, any match: "الرحمن" is in verses 1:1 and 1:3.
        Intent search = new Intent(context, ResultSearchQuranActivity.class)
                .putExtra("textSearch", "الرحمن").putExtra("flagSearch", 2).putExtra("Similarity", 1);
        ResultSearchQuranActivity result = Robolectric.buildActivity(ResultSearchQuranActivity.class, search).setup().get();
        TextView message = result.findViewById(R.id.txt_message);
        // The message view becomes visible only when the search has finished, so its visibility is
        // what the wait polls before the text is read.
        waitFor("the result message", () -> message.getVisibility() == View.VISIBLE);
        // The count in the message is 2, one for each matching verse named above.
        assertEquals("2 مورد یافت شد", message.getText().toString());
    }

    @Test
    public void suraOpenedWithoutItsNameShowsTheNameReadFromTheDatabase() throws Exception {
        // The saved last position opens the sura by its number only; here the name's read ends after the screen is shown.
        CountDownLatch shown = new CountDownLatch(1);
        // AsyncTask.execute uses the default serial executor. This task holds that executor until
        // the latch opens, so any work queued to the same executor during setup can only run after
        // the screen is shown.
        AsyncTask.execute(() -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked because a Runnable cannot throw checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        });
        // flag 3 with no "sooreName" extra is how the screen is opened when the name must be read
        // from the database.
        ShowSooreActivity sura = Robolectric.buildActivity(ShowSooreActivity.class,
                new Intent(context, ShowSooreActivity.class).putExtra("sooreID", 1).putExtra("flag", 3)).setup().get();
        // Opening the latch only after setup() returns gives the order under test: the name
        // arrives after the screen is shown.
        shown.countDown();
        TextView name = sura.findViewById(R.id.name_chapter);
        // The name view is polled because the name is set once the blocked work has run.
        waitFor("the sura's name", () -> "الفاتحة".contentEquals(name.getText()));
        // The activity title must be updated along with the name view, not left empty.
        assertEquals("الفاتحة", sura.getTitle().toString());
    }

    @Test
    public void suraBookmarkedOrLeftBeforeItsVersesCameKeepsTheScreen() {
        // Created but not yet started: the verses, and with them the list's layout, haven't come.
        ActivityController<ShowSooreActivity> sura = Robolectric.buildActivity(ShowSooreActivity.class,
                new Intent(context, ShowSooreActivity.class).putExtra("sooreID", 1).putExtra("sooreName", "الفاتحة")).create();
        // The bookmark click and the state save both happen before any verses or list layout
        // exist. The test has no assertions: it passes if neither call throws.
        sura.get().findViewById(R.id.action_save_last_position).performClick();
        sura.saveInstanceState(new Bundle());
    }

    @Test
    public void hadithFromTheSliderIsDownloadedAndAFavouriteIsKept() throws Exception {
        // The slider opens hadith 4, which only the server has: the activity queues the download job.
        Intent slider = new Intent(context, HadisVerseActivity.class)
                .putExtra(HadisVerseActivity.KEY_EXTRA_TYPE, HadithVerseType.SLIDER).putExtra(HadisVerseActivity.KEY_EXTRA_ID, 4L);
        // Hadith 4 is missing from the asset database, so the pager's final count depends on the
        // download job finishing.
        HadisVerseActivity hadiths = Robolectric.buildActivity(HadisVerseActivity.class, slider).setup().get();
        ViewPager pager = hadiths.findViewById(R.id.viewPager);
        // 1 hadith in the asset database + 3 from the backend.server.
        waitFor("4 hadiths", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("احادیث منتخب", hadiths.getSupportActionBar().getTitle().toString());
        // The job asks only for what is newer than the newest stored item: a second download is empty.
        AtomicInteger again = new AtomicInteger(-1);
        // The job runs on a separate thread that is joined, so its result is set before the
        // assertion. If the job throws there, the exception does not reach the test; again stays
        // -1 and the assertEquals below fails.
        Thread worker = new Thread(() -> {
            try {
                again.set(((HadithVersesEvent) new GetHadithAndVerseJob(124001).run(context)).getHadithVerses().size());
            } catch (Throwable e) {
                throw new IllegalStateException(e);
            }
        });
        worker.start();
        worker.join();
        // 0 items on the second run means the job only fetches what is newer than the items the
        // first download stored.
        assertEquals(0, again.get());

        // The pager is laid out so its first page fragment has a view whose favourite button can
        // be clicked.
        layout(pager);
        // The first fragment held by the activity's manager is taken to be the page on screen.
        View page = hadiths.getSupportFragmentManager().getFragments().get(0).getView();
        page.findViewById(R.id.favorite_imageButton).performClick();
        AtomicInteger stored = new AtomicInteger();
        // Each poll starts a fresh repository query whose callback writes the size into stored.
        // The condition can read the size from an earlier poll's callback, and holds once any
        // callback has reported exactly 1.
        waitFor("1 favourite stored", () -> {
            new Repository(context).getHadithVerse(HadithVerseType.FAVORITE, list -> stored.set(list.size()));
            return stored.get() == 1;
        });

        // Opened as FAVORITE with no id, the pager should list only what the previous click
        // stored.
        HadisVerseActivity favourites = Robolectric.buildActivity(HadisVerseActivity.class,
                new Intent(context, HadisVerseActivity.class).putExtra(HadisVerseActivity.KEY_EXTRA_TYPE, HadithVerseType.FAVORITE)).setup().get();
        ViewPager favouritePages = favourites.findViewById(R.id.viewPager);
        waitFor("1 favourite page", () -> favouritePages.getAdapter().getCount() == 1);
        // The action bar title follows the list type: a different title from the slider's one
        // above.
        assertEquals("علاقه‌مندی‌ها", favourites.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void knowingTheImamOpensCategoriesThenArticles() throws Exception {
        ActivityKnowEmamRezaCat categories = Robolectric.buildActivity(ActivityKnowEmamRezaCat.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.recycler);
        // The root categories of data-prayers.json: ids 1, 2, 3, 6.
        waitFor("4 categories", () -> count(list) == 4);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // "زندگی‌نامه" has two sub-categories
        // The same RecyclerView is refilled with the 2 subcategories, and the screen title changes
        // to the chosen category. Both are waited for because they arrive together.
        waitFor("2 subcategories", () -> count(list) == 2 && "زندگی‌نامه".contentEquals(categories.getTitle()));
        layout(list);
        // The list is laid out again because its rows were replaced. Row 1 is a leaf category, so
        // the click opens the article list instead of another level.
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // "امامت": two articles

        Intent open = nextStarted(categories);
        assertEquals(ActivityKnowEmamReza.class.getName(), open.getComponent().getClassName());
        // 5 is the leaf category's id, passed under knowEmamCatIdKey; the article screen reads it
        // from there.
        assertEquals(5L, open.getLongExtra(ActivityKnowEmamReza.knowEmamCatIdKey, -1));

        ActivityKnowEmamReza articles = Robolectric.buildActivity(ActivityKnowEmamReza.class, open).setup().get();
        RecyclerView titles = articles.findViewById(R.id.recycler_view);
        waitFor("2 articles", () -> count(titles) == 2);
        layout(titles);
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        // No wait here: the article click starts the next activity at once, so the intent is read
        // directly.
        Intent article = shadowOf(articles).getNextStartedActivity();
        assertEquals(ActivityShowHtmlKnowEmam.class.getName(), article.getComponent().getClassName());
        // The whole article travels as a parcelable extra; its title shows which of the two rows
        // was opened.
        assertEquals("سفر به خراسان", ((KnowEmamReza) article.getParcelableExtra(ActivityKnowEmamReza.knowEmam)).getTitle());
    }
}
