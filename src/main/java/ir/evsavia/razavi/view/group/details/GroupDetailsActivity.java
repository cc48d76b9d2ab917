/*
 * Shows one group's members and lets the user join or decline an invitation, delete or leave the
 * group, or add contacts to it. Each action queues a job on JobManager under its own job id. Two
 * EventBus subscribers then route successes and errors back by that id. performRequest loads the
 * member list on creation and again after members are added. Its success handler builds
 * MemberListViewModel rows, records the member phones and hands the rows to GroupDetailsFragment.
 * The group id and the admin user id come from extras on the launching intent.
 */
package ir.evsavia.razavi.view.group.details;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.contactcache.ContactNames;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.JobSuccessEvent;
import ir.evsavia.razavi.logic.jobs.requests.api.AcceptInviteJob;
import ir.evsavia.razavi.logic.jobs.requests.group.AddMembersJob;
import ir.evsavia.razavi.logic.jobs.requests.group.DeleteGroupJob;
import ir.evsavia.razavi.logic.jobs.requests.group.LeaveGroupJob;
import ir.evsavia.razavi.logic.jobs.requests.group.ListOfMembersJob;
import ir.evsavia.razavi.logic.webservices.models.GetListOfMembersModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.group.create.viewmodel.MemberListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailsActivity extends BaseActivity {

    /**
     * Intent extra holding the group id as a long. A missing extra reads as 0, and each job
     * receives the id narrowed to int.
     */
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    /**
     * Intent extra holding the admin's user id as a string. It is compared with each member id and
     * passed on to the fragment.
     */
    public static final String KEY_ADMIN_USER_ID = "KEY_ADMIN_USER_ID";

    /**
     * The job ids tag each request so the two onMessageEvent handlers can tell which job a
     * response or error belongs to, so the ids must stay distinct.
     */
    private static final int JOB_ID_LIST_OF_MEMBERS = 103001;
    private static final int JOB_ID_ACCEPT_INVITE = 103002;
    private static final int JOB_ID_DELETE_GROUP = 103003;
    private static final int JOB_ID_LEAVE_GROUP = 103004;
    private static final int JOB_ID_ADD_MEMBERS_TO_GROUP = 103005;
    private static final int JOB_ID_DECLINE_INVITE = 103006;
    /**
     * Matched in onActivityResult to recognise the contact picker's result.
     */
    private static final int REQUEST_CODE_CONTACT_SELECTION = 111;

    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 2;

    private GroupDetailsFragment mFragment;

    /**
     * Maps phone to name for the pending add-members request. It is filled from the picker result
     * and cleared when the confirm dialog is answered. If the same phone appears twice, the last
     * name wins.
     */
    private HashMap<String, String> mPhoneToNameMap = new HashMap<>();
    /**
     * Phones of the current members, rebuilt on each member list load and passed to the contact
     * picker. It stays null until the first load succeeds.
     */
    private String[] mCurrentMemberPhones;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayoutCompat img_back;

    /**
     * Application context, assigned in onCreate. The theme helpers read it, so changeTheme must
     * run after that assignment.
     */
    private Context context;
    private void changeTheme() {
        // A stored theme value of 1 selects the sad palette; any other value selects the normal
        // one.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }
    private void changeThemeNormal(){
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Alpha runs from 0 to 255. The normal theme draws the back button's background fully
        // opaque, while the sad theme uses 60, roughly a quarter.
        img_back.getBackground().setAlpha(255);
    }
    private void changeThemeSad(){
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTACT_SELECTION) {
            // The selection is used only when the result is OK and both extras are present;
            // otherwise it is silently ignored. Names and phones are parallel arrays matched by
            // index.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("RESULT_CONTACT_SELECTION_NAMES") && data.hasExtra("RESULT_CONTACT_SELECTION_PHONES")) {
                String[] names = data.getStringArrayExtra("RESULT_CONTACT_SELECTION_NAMES");
                String[] phones = data.getStringArrayExtra("RESULT_CONTACT_SELECTION_PHONES");
                // Clearing first drops anything left over from an earlier pick.
                mPhoneToNameMap.clear();
                for (int i = 0; i < names.length; i++) {
                    mPhoneToNameMap.put(phones[i], names[i]);
                }
                // An empty selection shows a toast instead of the confirm dialog.
                if (names.length > 0) {
                    showAddMembersConfirmDialog();
                } else {
                    shortToast(R.string.no_contacts_selected);
                }
            }
        }
    }

    /**
     * Yes queues AcceptInviteJob with true and shows loading. Cancel queues the same job type with
     * false under the decline id, and the success handler finishes the activity in both cases.
     * This method is also the retry action when either invite job fails.
     */
    public void onAddMeClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_join_group);
        builder.setPositiveButton(R.string.action_yes, (dialog, which) -> {
            Intent intent = getIntent();
            long id = intent.getLongExtra(KEY_GROUP_ID, 0L);
            JobManager.getInstance(getApplicationContext()).addJob(new AcceptInviteJob(JOB_ID_ACCEPT_INVITE, (int) id, true));
            showLoading();
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> {
            Intent intent = getIntent();
            long id = intent.getLongExtra(KEY_GROUP_ID, 0L);
            JobManager.getInstance(getApplicationContext()).addJob(new AcceptInviteJob(JOB_ID_DECLINE_INVITE, (int) id, false));
        });
        // The dialog cannot be dismissed without choosing, so exactly one of the two jobs is
        // queued.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        ImageLoader.showDialog(getApplicationContext(), alertDialog, null);
    }

    public void onAddMembersClicked(View view) {
        // If contact permission is already granted, the picker opens at once with the current
        // member phones. Otherwise permission is requested, and onRequestPermissionsResult opens
        // the picker once it is granted.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ActivityHelper.startContactSelectionActivity(this, mCurrentMemberPhones, true, REQUEST_CODE_CONTACT_SELECTION);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so root_layout and img_back can be found.
        // changeTheme then needs both bindings and context.
        setContentView(R.layout.activity_group_details);
        ButterKnife.bind(this);
        context = getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        changeTheme();
        // The member list success handler passes its rows to this fragment.
        mFragment = (GroupDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The first member list load starts right away, with the loading indicator shown.
        performRequest();
    }

    /**
     * Yes queues DeleteGroupJob for the intent's group id and shows loading; cancel does nothing.
     * This method is also the retry action for a failed delete.
     */
    public void onDeleteClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_delete_group);
        builder.setPositiveButton(R.string.action_yes, (dialog, which) -> {
            Intent intent = getIntent();
            long id = intent.getLongExtra(KEY_GROUP_ID, 0L);
            JobManager.getInstance(getApplicationContext()).addJob(new DeleteGroupJob(JOB_ID_DELETE_GROUP, (int) id));
            showLoading();
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> {

        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        ImageLoader.showDialog(getApplicationContext(), alertDialog, null);
    }

    /**
     * Same dialog pattern as delete, but queues LeaveGroupJob. It is the retry action for a failed
     * leave.
     */
    public void onLeaveClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_leave_group);
        builder.setPositiveButton(R.string.action_yes, (dialog, which) -> {
            Intent intent = getIntent();
            long id = intent.getLongExtra(KEY_GROUP_ID, 0L);
            Integer.parseInt(PrefSettings.getInstance(getApplicationContext()).getUserId());
            JobManager.getInstance(getApplicationContext()).addJob(new LeaveGroupJob(JOB_ID_LEAVE_GROUP, (int) id));
            showLoading();
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> {

        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        ImageLoader.showDialog(getApplicationContext(), alertDialog, null);
    }

    /**
     * Handles job successes on the main thread; job ids not listed in the switch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        switch (event.getJobId()) {
            case JOB_ID_LIST_OF_MEMBERS:
                hideLoading();
                // Unchecked cast: the member list job is expected to answer with a JobSuccessEvent
                // carrying an array of members.
                JobSuccessEvent<GetListOfMembersModel.GetListOfMembersResult[]> jobSuccessEvent = (JobSuccessEvent) event;
                GetListOfMembersModel.GetListOfMembersResult[] members = jobSuccessEvent.getResult();
                runOnUiThread(() -> {
                    // The admin extra must be present, because it is dereferenced once per member.
                    String adminUserId = getIntent().getStringExtra(KEY_ADMIN_USER_ID);
                    mCurrentMemberPhones = new String[members.length];
                    List<BaseRecyclerViewModel> models = new ArrayList<>();
                    for (int i = 0; i < members.length; i++) {
                        GetListOfMembersModel.GetListOfMembersResult member = members[i];
                        // A member is flagged as admin when its id, as a string, equals the admin
                        // extra.
                        boolean isAdmin = adminUserId.equals(String.valueOf(member.getId()));
                        // The display name comes from ContactNames, given the member's phone and
                        // server-side name.
                        String name = ContactNames.getDisplayName(getApplicationContext(), member.getMobile(), member.getName());
                        // The loop index becomes the row's list position, so the first row hides
                        // its divider.
                        models.add(new MemberListViewModel(member.getId(), name, member.getMobile(), member.getUserGroupState(), isAdmin, member.isEnableLocation(), i));
                        // Phones are recorded in member order so the picker can be given the
                        // existing members.
                        mCurrentMemberPhones[i] = member.getMobile();
                    }
                    // The admin id is passed along so the fragment can decide which action buttons
                    // to show.
                    mFragment.replaceModelsList(models, adminUserId);
                });
                break;
            // Success on joining, deleting or leaving shows a toast and closes the screen.
            case JOB_ID_ACCEPT_INVITE:
                hideLoading();
                shortToast(getResources().getString(R.string.you_have_successfully_joined_the_group));
                finish();
                break;
            case JOB_ID_DELETE_GROUP:
                hideLoading();
                shortToast(R.string.the_group_has_been_successfully_deleted);
                finish();
                break;
            case JOB_ID_LEAVE_GROUP:
                hideLoading();
                shortToast(R.string.you_have_successfully_left_the_group);
                finish();
                break;
            // After members are added, the list is reloaded, which refreshes both the rows and
            // mCurrentMemberPhones.
            case JOB_ID_ADD_MEMBERS_TO_GROUP:
                hideLoading();
                performRequest();
                break;
            // Declining closes the screen without a toast.
            case JOB_ID_DECLINE_INVITE:
                hideLoading();
                finish();
                break;
        }
    }

    /**
     * Prints each failure, then calls showError on root_layout with a retry action that matches
     * the failed job. A decline error retries through the same invite dialog as an accept error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getThrowable().printStackTrace();
        switch (event.getJobId()) {
            case JOB_ID_LIST_OF_MEMBERS:
                hideLoading();
                // Retrying reloads the member list.
                showError(this, event.getThrowable(), root_layout, (view) -> performRequest());
                break;
            case JOB_ID_DECLINE_INVITE:
            case JOB_ID_ACCEPT_INVITE:
                hideLoading();
                showError(this, event.getThrowable(), root_layout, this::onAddMeClicked);
                break;
            case JOB_ID_DELETE_GROUP:
                hideLoading();
                showError(this, event.getThrowable(), root_layout, this::onDeleteClicked);
                break;
            case JOB_ID_LEAVE_GROUP:
                hideLoading();
                showError(this, event.getThrowable(), root_layout, this::onLeaveClicked);
                break;
            case JOB_ID_ADD_MEMBERS_TO_GROUP:
                hideLoading();
                // Retrying restarts from the permission check and the contact picker, because
                // mPhoneToNameMap was cleared when the add job was queued.
                showError(this, event.getThrowable(), root_layout, this::onAddMembersClicked);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // The picker opens only when READ_CONTACTS is the single permission in the result and
            // it was granted. A denial does nothing more.
            if (permissions.length == 1 && permissions[0].equals(Manifest.permission.READ_CONTACTS) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ActivityHelper.startContactSelectionActivity(this, mCurrentMemberPhones, true, REQUEST_CODE_CONTACT_SELECTION);
            }
        }
    }

    /**
     * Queues ListOfMembersJob for the intent's group id and shows loading; both result handlers
     * hide it. Also used as the retry action after a failed load.
     */
    @Override
    public void performRequest() {
        Intent intent = getIntent();
        long id = intent.getLongExtra(KEY_GROUP_ID, 0L);
        JobManager.getInstance(getApplicationContext()).addJob(new ListOfMembersJob(JOB_ID_LIST_OF_MEMBERS, (int) id));
        showLoading();
    }

    /**
     * Yes queues AddMembersJob with the group id as a string and the phone-to-name map, then
     * clears the map. Cancel only clears the map. No loading indicator is shown here; the reload
     * that follows success shows one.
     */
    public void showAddMembersConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_add_members);
        builder.setPositiveButton(R.string.action_yes, (dialog, which) -> {
            Intent intent = getIntent();
            long id = intent.getLongExtra(KEY_GROUP_ID, 0L);
            JobManager.getInstance(getApplicationContext()).addJob(new AddMembersJob(JOB_ID_ADD_MEMBERS_TO_GROUP, String.valueOf(id), mPhoneToNameMap));
            mPhoneToNameMap.clear();
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> {
            mPhoneToNameMap.clear();
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        ImageLoader.showDialog(getApplicationContext(), alertDialog, null);
    }

}
