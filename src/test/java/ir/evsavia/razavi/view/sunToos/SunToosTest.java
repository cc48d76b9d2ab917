package ir.evsavia.razavi.view.sunToos;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

@RunWith(RobolectricTestRunner.class)
public class SunToosTest {
    @Rule
    public final Backend backend = new Backend();

    /** A first visit reads the version list from the server, stores the newer page and shows it. */
    @Test
    public void firstVisitDownloadsAndShowsThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject page = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data-leftovers.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pages").getAsJsonObject("suntoos");

        SunToos activity = Robolectric.buildActivity(SunToos.class).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webSunToos));
        waitFor("the page", () -> web.getLastLoadDataWithBaseURL() != null
                && page.get("html").getAsString().equals(web.getLastLoadDataWithBaseURL().data));

        assertEquals(page.get("version").getAsString(), PrefSettings.getInstance(activity).getLatestSunVersion());
    }
}
