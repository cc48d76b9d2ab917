/*
 * Bottom sheet that lists the lottery entries for one quiz item passed in through its arguments.
 * onCreate restores the item, and onCreateView inflates the layout once and runs initial. initial
 * fills the title and description, prepares the list and the error panel, then requests entries
 * from the item's URL. Each network callback hops to the UI thread and is dropped when the
 * fragment has no activity. The error panel's button either retries or dismisses, depending on the
 * kind of failure.
 */
package ir.evsavia.razavi.view.tournoment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.BaseResponseNetwork;
import ir.evsavia.razavi.model.LotteryListResponseData;
import ir.evsavia.razavi.model.QuizsItem;
import ir.evsavia.razavi.view.tournoment.adapter.LotteryListSliderAdapter;
import ir.evsavia.razavi.view.tournoment.controller.TournomentServicesController;

import java.util.ArrayList;

public class LotteryListTournomentFragment extends BottomSheetDialogFragment {
    private static final String TAG = "MasterMainMaterialFragment";
    private LotteryListSliderAdapter mAdapter;
    private View view;
    private ProgressBar progressBar;
    private RecyclerView rvResult;
    private View.OnClickListener onClickListener;
    private QuizsItem quizsItem;


    private void getLotteryList() {
        TournomentServicesController controller = new TournomentServicesController(getActivity());
        // Each call, including every retry, builds a new controller and request. It reads
        // quizsItem, which onCreate sets only when arguments were supplied.
        controller.getListLottery(quizsItem.getUrl(), new BaseResponseNetwork<ArrayList<LotteryListResponseData>>() {
            @Override
            public void onError(final String msg) {
                // getActivity() returns null once the fragment is detached, so late callbacks are
                // ignored instead of posting to a missing activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showError(msg, false);
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showError(getString(R.string.msg_check_internet_connection), false);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onNoData(final String message) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No-data is the only case shown with isExit true, which turns the
                            // panel button into a dismiss action instead of a retry.
                            showError(message, true);
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new request hides any earlier error before showing the progress
                            // bar, so a retry starts from a clean panel.
                            hideError();
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final ArrayList<LotteryListResponseData> object) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list is shown as a server error with a retry button,
                            // unlike onNoData, which offers dismiss.
                            if (object == null || object.size() == 0) {
                                showError(getString(R.string.msgErrorServer), false);
                                return;
                            }

                            mAdapter.addItems(object);
                        }
                    });
                }
            }
        });
    }

    private void hideError() {
        ((LinearLayout) view.findViewById(R.id.layoutErrorMessage)).setVisibility(View.GONE);
    }

    /**
     * Must run after view is inflated, since every lookup goes through it. The request is issued
     * last so that mAdapter exists before results arrive.
     */
    private void initial() {
        progressBar = view.findViewById(R.id.progressBar);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        tvTitle.setText(quizsItem.getName());
        tvDesc.setText(quizsItem.getBounsString());
        setupRecyclerViewSuggestQuiz();
        setupError();
        getLotteryList();
    }

    /**
     * The item is stored as a Parcelable keyed by its class name, the same key onCreate reads
     * back, so the sheet can be rebuilt from its arguments.
     */
    public static LotteryListTournomentFragment newInstance(final QuizsItem quizsItem) {
        Bundle args = new Bundle();
        LotteryListTournomentFragment fragment = new LotteryListTournomentFragment();
        args.putParcelable(QuizsItem.class.getName(), quizsItem);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupError() {
        LinearLayout layoutError = view.findViewById(R.id.layoutErrorMessage);
        // The click listener set here is replaced by showError with one that chooses between retry
        // and dismiss.
        layoutError.setVisibility(View.GONE);
        CardView cvRun = view.findViewById(R.id.cvRun);
        cvRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLotteryList();
            }
        });
    }

    private void setupRecyclerViewSuggestQuiz() {
        try {
            rvResult = view.findViewById(R.id.rvResult);
            rvResult.setVisibility(View.VISIBLE);
            rvResult.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvResult.setLayoutManager(mLayoutManager);
            final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            rvResult.setItemAnimator(itemAnimator);

            mAdapter = new LotteryListSliderAdapter(getActivity());
            rvResult.setAdapter(mAdapter);

        } catch (Exception e) {
            // If any setup step throws, the list is hidden instead of the exception reaching the
            // caller.
            rvResult.setVisibility(View.GONE);
        }
    }

    private void showError(String message, final boolean isExit) {
        LinearLayout layoutError = view.findViewById(R.id.layoutErrorMessage);
        layoutError.setVisibility(View.VISIBLE);

        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvBtnRun = view.findViewById(R.id.tvBtnRun);
        tvMessage.setText(message);

        CardView cvRun = view.findViewById(R.id.cvRun);
        // The button label matches what the click listener below will do: dismiss for no-data,
        // retry otherwise.
        tvBtnRun.setText(isExit ? R.string.dismiss_reminder : R.string.retry);
        cvRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExit) {
                    dismiss();
                } else {
                    getLotteryList();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes. Together with the cached view,
        // this keeps the loaded list without issuing a new request.
        setRetainInstance(true);
        if (getArguments() != null) {
            quizsItem = getArguments().getParcelable(QuizsItem.class.getName());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated view is cached in a field, so initial runs only once. On later calls the
        // view is detached from its old parent before being returned, because a view can have only
        // one parent.
        if (view == null) {
            view = inflater.inflate(R.layout.lottery_list_tournoment_layout, container, false);
            initial();
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public void setOnClickListener(final View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
