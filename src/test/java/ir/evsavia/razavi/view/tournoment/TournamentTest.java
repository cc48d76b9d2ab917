/*
 * Exercises the tournament screens against the Backend rule's stub server as user 1001. Each test
 * opens MasterTournamentActivity and waits until both quiz rows are laid out. The first row is the
 * running quiz: its intent starts MasterTournamentQuestionsActivity, where each answer is chosen
 * and then cvNext is pressed. The second row is the ended quiz, whose winners sheet opens inside
 * the list. Result sheets are found as the fragment tagged with the empty string. Two tests
 * recreate the activity to check that the sheet is restored.
 */
package ir.evsavia.razavi.view.tournoment;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;

/** Cultural tournaments: the quiz list, answering a running quiz and its score, an ended quiz's winners. */
@RunWith(RobolectricTestRunner.class)
public class TournamentTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The user id is set before any activity is built, so the list and answer requests go out
        // for user 1001.
        PrefSettings.getInstance(context).putUserId("1001");
    }

    @After
    public void tearDown() throws InterruptedException {
        // onFinish -> hideLoading: no progress dialog outlives the test
        waitFor("the loading to end", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.close_imageButton) != null));
        // Clears the user id set in setUp, once the loading wait above has finished.
        PrefSettings.getInstance(context).putUserId(null);
    }

    /** The view of the sheet the screen shows (its fragment has the empty tag), or null. */
    private static android.view.View sheet(androidx.fragment.app.FragmentActivity activity) {
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("");
        // Null either when no fragment has the empty tag or when the fragment has no view yet;
        // callers wait on this before reading the sheet.
        return sheet == null ? null : sheet.getView();
    }

    /** Opens the running quiz from the list as a user does and waits for its first question. */
    private static ActivityController<MasterTournamentQuestionsActivity> openRunningQuiz() throws InterruptedException {
        MasterTournamentActivity list = Robolectric.buildActivity(MasterTournamentActivity.class).setup().get();
        RecyclerView quizzes = list.findViewById(R.id.rvResult);
        // Both counts are checked: the adapter can hold two items before two rows are laid out,
        // and getChildAt needs the laid-out rows.
        waitFor("2 quizzes", () -> quizzes.getAdapter().getItemCount() == 2 && quizzes.getChildCount() == 2);
        quizzes.getChildAt(0).performClick();
        ActivityController<MasterTournamentQuestionsActivity> quiz = Robolectric.buildActivity(MasterTournamentQuestionsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        // The counter reading question 1 of 3 means the quiz's questions have loaded and the first
        // is shown.
        waitFor("question 1", () -> text(quiz.get().findViewById(android.R.id.content), R.id.tvCountQuestion).equals("سوال 1 از 3"));
        return quiz;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void answeringARunningQuizScoresTheSheetAgainstTheCorrectAnswers() throws Exception {
        MasterTournamentActivity list = Robolectric.buildActivity(MasterTournamentActivity.class).setup().get();
        RecyclerView quizzes = list.findViewById(R.id.rvResult);
        waitFor("2 quizzes", () -> quizzes.getAdapter().getItemCount() == 2 && quizzes.getChildCount() == 2);
        // The first row is the running quiz; its title pins the order the stub data gives the
        // list.
        assertEquals("مسابقهٔ زیارت‌نامه", text(quizzes.getChildAt(0), R.id.tvTitle));
        quizzes.getChildAt(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();

        MasterTournamentQuestionsActivity quiz = Robolectric.buildActivity(MasterTournamentQuestionsActivity.class, started).setup().get();
        waitFor("question 1", () -> text(quiz.findViewById(android.R.id.content), R.id.tvCountQuestion).equals("سوال 1 از 3"));
        // right (5), wrong, right (10): 15 of 20
        int[] choices = {R.id.rbAnswer2, R.id.rbAnswer1, R.id.rbAnswer1};
        for (int choice : choices) {
            quiz.findViewById(choice).performClick();
            quiz.findViewById(R.id.cvNext).performClick();
        }
        // The sheet's view is created after the fragment is added, so both are waited for before
        // its texts are read.
        waitFor("the score", () -> quiz.getSupportFragmentManager().findFragmentByTag("") != null
                && quiz.getSupportFragmentManager().findFragmentByTag("").getView() != null);
        android.view.View sheet = quiz.getSupportFragmentManager().findFragmentByTag("").getView();
        assertEquals("پاسخ‌های شما ثبت شد", text(sheet, R.id.tvTitle));
        // Only the right answers count: 5 + 10 = 15, with the wrong one adding nothing.
        assertEquals("امتیاز شما:15", text(sheet, R.id.tvDesc));
    }

    @Test
    public void aQuestionLeftUnansweredIsNotSentWithThePreviousAnswer() throws Exception {
        MasterTournamentQuestionsActivity quiz = openRunningQuiz().get();
        quiz.findViewById(R.id.rbAnswer2).performClick();
        // Question 1 is answered and left. The second cvNext press comes with no choice made on
        // question 2, so the counter must still show question 2 of 3.
        quiz.findViewById(R.id.cvNext).performClick();
        quiz.findViewById(R.id.cvNext).performClick();
        assertEquals("سوال 2 از 3", text(quiz.findViewById(android.R.id.content), R.id.tvCountQuestion));
    }

    @Test
    public void theScoreSheetOutlivesARotationAndItsButtonStillClosesTheQuiz() throws Exception {
        ActivityController<MasterTournamentQuestionsActivity> quiz = openRunningQuiz();
        for (int choice : new int[]{R.id.rbAnswer2, R.id.rbAnswer1, R.id.rbAnswer1}) {
            quiz.get().findViewById(choice).performClick();
            quiz.get().findViewById(R.id.cvNext).performClick();
        }
        waitFor("the score", () -> sheet(quiz.get()) != null);
        // Recreation stands for a rotation: a new activity instance replaces the old one, so
        // quiz.get() must be read again after it.
        quiz.recreate();
        waitFor("the score again", () -> sheet(quiz.get()) != null);
        assertEquals("امتیاز شما:15", text(sheet(quiz.get()), R.id.tvDesc));
        // The sheet's own cvNext, not the question screen's, must still finish the recreated
        // activity.
        sheet(quiz.get()).findViewById(R.id.cvNext).performClick();
        assertTrue(quiz.get().isFinishing());
    }

    @Test
    public void anEndedQuizListsTheBestScoringEntriesAsWinners() throws Exception {
        MasterTournamentActivity list = Robolectric.buildActivity(MasterTournamentActivity.class).setup().get();
        RecyclerView quizzes = list.findViewById(R.id.rvResult);
        waitFor("2 quizzes", () -> quizzes.getChildCount() == 2);
        // The second row is the ended quiz; the idle runs the click's posted work so the winners
        // sheet is attached before it is looked up by tag.
        quizzes.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment lottery = list.getSupportFragmentManager().findFragmentByTag("");
        // The adapter count and the laid-out rows are waited for separately, for the same reason
        // as in the quiz list.
        waitFor("2 winners", () -> lottery.getView() != null && ((RecyclerView) lottery.getView().findViewById(R.id.rvResult)).getAdapter().getItemCount() == 2);
        RecyclerView winners = lottery.getView().findViewById(R.id.rvResult);
        waitFor("2 winner rows", () -> winners.getChildCount() == 2);
        assertEquals("زهرا احمدی", text(winners.getChildAt(0), R.id.tvTitle));
        assertEquals("مریم کریمی", text(winners.getChildAt(1), R.id.tvTitle));
    }

    @Test
    public void theWinnersSheetOutlivesARotation() throws Exception {
        ActivityController<MasterTournamentActivity> list = Robolectric.buildActivity(MasterTournamentActivity.class).setup();
        RecyclerView quizzes = list.get().findViewById(R.id.rvResult);
        waitFor("2 quizzes", () -> quizzes.getChildCount() == 2);
        quizzes.getChildAt(1).performClick();
        waitFor("2 winners", () -> sheet(list.get()) != null && ((RecyclerView) sheet(list.get()).findViewById(R.id.rvResult)).getChildCount() == 2);
        // After recreation the sheet must come back with both winner rows, and the first must
        // still be the top entry.
        list.recreate();
        waitFor("2 winners again", () -> sheet(list.get()) != null && ((RecyclerView) sheet(list.get()).findViewById(R.id.rvResult)).getChildCount() == 2);
        assertEquals("زهرا احمدی", text(((RecyclerView) sheet(list.get()).findViewById(R.id.rvResult)).getChildAt(0), R.id.tvTitle));
    }
}
