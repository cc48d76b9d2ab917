package ir.evsavia.razavi.view.rate;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import ir.evsavia.razavi.logic.jobs.events.ProfileResponse;
import ir.evsavia.razavi.logic.jobs.events.RateTypesEvent;
import ir.evsavia.razavi.logic.jobs.requests.AddRateJob;
import ir.evsavia.razavi.logic.jobs.requests.user.GetProfileRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.GetRateTypesRequest;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.enums.ApiRequestType;
import ir.evsavia.razavi.logic.webservices.models.GetUserProfileModel;
import ir.evsavia.razavi.stubserver.StubServer;

/** J34 points: the jobs RateActivity runs, after the user shares a hadith (AddRate). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new StubServer();
        server.start();
        server.pointApp(context);
        ApiClient.getInstance(context).getToken("1001", "pass-1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sharingAHadithAddsItsPointsToTheProfile() throws Throwable {
        assertEquals(3, ((RateTypesEvent) new GetRateTypesRequest(1).run(context)).getRateTypeResults().length);
        new AddRateJob(2, ApiRequestType.SHARE_HADITH, "").run(context);
        new AddRateJob(2, ApiRequestType.INVITE_OTHER, "").run(context);
        ProfileResponse profile = (ProfileResponse) new GetProfileRequest(3).run(context);

        Map<String, Integer> points = new HashMap<>();
        for (GetUserProfileModel.RateList rate : profile.getRateLists()) {
            points.put(rate.getRateKind().getRateType(), rate.getRate());
        }
        // data: 12 views x 5, 4+1 shares x 10, 2+1 invites x 50
        assertEquals(Integer.valueOf(60), points.get("SEE_HADITH"));
        assertEquals(Integer.valueOf(50), points.get("SHARE_HADITH"));
        assertEquals(Integer.valueOf(150), points.get("INVITE_OTHER"));
        assertEquals(260, profile.getScore());
    }
}
