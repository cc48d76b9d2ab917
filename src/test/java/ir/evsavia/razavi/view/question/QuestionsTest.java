/*
 * Robolectric tests for the religious Q&A features: the frequent-question detail screen and its
 * restore path, the filtered frequent-question request, and the ask, answer, seen and delete cycle
 * of the user's own questions. Most checks run the request classes directly on the test thread and
 * unwrap their events, so results are ready without polling. The detail screen tests show that a
 * question loaded once is kept in the static frequentQuestion and shown by a later screen opened
 * with no extras. The restore test also shows that the saved-state bundle is enough to rebuild the
 * screen.
 */
package ir.evsavia.razavi.view.question;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.FrequentQuestionsEvent;
import ir.evsavia.razavi.logic.jobs.events.QuestionListEvent;
import ir.evsavia.razavi.logic.jobs.events.QuestionResultEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.DeleteQuestionRequest;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetFrequentQuestionRequest;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetQuestionJob;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetQuestionListRequest;
import ir.evsavia.razavi.logic.jobs.requests.questions.SeenQuestionRequest;
import ir.evsavia.razavi.logic.jobs.requests.questions.SendQuestionJob;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.model.FrequentResponse;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.ReligiousReference;
import ir.evsavia.razavi.model.SendFrequentQuestion;
import ir.evsavia.razavi.view.components.MyProgressDialog;

