/*
 * Drives a question screen that shows two lists in one RecyclerView: frequently asked questions,
 * paged by scrolling and filtered by category, references and search text, and the user's own
 * questions, which can be opened or deleted. Each list is fetched by queuing a request on
 * JobManager under a fixed job id, and results come back on the main thread through the two
 * EventBus onMessageEvent subscribers, which route on that id. The frequent-question path shares
 * pageNumber, preLast, refers, typesArray and the static refs and types lists. The own-question
 * path shares page, loading and myQuestionFinished. The questiontype field records which tab is
 * active (1 for frequent, 2 for own questions), so search and reload code picks the matching
 * request. ButterKnife binding must happen before init runs, because init and every listener touch
 * the bound views.
 */
package ir.evsavia.razavi.view.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.FrequentQuestionsEvent;
import ir.evsavia.razavi.logic.jobs.events.QuestionListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.DeleteQuestionRequest;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetFrequentQuestionRequest;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetQuestionListRequest;
import ir.evsavia.razavi.logic.webservices.UserNotAuthenticatedException;
import ir.evsavia.razavi.logic.webservices.models.GetQuestionListModel;
import ir.evsavia.razavi.model.FrequentQuestion;
import ir.evsavia.razavi.model.QuestionType;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.ReligiousQuestionReference;
import ir.evsavia.razavi.model.SendFrequentQuestion;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.question.adapters.FrequentQuestionListAdpater;
import ir.evsavia.razavi.view.question.adapters.MyQuestionListAdapter;
import ir.evsavia.razavi.view.question.adapters.QuestionTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Calls showLoading, hideLoading, showError and enableBackButton without defining them, so they
 * come from BaseActivity; performRequest is overridden with an empty body.
 */
