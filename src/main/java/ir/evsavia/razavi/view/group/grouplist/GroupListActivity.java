/*
 * Shows the user's groups and runs each group action as a background job. Every perform...Request
 * method queues a job on JobManager under a fixed job id, and the two EventBus handlers switch on
 * that id to route the success or failure back to this screen. Most successful group actions hide
 * the loading indicator, show a toast and fetch the list again. The list response is turned into
 * row models, records whether any group is accepted, and is handed to the fragment. onResume
 * fetches the list, except on the resume that follows the contact-permission dialog, which
 * isOnPermission marks.
 */
package ir.evsavia.razavi.view.group.grouplist;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.GroupLocationStateEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.requests.group.SetGroupStateJob;
import ir.evsavia.razavi.logic.jobs.requests.group.DeleteGroupJob;
import ir.evsavia.razavi.logic.jobs.requests.group.SetGroupLocationStateJob;
import ir.evsavia.razavi.logic.jobs.requests.group.GetGroupsJob;
import ir.evsavia.razavi.logic.jobs.requests.group.LeaveGroupJob;
import ir.evsavia.razavi.logic.webservices.models.GetGroupsListModel;
import ir.evsavia.razavi.model.contactcache.NewContactCache;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.group.GroupLocationStateDialog;
import ir.evsavia.razavi.view.group.grouplist.viewmodel.GroupListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListActivity extends BaseActivity {


    /**
     * Request code for the READ_CONTACTS permission request; onRequestPermissionsResult matches on
     * this same value.
     */
    public static final int RESULT_startContactSelectionActivity = 12;
    /**
     * Job ids for this screen; both onMessageEvent handlers switch on them, so a new action needs
     * its own distinct id here and a case in each handler.
     */
    private static final int JOB_ID_ENABLE_LOCATION = 102001;
    private static final int JOB_ID_DISABLE_LOCATION = 102002;
    private static final int JOB_ID_ENABLE_GROUP = 102003;
    private static final int JOB_ID_DISABLE_GROUP = 102004;
    private static final int JOB_ID_JOIN_GROUP = 102005;
    private static final int JOB_ID_CANCEL_JOIN_GROUP = 102006;
    private static final int JOB_ID_DELETE_GROUP = 102007;
    private static final int JOB_ID_LEAVE_GROUP = 102008;
    private static final int JOB_ID_GROUP_LIST = 102009;
    private static final int JOB_ID_INITIALIZE_CONTACT_CACHE = 102010;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayoutCompat img_back;
    /**
     * Holds the application context assigned in onCreate; the theme methods read it, so
     * changeTheme must run after that assignment.
     */
    private Context context;
    private GroupListFragment mFragment;
    /**
     * Set just before the permission dialog is shown, so the next onResume, caused by the system
     * prompt, skips one list fetch and clears the flag.
     */
    private boolean isOnPermission = false;

    /**
     * A stored theme of exactly 1 selects the sad colours; any other value, including an unset
     * one, selects the normal theme.
     */
    private void changeTheme() {
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
            changeThemeNormal();
        else
            changeThemeSad();
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // 60 out of 255 makes the back button background mostly transparent, while the normal
        // theme restores it to fully opaque.
        img_back.getBackground().setAlpha(60);
    }

    /**
     * With contact permission already granted, the contact cache is forced to load and contact
     * selection starts at once. Otherwise an explanation dialog is shown, and its accept button
     * asks for permission with code 12; onRequestPermissionsResult handles the answer.
     */
    private void createNewGroup() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            NewContactCache.getInstance(this).forceLoading();
            ActivityHelper.startContactSelectionActivity(this, null, false);
        } else {
            isOnPermission = true;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.to_create_group_you_should_allow_contactlist);
            builder.setPositiveButton(R.string.accept, (dialog, which) -> {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, RESULT_startContactSelectionActivity);
            });

            // The dialog has only an accept button and can't be dismissed with back or an outside
            // tap, so the user can only go on to the system prompt.
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            ImageLoader.showDialog(getApplicationContext(), alertDialog, null);
        }
    }

    /**
     * Hides any earlier snackbar, queues the list job with the fixed arguments 0 and 100, and
     * shows loading; both handlers hide it again under JOB_ID_GROUP_LIST.
     */
    private void performGetGroupListRequest() {

        hideSnackbar();
        JobManager.getInstance(getApplicationContext()).addJob(new GetGroupsJob(
                JOB_ID_GROUP_LIST,
                0,
                100
        ));
        showLoading();
    }

    @Override
    public void performRequest() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        // Must run before changeTheme, which reads this field.
        context = getApplicationContext();

        setSupportActionBar(findViewById(R.id.toolbar));
        enableBackButton();
        changeTheme();
        // This may be null if no fragment has that id, which is why every handler checks mFragment
        // before using it.
        mFragment = (GroupListFragment) (getSupportFragmentManager().findFragmentById(R.id.fragment));

        // The intro opens automatically until the preference records that it was shown; the menu
        // can also open it.
        if (!PrefSettings.getInstance(getApplicationContext())
                .isGroupIntroShown()) {
            ActivityHelper.startIntroActivity(this, 1);
        }

        findViewById(R.id.create_group_button)
                .setOnClickListener(view -> createNewGroup());

        findViewById(R.id.location_settings_button)
                .setOnClickListener(view -> ActivityHelper.startSettingsActivity(this, 5));

        // The buttons are looked up again here, after their click listeners are set, to replace
        // their labels with icon-and-text spans.
        AppCompatButton location_settings_button = findViewById(R.id.location_settings_button);
        AppCompatButton create_group_button = findViewById(R.id.create_group_button);

        // Define a Drawable object and initialize with a drawable resource

        //  Instantiate a ImageSpan object
        SpannableString ss1 = new SpannableString("   " + getString(R.string.location_settings).toUpperCase(Locale.US) + "   ");
        Drawable iconDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_settings_white_24dp, getTheme());
        // The icon is a square whose side is the button's text size in pixels, so it scales with
        // the label.
        iconDrawable.setBounds(0, 0, (int) location_settings_button.getTextSize(), (int) location_settings_button.getTextSize());
        ss1.setSpan(new ImageSpan(iconDrawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Removes the button's transformation method so the text is shown as given. The label is
        // already upper-cased above.
        location_settings_button.setTransformationMethod(null);
        location_settings_button.setText(ss1);

        // Same construction as the settings label: padded upper-case text with the group-add icon
        // replacing the first space.
        SpannableString ss2 = new SpannableString("   " + getString(R.string.create_new_group).toUpperCase(Locale.US) + "   ");
        Drawable iconDrawable2 = VectorDrawableCompat.create(getResources(), R.drawable.ic_group_add_white_24dp, getTheme());
        iconDrawable2.setBounds(0, 0, (int) create_group_button.getTextSize(), (int) create_group_button.getTextSize());
        ss2.setSpan(new ImageSpan(iconDrawable2, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        create_group_button.setTransformationMethod(null);
        create_group_button.setText(ss2);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs on the main thread. The event is cast to the subtype that matches its job id, so if an
     * event of another type arrives with one of these ids, the cast throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent requestModel) {
        switch (requestModel.getJobId()) {
            case JOB_ID_ENABLE_LOCATION: {

                GroupLocationStateEvent requestModel1 = (GroupLocationStateEvent) requestModel;


                // The fragment is updated only when it is visible; the toast is shown either way.
                if (mFragment != null && mFragment.isVisible())
                    mFragment.successLocationState(requestModel1.getResult(), true);

                shortToast(R.string.you_have_successfully_enable_the_location);

            }
            break;

            case JOB_ID_DISABLE_LOCATION: {
                GroupLocationStateEvent requestModel1 = (GroupLocationStateEvent) requestModel;


                if (mFragment != null && mFragment.isVisible())

                    mFragment.successLocationState(requestModel1.getResult(), false);

                shortToast(R.string.you_have_successfully_disable_the_location);


            }
            break;

            // Enable and disable group reload the whole list instead of updating a single row.
            case JOB_ID_ENABLE_GROUP:

                hideLoading();

                shortToast(getResources().getString(R.string.you_have_successfully_enable_the_group));

                performGetGroupListRequest();

                break;


            case JOB_ID_DISABLE_GROUP:

                hideLoading();

                shortToast(getResources().getString(R.string.you_have_successfully_disable_the_group));

                performGetGroupListRequest();
                break;


            case JOB_ID_JOIN_GROUP:

                hideLoading();

                shortToast(getResources().getString(R.string.you_have_successfully_joined_the_group));

                // After a successful join, the list is fetched again and the location-state dialog
                // is shown with an empty callback.
                performGetGroupListRequest();

                GroupLocationStateDialog.show(GroupListActivity.this, dialog -> {
                });
                break;

            case JOB_ID_CANCEL_JOIN_GROUP:
                hideLoading();
                shortToast(R.string.you_have_successfully_left_the_group);
                performGetGroupListRequest();
                break;
            case JOB_ID_DELETE_GROUP:
                hideLoading();
                shortToast(R.string.you_have_successfully_deleted_the_group);
                performGetGroupListRequest();
                break;
            case JOB_ID_LEAVE_GROUP:
                hideLoading();
                shortToast(getResources().getString(R.string.you_have_successfully_left_the_group));
                performGetGroupListRequest();
                break;

            case JOB_ID_GROUP_LIST: {
                hideLoading();

                // The list is rebuilt in full on each response, and each row model gets its index
                // in the result array as its position.
                ir.evsavia.razavi.logic.jobs.events.GroupListEvent requestModel1 = (ir.evsavia.razavi.logic.jobs.events.GroupListEvent) requestModel;

                GetGroupsListModel.GetGroupsListResult[] getGroupsListResults = requestModel1.getResult();

                List<ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel> list = new ArrayList<>();

                boolean isGroupAvailable = false;

                // isGroupAvailable becomes true if at least one group is in the ACCEPT state. An
                // empty result leaves it false and sends an empty list to the fragment.
                for (int i = 0; i < getGroupsListResults.length; i++) {
                    if (getGroupsListResults[i].getUserGroupState() == ir.evsavia.razavi.logic.webservices.enums.UserGroupState.ACCEPT)
                        isGroupAvailable = true;


                    list.add(new GroupListViewModel(getGroupsListResults[i], i));
                }

                // The flag is saved before the location service check runs.
                PrefSettings.getInstance(getApplicationContext()).setIsGroupAvailable(isGroupAvailable);

                ir.evsavia.razavi.logic.location.BaseLocationEngine.checkLocationService(getApplicationContext());

                // Activity.runOnUiThread runs the action at once when called on the UI thread,
                // which this handler already uses. The isDetached check skips a fragment that has
                // been detached.
                if (mFragment != null && !mFragment.isDetached())
                    runOnUiThread(() -> mFragment.replaceModelsList(list));
            }
            break;

        }
    }

    /**
     * Prints every failure's stack trace, then hides loading and shows the error for the job id.
     * Only a list failure gets a retry action; every other case passes an empty listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEventModel) {

        errorEventModel.getThrowable().printStackTrace();

        switch (errorEventModel.getJobId()) {

            case JOB_ID_ENABLE_LOCATION: {
                // The group id comes from the failed job itself, so the fragment can mark that one
                // group.
                SetGroupLocationStateJob requestModel1 = (SetGroupLocationStateJob) errorEventModel.getJob();

                if (mFragment != null && mFragment.isVisible())
                    mFragment.errorLocationState(requestModel1.getGroupId());


                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> {
                });

                break;
            }


            case JOB_ID_DISABLE_LOCATION: {
                hideLoading();

                SetGroupLocationStateJob requestModel1 = (SetGroupLocationStateJob) errorEventModel.getJob();

                if (mFragment != null && mFragment.isVisible())
                    mFragment.errorLocationState(requestModel1.getGroupId());

                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> {
                });

                break;
            }


            case JOB_ID_ENABLE_GROUP: {
                hideLoading();

                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> {
                });
                break;
            }

            case JOB_ID_DISABLE_GROUP: {
                hideLoading();

                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> {
                });
                break;
            }

            case JOB_ID_JOIN_GROUP: {
                hideLoading();

                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> {
                });

                break;
            }


            case JOB_ID_CANCEL_JOIN_GROUP:
                hideLoading();
                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> {
                });

                break;

            case JOB_ID_DELETE_GROUP: {
                hideLoading();
                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> {
                });
                break;
            }
            case JOB_ID_LEAVE_GROUP: {
                hideLoading();
                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> {
                });
                break;
            }


            case JOB_ID_GROUP_LIST:

                hideLoading();
                // The snackbar action repeats the list request, which hides the snackbar and shows
                // loading again.
                showError(GroupListActivity.this, errorEventModel.getThrowable(), root_layout, v -> performGetGroupListRequest());
                break;
            default:
                break;
        }
    }

    /**
     * Create consumes the event by returning true; the intro item opens the intro and then falls
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_create) {
            createNewGroup();
            return true;
        } else if (id == R.id.action_intro) {
            ActivityHelper.startIntroActivity(this, 1);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // An empty grantResults array, as when the prompt is interrupted, counts as a denial and
        // shows the snackbar.
        switch (requestCode) {
            case RESULT_startContactSelectionActivity: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NewContactCache.getInstance(GroupListActivity.this).forceLoading();
                    ActivityHelper.startContactSelectionActivity(GroupListActivity.this, null, false);
                } else {
                    showSnackBarError(GroupListActivity.this, getString(R.string.in_reason_no_permission_allowed_contacts), root_layout, null);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A fetch on every resume keeps the list current after returning from contact selection,
     * settings or the intro.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (isOnPermission) {
            isOnPermission = false;
        } else {
            performGetGroupListRequest();

        }

    }

    /**
     * Join and cancel-join both use AcceptInviteJob; only the final true or false and the job id
     * differ, so the success handler can tell the two apart.
     */
    public void performJoinGroupRequest(int id) {
        hideSnackbar();
        JobManager.getInstance(getApplicationContext()).addJob(new ir.evsavia.razavi.logic.jobs.requests.api.AcceptInviteJob(
                JOB_ID_JOIN_GROUP,
                id,
                true));
        showLoading();
    }


    public void performCancelJoinGroupRequest(int id) {
        hideSnackbar();
        JobManager.getInstance(getApplicationContext()).addJob(new ir.evsavia.razavi.logic.jobs.requests.api.AcceptInviteJob(
                JOB_ID_CANCEL_JOIN_GROUP,
                id,
                false));
        showLoading();
    }

    public void performDeleteGroupRequest(int id) {
        hideSnackbar();

        JobManager.getInstance(getApplicationContext()).addJob(new DeleteGroupJob(
                JOB_ID_DELETE_GROUP,
                id
        ));
        showLoading();

    }

    /**
     * The location toggles don't show loading, so their success cases don't hide it; the result
     * goes to the fragment by group id instead.
     */
    public void performEnableLocationGroupRequest(int id) {
        hideSnackbar();

        JobManager.getInstance(getApplicationContext()).addJob(new SetGroupLocationStateJob(
                JOB_ID_ENABLE_LOCATION,
                id,
                true
        ));
    }

    public void performDisableLocationGroupRequest(int id) {
        hideSnackbar();

        JobManager.getInstance(getApplicationContext()).addJob(new SetGroupLocationStateJob(
                JOB_ID_DISABLE_LOCATION,
                id,
                false
        ));
    }

    /**
     * Shows loading after queuing; the JOB_ID_ENABLE_GROUP case in each handler hides it.
     */
    public void performEnableGroupRequest(int id) {
        hideSnackbar();

        JobManager.getInstance(getApplicationContext()).addJob(new SetGroupStateJob(
                JOB_ID_ENABLE_GROUP,
                id,
                true
        ));

        showLoading();
    }

    public void performDisableGroupRequest(int id) {
        hideSnackbar();

        JobManager.getInstance(getApplicationContext()).addJob(new SetGroupStateJob(
                JOB_ID_DISABLE_GROUP,
                id,
                false
        ));

        showLoading();
    }

    /**
     * Like delete, this queues a job keyed only by the group id; success reloads the list.
     */
    public void performLeaveGroupRequest(int id) {
        hideSnackbar();

        JobManager.getInstance(getApplicationContext()).addJob(new LeaveGroupJob(
                JOB_ID_LEAVE_GROUP,
                id
        ));

        showLoading();

    }


}
