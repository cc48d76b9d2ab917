/*
 * Robolectric tests for QuestionActivity and AnswerActivity against the test backend. One test
 * checks the categories offered by the ask button. Another makes the frequent-question endpoint
 * fail once and checks that the retry dialog fetches it again. Two more send a question with
 * SendQuestionJob on the test thread, through the shared askWithoutAMarja helper, and check how
 * the own list and the answer screen show it. Lists load asynchronously and are polled with
 * waitFor before their rows are read.
 */
package ir.evsavia.razavi.view.question;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.QuestionListEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetQuestionListRequest;
import ir.evsavia.razavi.logic.jobs.requests.questions.SendQuestionJob;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.ReligiousReference;
import ir.evsavia.razavi.stubserver.StubServer;

/** The ask button lists the categories to ask in; an asked question heads the own list on return; a question asked without a marja opens with its answer. */
@RunWith(RobolectricTestRunner.class)
public class AskingQuestionsTest {
    /**
     * The stub server behind this rule is also reconfigured per test, as in the retry test, where
     * one route is replaced.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theAskButtonListsTheCategoriesButAll() throws Exception {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclerCategories);
        // The categories must be loaded before the ask button is pressed, because the ask list is
        // built from them.
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.btn_ask_question).performClick();
        // Runs main-looper tasks due within the next 100 ms, so the ask list can be populated and
        // laid out before its child views are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView ask = activity.findViewById(R.id.recyclerCategoriesAsk);
        // getChildCount counts the views laid out, not the adapter's items. 3 rows are expected,
        // the first titled as below.
        assertEquals(3, ask.getChildCount());
        assertEquals("اخلاق", ((TextView) ask.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void aFrequentListThatFailedIsFetchedAgainOnRetry() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // The original handler is captured before the route is replaced, so the wrapper can hand
        // later calls to it.
        StubServer.Handler frequent = backend.server.handler("Question/GetFrequentQuestions");
        backend.server.route("Question/GetFrequentQuestions", (request, user) -> {
            // Only the first call fails, with a 500 ApiError; each later call returns the original
            // handler's response.
            if (asked.incrementAndGet() == 1) throw new StubServer.ApiError(500, 500, "server error");
            return frequent.handle(request, user);
        });
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // Waits for a showing AlertDialog whose positive button reads the retry string, so an
        // unrelated dialog does not end the wait.
        waitFor("the error", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && activity.getString(R.string.retry).contentEquals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView categories = activity.findViewById(R.id.recyclerCategories);
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        // 2 calls: the failed first one and the single refetch made by the retry. More calls would
        // mean the list was fetched again without a retry.
        assertEquals(2, asked.get());
    }

    /** Sends, as the signed-in user, the question "سلام زائر" with no marja (reference 0). */
    private void askWithoutAMarja() throws Throwable {
        ReligiousQuestion asked = new ReligiousQuestion();
        asked.setTitle("سلام زائر");
        asked.setQuestion("آیا امام رضا سلام زائر را می‌شنود؟");
        asked.setType(2);
        asked.setReference(new ReligiousReference(0));
        // Runs synchronously on the test thread, so the question is already on the server when the
        // helper returns.
        new SendQuestionJob(1, asked).run(backend.context);
    }

    @Test
    public void aQuestionAskedAfterTheOwnListWasLoadedIsListedFirstOnReturn() throws Throwable {
        // Signing in gives the user an own question list, which already holds one question before
        // anything is asked.
        backend.signIn("1001");
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclerCategories);
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.my_questions).performClick();
        RecyclerView list = activity.findViewById(R.id.rcv_list_frequent_question);
        // 1 row: the question user 1001 already has, before any new one is asked.
        waitFor("the own question", () -> list.getChildCount() == 1);

        askWithoutAMarja();
        // Calls onActivityResult directly, as the platform would when the ask screen returns
        // RESULT_OK, with no result Intent.
        activity.onActivityResult(QuestionActivity.ASK_QUESTION, Activity.RESULT_OK, null);
        // The own list must be fetched again on return; the new question raises the row count from
        // 1 to 2.
        waitFor("the asked question listed", () -> list.getChildCount() == 2);
        // The asked question heads the list, above the older one.
        assertEquals("سلام زائر", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void aQuestionWithoutAMarjaOpensWithItsAnswer() throws Throwable {
        backend.signIn("1001");
        askWithoutAMarja();
        // The question just sent is taken to be the first result of the list request.
        ReligiousQuestion listed = ((QuestionListEvent) new GetQuestionListRequest(2, 0, "").run(backend.context))
                .getModel().getResult().get(0);

        // The question is passed as a JSON string built by Gson, which AnswerActivity reads from
        // the "question" extra.
        Intent intent = new Intent(backend.context, AnswerActivity.class).putExtra("question", new Gson().toJson(listed));
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        // The answer is checked right after setup with no wait, so the screen must show it from
        // the extra alone, without another request.
        assertEquals("بنا بر روایات، امام سلام زائر را می‌شنود و پاسخ می‌دهد.",
                ((TextView) activity.findViewById(R.id.txtAnswer)).getText().toString());
    }
}