public class QuestionActivity extends BaseActivity {
    /**
     * Request code for the ask-question screen; when that screen returns RESULT_OK,
     * onActivityResult empties the own-question list and reloads it from page 0.
     */
    public static final int ASK_QUESTION = 1;
    /**
     * Job ids also serve as routing keys: onMessageEvent compares them with
     * ResponseEvent.getRequestCode and ErrorEvent.getErrorCode, so each must stay unique among
     * this screen's jobs.
     */
    private static final int JOB_ID_GET_QUESTION_LIST = 132002;
    private static final int JOB_ID_GET_FREQUENT_QUESTION = 140001;
    private static final int JOB_ID_DELETE_QUESTION = 132003;
    /**
     * Request codes for the filter screen and the answer screen, each handled by its own branch of
     * onActivityResult.
     */
    private static final int FILTER_QUESTION = 2;
    private static final int View_QUESTION = 3;
    /**
     * Gates scroll paging of own questions: the scroll listener loads a page only when this is
     * false and sets it true before loading, and the list response sets it back to false; it
     * starts true, so no scroll-triggered page loads before the first response, and being static
     * it carries over between instances of this activity.
     */
    private static boolean loading = true;
    @BindView(R.id.rcv_list_frequent_question)
    RecyclerView rcvFrequentQuestion;
    @BindView(R.id.txt_questions)
    TextView txtQuestions, numberBadge, myQuestions, txtNoQuestion, filter_delete;
    @BindView(R.id.add_badge)
    ImageView addBadge;
    @BindView(R.id.semi_white_bg)
    RelativeLayout semi_white_bg, img_back;
    @BindView(R.id.ask_questionlinear)
    LinearLayout ask_questionlinear, root;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerCategories)
    RecyclerView recyclerCategories, recyclerCategoriesAsk;
    @BindView(R.id.btn_ask_question)
    FloatingActionButton askQuestion;
    @BindView(R.id.txt_questions_lln)
    LinearLayout txtQuestionsLln, myQuestionsLln, linear_filter;
    @BindView(R.id.hsv_filter)
    HorizontalScrollView hsv_filter;
    /**
     * Assigned only in onCreateOptionsMenu, so it is null until the options menu has been created.
     */
    MenuItem filterbutton;
    Menu menu;
    Context context;
    /**
     * typesArray holds the category ids sent by loadQuestions; selectedtypesArray is rebuilt as a
     * one-element array for each getContentList call or slider start.
     */
    int[] typesArray, selectedtypesArray;
    LinearLayoutManager layoutManager;
    /**
     * Reference ids copied from the static refs list just before a request is built; an empty
     * array means no reference filter.
     */
    int[] refers;
    /**
     * Static lists that this class reads when building requests and clears in filterDelete; they
     * persist across instances of the activity.
     */
    public static List<Integer> types;
    public static List<ReligiousQuestionReference> refs;
    /**
     * page counts own-question pages and advances only when a non-empty page arrives; pageNumber
     * counts frequent-question pages and advances from the scroll listener.
     */
    private int page = 0, pageNumber = 0;
    /**
     * Set once a page of own questions holds fewer than 10 items, after which scroll paging stops
     * until the tab is reselected.
     */
    private boolean myQuestionFinished = false;
    private List<ReligiousQuestion> questions = new ArrayList<>();
    private MyQuestionListAdapter myQuestionListAdapter;
    private FrequentQuestionListAdpater frequentQuestionListAdpater;
    private List<FrequentQuestion> frequentQuestions = new ArrayList<>();
    private List<QuestionType> questionTypes = new ArrayList<>();
    List<FrequentQuestion> frequentQuestionsSearch = new ArrayList<>();
    /**
     * First visible frequent-question position, recorded on click and restored each time the
     * frequent adapter is rebuilt.
     */
    int lastPosition = 0;
    /**
     * When true, a frequent-question response rebuilds the adapter instead of only notifying it.
     */
    Boolean isSearch = false;
    /**
     * selectedtypeid is the index in questionTypes of the category to mark selected after the
     * first response.
     */
    int questiontype = 1, selectedtypeid = 0;
    private String searchtxt = "";
    private boolean flagSeenQuestion = false;
    boolean isFABOpen = false;
    private QuestionTypeAdapter questionTypeAdapterapter;
    /**
     * Sent to the server by loadQuestions; while true, the next frequent-question response also
     * selects a category and builds the category strip, and building that strip sets this to
     * false.
     */
    private boolean initial = true;
    private int adapterPosition = 0;
    private AdapterCatQuestion adapterCatQuestion;
    /**
     * Only its id is sent by getContentList, so category selection must update this field, not
     * just typesArray.
     */
    private QuestionType selectedFilter = new QuestionType();
    private MenuItem mMenuItemSearch;
    private SearchView mSearchView;
    /**
     * Debounces search: each query change drops pending callbacks before posting a new one.
     */
    private Handler mHandler = new Handler();
    /**
     * The item count at which the last frequent page was requested; the scroll listener compares
     * against it so that resting at the list bottom requests a page only once.
     */
    private int preLast;
    /**
     * Keeps keyboard changes edge-triggered, so onKeyboardVisibilityChanged fires once per open or
     * close, not on every layout pass.
     */
    boolean isKeyboardShowing = false;

    /**
     * Builds a fresh frequent adapter over the shared frequentQuestions list, so later addAll plus
     * notifyDataSetChanged on that list shows up on screen; it also replaces the layoutManager
     * field that the scroll listener reads.
     */
    private void FillRecyclerFrequentQuestion() {

        rcvFrequentQuestion.setVisibility(View.VISIBLE);
        frequentQuestionListAdpater = new FrequentQuestionListAdpater(frequentQuestions, context, searchtxt);
        layoutManager = new LinearLayoutManager(context);
        rcvFrequentQuestion.setLayoutManager(layoutManager);
        rcvFrequentQuestion.setAdapter(frequentQuestionListAdpater);
        rcvFrequentQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the manager actually attached to the view, which may differ from the field
                // if the field was reassigned later.
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(rcvFrequentQuestion.getLayoutManager());
                lastPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
        // Restores the position recorded on the last click; filterDelete and the filter menu
        // action reset it to 0.
        rcvFrequentQuestion.scrollToPosition(lastPosition);
    }

    /**
     * Swaps in an own-question adapter over the questions list but keeps whatever layout manager
     * is already attached; ShowDeleteDialog is called when a row asks for deletion.
     */
    private void FillRecyclerMyQuestionList() {

        rcvFrequentQuestion.setVisibility(View.VISIBLE);
        myQuestionListAdapter = new MyQuestionListAdapter(questions, context, new MyQuestionListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(ReligiousQuestion religiousQuestion) {
                ShowDeleteDialog(religiousQuestion);
            }
        }, searchtxt);
        rcvFrequentQuestion.setAdapter(myQuestionListAdapter);

        myQuestionListAdapter.setOnItemClickListener(new MyQuestionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ReligiousQuestion question) {
                Intent intent = new Intent(context, AnswerActivity.class);
                // The answer screen receives the question serialized by Gson under the "question"
                // extra, so both screens must agree on that key and on ReligiousQuestion's JSON
                // form.
                intent.putExtra("question", new Gson().toJson(question));
                startActivityForResult(intent, View_QUESTION);
                // This screen finishes right after launching the answer screen.
                finish();
            }
        });
    }

    /**
     * A positive count replaces the add badge with the number; zero or a negative count shows the
     * add badge and hides the number.
     */
    private void SetReligiousQuestionBadge(int number) {

        if (number > 0) {
            addBadge.setVisibility(View.GONE);
            numberBadge.setVisibility(View.VISIBLE);
            numberBadge.setText(number + "");
        }
        else {
            addBadge.setVisibility(View.VISIBLE);
            numberBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the theme-change dialog layout for a delete confirmation: btnNo is bound to
     * R.id.txtConfirm, carries the delete label and performs the deletion, while btnYes is bound
     * to R.id.txtcancel and only dismisses.
     */
    private void ShowDeleteDialog(ReligiousQuestion question) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomPopupDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ask_for_theme_change, null);
        AppCompatImageView imgview = view.findViewById(R.id.icon);
        TextView btnNo = view.findViewById(R.id.txtConfirm);
        TextView btnYes = view.findViewById(R.id.txtcancel);
        TextView txtpasokh = view.findViewById(R.id.txtask);
        TextView txtError = view.findViewById(R.id.txtask2);
        imgview.setImageResource(R.drawable.ic_delete_item);
        txtpasokh.setText("آیا از حذف سوال " + question.getTitle() + " مطمئن هستید؟");
        txtError.setText("سوال حذف شده امکان برگشت ندارد.");
        btnNo.setText(R.string.delete);
        btnYes.setText("انصراف");
        btnNo.setTypeface(Utils.setTypeFaceBold(context));
        btnYes.setTypeface(Utils.setTypeFaceBold(context));
        // Context.getColor(int) exists only from API 23, so older devices keep the layout's text
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btnNo.setTextColor(getApplication().getColor(R.color.text_color));
        }
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete job and a fresh page-0 list request are queued one after the other;
                // the list is cleared first so the incoming response fills it from empty instead
                // of appending to stale rows.
                JobManager.getInstance(getApplicationContext()).add(new DeleteQuestionRequest(JOB_ID_DELETE_QUESTION, question.getId()));
                questions.clear();
                page = 0;
                JobManager.getInstance(getApplicationContext()).add(new GetQuestionListRequest(JOB_ID_GET_QUESTION_LIST, page, searchtxt));
                showLoading();
                FillRecyclerMyQuestionList();
                dialog.dismiss();
            }
        });
        // Shown through the ImageLoader helper rather than dialog.show().
        ImageLoader.showDialog(getApplicationContext(), dialog, null);
    }

    /**
     * Theme value 1 selects the darker palette; any other stored value falls back to the normal
     * one.
     */
    private void changeTheme() {
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Alpha 255 is fully opaque; the darker theme uses 60, roughly a quarter opacity.
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Resets the ask-category overlay: hides the dimmed background and category list, re-enables
     * the main list and rotates the button back to 0 degrees.
     */
    private void closeFABMenu() {
        isFABOpen = false;
        semi_white_bg.setVisibility(View.GONE);
        recyclerCategoriesAsk.setVisibility(View.INVISIBLE);
        root.setClickable(true);
        rcvFrequentQuestion.setEnabled(true);
        rotateFabBackward();
    }

    /**
     * Requests frequent questions for the single category held in selectedFilter, with the current
     * search text and reference ids; unlike loadQuestions it never sets a page size and always
     * sends initial as false.
     */
    private void getContentList() {
        showLoading();
        SendFrequentQuestion frequentQuestion = new SendFrequentQuestion();
        frequentQuestion.setInitial(false);
        frequentQuestion.setPageNumber(pageNumber);
        // A request for page 0 starts paging over, so preLast is cleared; otherwise the scroll
        // listener could skip the first bottom reached in the new list.
        if (pageNumber == 0) {
            preLast = 0;
        }
        frequentQuestion.setSearch(searchtxt);
        frequentQuestion.setRefs(refers);
        selectedtypesArray = new int[1];
        selectedtypesArray[0] = (int) selectedFilter.getId();
        frequentQuestion.setTypes(selectedtypesArray);
        JobManager.getInstance(getApplicationContext()).add(new GetFrequentQuestionRequest(JOB_ID_GET_FREQUENT_QUESTION, frequentQuestion));
    }

    /**
     * Uses the application context's input service; a flag of 0 hides the keyboard whether it was
     * shown explicitly or implicitly.
     */
    private void hideKeyboard(IBinder windowToken) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(windowToken, 0);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.txt_question_religious));
        if (getIntent().hasExtra("slider")) {
            pageNumber = 0;
            SendFrequentQuestion question = new SendFrequentQuestion();
            question.setInitial(true);
            question.setPageNumber(pageNumber);
            question.setSearch(searchtxt);
            question.setRefs(refers);
            (selectedtypesArray = new int[1])[0] = (int) getIntent().getLongExtra("id", Long.parseLong(String.valueOf(57)));
            question.setTypes(selectedtypesArray);
            JobManager.getInstance(getApplicationContext()).add(new GetFrequentQuestionRequest(JOB_ID_GET_FREQUENT_QUESTION, question));
            // The adapter is attached before the response arrives, so the response handler can
            // notify it.
            FillRecyclerFrequentQuestion();
        } else {
            FillRecyclerFrequentQuestion();
            loadQuestions();
        }

        txtQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first category id above 1 hides the filter button and reference chips;
                // otherwise they are shown again.
                if (typesArray != null && typesArray.length > 0) {
                    if (typesArray[0] > 1) {
                        menu.findItem(R.id.action_filter).setVisible(false);
                        filter_delete.setVisibility(View.GONE);
                        linear_filter.setVisibility(View.GONE);
                    } else {
                        filterbutton.setVisible(true);
                        filter_delete.setVisibility(View.VISIBLE);
                        linear_filter.setVisibility(View.VISIBLE);
                    }
                }
                questiontype = 1;
                addBadge.setVisibility(View.VISIBLE);

                // Adds one chip per selected reference to the filter row; with no references the
                // row and its clear button are hidden.
                if (refs != null && refs.size() > 0) {
                    for (int i = 0; i < refs.size(); i++) {
                        TextView valueTV = new TextView(QuestionActivity.this);
                        valueTV.setText(refs.get(i).getName());
                        valueTV.setTextSize(12);
                        valueTV.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_normal));
                        int padding = (int) getResources().getDimension(R.dimen._4sdp);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, padding, 0);
                        valueTV.setLayoutParams(layoutParams);
                        valueTV.setPadding(padding, padding, padding, padding);
                        valueTV.setGravity(Gravity.CENTER);
                        linear_filter.addView(valueTV);
                    }
                } else {
                    filter_delete.setVisibility(View.GONE);
                    linear_filter.setVisibility(View.GONE);
                }
                txtNoQuestion.setVisibility(View.GONE);
                ask_questionlinear.setVisibility(View.GONE);
                txtQuestions.setSelected(true);
                txtQuestionsLln.setSelected(true);
                // Switching back to the frequent tab resets own-question paging so a later switch
                // starts from page 0.
                page = 0;
                myQuestionFinished = false;
                myQuestions.setSelected(false);
                myQuestionsLln.setSelected(false);
                myQuestions.setTextColor(context.getResources().getColor(R.color.white));
                txtQuestions.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
                recyclerCategories.setVisibility(View.VISIBLE);
                FillRecyclerFrequentQuestion();

                loadQuestions();
            }
        });


        // Pages whichever tab is active when the list is scrolled to its last item.
        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Fires only when at least 10 items are loaded and the last item is visible.
                // Example: 20 items, first visible 14 and 6 visible gives 14 + 6 = 20, which
                // triggers a load.
                if (totalItemCount >= 10 && (firstVisibleItemPosition + visibleItemCount == totalItemCount)) {

                    if (txtQuestionsLln.isSelected()) {
                        // With preLast at 20, further scroll events at the same bottom are
                        // ignored; once the next page raises the total to 30, reaching index 30
                        // triggers the next page.
                        if (preLast != firstVisibleItemPosition + visibleItemCount) {
                            preLast = firstVisibleItemPosition + visibleItemCount;
                            pageNumber++;
                            initial = false;
                            isSearch = false;
                            loadQuestions();

                        }
                    } else {
                        // Skips the request when the last page was short or a request is still
                        // pending; loading is cleared by the list response.
                        if (!myQuestionFinished && !loading) {
                            loading = true;
                            showLoading();
                            loadMyQuestions();
                        }
                    }
                }
                super.onScrolled(rcvFrequentQuestion, dx, dy);
            }
        };
        rcvFrequentQuestion.setOnScrollListener(recyclerViewOnScrollListener);
        setKeyboardOpenListener();
        adapterCatQuestion = new AdapterCatQuestion(QuestionActivity.this);
        recyclerCategoriesAsk.setAdapter(adapterCatQuestion);

    }
    /**
     * Requests own questions for the current page and search text; the response appends them to
     * questions and advances page.
     */
    private void loadMyQuestions() {
        JobManager.getInstance(getApplicationContext()).add(new GetQuestionListRequest(JOB_ID_GET_QUESTION_LIST, page, searchtxt));
    }

    /**
     * Builds the paged frequent-question request from the static refs and types lists. When those
     * lists are empty, the arrays from the previous call are kept and sent again. The page size of
     * 10 matches the 10-item thresholds used by the scroll listener.
     */
    private void loadQuestions() {

        try {
            rcvFrequentQuestion.setVisibility(View.VISIBLE);
            showLoading();
            SendFrequentQuestion question = new SendFrequentQuestion();
            question.setPageNumber(pageNumber);
            if (refs != null && refs.size() > 0) {
                refers = new int[refs.size()];
                for (int i = 0; i < refs.size(); i++) {
                    refers[i] = (int) refs.get(i).getId();
                }
            }
            if (refers != null && refers.length > 0) {
                question.setRefs(refers);
            }
            question.setPageSize(10);
            if (types != null && types.size() > 0) {
                typesArray = new int[types.size()];
                for (int i = 0; i < types.size(); i++) {
                    typesArray[i] = types.get(i);
                }
            }
            if (typesArray != null && typesArray.length > 0) {
                question.setTypes(typesArray);
            }
            question.setSearch(searchtxt);
            question.setInitial(initial);
            JobManager.getInstance(getApplicationContext()).add(new GetFrequentQuestionRequest(JOB_ID_GET_FREQUENT_QUESTION, question));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the horizontal category strip over questionTypes and clears initial, so later
     * responses do not re-run category selection.
     */
    private void recyclerListCategoriesSetAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(QuestionActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        initial = false;
        recyclerCategories.setLayoutManager(layoutManager);
        questionTypeAdapterapter = new QuestionTypeAdapter(questionTypes, context, (questionType, pos) -> onCategorySelected(questionType, pos));
        recyclerCategories.setAdapter(questionTypeAdapterapter);
        recyclerCategories.scrollToPosition(0);
    }

    /**
     * Runs each time the search menu item is chosen and wires the SearchView's hint, searchable
     * info, keyboard action and debounced query listener.
     */
    private void searchMenu() {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (mMenuItemSearch != null) {
            mSearchView = (SearchView) mMenuItemSearch.getActionView();
        }
        if (mSearchView != null) {
            if (searchManager != null) {
                mSearchView.setQueryHint(getString(R.string.action_search));
                EditText searchEditText = mSearchView.findViewById(R.id.search_src_text);
                searchEditText.setHint(getString(R.string.action_search));
                mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                int options = mSearchView.getImeOptions();
                // Keeps the search field inline in landscape instead of a full-screen editor.
                mSearchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard search action only stores the text, resets the frequent
                        // paging state and hides the keyboard; fetching is left to the query
                        // listener. Returning false lets default handling continue.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            searchtxt = searchEditText.getText().toString().trim();
                            try {
                                rcvFrequentQuestion.stopScroll();
                                frequentQuestionsSearch = new ArrayList<>();
                                frequentQuestions.clear();
                                pageNumber = 0;
                                isSearch = true;
                                hideKeyboard(v.getWindowToken());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return false;
                    }
                });
                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {

                        // Only queries of two or more characters schedule a search; a
                        // one-character query neither searches nor cancels a pending one.
                        if (!newText.equals("")) {
                            if (newText.length() >= 2) {
                                // Cancels any pending search so only the last change within 1000
                                // ms runs. Example: typing "ab" and then "abc" within a second
                                // fetches only "abc".
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        searchtxt = newText;
                                        try {
                                            rcvFrequentQuestion.stopScroll();
                                            frequentQuestionsSearch = new ArrayList<>();
                                            questions = new ArrayList<>();
                                            frequentQuestions.clear();
                                            questions.clear();
                                            pageNumber = 0;
                                            isSearch = true;
                                            // On the frequent tab the search goes through
                                            // getContentList; on the own tab page 0 is requested
                                            // and the adapter is rebuilt over the emptied list.
                                            if (questiontype == 1) {
                                                getContentList();
                                            } else {
                                                page = 0;
                                                JobManager.getInstance(getApplicationContext()).add(new GetQuestionListRequest(JOB_ID_GET_QUESTION_LIST, page, searchtxt));
                                                FillRecyclerMyQuestionList();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000);
                            }
                        } else {
                            // An emptied query also waits 1000 ms, then reloads the active tab
                            // without search text from its first page.
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchtxt = "";
                                    try {
                                        rcvFrequentQuestion.stopScroll();
                                        isSearch = true;
                                        if (questiontype == 1) {
                                            frequentQuestions.clear();
                                            pageNumber = 0;
                                            getContentList();
                                        } else {
                                            questions.clear();
                                            page = 0;
                                            JobManager.getInstance(getApplicationContext()).add(new GetQuestionListRequest(JOB_ID_GET_QUESTION_LIST, page, searchtxt));
                                            FillRecyclerMyQuestionList();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1000);
                        }
                        // Returning false leaves default SearchView behaviour in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Detects the soft keyboard by comparing the root view's height with the bottom of the visible
     * window frame on every layout pass.
     */
    private void setKeyboardOpenListener() {

        root_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                root_layout.getWindowVisibleDisplayFrame(r);
                int screenHeight = root_layout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // Example: a root height of 2000 px and r.bottom of 1200 gives an 800 px gap,
                // above 0.15 × 2000 = 300, so the keyboard counts as open.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                } else {
                    // keyboard is closed
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;

                        // The closed notification is delayed 200 ms, while the open one is
                        // immediate.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onKeyboardVisibilityChanged(false);
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    /**
     * Shows the badge only when the launching intent carries "unseennumber"; the fallback of 0
     * applies only if that extra is not an int.
     */
    private void setUnseenQuestionNumber() {
        if (getIntent().hasExtra("unseennumber")) {
            SetReligiousQuestionBadge(getIntent().getIntExtra("unseennumber", 0));
        }
    }

    /**
     * Opens the ask-category list filled with the categories loaded so far and rotates the button
     * to 135 degrees.
     */
    private void showFABMenu() {
        isFABOpen = true;
        rotateFabForward();
        adapterCatQuestion.setData(questionTypes);
        recyclerCategoriesAsk.setVisibility(View.VISIBLE);
    }

    /**
     * The unused View parameter lets these methods be passed as method references to showError as
     * retry actions.
     */
    private void retryLoadQuestions(View view) {
        loadQuestions();
    }

    private void retryLoadMyQuestions(View view) {
        loadMyQuestions();
    }

    /**
     * Selecting a category with id above 1 hides the filter and drops reference ids; any other
     * category restores them from refs. Paging is then reset and the list refetched for the
     * selected category.
     */
    private void onCategorySelected(QuestionType questionType, int pos) {
        typesArray = new int[1];
        selectedFilter = questionType;
        if (questionTypes.get(pos).getId() > 1) {
            filterbutton.setVisible(false);
            linear_filter.setVisibility(View.GONE);
            filter_delete.setVisibility(View.GONE);
            // Both branches start refers empty, so a category above 1 always requests without
            // references.
            refers = new int[0];
        } else {
            filterbutton.setVisible(true);
            linear_filter.setVisibility(View.VISIBLE);
            filter_delete.setVisibility(View.VISIBLE);
            refers = new int[0];
            if (refs != null && refs.size() > 0) {

                refers = new int[refs.size()];
                for (int i = 0; i < refs.size(); i++) {
                    refers[i] = (int) refs.get(i).getId();
                }
            }
        }
        preLast = 0;
        page = 0;
        pageNumber = 0;
        adapterPosition = pos;
        // Records the chosen id in typesArray, but getContentList sends the id from
        // selectedFilter, which was set above.
        typesArray[0] = (int) questionTypes.get(pos).getId();
        recyclerCategories.scrollToPosition(adapterPosition);
        getContentList();
    }

    /**
     * When offline, an IOException is shown through showError and the menu is left unchanged;
     * otherwise each tap toggles the ask-category overlay.
     */
    @OnClick(R.id.btn_ask_question)
    public void askQuestionClick(View view) {
        if (!NetworkUtils.isOnline(getApplicationContext())) {
            showError(getApplicationContext(), new IOException(), root_layout, null);
        } else {
            if (!isFABOpen) {
                semi_white_bg.setVisibility(View.VISIBLE);
                root.setClickable(false);
                rcvFrequentQuestion.setEnabled(false);
                showFABMenu();
            } else {
                semi_white_bg.setVisibility(View.GONE);
                root.setClickable(true);
                rcvFrequentQuestion.setEnabled(true);
                closeFABMenu();
            }
        }
    }

    /**
     * Clears every reference and category filter and refetches from page 0; it does nothing while
     * refs is null.
     */
    @OnClick(R.id.filter_delete)
    public void filterDelete(View view) {
        if (refs != null) {
            linear_filter.removeAllViews();
            refs.clear();
            filter_delete.setVisibility(View.GONE);
            refers = new int[0];
            types.clear();
            typesArray = new int[0];
            preLast = 0;
            pageNumber = 0;
            frequentQuestions.clear();
            lastPosition = 0;
            getContentList();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + ":" + resultCode);
        if (requestCode == ASK_QUESTION) {
            if (resultCode == Activity.RESULT_OK) {
                questions.clear();
                page = 0;
                FillRecyclerMyQuestionList();
                loadMyQuestions();
            }
        } else if (requestCode == FILTER_QUESTION) {
            filter_delete.setVisibility(View.GONE);
            // If the filter screen left refs empty, refers keeps the empty array set by the filter
            // menu action.
            if (refs != null && refs.size() > 0) {

                refers = new int[refs.size()];
                for (int i = 0; i < refs.size(); i++) {
                    refers[i] = (int) refs.get(i).getId();
                }
            }
            getContentList();
        } else if (requestCode == View_QUESTION) {

            flagSeenQuestion = true;
            loadMyQuestions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, so the keyboard watcher starts in the
        // closed state.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.layout_question_activity);
        // Holds the application context, so anything built with this field uses the application
        // theme rather than the activity's.
        context = getApplicationContext();
        ButterKnife.bind(this);
        init();
        txtQuestions.setSelected(true);
        txtQuestionsLln.setSelected(true);
        page = 0;
        myQuestionFinished = false;
        changeTheme();
        setUnseenQuestionNumber();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_filter_search, menu);
        this.menu = menu;
        filterbutton = menu.findItem(R.id.action_filter);
        if (getIntent().hasExtra("chosedtab")) {
            filterbutton.setVisible(false);
        } else {
            filterbutton.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both branches reset the list's margins to zero; on close the ask button also fades in over
     * one second.
     */
    void onKeyboardVisibilityChanged(boolean opened) {


        Log.e("keyboard ", opened ? "opened" : "closed");
        if (opened) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcvFrequentQuestion.getLayoutParams();
            params.setMargins(0, 0, 0, 0); //substitute parameters for left, top, right, bottom
            rcvFrequentQuestion.setLayoutParams(params);
        } else {

            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(1000);
            fadeIn.setRepeatCount(0);
            askQuestion.startAnimation(fadeIn);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcvFrequentQuestion.getLayoutParams();
            params.setMargins(0, 0, 0, 0); //substitute parameters for left, top, right, bottom
            rcvFrequentQuestion.setLayoutParams(params);
            rcvFrequentQuestion.requestLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getRequestCode() == JOB_ID_GET_QUESTION_LIST) {

            try {
                hideLoading();
                loading = false;
                QuestionListEvent response = (QuestionListEvent) event;
                GetQuestionListModel model = response.getModel();
                // A page shorter than 10 items is taken as the last one.
                if (model.getResult().size() < 10) {
                    myQuestionFinished = true;
                }
                if (model.getResult().isEmpty()) {
                    // The empty message appears only when nothing is shown at all, with a
                    // different text when a search is active.
                    if (questions.isEmpty()) {
                        if (searchtxt.isEmpty() || searchtxt.equals("") || searchtxt == null)
                            txtNoQuestion.setText(R.string.question_unseen_list_empty);
                        else txtNoQuestion.setText("سوالی یافت نشد");
                        txtNoQuestion.setVisibility(View.VISIBLE);
                    }
                } else {
                    txtNoQuestion.setVisibility(View.GONE);
                    // Results are appended and page advanced only for a non-empty page, so an
                    // empty reply never skips a page.
                    this.questions.addAll(model.getResult());
                    myQuestionListAdapter.notifyDataSetChanged();
                    page++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getRequestCode() == JOB_ID_GET_FREQUENT_QUESTION) {
            try {
                hideLoading();
                FrequentQuestionsEvent questionsEvent = (FrequentQuestionsEvent) event;
                // A response while pageNumber is 0 replaces the list instead of appending to it.
                if (pageNumber == 0) {
                    frequentQuestions.clear();
                }
                frequentQuestions.addAll(questionsEvent.getResponse().getResult().getContents());
                questionTypes.addAll(questionsEvent.getResponse().getResult().getCategories());
                if (questionsEvent.getResponse().getResult().getContents().isEmpty()) {
                    if (frequentQuestions.isEmpty()) {
                        if (searchtxt.isEmpty() || searchtxt.equals("") || searchtxt == null)
                            txtNoQuestion.setVisibility(View.VISIBLE);
                        else txtNoQuestion.setText("سوالی یافت نشد");
                        txtNoQuestion.setVisibility(View.VISIBLE);
                    }
                } else {
                    txtNoQuestion.setVisibility(View.GONE);
                }
                // On the first response, marks the category whose id equals the "id" extra,
                // falling back to 57; if none matches, the index stays at its previous value, 0 at
                // first.
                if (initial) {
                    for (int i = 0; i < questionTypes.size(); i++)
                        if (questionTypes.get(i).getId() == getIntent().getLongExtra("id", Long.parseLong(String.valueOf(57))))
                            selectedtypeid = i;
                    questionTypes.get(selectedtypeid).setSelected(true);
                    recyclerListCategoriesSetAdapter();
                }
                // Search results get a fresh adapter; ordinary pages only notify the existing one.
                if (isSearch) {
                    FillRecyclerFrequentQuestion();
                } else {
                    frequentQuestionListAdpater.notifyDataSetChanged();
                }
                // Reference chips are rebuilt on every response, coloured to match the current
                // theme.
                linear_filter.removeAllViews();
                if (refs != null && refers.length > 0) {

                    for (int i = 0; i < refs.size(); i++) {
                        filter_delete.setVisibility(View.VISIBLE);
                        TextView valueTV = new TextView(this);
                        valueTV.setText(refs.get(i).getName());
                        if (PrefSettings.getInstance(context).getAppTheme() == 1) {
                            valueTV.setTextColor(getApplicationContext().getResources().getColor(R.color.color_gray_white));
                            filter_delete.setTextColor(getApplicationContext().getResources().getColor(R.color.color_gray_white));
                        } else {
                            valueTV.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_normal));
                            filter_delete.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_normal));
                        }
                        valueTV.setTextSize(12);
                        int padding = (int) getResources().getDimension(R.dimen._4sdp);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, padding, 0);
                        valueTV.setLayoutParams(layoutParams);
                        valueTV.setPadding(padding, padding, padding, padding);
                        valueTV.setGravity(Gravity.CENTER);
                        linear_filter.addView(valueTV);
                    }
                } else {
                    filter_delete.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void performRequest() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            mMenuItemSearch = item;
            searchMenu();
        } else if (id == R.id.action_filter) {
            refers = new int[0];
            typesArray = new int[0];
            preLast = 0;
            lastPosition = 0;
            pageNumber = 0;
            Intent intent = new Intent(context, ShowFilterActivity.class);
            startActivityForResult(intent, FILTER_QUESTION);
        }

        // Defers to the superclass, which handles items not matched here, such as the back button
        // enabled in init.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeFABMenu();
        if (this.menu == null && getIntent().hasExtra("chosedtab")) {
            setMyQuestions();
        }
    }

    /**
     * Animates the ask button back to 0 degrees over 30 ms with a strong overshoot.
     */
    public void rotateFabBackward() {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(askQuestion);
        animator.scaleX(1f);
        animator.scaleY(1f);
        animator.rotation(0f);
        animator.withLayer();
        animator.setDuration(30);
        animator.setInterpolator(new OvershootInterpolator(10f));
        animator.start();
    }

    /**
     * Animates the ask button to 135 degrees, the open state, with the same timing.
     */
    public void rotateFabForward() {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(askQuestion);
        animator.scaleX(1f);
        animator.scaleY(1f);
        animator.rotation(135f);
        animator.withLayer();
        animator.setDuration(30);
        animator.setInterpolator(new OvershootInterpolator(10f));
        animator.start();
    }

    @OnClick(R.id.my_questions)
    public void setMyQuestions() {
        showLoading();
        questiontype = 2;
        linear_filter.setVisibility(View.GONE);
        filter_delete.setVisibility(View.GONE);
        addBadge.setVisibility(View.GONE);
        if (menu != null) {
            menu.findItem(R.id.action_filter).setVisible(false);
        }
        ask_questionlinear.setVisibility(View.VISIBLE);
        recyclerCategories.setVisibility(View.GONE);
        txtQuestions.setSelected(false);
        txtQuestionsLln.setSelected(false);
        myQuestions.setSelected(true);
        myQuestionsLln.setSelected(true);
        // Tab colours are set only for theme values 1 and 0; any other value leaves the current
        // colours.
        if (PrefSettings.getInstance(context).getAppTheme() == 1) {
            txtQuestions.setTextColor(context.getResources().getColor(R.color.white));
            myQuestions.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
        } else if (PrefSettings.getInstance(context).getAppTheme() == 0) {
            myQuestions.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
            txtQuestions.setTextColor(context.getResources().getColor(R.color.white));
        }
        questions.clear();
        loadMyQuestions();
        FillRecyclerMyQuestionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getException().printStackTrace();
        int id = event.getErrorCode();
        if (id == JOB_ID_GET_QUESTION_LIST) {
            hideLoading();
            isSearch = false;
            initial = true;
            if (event.getException() instanceof UserNotAuthenticatedException) {
                Toast.makeText(this, R.string.you_should_register_to_use_this, Toast.LENGTH_LONG).show();
                ActivityHelper.startNewRegistrationActivityWithCode(this, 9, "");
                finish();
            } else {
                showError(context, event.getException(), root_layout, this::retryLoadMyQuestions);
            }
        } else if (id == JOB_ID_GET_FREQUENT_QUESTION) {
            hideLoading();
            showError(context, event.getException(), root_layout, this::retryLoadQuestions);
        }
    }
}
