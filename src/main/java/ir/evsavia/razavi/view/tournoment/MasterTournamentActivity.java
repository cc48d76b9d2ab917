/*
 * Activity that loads the list of quizzes and lets the user open one. onCreate sets the layout,
 * captures the root view used by error dialogs, prepares the vertical list and its adapter, then
 * requests the quizzes. Each network callback switches to the UI thread, and the loading indicator
 * is shown and hidden through the base activity. Errors and empty results show a dialog whose
 * button repeats the request; server no-data instead closes the activity. Picking a quiz with
 * status 1 opens the questions screen, and status 0 opens the lottery sheet.
 */
package ir.evsavia.razavi.view.tournoment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.AdsConfig;
import ir.evsavia.razavi.model.BaseResponseNetwork;
import ir.evsavia.razavi.model.QuizsItem;
import ir.evsavia.razavi.model.SelectItemBase;
import ir.evsavia.razavi.model.SelectItemListener;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.tournoment.adapter.MasterSliderAdsAdapter;
import ir.evsavia.razavi.view.tournoment.adapter.QuizItemsSliderAdapter;
import ir.evsavia.razavi.view.tournoment.controller.TournomentServicesController;

import java.util.ArrayList;

public class MasterTournamentActivity extends BaseActivity {

    private Activity context;
    private MasterSliderAdsAdapter adapterSuggestMenu;

    private RecyclerView rvResult;
    private RecyclerView rvResultSuggestMenu;
    private QuizItemsSliderAdapter mAdapter;
    private ArrayList<QuizsItem> quizsItems;
    private ArrayList<AdsConfig> adsFinal;
    private ViewGroup mRootView;

    private void getListQuiz() {
        // Each call, including retries from error dialogs, creates a new controller and a new
        // request.
        TournomentServicesController controller = new TournomentServicesController(this);
        controller.getListQuizs(new BaseResponseNetwork<ArrayList<QuizsItem>>() {
            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog uses mRootView, which onCreate assigns before initial starts
                        // the request. Its click repeats the whole request.
                        showDialogErrorAndFinish(getBaseContext(), msg, mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getListQuiz();
                            }
                        });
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
                                getListQuiz();
                            }
                        });
                    }
                });
            }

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
            public void onNoData(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the error cases, no-data closes the activity instead of retrying.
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
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
            }

            @Override
            public void onSuccess(final ArrayList<QuizsItem> object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list gets a retry button, while the server's onNoData
                        // callback ends the screen.
                        if (object == null || object.size() == 0) {
                            showDialogErrorAndFinish(getBaseContext(), getString(R.string.msgErrorNoData), mRootView, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getListQuiz();
                                }
                            });
                            return;
                        }
                        // quizsItems holds the most recent non-empty list received.
                        quizsItems = object;
                        mAdapter.addItems(object);
                    }
                });
            }
        });
    }

    private void initial() {
        // The adapter must exist before the request starts, since onSuccess hands results straight
        // to mAdapter.
        setupRecyclerViewSuggestQuiz();
        getListQuiz();
    }

    private void setupAds360() {
        // Builds a horizontal strip: PagerSnapHelper makes scrolling settle on one item at a time,
        // and the adapter receives adsFinal as its data.
        rvResultSuggestMenu = (RecyclerView) findViewById(R.id.rvResultSuggestMenu);
        try {
            final PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvResultSuggestMenu);
            rvResultSuggestMenu.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManagerSuggestMenu = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvResultSuggestMenu.setLayoutManager(linearLayoutManagerSuggestMenu);

            adapterSuggestMenu = new MasterSliderAdsAdapter(this);
            adapterSuggestMenu.setOnSelectItem(new SelectItemBase<AdsConfig>() {
                @Override
                public void onSelect(AdsConfig adsConfig, int position) {

                }
            });
            adapterSuggestMenu.setData(adsFinal);
            rvResultSuggestMenu.setAdapter(adapterSuggestMenu);

            // setPadding takes raw pixels, not density-independent units, so this inset looks
            // narrower on denser screens.
            rvResultSuggestMenu.setPadding(50, 0, 50, 0);
        } catch (Exception e) {

        }
    }

    private void setupRecyclerViewSuggestQuiz() {
        try {
            rvResult = findViewById(R.id.rvResult);
            rvResult.setVisibility(View.VISIBLE);
            rvResult.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvResult.setLayoutManager(mLayoutManager);
            final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            rvResult.setItemAnimator(itemAnimator);

            mAdapter = new QuizItemsSliderAdapter(this);
            mAdapter.setOnSelectItem(new SelectItemListener<QuizsItem>() {
                @Override
                public void onSelectItem(final QuizsItem item, final int position) {
                    // Status 1 opens the questions screen with the item passed as an extra keyed
                    // by its class name. Status 0 shows the lottery sheet. Any other status does
                    // nothing.
                    if (item.getStatus() == 1) {
                        Intent intent = new Intent(MasterTournamentActivity.this, MasterTournamentQuestionsActivity.class);
                        intent.putExtra(QuizsItem.class.getName(), item);
                        startActivity(intent);
                    } else if (item.getStatus() == 0) {
                        // The sheet is shown with an empty tag, so it cannot later be looked up by
                        // a distinct tag.
                        LotteryListTournomentFragment.newInstance(item).show(getSupportFragmentManager(), "");
                    }

                }
            });
            rvResult.setAdapter(mAdapter);

        } catch (Exception e) {
            rvResult.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        // mRootView is looked up before initial, because error dialogs raised by the request need
        // it.
        mRootView = findViewById(R.id.rootView);
        context = this;
        initial();
    }

    @Override
    public void performRequest() {

    }
}
