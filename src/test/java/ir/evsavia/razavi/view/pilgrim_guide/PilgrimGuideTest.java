/*
 * Exercises the pilgrim guide screens against the Backend rule's server. It covers the synced
 * category tree and where each category leads, the map button on an entry page, and a legacy
 * section list. It also covers the web guide page PilgrimGuideDetail, with its stored copy and
 * recreation. Lists fill asynchronously, so checks poll with waitFor and read started Intents
 * through Robolectric's activity shadow. After each test the guide Room database singleton is
 * closed and cleared, so the next test opens a fresh one.
 */
package ir.evsavia.razavi.view.pilgrim_guide;

import static ir.evsavia.razavi.Backend.waitFor;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.findText;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;
import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.haramMap.HaramMap;
import ir.evsavia.razavi.view.pilgrim_guide.detail.PilgrimGuideDetail;
import ir.evsavia.razavi.view.pilgrim_guide.view.ActivityPilgrimGuide;
import ir.evsavia.razavi.view.pilgrim_guide.view.ActivityPilgrimGuideCat;

/** The pilgrim guide's category tree synced from the server and its legacy sections, as the user walks them. */
@RunWith(RobolectricTestRunner.class)
public class PilgrimGuideTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void tearDown() throws Exception {
        GuideTestSupport.closeGuideDatabase();
    }

    @Test
    public void categoryTree_leadsToAListOrStraightToTheOnlyEntry() throws Exception {
        ActivityPilgrimGuideCat cats = Robolectric.buildActivity(ActivityPilgrimGuideCat.class).setup().get();
        RecyclerView list = cats.findViewById(R.id.recycler);
        // the three root categories of data-guide.json arrive by the sync
        waitFor("3 root categories", () -> list.getAdapter().getItemCount() == 3 && findText(list, "آداب زیارت") != null);

        // Tapping a root category replaces the list contents with its two subcategories.
        tap(findText(list, "آداب زیارت"));
        waitFor("2 subcategories", () -> findText(list, "زیارتنامه") != null && list.getAdapter().getItemCount() == 2);

        // a category with one entry opens that entry's page
        tap(findText(list, "زیارتنامه"));
        // peek leaves the Intent queued, so the get on the next line still receives it.
        waitFor("the entry page", () -> shadowOf(cats).peekNextStartedActivity() != null);
        PilgrimGuideMapInfo entry = shadowOf(cats).getNextStartedActivity().getParcelableExtra("pilgrimGuideMapInfo");
        // A category with a single entry skips the list and starts the entry page directly,
        // carrying the entry as a parcelable extra.
        assertEquals("زیارتنامه امین‌الله", entry.getTitle());

        // one with several entries lists them
        tap(findText(list, "آداب ورود به حرم"));
        waitFor("the entry list", () -> shadowOf(cats).peekNextStartedActivity() != null);
        Intent listIntent = shadowOf(cats).getNextStartedActivity();
        // A category with several entries starts ActivityPilgrimGuide with the category id as a
        // long extra. The getLongExtra default of 0 makes a missing extra fail the check against
        // 11.
        assertEquals(ActivityPilgrimGuide.class.getName(), listIntent.getComponent().getClassName());
        assertEquals(11L, listIntent.getLongExtra(ActivityPilgrimGuide.pilgrimCatIdKey, 0));
        // That list screen is built from the same Intent, to check it shows the category's two
        // entries.
        ActivityPilgrimGuide entries = Robolectric.buildActivity(ActivityPilgrimGuide.class, listIntent).setup().get();
        RecyclerView entryList = entries.findViewById(R.id.recyclerView);
        waitFor("2 entries", () -> entryList.getAdapter().getItemCount() == 2 && findText(entryList, "اذن دخول") != null);
    }

    @Test
    public void entryShownOnTheMapOnlyWhenItHasAPlace() throws Exception {
        PilgrimGuideMapInfo shoes = new PilgrimGuideMapInfo();
        shoes.setTitle("کفشداری شماره ۱");
        shoes.setContent("<p>کفشداری</p>");
        // With showInMap set and no map type assigned, the map button starts HaramMap carrying the
        // entry.
        shoes.setShowInMap(true);
        ShowPilgrimGuideContentActiviy page = Robolectric.buildActivity(ShowPilgrimGuideContentActiviy.class,
                new Intent().putExtra("pilgrimGuideMapInfo", shoes)).setup().get();
        tap(page.findViewById(R.id.btnShowPlaceInMap));
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(HaramMap.class.getName(), map.getComponent().getClassName());
        assertEquals("کفشداری شماره ۱", ((PilgrimGuideMapInfo) map.getParcelableExtra(HaramMap.PILGRIM_GUIDE)).getTitle());

        // The same entry with map type 1 is opened in a fresh page, where the map button must
        // start nothing.
        shoes.setMapType(1);
        page = Robolectric.buildActivity(ShowPilgrimGuideContentActiviy.class,
                new Intent().putExtra("pilgrimGuideMapInfo", shoes)).setup().get();
        tap(page.findViewById(R.id.btnShowPlaceInMap));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void legacySection_listsItsActivePagesAndOpensOne() throws Exception {
        ShowListPilgrimGuidActivity section = Robolectric.buildActivity(ShowListPilgrimGuidActivity.class,
                new Intent().putExtra("section", 2)).setup().get();
        RecyclerView list = section.findViewById(R.id.recycler_view);
        // section 2 of data-guide.json has two active pages and one inactive
        waitFor("2 pages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(findText(list, "اشیای گمشده"));
        waitFor("the page", () -> shadowOf(section).peekNextStartedActivity() != null);
        Intent page = shadowOf(section).getNextStartedActivity();
        // The section's list passes the page's title and HTML content as plain string extras.
        assertEquals("اشیای گمشده", page.getStringExtra("title"));
        assertEquals("<p>مراجعه به دفتر اشیای گمشده در صحن آزادی.</p>", page.getStringExtra("content"));
    }

    /** The HTML of the guide page shrine_knowing in the stand-in's data (stubs/server/data-leftovers.json). */
    private static String shrinePage() throws Exception {
        // Reads pages.shrine_knowing.html from the JSON file, with the path resolved against the
        // tests' working directory.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data-leftovers.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("pages").getAsJsonObject("shrine_knowing").get("html").getAsString();
    }

    /** Opens the guide page shrine_knowing (storage allowed) and waits until its web view shows the given HTML. */
    private static ActivityController<PilgrimGuideDetail> openShrinePage(String what, String html) throws InterruptedException {
        // Storage permission is granted before the page starts, so the page can keep its copy
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PilgrimGuideDetail> page = Robolectric.buildActivity(PilgrimGuideDetail.class, new Intent()
                .putExtra("NamePilgrimGuide", "shrine_knowing").putExtra("NamePilgrimGuideFa", "آشنایی با حرم")).setup();
        // The page counts as shown only once its web view has received exactly this HTML.
        waitFor(what, () -> shown(page.get(), html));
        return page;
    }

    private static boolean shown(PilgrimGuideDetail page, String html) {
        // Compares against the data of the last loadDataWithBaseURL call, so a page loaded by URL
        // never matches.
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webSunToos));
        return web.getLastLoadDataWithBaseURL() != null && html.equals(web.getLastLoadDataWithBaseURL().data);
    }

    /** When the version list can't be had, the page stored by an earlier visit is shown. */
    @Test
    public void guidePageWithoutItsVersionListShowsTheStoredPage() throws Exception {
        String html = shrinePage();
        // The first visit fetches the page and stores it.
        openShrinePage("the page", html);

        // From here on, every request to the files route fails with 404. The second visit can then
        // only show the HTML that the first visit stored.
        backend.server.rawRoute("files", (request, user) -> {
            throw new StubServer.ApiError(404, 404, "no file");
        });
        openShrinePage("the stored page", html);
    }

    /** A recreated guide page (a turned phone) keeps its title and shows its page again. */
    @Test
    public void guidePageRecreatedKeepsItsTitleAndPage() throws Exception {
        String html = shrinePage();
        ActivityController<PilgrimGuideDetail> page = openShrinePage("the page", html);

        // recreate() swaps in a new activity, so page.get() is read again inside the wait.
        page.recreate();
        // The expected toolbar title is the guide's string resource, a dash, and the Persian name
        // passed as an extra.
        String title = page.get().getString(R.string.main_pilgrim_guide) + " - آشنایی با حرم";
        waitFor("the title and the page", () -> title.contentEquals(((Toolbar) page.get().findViewById(R.id.toolbar)).getTitle())
                && shown(page.get(), html));
    }
}
