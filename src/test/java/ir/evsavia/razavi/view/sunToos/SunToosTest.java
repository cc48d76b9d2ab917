package ir.evsavia.razavi.view.sunToos;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SunToosTest {
    @Rule
    public final Backend backend = new Backend();

    /** The page "suntoos" of the stand-in's data (stubs/server/data-leftovers.json): its version and HTML. */
    private static JsonObject suntoosPage() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data-leftovers.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pages").getAsJsonObject("suntoos");
    }

    /** Opens the screen (storage allowed) and waits until its web view shows the given HTML. */
    private static SunToos openAndWaitFor(String what, String html) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SunToos activity = Robolectric.buildActivity(SunToos.class).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webSunToos));
        waitFor(what, () -> web.getLastLoadDataWithBaseURL() != null && html.equals(web.getLastLoadDataWithBaseURL().data));
        return activity;
    }

    /** A first visit reads the version list from the server, stores the newer page and shows it. */
    @Test
    public void firstVisitDownloadsAndShowsThePage() throws Exception {
        JsonObject page = suntoosPage();
        SunToos activity = openAndWaitFor("the page", page.get("html").getAsString());

        assertEquals(page.get("version").getAsString(), PrefSettings.getInstance(activity).getLatestSunVersion());
    }

    /** When the version list can't be had, the page stored by an earlier visit is shown. */
    @Test
    public void missingVersionListShowsTheStoredPage() throws Exception {
        String html = suntoosPage().get("html").getAsString();
        openAndWaitFor("the page", html);

        backend.server.rawRoute("files", (request, user) -> {
            throw new StubServer.ApiError(404, 404, "no file");
        });
        openAndWaitFor("the stored page", html);
    }
}
