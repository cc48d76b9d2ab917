/*
 * Shows a group's map in a NewMapFragment and lets the group admin pick a meeting point and time,
 * which is queued as a SetGroupLocationJob. onCreate reads the intent extras, decides admin
 * status, hands any valid destination to the fragment and applies the saved theme colour.
 * onCreateOptionsMenu then shows the create-appointment item to admins only. The create item
 * enters picker mode, and Back or Home leave it; each change keeps the item's visibility and the
 * home icon in step with the fragment. onLocationPicked stores the picked location for
 * setGroupDestination, and job failures arrive as EventBus events on the main thread.
 */
package ir.evsavia.razavi.view.map;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.requests.group.SetGroupLocationJob;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.map.picker.IMapFragmentCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapActivity extends BaseActivity implements IMapFragmentCallback {

    // Permissions request code
    public final static int PERMISSIONS_REQUEST_READ_CONTACTS = 2;

    public static final int REQUEST_CODE_AUTOCOMPLETE = 444;

    public static final String KEY_GROUP_ID = "MapActivity_KEY_GROUP_ID";
    public static final String KEY_GROUP_NAME = "MapActivity_KEY_GROUP_NAME";
    public static final String KEY_IMAGE_URL = "MapActivity_KEY_IMAGE_URL";
    public static final String KEY_IS_FROM_CREATE_GROUP = "MapActivity_KEY_IS_FROM_CREATE_GROUP";
    public static final String KEY_DESTINATION_LAT = "MapActivity_KEY_DESTINATION_LAT";
    public static final String KEY_DESTINATION_LNG = "MapActivity_KEY_DESTINATION_LNG";
    public static final String KEY_DESTINATION_TIME = "MapActivity_KEY_DESTINATION_TIME";
    public static final String KEY_ADMIN_USER_ID = "MapActivity_KEY_ADMIN_USER_ID";

    private Context context;

    /**
     * Job IDs tag queued jobs so that their events can be told apart. Here SET_LOCATIONS_JOB_ID is
     * both sent and checked.
     */
    private static final int GET_LOCATIONS_JOB_ID = 106001;
    private static final int SET_LOCATIONS_JOB_ID = 106002;
    private static final int JOB_ID_ADD_MEMBERS_TO_GROUP = 106003;
    private static final int REQUEST_CODE_CONTACT_SELECTION = 110;


    private static final int JOB_ID_GET_RESORT = 106003;

    private Toolbar mToolbar;

    private NewMapFragment mFragment;
    /**
     * Created in onCreateOptionsMenu only when the intent carries a group ID. It is shown or
     * hidden each time picker mode starts or ends.
     */
    private MenuItem mCreateAppointmentMenuItem;

    private int mAdminUserID;
    private boolean mIsAdmin = false;

    /**
     * Set by onLocationPicked; setGroupDestination reads its latitude and longitude.
     */
    private LatLng mPickedLocation;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;


    @Override
    public boolean isAdmin() {
        return mIsAdmin;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves picker mode and restores the menu item and the back arrow. Outside
        // picker mode the fragment may consume Back, and the default behaviour runs only if it
        // does not.
        if (mFragment.isInLocationPickerMode()) {
            mFragment.startPickerMode(false);
            mCreateAppointmentMenuItem.setVisible(true);
            if (getSupportActionBar() != null)
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        } else if (!mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        context = getApplicationContext();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        enableBackButton();
        // changeTheme colours root_layout and reads context, so it must run after the binding and
        // the context assignment above.
        changeTheme();
        long groupID = getIntent().getLongExtra(KEY_GROUP_ID, -1);
        String groupName = getIntent().getStringExtra(KEY_GROUP_NAME);
        if (groupName != null && !groupName.trim().isEmpty()) setTitle(groupName);
        String imgUrl = getIntent().getStringExtra(KEY_IMAGE_URL);

        mFragment = (NewMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        mFragment.registerCallback(this);

        // Get intent parameters and proceed
        double destinationLat = getIntent().getDoubleExtra(KEY_DESTINATION_LAT, 0);
        double destinationLng = getIntent().getDoubleExtra(KEY_DESTINATION_LNG, 0);
        long destinationTime = getIntent().getLongExtra(KEY_DESTINATION_TIME, 0);
        boolean isFromCreateGroup = getIntent().getBooleanExtra(KEY_IS_FROM_CREATE_GROUP, false);

        mAdminUserID = getIntent().getIntExtra(KEY_ADMIN_USER_ID, -1);
        // The user is admin only when logged in and the stored user ID text equals the admin ID
        // written in decimal; for example, extra 42 matches a stored "42". Otherwise mIsAdmin
        // stays false. Without the extra, the ID is -1.
        if (PrefSettings.getInstance(getApplicationContext()).isLogin())
            mIsAdmin = PrefSettings.getInstance(getApplicationContext()).getUserId()
                    .equals(String.valueOf(mAdminUserID));

        // Both -1000 and 0 count as no destination. For example, lat 36.3 and lng 59.6 with a
        // nonzero time are passed on, while a missing extra defaults to 0 and is skipped.
        if (destinationLat != -1000 && destinationLng != -1000 && destinationLat != 0 && destinationLng != 0 && destinationTime != 0) {
            LatLng dest = new LatLng(destinationLat, destinationLng);
            mFragment.setDestinationLocation(dest, destinationTime);
        }

        // Coming from group creation skips the location permission check here.
        if (!isFromCreateGroup) LocationUtils.checkLocationPermission(MapActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        long groupID = getIntent().getLongExtra(KEY_GROUP_ID, -1);

        // Without a group ID no menu is inflated, and mCreateAppointmentMenuItem stays null.
        if (groupID != -1) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_map, menu);

            mCreateAppointmentMenuItem = menu.findItem(R.id.action_create_appointment);

            if (!mIsAdmin)
                mCreateAppointmentMenuItem.setVisible(false);
            else
                mCreateAppointmentMenuItem.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        // Shows the create item again and swaps the home icon to a forward arrow before asking the
        // fragment for the date.
        mPickedLocation = latLng;
        mCreateAppointmentMenuItem.setVisible(true);
        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_forward_white_24dp);

        // Show date picker dialog
        mFragment.showDateDialog();
    }

    @Override
    public void onMyLocationClicked() {
        LocationUtils.checkLocationPermission(MapActivity.this);
    }

    @Override
    public void performRequest() {

    }

    @Override
    public void onSearchLocationClicked() {

    }

    @SuppressWarnings({"SimplifiableIfStatement", "StatementWithEmptyBody"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            // Refresh is consumed with no further action.
            return true;
        } else if (id == R.id.action_create_appointment) {
            // Entering picker mode hides the create item and turns Home into a clear icon. The
            // Home branch below then uses that state to leave the mode.
            mFragment.startPickerMode(true);
            mCreateAppointmentMenuItem.setVisible(false);
            if (getSupportActionBar() != null)
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
        } else if (id == android.R.id.home) {
            if (mFragment.isInLocationPickerMode()) {
                mFragment.startPickerMode(false);
                mCreateAppointmentMenuItem.setVisible(true);
                if (getSupportActionBar() != null)
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires mPickedLocation from onLocationPicked. The group ID extra is narrowed to int for
     * the job. The loading view shown here is hidden by the error handler if this job fails.
     */
    public void setGroupDestination() {
        long groupID = getIntent().getLongExtra(KEY_GROUP_ID, -1);
        long appointmentTime = mFragment.getAppointmentTime();
        // Show loading
        showLoading();
        // Queue the job that sets the group location
        JobManager.getInstance(getApplicationContext()).addJob(
                new SetGroupLocationJob(
                        SET_LOCATIONS_JOB_ID,
                        (int) groupID,
                        mPickedLocation.getLatitude(),
                        mPickedLocation.getLongitude(),
                        appointmentTime
                )
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent messageEvent) {
        messageEvent.getJobId().intValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent messageEvent) {
        messageEvent.getError().printStackTrace();
        // The stack trace is printed for every error, but only failures of the set-location job
        // hide the loading view and show the error.
        if (messageEvent.getErrorCode().intValue() == SET_LOCATIONS_JOB_ID) {
            hideLoading();
            showError(this, messageEvent.getError(), root_layout, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume, a group map without location permission shows a snackbar warning.
        long groupID = getIntent().getLongExtra(KEY_GROUP_ID, -1);
        // Location Permission
        if (!LocationUtils.hasLocationPermission(MapActivity.this) && groupID != -1)
            showSnackBarError(
                    this,
                    getString(R.string.location_permission_denied_message),
                    root_layout,
                    null
            );
    }

    private void changeTheme() {
        // Theme 0 uses the primary colour; 1 and any other value use the sad dark colour.
        switch (PrefSettings.getInstance(context).getAppTheme()) {

            case 0:
                changeThemeNormal();
                break;

            case 1:
                changeThemeSad();
                break;

            default:
                changeThemeSad();
                break;
        }
    }

    private void changeThemeNormal() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
    }
}
