/*
 * Runs one tournament quiz taken from the launching intent: it fetches the quiz's questions, shows
 * them one at a time, and records an answer for each press of Next. On the last question it sends
 * every collected answer in one request and shows the result in a bottom sheet that closes the
 * screen. The question list, the current index and the answer list are shared by the click
 * handler, the display code and the submit code. All network callbacks are moved onto the UI
 * thread before they touch views. Error dialogs offer a retry of the same request.
 */
package ir.evsavia.razavi.view.tournoment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.BaseResponseNetwork;
import ir.evsavia.razavi.model.QuizQuestionItem;
import ir.evsavia.razavi.model.QuizsItem;
import ir.evsavia.razavi.model.RegisterTournomentResponse;
import ir.evsavia.razavi.model.TournomentRequest;
import ir.evsavia.razavi.model.TournomentRequestData;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.tournoment.controller.TournomentServicesController;

import java.util.ArrayList;

public class MasterTournamentQuestionsActivity extends BaseActivity {

    private ViewGroup mRootView;

    private Activity context;
    private QuizsItem quizsItem;

    private LinearLayout layoutQuestion;
    private RadioGroup rgQuestions;

    private AppCompatTextView tvTitle;
    private AppCompatTextView tvCountQuestion;
    private AppCompatTextView tvQuestion;

    private AppCompatRadioButton rbAnswer1;
    private AppCompatRadioButton rbAnswer2;
    private AppCompatRadioButton rbAnswer3;
    private AppCompatRadioButton rbAnswer4;

    private CardView cvNext;

    /**
     * Zero-based position in items. It is reset to 0 whenever a question list loads.
     */
    private int currentIndexQuestion = 0;
    /**
     * Set once the final answer has been sent and never cleared here. Later taps on Next are
     * ignored, including after a failed submit, whose retry calls registerTournoment directly.
     */
    private boolean isSubmitting = false;
    private ArrayList<QuizQuestionItem> items;

    private TournomentRequest tournomentRequest;
    /**
     * One entry is added per accepted Next tap, in question order. It is sent whole on the last
     * question.
     */
    private ArrayList<TournomentRequestData> tournomentRequestData;

    /**
     * True when the current question is the last one. For example, with 5 questions this happens
     * at index 4.
     */
    private boolean checkFinal() {
        return currentIndexQuestion == items.size() - 1;
    }

    /**
     * Maps the checked radio button to its position as a string, "1" to "4". It returns an empty
     * string when nothing is checked, but the Next handler only calls it after isChecked passes.
     */
    private String getAnswerId() {
        if (isChecked()) {
            switch (rgQuestions.getCheckedRadioButtonId()) {
                case R.id.rbAnswer1:
                    return "1";
                case R.id.rbAnswer2:
                    return "2";
                case R.id.rbAnswer3:
                    return "3";
                case R.id.rbAnswer4:
                    return "4";
            }
        }
        return "";
    }

