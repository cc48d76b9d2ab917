/*
 * Exercises ApiClient's token handling against a route the stub server registers for signed-in
 * users, which answers with the caller's userId. One test revokes a valid token and expects post
 * to end with the right user anyway; the other gives wrong credentials and expects getToken and
 * the later post both to throw UserNotAuthenticatedException.
 */
package ir.evsavia.razavi.logic.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.logic.webservices.models.Model;

/** The token flow of ApiClient against a route of the stand-in that needs a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static final String ROUTE = "Test/WhoAmI";
    @Rule
    public final Backend backend = new Backend();
    private ApiClient client;

    static class WhoAmIModel extends Model {
        String result;
    }

    @Before
    public void setUp() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The handler echoes the userId of the user the server matched the token to, so the result
        // shows whose token arrived.
        backend.server.userRoute(ROUTE, (request, user) -> new JsonPrimitive(user.get("userId").getAsString()));
        client = ApiClient.getInstance(context);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsFetchedAgain() throws Exception {
        client.getToken("1002", "pass-1002");
        // After revoking, the cached token is unknown to the server; getting "1002" back shows
        // post obtained a working token for the same user.
        backend.server.revokeTokens();

        assertEquals("1002", client.post(ROUTE, null, WhoAmIModel.class).result);
    }

    @Test
    public void refusedCredentialsEndInUserNotAuthenticated() {
        assertThrows(UserNotAuthenticatedException.class, () -> client.getToken("1002", "wrong"));
        // The earlier failed getToken granted no token, so this post cannot authenticate either.
        assertThrows(UserNotAuthenticatedException.class, () -> client.post(ROUTE, null, WhoAmIModel.class));
    }
}
