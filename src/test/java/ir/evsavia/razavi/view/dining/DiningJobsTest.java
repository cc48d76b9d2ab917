/*
 * Exercises the guest-house meal, khadem and scanned-code jobs directly against the Backend rule,
 * after signing in as user 1001. The myMeals helper re-reads the user's reserve tokens and
 * reservations after each step to observe that step's effect. A hashed khadem secret opens the
 * expert tools, and the pin flow stores a password for expert mode. Two scanned codes are used:
 * one gives a meal token at once, and the other, a caravan code, must first be enabled by a khadem
 * within its guest limit.
 */
package ir.evsavia.razavi.view.dining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.logic.jobs.events.CheckUserEvent;
import ir.evsavia.razavi.logic.jobs.events.ExpertInitEvent;
import ir.evsavia.razavi.logic.jobs.events.KhademPasswordResultEvent;
import ir.evsavia.razavi.logic.jobs.events.MealsSuccessEvent;
import ir.evsavia.razavi.logic.jobs.events.MehmansaraReserveEvent;
import ir.evsavia.razavi.logic.jobs.events.ReserveListEvent;
import ir.evsavia.razavi.logic.jobs.events.SendCodeResponse;
import ir.evsavia.razavi.logic.jobs.events.TokenInfoEvent;
import ir.evsavia.razavi.logic.jobs.events.VerifyCodeResponse;
import ir.evsavia.razavi.logic.jobs.network.requests.CancelReserveRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.EditReserveRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.MealsRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.ReserveListRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.ReserveRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.GetProfileRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.SendCodeRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.VerifyCodeRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.CheckIdentityRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.ExpertInitRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.KhademPinRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.MehmansaraQrRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.SendInvitationRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.TokenInfoRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.TokenUpdateRequest;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.logic.webservices.enums.ExpertType;
import ir.evsavia.razavi.logic.webservices.models.MSStateModel;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraMealsModel;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraReserveArgs.Person;
import ir.evsavia.razavi.logic.webservices.models.MyMealsModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.logic.webservices.models.ReservedModel;
import ir.evsavia.razavi.logic.webservices.models.TokenInfoResult;
import ir.evsavia.razavi.logic.webservices.models.TokenUpdateArgs;
import ir.evsavia.razavi.logic.webservices.types.IdentityType;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.util.StringHasher;
import ir.evsavia.razavi.utils.PhoneFormatter;