/** Religious Q&A: a frequent question's answers, the filtered list, asking, the answer, seen and delete. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test runs as user "1001", whose own list starts with one question.
        backend.signIn("1001");
    }

    /**
     * Runs the own-question list request synchronously and returns its result list. An empty
     * search returns every question the user has.
     */
    private List<ReligiousQuestion> myQuestions(String search) throws Throwable {
        return ((QuestionListEvent) new GetQuestionListRequest(1, 0, search).run(context)).getModel().getResult();
    }

    @Test
    public void aFrequentQuestionOpenedFromItsIdShowsEachReferencesAnswer() throws Exception {
        Intent intent = new Intent(context, FrequentQuestionDetail.class).putExtra("slider", "slider").putExtra("id", 102L);
        FrequentQuestionDetail detail = Robolectric.buildActivity(FrequentQuestionDetail.class, intent).setup().get();
        RecyclerView answers = detail.findViewById(R.id.list_answers);
        // Waits for more than one answer row, since the answers arrive after setup.
        waitFor("the answers", () -> answers.getChildCount() > 1);
        assertEquals("نماز مسافر در شهر مشهد شکسته است یا کامل؟", ((TextView) detail.findViewById(R.id.txt_title_question)).getText().toString());
        // Question 102 has two answers, one per reference, and the second row's reference name is
        // checked below.
        assertEquals(2, answers.getChildCount());
        assertEquals("مرجع سوم", ((TextView) answers.getChildAt(1).findViewById(R.id.reference_name)).getText().toString());
    }

    @Test
    public void aFrequentQuestionOpenedWithoutItsIdShowsTheLastOneWithNoLoadingLeftOpen() throws Exception {
        Intent intent = new Intent(context, FrequentQuestionDetail.class).putExtra("slider", "slider").putExtra("id", 102L);
        FrequentQuestionDetail loaded = Robolectric.buildActivity(FrequentQuestionDetail.class, intent).setup().get();
        // The first screen loads question 102, so a screen opened afterwards has something to
        // show.
        waitFor("the answers", () -> ((RecyclerView) loaded.findViewById(R.id.list_answers)).getChildCount() > 1);

        // No extras and no wait: the question from the previous load must already be on screen
        // once setup() returns.
        FrequentQuestionDetail detail = Robolectric.buildActivity(FrequentQuestionDetail.class).setup().get();
        assertEquals("نماز مسافر در شهر مشهد شکسته است یا کامل؟", ((TextView) detail.findViewById(R.id.txt_title_question)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.list_answers)).getChildCount());
        // Since nothing is fetched in this case, the shared progress dialog must not be left
        // showing.
        assertFalse(MyProgressDialog.getInstance(detail).isShowing());
    }

    @Test
    public void aFrequentQuestionOpenedWithoutItsIdIsShownAgainWhenTheScreenIsRestoredInANewProcess() throws Throwable {
        // Fills the static with the question fetched by id, as an earlier load would have left it.
        FrequentQuestionDetail.frequentQuestion = ((QuestionResultEvent) new GetQuestionJob(1, 102L).run(context)).getResponse().getResult();
        Bundle saved = new Bundle();
        // Runs the screen to the point its state is saved into the bundle, then tears it down as
        // the system would.
        Robolectric.buildActivity(FrequentQuestionDetail.class).setup().saveInstanceState(saved).pause().stop().destroy();
        FrequentQuestionDetail.frequentQuestion = null; // the new process starts with its statics empty

        // setup(saved) recreates the activity from the bundle alone, since the static is now null.
        FrequentQuestionDetail detail = Robolectric.buildActivity(FrequentQuestionDetail.class).setup(saved).get();
        assertEquals("نماز مسافر در شهر مشهد شکسته است یا کامل؟", ((TextView) detail.findViewById(R.id.txt_title_question)).getText().toString());
        // The adapter count is checked, so the test does not depend on the rows being laid out.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.list_answers)).getAdapter().getItemCount());
    }

    @Test
    public void frequentQuestionsAreFilteredByCategoryReferenceAndSearch() throws Throwable {
        SendFrequentQuestion query = new SendFrequentQuestion();
        // An initial query also returns the category list (4 here); a later query returns none, as
        // checked below.
        query.setInitial(true);
        query.setTypes(new int[]{1});
        query.setRefs(new int[]{3});
        query.setPageSize(10);
        FrequentResponse result = ((FrequentQuestionsEvent) new GetFrequentQuestionRequest(2, query).run(context)).getResponse().getResult();
        assertEquals(4, result.getCategories().size());
        // Type 1 with reference 3 matches only question 102. Although 102 has 2 answers, only
        // reference 3's answer is returned, so the answer count is 1.
        assertEquals(1, result.getContents().size());
        assertEquals(102, result.getContents().get(0).getId());
        assertEquals(1, result.getContents().get(0).getAnswers().size());

        query.setInitial(false);
        query.setTypes(new int[]{57});
        // Clearing the reference filter and searching the text widens the match to 2 questions in
        // type 57.
        query.setRefs(null);
        query.setSearch("حرم");
        result = ((FrequentQuestionsEvent) new GetFrequentQuestionRequest(2, query).run(context)).getResponse().getResult();
        assertEquals(0, result.getCategories().size());
        assertEquals(2, result.getContents().size());

        // the screen's narrowed lists send no category chosen (0) and no page size
        query.setTypes(new int[]{0});
        // Category 0 and page size 0 are how the screen asks for a narrowed list; the server must
        // still return the same 2 matches.
        query.setPageSize(0);
        assertEquals(2, ((FrequentQuestionsEvent) new GetFrequentQuestionRequest(2, query).run(context)).getResponse().getResult().getContents().size());
    }

    @Test
    public void anAskedQuestionIsAnsweredFromTheChosenReferenceThenSeenAndDeleted() throws Throwable {
        ReligiousQuestion asked = new ReligiousQuestion();
        asked.setTitle("نماز در سفر");
        asked.setQuestion("آیا نماز مسافر در مشهد شکسته است؟");
        asked.setType(1);
        asked.setReference(new ReligiousReference(3));
        asked.setAge(25);
        asked.setCity("تهران");
        // The question goes to reference 3 with type, age and city set; the job runs synchronously
        // before the list is read.
        new SendQuestionJob(3, asked).run(context);

        List<ReligiousQuestion> mine = myQuestions("");
        // 2 = the user's existing question + the one just sent.
        assertEquals(2, mine.size());
        // The newest question comes first.
        ReligiousQuestion answered = mine.get(0);
        assertEquals("نماز در سفر", answered.getTitle());
        assertTrue(answered.isAnswered());
        // The answer is present right away and is the one reference 3 gives, so choosing the
        // reference decides the answer.
        assertEquals("مسافری که کمتر از ده روز می‌ماند نمازش را شکسته می‌خواند.", answered.getAnswer());
        assertFalse(answered.isSeen());

        // Marking it seen must be visible on the next list read, which the search narrows to this
        // question.
        new SeenQuestionRequest(4, answered.getId()).run(context);
        assertTrue(myQuestions("سفر").get(0).isSeen());
        new DeleteQuestionRequest(5, answered.getId()).run(context);
        // After the delete, the same search finds nothing.
        assertEquals(0, myQuestions("سفر").size());

        ReligiousQuestion empty = new ReligiousQuestion();
        empty.setType(1);
        empty.setReference(new ReligiousReference(3));
        // A question with no title or text is refused by the server. assertThrows returns the
        // WebserviceException so its message can be checked.
        WebserviceException refused = assertThrows(WebserviceException.class, () -> new SendQuestionJob(6, empty).run(context));
        assertEquals("عنوان و متن سؤال لازم است", refused.getMessage());
    }
}
