/*
 * Shows the parking list held by a ParkingFragment and offers sorting through a ParkingBSDFragment
 * bottom sheet. The list is loaded by a background job whose result or error arrives as an
 * EventBus event. Location comes from two sources that both end in onLocationChanged: a Google
 * Play services fused client when available, and a Mapbox LocationEngine started through
 * BaseLocationEngine. On each resume, checkLocation either starts location requests, asks once to
 * enable location, or asks once for the fine location permission. The fragment reads the stored
 * fix through getLastLocation, and the chosen sort is kept as an index so the sheet can preselect
 * it.
 */
package ir.evsavia.razavi.view.parking;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ParkingListEvent;
import ir.evsavia.razavi.logic.jobs.tasks.requests.GetParkingListJob;
import ir.evsavia.razavi.logic.location.BaseLocationEngine;
import ir.evsavia.razavi.logic.webservices.models.GetParkingListModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.view.components.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParkingActivity extends BaseActivity implements IParkingFragmentCallback,
        LocationEngineCallback<LocationEngineResult> {

    /***
     *
     * this activity shows the parking list within a fragment
     * a bottom sheet dialog offers the sort filters of the list
     */


    private static final int JOB_ID_GET_PARKING_LIST = 129001;
    /**
     * Set to the application context in onCreate before changeTheme runs, and used for theme
     * colors; it is null until then.
     */
    Context context;
    /**
     * Shared Mapbox request, used both when the engine is first started and when onResume
     * registers updates again.
     */
    LocationEngineRequest request = new LocationEngineRequest.Builder(1)
            .setPriority(1)
            .setFastestInterval(1000).build();
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    CoordinatorLayout img_back;
    /**
     * The fragment from the layout that displays and sorts the list; it is looked up and given
     * this activity as its callback in onCreate.
     */
    private ParkingFragment mFragment;
    /**
     * Index of the last chosen sort within the rows built by showSortListBottomSheet, or -1 if
     * none was chosen yet; for example, MOST_EMPTY stores 2, so the next sheet marks its third row
     * selected.
     */
    private int lastSelectedFilter = -1;
    private View mRootView;
    private LocationEngine mLocationEngine;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    private BaseLocationEngine mBaseLocationEngine;
    /**
     * Latest fix from either location source; it stays null until the first update arrives.
     */
    private Location mLocation;
    /**
     * These flags make checkLocation ask at most once per activity instance: askedLocation covers
     * the enable-location prompt and askedPerm covers the permission dialog.
     */
    private boolean askedLocation, askedPerm;

    /**
     * Queues the list request under JOB_ID_GET_PARKING_LIST; both event handlers match on that id
     * and ignore events from any other job.
     */
    private void GetParkingListJob() {
        JobManager.getInstance(this.getApplicationContext())
                .addJob(new GetParkingListJob(JOB_ID_GET_PARKING_LIST));
    }

    /**
     * An app theme value of 1 selects the darker colors, and every other value keeps the normal
     * look. It reads context and the bound views, so it must run after both are set in onCreate.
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
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Makes the back button background mostly transparent (alpha 60 out of 255) instead of
        // fully opaque.
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Returns true when fine location is already granted. Otherwise it starts the system request,
     * whose answer comes to onRequestPermissionsResult, sets askedPerm and returns false.
     */
    private boolean getLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            askedPerm = true;
            return false;
        }
    }

    /**
     * Creates the Mapbox engine in every case, so onResume can register it later even when this
     * call skips registration. Registration and the last-fix request, both answered in onSuccess,
     * happen only when LocationUtils reports that location can be read and the LocationManager
     * lists a network or GPS provider. Exceptions from registration are printed and dropped, which
     * leaves mLocation unchanged.
     */
    private void initLocationEngine() {
        mLocationEngine = LocationEngineProvider.getBestLocationEngine(getApplicationContext());
        if (LocationUtils.canGetLocation(getApplicationContext())) {
            LocationManager locationManager = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = false;

            if (locationManager != null
                    && locationManager.getAllProviders() != null
                    && (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)
                    || locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))) {
                enabled = true;
            }
            if (enabled) {
                try {
                    mLocationEngine.requestLocationUpdates(request, this, null);
                    mLocationEngine.getLastLocation(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests location from both sources. When Play services are available, a new GoogleApiClient
     * replaces any earlier one, and the earlier one is disconnected first so its connection is not
     * left open; fused updates begin in onConnected. The Mapbox engine is then started through
     * BaseLocationEngine, whose performRequest is overridden to call initLocationEngine, and the
     * same instance is reused on later calls.
     */
    private void tryGetLocation() {

        int status = com.google.android.gms.common.GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(getApplicationContext());
        if (status == ConnectionResult.SUCCESS) {
            GoogleApiClient.Builder
                    builder = new GoogleApiClient.Builder(getApplicationContext());
            builder.addConnectionCallbacks(
                    new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            mLocationRequest = new LocationRequest();
                            mLocationRequest.setInterval(1);
                            mLocationRequest.setFastestInterval(1000);
                            mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                            // Fused updates need the fine location permission; without it no
                            // updates are requested on this connection.
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                if (mGoogleApiClient.isConnected()) {
                                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                                            mLocationRequest, ParkingActivity.this::onLocationChanged);
                                } else {
                                    // not connected yet, retry once a second later
                                    final Handler handler = new Handler();
                                    // Single retry: if the client is still not connected after
                                    // 1000 ms, no updates are requested.
                                    handler.postDelayed(() -> {
                                        if (mGoogleApiClient.isConnected()) {
                                            LocationServices.FusedLocationApi.requestLocationUpdates(
                                                    mGoogleApiClient,
                                                    mLocationRequest,
                                                    ParkingActivity.this::onLocationChanged);
                                        }
                                    }, 1000);
                                }
                            }
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    });
            builder.addApi(LocationServices.API);
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
            }
            mGoogleApiClient = builder.build();
            mGoogleApiClient.connect();
        }
        if (mBaseLocationEngine != null) {
            mBaseLocationEngine.performRequest();
        } else {
            mBaseLocationEngine = new BaseLocationEngine(getApplicationContext()) {
                @Override
                public void performRequest() {
                    ParkingActivity.this.initLocationEngine();
                }
            };
            mBaseLocationEngine.performRequest();
        }
    }

    private void onRetryClicked(View view) {
        GetParkingListJob();
    }

    /**
     * Maps the chosen sort to its row index in showSortListBottomSheet, then has the fragment
     * reorder its items. A null type, which the sheet sends when no row was selected, leaves both
     * the index and the list unchanged.
     */
    private void onSortSelected(SortType sortType) {
        if (sortType == null)
            return;
        switch (sortType) {
            case CLOSEST_TO_HARAM:
                lastSelectedFilter = 0;
                break;
            case CLOSEST_TO_ME:
                lastSelectedFilter = 1;
                break;
            case MOST_EMPTY:
                lastSelectedFilter = 2;
                break;
            default:
                break;
        }
        mFragment.sortItems(sortType);
    }

    /**
     * Runs on each resume and after the permission is granted. The order of branches matters:
     * readable location comes first. Otherwise the enable-location prompt is shown once if it can
     * be. Otherwise, on API 23 and later, fine location is requested once. On older versions with
     * location unavailable, nothing happens.
     */
    public void checkLocation() {
        if (LocationUtils.canGetLocation(getApplicationContext())) {
            tryGetLocation();
        } else if (LocationUtils.canAskToEnableLocation(getApplicationContext()) && !askedLocation) {
            askedLocation = true;
            LocationUtils.askToEnableLocation(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!askedPerm) {
                getLocationPermission();
            }
        }
    }

    /**
     * Called by the fragment; it returns null until either location source has delivered a fix.
     */
    @Override
    public Location getLastLocation() {
        return mLocation;
    }

    /**
     * Order matters: the layout must be set before ButterKnife binds views, and context and the
     * bound views must exist before changeTheme. The loading indicator shown here stays up until
     * one of the onMessageEvent handlers hides it for this job.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);
        context = getApplicationContext();
        ButterKnife.bind(this);
        changeTheme();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        mFragment = (ParkingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        mFragment.setCallback(this);
        showLoading();
        GetParkingListJob();
        mRootView = findViewById(R.id.rootView);
    }

    /**
     * Stops Mapbox updates and disconnects the fused client, so neither source keeps delivering to
     * this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationEngine != null) {
            mLocationEngine.removeLocationUpdates(this);
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Shared target of both location sources; it only stores the fix, and the fragment reads it
     * through getLastLocation.
     */
    public void onLocationChanged(Location location) {
        mLocation = location;
    }

    /**
     * Treats any response with this job id as a ParkingListEvent. The list is passed on only while
     * the fragment is visible; otherwise this result is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getJobId() == JOB_ID_GET_PARKING_LIST) {
            hideLoading();
            GetParkingListModel model = ((ParkingListEvent) event).getModel();
            if (mFragment != null && mFragment.isVisible())
                mFragment.replaceModelsList(model.getResult());
        }
    }

    /**
     * Only Mapbox updates stop here, and onResume registers them again with the same request; the
     * fused client stays connected until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mLocationEngine != null) {
            mLocationEngine.removeLocationUpdates(this);
        }
    }

    /**
     * Acts only when the result belongs to this screen's request code and its first entry is a
     * granted fine location permission. In that case checkLocation runs again so location requests
     * can start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION &&
                permissions.length > 0
                && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocation();
        }
    }

    /**
     * Calls checkLocation, then registers again the Mapbox updates removed in onPause. This
     * happens only once the engine exists and either fine or coarse location is granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("asd", "onResume");
        checkLocation();
        if (mLocationEngine != null) {
            if (ContextCompat.checkSelfPermission(ParkingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(ParkingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mLocationEngine.requestLocationUpdates(request, this, null);
        }
    }

    /**
     * Builds the three sort rows in the same order that onSortSelected numbers them 0 to 2, so
     * lastSelectedFilter can mark the previous choice. The sheet copies these rows and reports the
     * applied type back through onSortSelected.
     */
    public void showSortListBottomSheet() {
        ParkingBSDFragment parkingBSDFragment = ParkingBSDFragment.newInstance();
        List<ParkingFilter> filters = new ArrayList<>();

        filters.add(new ParkingFilter()
                .setTitle("نزدیکترین به حرم")
                .setSortType(SortType.CLOSEST_TO_HARAM));
        filters.add(new ParkingFilter()
                .setTitle("نزدیکترین به من")
                .setSortType(SortType.CLOSEST_TO_ME));
        filters.add(new ParkingFilter()
                .setTitle("بیشترین ظرفیت خالی")
                .setSortType(SortType.MOST_EMPTY));

        if (lastSelectedFilter != -1)
            filters.get(lastSelectedFilter).setSelected(true);

        parkingBSDFragment.setValues(filters);
        parkingBSDFragment.setFilterClickListener(type ->
                onSortSelected(type)
        );
        parkingBSDFragment.show(getSupportFragmentManager(), ParkingBSDFragment.TAG);
    }

    /**
     * Sort choices offered in the sheet. onSortSelected stores each as a row index, not as its
     * ordinal.
     */
    enum SortType {
        CLOSEST_TO_HARAM,
        CLOSEST_TO_ME,
        MOST_EMPTY
    }

    /**
     * Mapbox success callback for both the one-shot last-location request and the periodic
     * updates; results without a fix are ignored.
     */
    @Override
    public void onSuccess(LocationEngineResult result) {
        if (result.getLastLocation() != null) {
            onLocationChanged(result.getLastLocation());
        }
    }

    @Override
    public void onFailure(@NonNull Exception exception) {

    }

    @Override
    public void performRequest() {

    }

    /**
     * Prints the stack trace for every error, but only an error for this screen's job hides the
     * loading indicator. That error is shown on mRootView with a retry action that queues the job
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getError().printStackTrace();
        if (event.getJobId() == JOB_ID_GET_PARKING_LIST) {
            hideLoading();
            showError(getApplicationContext(), event.getError(), mRootView, view -> onRetryClicked(view));
        }
    }

    /**
     * Request code sent with the permission request and checked in onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
}