/** Guest-house meals, khadem tools and scanned codes, through the app's jobs and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiningJobsTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend.signIn("1001");
    }

    /**
     * Fetches the current tokens and reservations afresh. The tests call it after each change
     * instead of reusing an earlier result.
     */
    private MyMealsModel.MyMealsResult myMeals() throws Throwable {
        return ((ReserveListEvent) new ReserveListRequest(1).run(context)).getResult();
    }

    @Test
    public void aMealIsReservedForValidGuestsThenEditedAndCancelled() throws Throwable {
        // The user's first reserve token. Its meal list has tomorrow's meal first, with 3 places
        // left.
        ReserveToken token = myMeals().getReserveTokens().get(0);
        MehmansaraMealsModel.MealsResult meals = ((MealsSuccessEvent) new MealsRequest(2, token, null).run(context)).getResult();
        String tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals(tomorrow, meals.getMeals()[0].getDate());
        assertEquals(3, meals.getMeals()[0].getRemaining());

        // the second guest's national code fails its check digit: the refusal names guest 2
        WebserviceException refused = assertThrows(WebserviceException.class, () -> new ReserveRequest(3, tomorrow, "dinner",
                new Person[]{new Person("0013542419", "1990-01-01", null), new Person("0013542418", "1991-02-02", null)}, token.getId()).run(context));
        // All non-digit characters are stripped from the refusal message. What remains must be
        // exactly "2", the guest's position in the list.
        assertEquals("2", refused.getMessage().replaceAll("[^0-9]", ""));

        ReservedModel reserve = ((MehmansaraReserveEvent) new ReserveRequest(3, tomorrow, "dinner",
                new Person[]{new Person("0013542419", "1990-01-01", null), new Person("0923456783", "1991-02-02", null)}, token.getId())
                .run(context)).getResult().getmMehmansaraReserveResult();
        assertEquals(2, reserve.getPersonsInfo().size());
        // The reservation used up the only token, so the list is empty until the code scan below
        // adds one.
        assertEquals(0, myMeals().getReserveTokens().size());
        new MehmansaraQrRequest(4, "1000234567").run(context);
        ReserveToken second = myMeals().getReserveTokens().get(0);
        assertEquals(2, ((MealsSuccessEvent) new MealsRequest(4, second, null).run(context)).getResult().getMeals()[1].getRemaining());

        String later = LocalDate.now().plusDays(2).toString();
        new EditReserveRequest(5, reserve.getReserveId(), token.getId(), later, "lunch",
                new Person[]{new Person("0013542419", "1990-01-01", null)}).run(context);
        // The reservation keeps its id through the edit. Its date and meal are replaced by the
        // edited ones.
        ReservedModel edited = myMeals().getReserves().get(0);
        assertEquals(later, edited.getDate());
        assertEquals("lunch", edited.getMeal());

        new CancelReserveRequest(6, reserve.getReserveId()).run(context);
        assertEquals(0, myMeals().getReserves().size());
        // After the cancel no reservation is left. The token list holds 2 entries: the one scanned
        // during this test and one restored by the cancel.
        assertEquals(2, myMeals().getReserveTokens().size());
    }

    @Test
    public void scannedCodesGiveAMealTokenAndTurnOnExpertModeWithTheRightPin() throws Throwable {
        new MehmansaraQrRequest(1, "1000234567").run(context);
        // The user starts with one token, as the first test shows, so the scanned code brings the
        // count to 2.
        assertEquals(2, myMeals().getReserveTokens().size());
        // The caravan code is refused at this point. The third test shows it first needs a khadem
        // to enable it.
        assertThrows(WebserviceException.class, () -> new MehmansaraQrRequest(1, "1000765432").run(context));

        assertThrows(WebserviceException.class, () -> new KhademPinRequest(2, "kms9001", "1111").run(context));
        String password = ((KhademPasswordResultEvent) new KhademPinRequest(2, "kms9001", "4321").run(context)).getPassword();
        PrefSettings settings = PrefSettings.getInstance(context);
        settings.setExpertKhademPassword(password);
        // The saved password is accepted, but the raw pin "4321" is not, so the pin alone does not
        // turn on expert mode.
        assertTrue(settings.isExpertKhademPasswordCorrect(password));
        assertFalse(settings.isExpertKhademPasswordCorrect("4321"));
    }

    @Test
    public void aKhademSeesHisToolsSendsAnInvitationAndChecksANationalCode() throws Throwable {
        // The same secret hashed with 4 instead of 5 as the second argument is refused below. The
        // khadem calls therefore depend on both arguments.
        String hashed = StringHasher.hash("khadem-71-secret", 5);
        ExpertType[] types = ((ExpertInitEvent) new ExpertInitRequest(1, hashed).run(context)).getResult().getExpertTypes();
        // The server returns every ExpertType constant, so adding a constant to the enum changes
        // the expected count.
        assertEquals(ExpertType.values().length, types.length);
        assertThrows(WebserviceException.class, () -> new ExpertInitRequest(1, StringHasher.hash("khadem-71-secret", 4)).run(context));

        new SendInvitationRequest(2, PhoneFormatter.format("09150000001"), hashed).run(context);
        // The invitation goes to the signed-in user's phone and appears as their second token, at
        // index 1 after the existing one.
        assertEquals("دعوت‌نامه خادم", myMeals().getReserveTokens().get(1).getTitle());

        MSStateModel state = ((CheckUserEvent) new CheckIdentityRequest(3, hashed, "0013542419", IdentityType.NATIONAL_CODE).run(context)).getResult();
        // The state's data is parsed before getMSInfo is read, both here and in the last test.
        state.parseData();
        assertEquals("nationalCode", state.getMSInfo().getType());
        assertEquals(0, state.getMSInfo().getReservedModels().length);
        // The code ending in 8 fails its check digit and is refused, just as it was for the
        // reservation in the first test.
        assertThrows(WebserviceException.class, () -> new CheckIdentityRequest(3, hashed, "0013542418", IdentityType.NATIONAL_CODE).run(context));

        // the caravan code can't be taken until a khadem enables it, within its limit of guests
        assertThrows(WebserviceException.class, () -> new MehmansaraQrRequest(4, "1000765432").run(context));
        TokenInfoResult.Info info = ((TokenInfoEvent) new TokenInfoRequest(5, hashed, "1000765432").run(context)).getResult().getInfo();
        // The caravan code allows up to 10 guests. The last Data argument is the guest count asked
        // for: 11 exceeds the limit and is refused, while 7 is accepted and becomes the token's
        // maxCount.
        assertEquals(10, info.getEditableFields().getMaxCount().getMax());
        assertThrows(WebserviceException.class, () -> new TokenUpdateRequest(6, hashed, "1000765432",
                new TokenUpdateArgs.Data(info.getExpires(), null, null, 2, 11)).run(context));
        new TokenUpdateRequest(6, hashed, "1000765432", new TokenUpdateArgs.Data(info.getExpires(), null, null, 2, 7)).run(context);
        new MehmansaraQrRequest(4, "1000765432").run(context);
        // Index 2 follows the user's own token and the invitation added earlier in this test.
        assertEquals(7, myMeals().getReserveTokens().get(2).getMaxCount());
    }

    @Test
    public void aPilgrimWhoSignedInByMobileGetsAKhademsInvitationAndIsFoundByIt() throws Throwable {
        // Signs in by mobile: the code is sent, verified with "13579" to get a password, and then
        // the profile is fetched with the user id and password. After this, the invitation and
        // myMeals apply to the new user.
        SendCodeResponse sent = (SendCodeResponse) new SendCodeRequest(7, "9150000099").run(context);
        String password = ((VerifyCodeResponse) new VerifyCodeRequest(8, "13579", sent.getAuthId()).run(context)).getPassword();
        new GetProfileRequest(9, sent.getUserId() + "", password).run(context);
        String hashed = StringHasher.hash("khadem-71-secret", 5);
        new SendInvitationRequest(2, PhoneFormatter.format("09150000099"), hashed).run(context);

        ReserveToken token = myMeals().getReserveTokens().get(0);
        assertEquals("دعوت‌نامه خادم", token.getTitle());
        new ReserveRequest(3, LocalDate.now().plusDays(1).toString(), "lunch",
                new Person[]{new Person("0013542419", "1990-01-01", null)}, token.getId()).run(context);
        // The phone is given with spaces, unlike the formatted number the invitation was sent to.
        // The lookup still finds the same user and the one lunch reservation made with the
        // invitation token.
        MSStateModel state = ((CheckUserEvent) new CheckIdentityRequest(4, hashed, "0915 000 0099", IdentityType.USER).run(context)).getResult();
        state.parseData();
        assertEquals(sent.getUserId() + "", state.getMSInfo().getUser().getId());
        assertEquals(1, state.getMSInfo().getReservedModels().length);
    }
}
