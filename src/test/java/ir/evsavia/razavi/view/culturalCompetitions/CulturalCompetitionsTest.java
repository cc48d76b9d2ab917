/*
 * Runs the cultural competition request and job classes directly against the signed-in Backend
 * rule, and drives the result and question screens through Robolectric. Competition 32 is the
 * ended one, with an answer sheet and winners. Competition 31 is running and is answered here with
 * a choice, a text and an uploaded file. Both screens take their competition from a static field,
 * so each test sets that field before building the activity. The restore test shows the result
 * screen rebuilding from its saved state once that field is null.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.CulturalCompetitionDetailEvent;
import ir.evsavia.razavi.logic.jobs.events.QuizAnswerResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.UploadResponseEvent;
import ir.evsavia.razavi.logic.jobs.tasks.competition.SendQuizAnswerJob;
import ir.evsavia.razavi.logic.jobs.tasks.competition.UploadFileJob;
import ir.evsavia.razavi.logic.jobs.tasks.competitions.GetCulturalCompetitionDetailRequest;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.culturalCompetitions.models.AnswerQuizList;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetition;
import ir.evsavia.razavi.view.culturalCompetitions.models.QuizAnswers;

/** Cultural competitions: an ended competition's answer sheet and winners, answering a running one with a file. */
@RunWith(RobolectricTestRunner.class)
public class CulturalCompetitionsTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend.signIn("1001");
    }

    /**
     * Runs the detail request synchronously and unwraps the event down to the competition model. A
     * cast failure here means the request returned some other event type.
     */
    private GetCulturalCompetition detail(int id) throws Throwable {
        return ((CulturalCompetitionDetailEvent) new GetCulturalCompetitionDetailRequest(1, id).run(context)).getModel().getCulturalCompetitions();
    }

    /**
     * Builds one sheet entry. The tests pass 0 for whichever id an entry does not use: answerId
     * for text or file answers, fileId for choice and text answers.
     */
    private static QuizAnswers answer(long questionId, long answerId, String text, long fileId) {
        QuizAnswers answer = new QuizAnswers();
        answer.setQuestionId(questionId);
        answer.setAnswerId(answerId);
        answer.setDescriptiveAnswer(text);
        answer.setFileId(fileId);
        return answer;
    }

    @Test
    public void anEndedCompetitionShowsItsAnswerSheetAndTheBestScoringWinners() throws Throwable {
        GetCulturalCompetition ended = detail(32);
        assertFalse(ended.isParticipate());
        assertEquals(2, ended.getAnswerSheet().size());
        assertEquals("نیشابور", ended.getAnswerSheet().get(0).getAnswer());

        // Set before buildActivity, because the result screen reads this static while it is being
        // set up.
        ShowResultCulturalCompetition.culturalCompetition = ended;
        ShowResultCulturalCompetition screen = Robolectric.buildActivity(ShowResultCulturalCompetition.class).setup().get();
        RecyclerView winners = screen.findViewById(R.id.rv_show_winner);
        // Winner rows are added after setup, so the test waits for more than one child and then
        // asserts the exact count of two.
        Backend.waitFor("the stand-in's winners listed", () -> winners.getChildCount() > 1);
        assertEquals(2, winners.getChildCount());
        assertEquals("زهرا احمدی", ((TextView) winners.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("خادم نمونه", ((TextView) winners.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.txt_prizes)).getText().toString().contains("سه کارت هدیه"));
    }

    @Test
    public void theAnswerSheetIsShownAgainWhenTheScreenIsRestoredInANewProcess() throws Throwable {
        ShowResultCulturalCompetition.culturalCompetition = detail(32);
        // The "ShowResult" extra is part of the intent reused for the rebuilt activity, so both
        // lifecycles see the same extra.
        Intent intent = new Intent(context, ShowResultCulturalCompetition.class).putExtra("ShowResult", 1);
        Bundle saved = new Bundle();
        // Runs the whole lifecycle down to destroy, after capturing the state into the bundle, as
        // the system does before killing a process.
        Robolectric.buildActivity(ShowResultCulturalCompetition.class, intent).setup().saveInstanceState(saved).pause().stop().destroy();
        ShowResultCulturalCompetition.culturalCompetition = null; // the new process starts with its statics empty

        // setup(saved) hands the bundle to onCreate. The title and the two answer sheet rows can
        // only come from that bundle, because the static was cleared.
        ShowResultCulturalCompetition screen = Robolectric.buildActivity(ShowResultCulturalCompetition.class, intent).setup(saved).get();
        assertEquals("پاسخ نامه مسابقه مسابقهٔ حدیث", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_show_winner)).getAdapter().getItemCount());
    }

    @Test
    public void deletingAQuestionsVoiceDeletesThatQuestionsRecordingOnly() throws Throwable {
        PrefSettings.getInstance(context).setNationalCodeUser("0013542419");
        ShowQuestionList.culturalCompetition = detail(31);
        ShowQuestionList screen = Robolectric.buildActivity(ShowQuestionList.class).setup().get();
        // The names join competition 31 with question ids 3101 and 3102, the same ids the answer
        // sheet test uses for its questions.
        File first = new File(screen.getExternalCacheDir(), "31question3101.3gp");
        File second = new File(screen.getExternalCacheDir(), "31question3102.3gp");
        Files.write(first.toPath(), new byte[]{1});
        Files.write(second.toPath(), new byte[]{2});
        // The last played file points at the second question. The assertions below show the delete
        // on row 0 goes by that row's own question, not by this static.
        ShowQuestionList.fileName = "/31question3102.3gp"; // the second question's voice was the last one played

        RecyclerView questions = screen.findViewById(R.id.rv_questionList);
        ViewGroup voice = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line_bar_visualizer);
        // Child index 2 of the visualizer layout must stay the delete button, or this click hits
        // some other control.
        voice.getChildAt(2).performClick(); // its delete button
        assertFalse(first.exists());
        assertTrue(second.exists());
    }

    @Test
    public void aRunningCompetitionTakesOneSheetWithAnUploadedFileAndCountsTheRightChoices() throws Throwable {
        File wrongKind = new File(context.getCacheDir(), "summary.txt");
        Files.write(wrongKind.toPath(), "خلاصه".getBytes(StandardCharsets.UTF_8));
        // Same question and arguments as the accepted upload below. Only the file's extension
        // differs, so the refusal rests on the .txt kind.
        assertThrows(WebserviceException.class, () -> new UploadFileJob(151001, 31, 3103, wrongKind, null, 2).run(context));
        File summary = new File(context.getCacheDir(), "summary.pdf");
        Files.write(summary.toPath(), "خلاصه".getBytes(StandardCharsets.UTF_8));
        UploadResponseEvent uploaded = (UploadResponseEvent) new UploadFileJob(151001, 31, 3103, summary, null, 2).run(context);
        assertFalse(uploaded.hasError());

        List<QuizAnswers> answers = new ArrayList<>();
        // Question 3101 answered by choice 1, 3102 by text, and 3103 by the id the upload
        // returned. This ties the sheet to the upload above.
        answers.add(answer(3101, 1, "", 0));
        answers.add(answer(3102, 0, "دانش و بردباری", 0));
        answers.add(answer(3103, 0, "", uploaded.getResponse().getId()));
        AnswerQuizList sheet = new AnswerQuizList();
        sheet.setQuizId(31);
        sheet.setAnswers(answers);
        assertEquals("success", ((QuizAnswerResponseEvent) new SendQuizAnswerJob(152001, sheet).run(context)).getResponse().getmMessage());

        GetCulturalCompetition running = detail(31);
        assertTrue(running.isParticipate());
        // Only one right answer is counted out of the three entries, which matches the test's
        // name: only choices are scored. The answer sheet stays empty while the competition runs,
        // unlike the two rows of ended competition 32.
        assertEquals(1, running.getCorrectAnswers());
        assertEquals(0, running.getAnswerSheet().size());
        QuizAnswerResponseEvent again = (QuizAnswerResponseEvent) new SendQuizAnswerJob(152001, sheet).run(context);
        // A second send of the same sheet is not rejected with an exception. It comes back as a
        // response whose result text says the user has already taken part.
        assertEquals("شما پیش‌تر در این مسابقه شرکت کرده‌اید", again.getResponse().getResult());
    }
}
