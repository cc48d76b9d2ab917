/*
 * List screen for the daily entries, drawn over a background and a foreground image. Building the
 * view sets up a vertical RecyclerView sized from the screen's aspect ratio and pinned to the
 * bottom. It attaches a DailyMainAdapter and loads both images with Glide. The hosting activity
 * then fills the list through replaceModelsList, and item clicks come back to this fragment as the
 * adapter's click listener.
 */
package ir.evsavia.razavi.view.daily;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

import java.util.List;

public class DailyFragment extends BaseFragment implements IRecyclerViewItemClickListener {

    // Reference to DailyFragment RecyclerView
    private RecyclerView mRecyclerView;

    // Reference to DailyFragment RecyclerView layout manager
    private LinearLayoutManager mLinearLayoutManager;

    // Reference to DailyFragment RecyclerView Adapter
    private DailyMainAdapter mAdapter;

    // Reference to DailyFragment RecyclerView Inflated View
    private View mRootView;

    /**
     * Image views that Glide fills with the background and foreground drawables in initViews.
     */
    private ImageView background;
    private ImageView foreground;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_daily_list, container, false);

        // These must be found before initViews runs, because initViews loads images into them.
        background = (ImageView) mRootView.findViewById(R.id.iv_background_pray);
        foreground = (ImageView) mRootView.findViewById(R.id.iv_foreground_pray);

        initViews();

        return mRootView;
    }

    // Initialize views
    private void initViews() {

        // Initialize RecyclerView
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);

        final FragmentActivity activity = getActivity();

        mLinearLayoutManager = new LinearLayoutManager(activity);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        final Point screenSize = ImageLoader.getScreenSize(getActivity());

        // Height ratio of the list relative to a 16:9 screen
        double width = 0.8 * screenSize.y / screenSize.x / (16.0 / 9.0);

        // The list height is the ratio times the screen height. On a 1080x1920 screen the ratio is
        // 0.8*1920/1080/(16/9) = 0.8, giving 1536px. On 1080x2340 it is 0.975, giving 2281px.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * screenSize.y));

        // Pinned to the bottom, so any taller list grows upward over the images.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mRecyclerView.setLayoutParams(params);

        // Top padding is (0.1 + (ratio - 0.85)/2) of the screen height. At ratio 0.8 on 1920px
        // that is 0.075*1920 = 144px; at ratio 0.975 on 2340px it is 0.1625*2340, about 380px.
        mRecyclerView.setPadding(0, (int) ((0.1 + (width - 0.85) / 2) * screenSize.y), 0, 0);

        // Set DailyMainAdapter as the RecyclerView's Adapter
        mAdapter = new DailyMainAdapter(getActivity(), this);

        // Fix the size of RecyclerView for better performance
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets this fragment as its click listener, so row clicks arrive at
        // onItemClick and onItemLongClick.
        mRecyclerView.setAdapter(mAdapter);

        // Loading with the application context ties these Glide requests to the application's
        // lifecycle instead of this fragment's.
        Glide.with(getActivity().getApplicationContext()).load(R.drawable.bg_pray_0_new).into(background);
        Glide.with(getActivity().getApplicationContext()).load(R.drawable.fg_pray_3_new).into(foreground);

    }

    @Override
    public void onItemClick(View view, int position) {
        // Shows only the clicked row's position as a short toast.
        shortToast(position + "");
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * mAdapter is created in onCreateView, so calling this earlier fails with a null adapter.
     */
    public void replaceModelsList(List<BaseRecyclerViewModel> modelsList) {
        this.mAdapter.replaceModelsList(modelsList);
    }

}
