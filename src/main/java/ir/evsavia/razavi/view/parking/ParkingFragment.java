/*
 * Shows parking lots in a RecyclerView, with a shimmering placeholder until data arrives, and lets
 * the user reorder them. replaceModelsList takes the models, hides the placeholder and gives the
 * adapter one ParkingViewModel per model, each tagged with its index. sortItems copies that same
 * list, orders it by walking distance to NewMapFragment.HARAM, by free capacity or by
 * straight-line distance from the user, and rebuilds the view models the same way. Item callbacks
 * toggle a row's expanded state or open a map app, and both header controls ask the hosting
 * ParkingActivity to show its sort sheet.
 */
package ir.evsavia.razavi.view.parking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.map.NewMapFragment;
import ir.evsavia.razavi.view.parking.viewmodel.ParkingViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParkingFragment extends BaseFragment implements IParkingItemCallback, IRecyclerViewItemClickListener {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private ParkingAdapter mAdapter;
    private View mRootView;
    /**
     * Last list passed to replaceModelsList, in arrival order; sortItems sorts a copy and never
     * reassigns this field, so each sort starts from the arrival order.
     */
    private List<ParkingModel> mModelList = new ArrayList<>();
    /**
     * Supplies the user's last location for the closest-to-me sort and must be set through
     * setCallback before that sort runs.
     */
    private IParkingFragmentCallback mIParkingFragmentCallback;

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.placeholder_recycler_view)
    ShimmerFrameLayout placeholderRecyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_parking, container, false);
        // Must run before initViews and before any shimmer call, because it fills
        // placeholderRecyclerView.
        ButterKnife.bind(this, mRootView);
        initViews();
        return mRootView;
    }

    /**
     * Both header controls open the same sort sheet; the cast throws ClassCastException if the
     * fragment is hosted by any activity other than ParkingActivity.
     */
    private void onFilterClicked(View view) {
        ((ParkingActivity) getActivity()).showSortListBottomSheet();
    }

    private void onSortClicked(View view) {
        ((ParkingActivity) getActivity()).showSortListBottomSheet();
    }

    private void initViews() {
        mRootView.findViewById(R.id.txtFilter).setOnClickListener(view -> ParkingFragment.this.onFilterClicked(view));
        mRootView.findViewById(R.id.img_filter).setOnClickListener(view -> ParkingFragment.this.onSortClicked(view));
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The fragment passes itself as both the item callback and the row click listener.
        mAdapter = new ParkingAdapter(getActivity(), this, this);
        mRecyclerView.setHasFixedSize(true);
        // Change animations are turned off next, so notifyItemChanged from onMoreClicked redraws a
        // row in place instead of cross-fading it; the cast holds for the default
        // DefaultItemAnimator.
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Plain row clicks and long clicks are accepted but ignored.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onMoreClicked(ParkingViewModel viewModel) {
        // Flips the flag on the view model the adapter holds and rebinds only that row, found by
        // the position stored when the list was built.
        viewModel.setExpanded(!viewModel.isExpanded());
        mAdapter.notifyItemChanged(viewModel.getListPosition());
    }

    @Override
    public void onNavigationClicked(ParkingViewModel viewModel) {
        // With latitude 10.5, longitude 20.25 and title A, the URI is "geo:0,0?q=10.5,20.25 (A)",
        // and a map app shows the part in parentheses as the pin label. startActivity throws
        // ActivityNotFoundException if no app handles geo URIs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + viewModel.getParking().getLatitude() + "," + viewModel.getParking().getLongitude() + " (" + viewModel.getParking().getTitle() + ")"));
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception is printed and swallowed, so the lifecycle callback still completes.
        try {
            placeholderRecyclerView.stopShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            placeholderRecyclerView.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void replaceModelsList(List<ParkingModel> parkingModelList) {
        // The placeholder shows only until the first list arrives; later calls leave it hidden.
        placeholderRecyclerView.stopShimmer();
        placeholderRecyclerView.setVisibility(View.GONE);
        // Keeps the caller's list itself rather than a copy.
        mModelList = parkingModelList;
        List<ParkingViewModel> viewModelList = new ArrayList<>();
        for (int i = 0; i < parkingModelList.size(); i++) {
            // The index becomes the row's list position, which drives its number label and
            // notifyItemChanged.
            viewModelList.add(new ParkingViewModel(parkingModelList.get(i), i));
        }
        mAdapter.replaceModelsList(viewModelList);
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6371 km. Arguments run latitudes
     * first, then longitudes. Example: from latitude 0 to 1 at equal longitude, a = sin²(0.008727)
     * ≈ 7.615e-5 and c ≈ 0.017453, so d ≈ 111.19 km, returned as about 111195 m.
     */
    private double distance(double fromLat, double toLat, double fromLng, double toLng) {
        double radius = 6371;// earth's mean radius in km
        double dLat = Math.toRadians(toLat - fromLat);
        double dLng = Math.toRadians(toLng - fromLng);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2)
                        + Math.cos(Math.toRadians(fromLat))
                        * Math.cos(Math.toRadians(toLat))
                        * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = radius * c;
        // Squaring and then taking the square root yields the absolute value of d × 1000, which is
        // the distance in meters.
        return Math.sqrt(Math.pow(d * 1000, 2));//meters
    }

    public void setCallback(IParkingFragmentCallback mIParkingFragmentCallback) {
        this.mIParkingFragmentCallback = mIParkingFragmentCallback;
    }

    public void sortItems(ParkingActivity.SortType rgReportType) {
        List<ParkingModel> sortedList = new ArrayList<>(mModelList);
        switch (rgReportType) {
            case CLOSEST_TO_HARAM:
                // Collections.sort is stable, so after the second sort the list is ordered by
                // walking distance, and lots with equal walking distance, such as two at 300, stay
                // in straight-line distance order, while 200 sorts before 300.
                Collections.sort(sortedList, (parkingModel, t1) -> compareByHaramDistance(parkingModel, t1));
                Collections.sort(sortedList, (parkingModel, t1) -> parkingModel.getDistanceToHaramWalking() - t1.getDistanceToHaramWalking());
                break;
            case MOST_EMPTY:
                // Descending order: with free capacities 5 and 12, 12 − 5 = 7 is positive, so the
                // lot with 12 comes first.
                Collections.sort(sortedList, (parkingModel, t1) -> t1.getFreeCapacity() - parkingModel.getFreeCapacity());
                break;
            case CLOSEST_TO_ME:
                Location lastLocation = mIParkingFragmentCallback.getLastLocation();
                // Without a location the user gets a toast and the list is still rebuilt, in
                // arrival order.
                if (lastLocation != null) {
                    Collections.sort(sortedList, (parkingModel, t1) -> compareByLocationDistance(lastLocation, parkingModel, t1));
                } else {
                    Toast.makeText(getActivity(), R.string.you_location_not_found, Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Fresh positions make the row numbers restart at 1 in the new order.
        List<ParkingViewModel> viewModelList = new ArrayList<>();
        for (int i = 0; i < sortedList.size(); i++) {
            viewModelList.add(new ParkingViewModel(sortedList.get(i), i));
        }
        mAdapter.replaceModelsList(viewModelList);
    }

    private int compareByHaramDistance(ParkingModel parkingModel, ParkingModel t1) {
        // Compares the straight-line meters from each lot to the fixed NewMapFragment.HARAM point.
        double distance1 = distance(parkingModel.getLatitude(), NewMapFragment.HARAM.getLatitude(), parkingModel.getLongitude(), NewMapFragment.HARAM.getLongitude());
        double distance2 = distance(t1.getLatitude(), NewMapFragment.HARAM.getLatitude(), t1.getLongitude(), NewMapFragment.HARAM.getLongitude());
        return Double.compare(distance1, distance2);
    }

    private int compareByLocationDistance(Location lastLocation, ParkingModel parkingModel, ParkingModel t1) {
        // Same comparison, but measured from the user's last known location.
        double distance1 = distance(parkingModel.getLatitude(), lastLocation.getLatitude(), parkingModel.getLongitude(), lastLocation.getLongitude());
        double distance2 = distance(t1.getLatitude(), lastLocation.getLatitude(), t1.getLongitude(), lastLocation.getLongitude());
        return Double.compare(distance1, distance2);
    }
}
