/*
 * Drives the two feedback forms the way a user does and checks what the stub server received, read
 * back through ReportsRoutes.reports. The signed-in report picks its type, subject and relevant
 * part from list sheets via choose, attaches a picked picture, and is sent only after the upload
 * finishes. The guest suggestion is sent with no user id. Both tests also check that an incomplete
 * form shows its message first. The static helpers find fragments by class and search the view
 * tree for a given text.
 */
package ir.evsavia.razavi.view.support;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.vincent.filepicker.filter.entity.ImageFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.stubserver.ReportsRoutes;
import ir.evsavia.razavi.view.components.listbottomsheet.ListBottomSheetDialogFragment;
import ir.evsavia.razavi.view.support.adapter.AttacheFileViewModel;
import ir.evsavia.razavi.view.suggestion.SuggestionActivity;

/** Public supervision report and app suggestion, sent as a user fills the forms. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSignedInUsersReportGoesWithItsChoicesAndUploadedPicture() throws Exception {
        // The user id and password go straight into preferences instead of through backend.signIn,
        // so the report must carry "1001" as its userId.
        PrefSettings.getInstance(context).putUserId("1001");
        PrefSettings.getInstance(context).putPassword("pass-1001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The screen is used only after the latest dialog stops showing; its AlertDialog's
        // positive button is then pressed.
        waitFor("the report types", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // sending before choosing a subject shows the form's own message and sends nothing
        activity.performRequest();
        // Runs the posted main-thread work so the form's message is on screen before the view tree
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, activity.getString(R.string.please_select_subject)));

        // Positions are zero-based; the ids asserted below (12 and 103) are what the stub data
        // gives for these picks.
        choose(activity, R.id.report_fl_type, 0);     // شکایت
        choose(activity, R.id.report_fl_subject, 1);  // پاکیزگی (the second complaint subject)
        choose(activity, R.id.report_fl_relevant, 2); // پارکینگ
        ((EditText) activity.findViewById(R.id.report_subject_editText)).setText("کف صحن خیس است");
        ((EditText) activity.findViewById(R.id.report_description_editText)).setText("نزدیک در ورودی");
        // A four-byte temp .jpg gives the upload a real file path to read.
        File picture = File.createTempFile("report", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        ImageFile imageFile = new ImageFile();
        imageFile.setPath(picture.getPath());
        ArrayList<ImageFile> picked = new ArrayList<>();
        picked.add(imageFile);
        // Hands the fragment a picker result directly, with request code 256 and the list under
        // the extra key ResultPickImage.
        fragment(activity, FeedbackFragment.class).onActivityResult(256, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        // Sending waits for state 2 on the first attachment, so the sent report lists exactly one
        // file path.
        waitFor("the upload", () -> ((AttacheFileViewModel) fragment(activity, FeedbackFragment.class).getAdapter().getAllItem().get(0)).getState() == 2);

        activity.findViewById(R.id.frag_feedback_button_send).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the thanks", () -> activity.getString(R.string.report_send_feed_back_success).equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> reports = ReportsRoutes.reports(backend.server);
        // Exactly one report also shows that the earlier send, made without a subject, sent
        // nothing.
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0);
        assertEquals(12, report.getAsJsonObject("reportSubject").get("id").getAsInt());
        assertEquals(103, report.getAsJsonObject("relevantPart").get("id").getAsInt());
        assertEquals("کف صحن خیس است", report.get("title").getAsString());
        assertEquals("1001", report.get("userId").getAsString());
        assertEquals(1, report.getAsJsonArray("filePaths").size());
        assertEquals(activity.getString(R.string.report_send_feed_back_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestsSuggestionIsSentUnderTheSuggestionSubject() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // An empty suggestion is refused at once with a toast, so no wait is needed before the
        // check.
        activity.findViewById(R.id.frag_suggestion_button_send).performClick();
        assertEquals(activity.getString(R.string.please_complete_the_comment), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.frag_suggestion_et_suggestion)).setText("فهرست نمازها جستجو داشته باشد");
        activity.findViewById(R.id.frag_suggestion_button_send).performClick();
        waitFor("the thanks", () -> activity.getString(R.string.report_send_suggestion_success).equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> reports = ReportsRoutes.reports(backend.server);
        assertEquals(1, reports.size());
        assertEquals("suggestion", reports.get(0).get("kind").getAsString());
        assertEquals("فهرست نمازها جستجو داشته باشد", reports.get(0).get("description").getAsString());
        // A guest's suggestion has no userId field at all, not even an empty one.
        assertFalse(reports.get(0).has("userId"));
        assertEquals(activity.getString(R.string.report_send_suggestion_success), ShadowToast.getTextOfLatestToast());
    }

    /** Taps a field of the form and then the item at position in the list sheet it opens. */
    private static void choose(FeedbackActivity activity, int field, int position) {
        // Each idle is needed: the first lets the list sheet attach before it is looked up, and
        // the second applies the picked item to the form.
        activity.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment(activity, ListBottomSheetDialogFragment.class).onItemClick(null, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last attached fragment of the given class, or null when none matches; callers
     * use the result without a null check.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found = type.cast(fragment);
            }
        }
        return found;
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that stops at the first TextView whose whole text equals the given
     * string; a partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
