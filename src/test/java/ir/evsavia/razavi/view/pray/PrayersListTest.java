/*
 * Robolectric tests that drive the prayer screens against the test backend and check the counts
 * and texts it yields. The first test opens the category list, clicks through a category, a prayer
 * and its text, then opens the Quran category. Each click's target is read from the intent the
 * current activity started, and the next screen is built from that intent. Lists fill
 * asynchronously, so every count is polled with waitFor before a row is laid out and clicked. The
 * shared helpers count, layout and nextStarted come from PrayersTest.
 */
package ir.evsavia.razavi.view.pray;

import static ir.evsavia.razavi.Backend.waitFor;
import static ir.evsavia.razavi.view.pray.PrayersTest.count;
import static ir.evsavia.razavi.view.pray.PrayersTest.layout;
import static ir.evsavia.razavi.view.pray.PrayersTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;

/**
 * Prayers: the category list syncs with the server, then a category, a prayer and its text;
 * the Quran category lists the suras; an empty Quran search shows the code's hint.
 * Expected numbers come from src/main/assets-src/database/PrayDatabase.sql and stubs/server/data-prayers.json.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayersListTest {
    /**
     * Every test builds its activities while this rule is active, so the categories, prayers and
     * suras they read come from its stub server.
     */
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void prayersAreSyncedThenReadFromCategoryToText() throws Exception {
        ShowListPrayersActivity home = Robolectric.buildActivity(ShowListPrayersActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.recycler_view);
        // 2 top categories in the asset database + Quran, hadiths, verses, favourites from the backend.server.
        waitFor("6 categories", () -> count(categories) == 6);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has been measured
        // and laid out, so each list is laid out at the fixed 800x1600 size before a row is
        // clicked.
        layout(categories);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick(); // ادعیه
        // nextStarted consumes the intent, so a later call on the same activity returns only a
        // newer start.
        Intent sub = nextStarted(home);
        // The first category opens its sub-list with code 1 in the "Code" extra; the sub-list
        // activity reads that code.
        assertEquals(1, sub.getIntExtra("Code", -1));

        ShowSubListPrayersActivity prayers = Robolectric.buildActivity(ShowSubListPrayersActivity.class, sub).setup().get();
        RecyclerView list = prayers.findViewById(R.id.recycler_view);
        waitFor("3 prayers", () -> count(list) == 3); // کمیل, فرج and توسل (new on the server)
        layout(list);
        // Position 2 is the third of the three prayers, the one only the server has, so this path
        // also checks that synced items can be opened.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent text = nextStarted(prayers);
        assertEquals(ViewPrayersActivity.class.getName(), text.getComponent().getClassName());
        // The prayer's own code, 13, travels to the text screen in the same "Code" extra the
        // category used.
        assertEquals(13, text.getIntExtra("Code", -1));

        ViewPrayersActivity reader = Robolectric.buildActivity(ViewPrayersActivity.class, text).setup().get();
        RecyclerView passages = reader.findViewById(R.id.recycler_view);
        waitFor("2 passages", () -> count(passages) == 2);
        layout(passages);
        // Row 1 is the second of the two passages; its translation view holds the expected text.
        assertEquals("ای ابوالقاسم، ای فرستاده خدا، ای پیشوای رحمت", ((TextView) passages
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_translate)).getText().toString());

        // The Quran category lists the suras, with the one the server added.
        layout(categories);
        // Positions 0 and 1 are the two asset categories, so position 2 is the first
        // server-provided category, Quran. The list is laid out again first because the activity
        // is reused after the earlier screens.
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent quran = nextStarted(home);
        SooresListActivity suras = Robolectric.buildActivity(SooresListActivity.class, quran).setup().get();
        RecyclerView chapters = suras.findViewById(R.id.recycler_view);
        waitFor("3 suras", () -> count(chapters) == 3);
    }

    @Test
    public void aSearchWithoutMatchesShowsNoneOfTheEarlierResults() throws Exception {
        ShowListPrayersActivity home = Robolectric.buildActivity(ShowListPrayersActivity.class).setup().get();
        RecyclerView results = home.findViewById(R.id.recycler_viewSearch);
        // getListSearch is called directly, and the count is asserted at once without waitFor. The
        // test therefore expects the search results adapter to be filled synchronously.
        home.getListSearch("کمیل");
        assertEquals(1, count(results));
        // A second search with no match must leave 0 results, not the 1 left over from the first
        // search.
        home.getListSearch("جوشن");
        assertEquals(0, count(results));
    }

    @Test
    public void emptyQuranSearchShowsItsHint() throws Exception {
        SooresListActivity suras = Robolectric.buildActivity(SooresListActivity.class).setup().get();
        // The menu click only queues the fragment transaction; idling the main looper runs it, so
        // the bottom sheet exists before it is looked up.
        shadowOf(suras).clickMenuItem(R.id.action_search);
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog =
                (com.google.android.material.bottomsheet.BottomSheetDialogFragment) suras.getSupportFragmentManager().getFragments().get(0);
        // The submit button is pressed with the search field left empty.
        dialog.getDialog().findViewById(R.id.btn_submit).performClick();
        // An empty query must show a toast whose text is the same string resource the dialog uses
        // as its field hint.
        assertEquals(suras.getString(R.string.search_dialog_edt_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
