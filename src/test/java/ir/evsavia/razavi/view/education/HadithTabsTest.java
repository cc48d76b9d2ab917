/*
 * Seeds Realm with two hadiths and one verse, then opens EducationActivity. pick lays out the
 * menu, taps a row, waits for the ViewPager's adapter to fill, lays out the whole window, and
 * returns the view of the first page. The first test bookmarks the page shown under one row and
 * finds it as the only entry under another row. The second test checks that the menu rows are
 * rebuilt after the activity is recreated.
 */
package ir.evsavia.razavi.view.education;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.model.database.RealmInitializer;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithAndVerse;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithAndVerseFunctions;

/** The other version of the hadiths: the hadith tabs page the Realm-stored hadiths, and a hadith bookmarked there is a favourite. */
@RunWith(RobolectricTestRunner.class)
public class HadithTabsTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Exact 800 by 1600 specs give the views a real size, so rows and pages get bound.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1600);
    }

    private static View pick(EducationActivity tabs, int row) throws InterruptedException {
        RecyclerView menu = tabs.findViewById(R.id.recycler_view);
        layout(menu);
        // findViewHolderForAdapterPosition returns null until the menu has been laid out, which is
        // why layout runs first.
        menu.findViewHolderForAdapterPosition(row).itemView.performClick();
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        waitFor("the pages", () -> pager.getAdapter().getCount() > 0);
        // The pager's pages get their views only once the window around them has been laid out.
        layout(tabs.getWindow().getDecorView());
        // The page is reached as the first child fragment of the activity's second fragment, so
        // this depends on the order in which fragments were added.
        waitFor("the page shown", () -> ((FavoriteHadithAndVerseTextFragment) tabs.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(0)).getView() != null);
        return tabs.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(0).getView(); // the page shown: the newest item
    }

    @Test
    public void hadithListShowsTheStoredHadithsAndABookmarkedOneIsAFavourite() throws Exception {
        // Existing entries are deleted first, so the counts below come only from the three entries
        // stored next.
        RealmInitializer.getInstance(backend.context).getRealm().delete(HadithAndVerse.class);
        HadithAndVerseFunctions.getInstance().setHadithAndVerses(backend.context, new ArrayList<>(Arrays.asList(
                new HadithAndVerse().setValues(1, "العلم نور", "دانش روشنایی است", "کافی", 100, HadithVerseType.HADITH, false, false, "امام رضا (ع)"),
                new HadithAndVerse().setValues(2, "الصبر مفتاح الفرج", "صبر کلید گشایش است", "بحار", 200, HadithVerseType.HADITH, false, false, "امام علی (ع)"),
                new HadithAndVerse().setValues(3, "إن مع العسر يسرا", "با دشواری آسانی است", "انشراح ۶", 300, HadithVerseType.VERSE, false, false, ""))));
        EducationActivity tabs = Robolectric.buildActivity(EducationActivity.class).setup().get();

        // Row 1 pages only the two HADITH entries; the VERSE entry is left out.
        View page = pick(tabs, 1); // "همه احادیث"
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The first page shows entry 2's text.
        assertEquals("الصبر مفتاح الفرج", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
        // Bookmarking entry 2 here is what makes it a favourite under row 4.
        page.findViewById(R.id.favorite_imageButton).performClick();

        // Going back returns to the menu, so pick can tap another row.
        tabs.onBackPressed();
        page = pick(tabs, 4); // "علاقه‌مندی‌ها"
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewPager)).getAdapter().getCount());
        // textView0 shows entry 2's last field.
        assertEquals("امام علی (ع)", ((TextView) page.findViewById(R.id.textView0)).getText().toString());
    }

    @Test
    public void theMenuIsRebuiltWhenTheScreenIsRecreated() throws Exception {
        ActivityController<EducationActivity> controller = Robolectric.buildActivity(EducationActivity.class).setup();
        // recreate destroys the activity and builds a new one, which must fill the menu again.
        EducationActivity tabs = controller.recreate().get();
        RecyclerView menu = tabs.findViewById(R.id.recycler_view);
        layout(menu);
        assertEquals("همه احادیث", ((TextView) menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView1)).getText().toString());
    }
}
