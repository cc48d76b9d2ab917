/*
 * Runs the account jobs directly through run(context) against the server the Backend rule
 * provides, covering phone sign-in and avatar upload end to end. Each result is cast to its event
 * type, so if a job returns a different event the test fails with a ClassCastException. Server
 * state carries across the jobs within one test, and that is what lets a later profile request see
 * an earlier change.
 */
package ir.evsavia.razavi.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.logic.jobs.events.ProfileResponse;
import ir.evsavia.razavi.logic.jobs.events.SendCodeResponse;
import ir.evsavia.razavi.logic.jobs.events.UploadImageResultEvent;
import ir.evsavia.razavi.logic.jobs.events.VerifyCodeResponse;
import ir.evsavia.razavi.logic.jobs.requests.user.FileUploadJob;
import ir.evsavia.razavi.logic.jobs.requests.user.GetProfileRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.SendCodeRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.SetNickNameRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.VerifyCodeRequest;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.logic.webservices.enums.ImageUploadType;
import ir.evsavia.razavi.stubserver.AccountRoutes;

/** Sign-in by phone number (its screen needs ActivityHelper) and the profile's avatar upload, through the jobs against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * backend.server is read directly to learn the code the server issued for a number.
     */
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aNewPhoneNumberSignsInWithTheIssuedCodeAndKeepsItsNickname() throws Throwable {
        // The number is sent in grouped form with spaces, while the code is looked up under
        // 09123456789, so the request must normalize it.
        SendCodeResponse sent = (SendCodeResponse) new SendCodeRequest(1, "0912 345 67 89").run(context);
        String code = AccountRoutes.codeFor(backend.server, "09123456789");

        // Picks whichever of 11111 and 22222 differs from the issued code, so the guess is
        // certainly wrong and verification must throw.
        assertThrows(WebserviceException.class,
                () -> new VerifyCodeRequest(2, code.equals("11111") ? "22222" : "11111", sent.getAuthId()).run(context));
        // The password returned on verification is what GetProfileRequest needs, together with the
        // user id as a string.
        String password = ((VerifyCodeResponse) new VerifyCodeRequest(2, code, sent.getAuthId()).run(context)).getPassword();
        ProfileResponse first = (ProfileResponse) new GetProfileRequest(3, sent.getUserId() + "", password).run(context);
        // A newly registered number starts with no nickname.
        assertNull(first.getNickName());

        // No user id or password is passed here. The next profile request for the same user shows
        // that the change landed on that user.
        new SetNickNameRequest(4, "زائر تازه", null, null, null, null).run(context);
        ProfileResponse again = (ProfileResponse) new GetProfileRequest(3, sent.getUserId() + "", password).run(context);
        assertEquals("زائر تازه", again.getNickName());
        assertEquals(sent.getUserId(), again.getUserId());
    }

    @Test
    public void theUploadedAvatarBecomesTheProfilePicture() throws Throwable {
        // This request runs first, with user 1001's credentials, before the later requests that
        // pass none.
        new GetProfileRequest(3, "1001", "pass-1001").run(context);
        // Three raw bytes are enough for the upload to return a URL.
        UploadImageResultEvent uploaded = (UploadImageResultEvent) new FileUploadJob(5, ImageUploadType.AVATAR,
                new byte[]{1, 2, 3}, "", null).run(context);
        String url = uploaded.getUploadResult().getUrl();

        // The picture is set through the same request as the nickname, with the URL as its second
        // argument.
        new SetNickNameRequest(4, "زائر نمونه", url, null, null, null).run(context);
        assertEquals(url, ((ProfileResponse) new GetProfileRequest(3).run(context)).getPicUrl());
    }
}