    /**
     * Each retry listener calls this method again, which starts a new controller request with the
     * same quiz id.
     */
    private void getDetailQuiz() {
        new TournomentServicesController(MasterTournamentQuestionsActivity.this).getDetailQuiz(quizsItem.getId(), new BaseResponseNetwork<ArrayList<QuizQuestionItem>>() {
            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogErrorAndFinish(getBaseContext(), getString(R.string.msg_check_internet_connection), mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDetailQuiz();
                            }
                        });
                    }
                });
            }

            @Override
            public void onNoData(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogErrorAndFinish(getBaseContext(), message, mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onSuccess(ArrayList<QuizQuestionItem> object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list is shown as an error with a retry, and the question
                        // area stays hidden so no answers can be picked.
                        if (object == null || object.size() == 0) {
                            showDialogErrorAndFinish(getBaseContext(), getString(R.string.msgErrorNoData), mRootView, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getDetailQuiz();
                                }
                            });
                            layoutQuestion.setVisibility(View.INVISIBLE);
                        } else {
                            items = object;
                            layoutQuestion.setVisibility(View.VISIBLE);
                            // Starting at 0 makes showQuestionData display the first question of
                            // the newly loaded list.
                            currentIndexQuestion = 0;
                            showQuestionData();
                        }
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogErrorAndFinish(getBaseContext(), msg, mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDetailQuiz();
                            }
                        });
                    }
                });
            }
        });
    }

    private void initial() {
        // Runs first so that the request and answer list exist before any Next tap can add to
        // them.
        initialData();

        layoutQuestion = findViewById(R.id.layoutQuestion);
        rgQuestions = findViewById(R.id.rgQuestions);

        tvTitle = findViewById(R.id.tvTitle);
        tvCountQuestion = findViewById(R.id.tvCountQuestion);
        tvQuestion = findViewById(R.id.tvQuestion);

        rbAnswer1 = findViewById(R.id.rbAnswer1);
        rbAnswer2 = findViewById(R.id.rbAnswer2);
        rbAnswer3 = findViewById(R.id.rbAnswer3);
        rbAnswer4 = findViewById(R.id.rbAnswer4);

        cvNext = findViewById(R.id.cvNext);

        cvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both guards are needed: without a selection there is no answer to record, and
                // once submitting starts further taps must not append or resend.
                if (isChecked() && !isSubmitting) {
                    // The answer is stored against the current question's id before
                    // nextQuestionData moves the index, so each answer pairs with the question it
                    // was given for.
                    tournomentRequestData.add(new TournomentRequestData(items.get(currentIndexQuestion).getId(), getAnswerId()));
                    nextQuestionData();
                }
            }
        });

        tvTitle.setText(quizsItem.getName());
        getDetailQuiz();
    }

    private void initialData() {
        tournomentRequest = new TournomentRequest();
        tournomentRequestData = new ArrayList<>();
    }

    /**
     * Any checked id other than the four answer buttons, including the -1 that RadioGroup reports
     * for no selection, counts as unanswered.
     */
    private boolean isChecked() {
        switch (rgQuestions.getCheckedRadioButtonId()) {
            case R.id.rbAnswer1:
            case R.id.rbAnswer2:
            case R.id.rbAnswer3:
            case R.id.rbAnswer4:
                return true;
            default:
                return false;
        }
    }

    private void nextQuestionData() {
        // The last question submits instead of advancing, so the index never goes past
        // items.size() - 1.
        if (checkFinal()) {
            // Set before the request starts, so that a quick second tap on Next cannot submit
            // twice.
            isSubmitting = true;
            registerTournoment();
        } else {
            // The selection is cleared before moving on, so the next question starts with no
            // answer checked.
            resetCheck();
            currentIndexQuestion++;
            showQuestionData();
        }
    }

    private void registerTournoment() {
        // The request is refilled on every call, so a retry sends the same answers, quiz id and
        // stored user id again.
        tournomentRequest.setData(tournomentRequestData);
        tournomentRequest.setTournomentId(quizsItem.getId());
        tournomentRequest.setUserId(PrefSettings.getInstance(this).getUserId());
        new TournomentServicesController(MasterTournamentQuestionsActivity.this).registerTournoment(tournomentRequest, new BaseResponseNetwork<RegisterTournomentResponse>() {
            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
            }

            @Override
            public void onSuccess(RegisterTournomentResponse object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server response is passed straight to the bottom sheet, which reads
                        // its message and score.
                        showSuccessModal(object);
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogErrorAndFinish(getBaseContext(), getString(R.string.msg_check_internet_connection), mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                registerTournoment();
                            }
                        });
                    }
                });
            }

            @Override
            public void onNoData(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogErrorAndFinish(getBaseContext(), message, mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogErrorAndFinish(getBaseContext(), msg, mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                registerTournoment();
                            }
                        });
                    }
                });
            }
        });
    }

    private void resetCheck() {
        // The buttons are unchecked one by one and the group is cleared as well, so that checked
        // id reads as none and isChecked returns false.
        rbAnswer1.setChecked(false);
        rbAnswer2.setChecked(false);
        rbAnswer3.setChecked(false);
        rbAnswer4.setChecked(false);
        rgQuestions.clearCheck();
    }

    @Override
    public void performRequest() {

    }

    private void showQuestionData() {
        QuizQuestionItem item = items.get(currentIndexQuestion);

        // Builds a "question X of N" counter from the 1-based position. For example, index 2 in a
        // list of 10 shows 3 and 10.
        tvCountQuestion.setText(String.format("%s %s %s %s", "سوال", String.valueOf(currentIndexQuestion + 1), "از", String.valueOf(items.size())));

        tvQuestion.setText(item.getQuiz());
        rbAnswer1.setText(item.getAnsw1());
        rbAnswer2.setText(item.getAnsw2());
        rbAnswer3.setText(item.getAnsw3());
        rbAnswer4.setText(item.getAnsw4());
    }

    private void showSuccessModal(RegisterTournomentResponse object) {
        final SuccessTournomentFragment successTournomentFragment = SuccessTournomentFragment.newInstance(object);
        // It is not cancelable, so the only way out is its button, which dismisses the sheet and
        // then finishes this activity.
        successTournomentFragment.setCancelable(false);
        // The listener must be set before show, because the fragment reads it only once, when it
        // builds its view.
        successTournomentFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successTournomentFragment.dismiss();
                finish();
            }
        });
        successTournomentFragment.show(getSupportFragmentManager(), "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_competition_questions);

        mRootView = findViewById(R.id.rootView);
        context = this;

        // A missing quiz item closes the screen before any view is wired or any request is made.
        quizsItem = getIntent().getExtras().getParcelable(QuizsItem.class.getName());
        if (quizsItem == null) {
            finish();
            return;
        }
        initial();
    }
}
