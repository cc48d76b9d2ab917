/*
 * Drives the companion-group screens against the test server as user 1001 or 1002. After each
 * action the test waits for the screen's toast, then asks the server directly through GetGroupsJob
 * and ListOfMembersJob to confirm the change. Contacts permission is granted in setUp and denied
 * again in one test. Another test supplies the address book through a system property and a
 * content provider.
 */
package ir.evsavia.razavi.view.group;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import ir.evsavia.razavi.AppLauncher;
import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.GroupListEvent;
import ir.evsavia.razavi.logic.jobs.events.ListOfMembersEvent;
import ir.evsavia.razavi.logic.jobs.requests.group.GetGroupsJob;
import ir.evsavia.razavi.logic.jobs.requests.group.ListOfMembersJob;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;
import ir.evsavia.razavi.logic.webservices.models.GetGroupsListModel;
import ir.evsavia.razavi.logic.webservices.models.GetListOfMembersModel;
import ir.evsavia.razavi.model.contactcache.NewContactCache;
import ir.evsavia.razavi.view.contact.ContactSelectionActivity;
import ir.evsavia.razavi.view.group.create.CreateGroupActivity;
import ir.evsavia.razavi.view.group.details.GroupDetailsActivity;
import ir.evsavia.razavi.view.group.grouplist.GroupListActivity;

/** Companion groups driven through their screens against the stand-in (group 1: admin 1002, 1001 invited). */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Granted by default so that screens reading contacts do not stop for permission; the
        // contact-list test denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private void awaitToast(int text) throws InterruptedException {
        // Polls because each toast follows an asynchronous response. Only the latest toast is
        // compared, so a toast replaced by a newer one before a check would be missed.
        waitFor("the toast " + context.getString(text), () -> context.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    private GetGroupsListModel.GetGroupsListResult[] myGroups() throws Throwable {
        // The job runs on the test thread, and its event returns the server's current group list
        // for the signed-in user.
        return ((GroupListEvent) new GetGroupsJob(1, 0, 100).run(context)).getResult();
    }

    private GetListOfMembersModel.GetListOfMembersResult[] members(int groupId) throws Throwable {
        return ((ListOfMembersEvent) new ListOfMembersJob(1, groupId).run(context)).getResult();
    }

    @Test
    public void anInvitedUserJoinsTurnsHisLocationOffAndLeaves() throws Throwable {
        backend.signIn("1001");
        GroupListActivity screen = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Before joining, user 1001's list holds one item: the invitation to group 1.
        waitFor("the invitation", () -> list.getAdapter().getItemCount() == 1);

        // The screen's request methods are called directly, not through a tap.
        screen.performJoinGroupRequest(1);
        awaitToast(R.string.you_have_successfully_joined_the_group);
        assertEquals(UserGroupState.ACCEPT, myGroups()[0].getUserGroupState());
        assertEquals(3, myGroups()[0].getMemberCount());

        screen.performDisableLocationGroupRequest(1);
        awaitToast(R.string.you_have_successfully_disable_the_location);
        assertTrue(!myGroups()[0].isEnableLocation());

        // After leaving, both the screen's list and the server's list become empty.
        screen.performLeaveGroupRequest(1);
        awaitToast(R.string.you_have_successfully_left_the_group);
        waitFor("no group", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, myGroups().length);
    }

    @Test
    public void declinedInvitationIsNotReportedAsJoined() throws Throwable {
        backend.signIn("1001");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, new Intent(context, GroupDetailsActivity.class)
                .putExtra(GroupDetailsActivity.KEY_GROUP_ID, 1L).putExtra(GroupDetailsActivity.KEY_ADMIN_USER_ID, "1002")).setup().get();
        // A null view is passed; the call opens a dialog, and its negative button declines the
        // invitation.
        details.onAddMeClicked(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the screen closed", details::isFinishing);
        assertEquals(0, myGroups().length);
        assertNotEquals(context.getString(R.string.you_have_successfully_joined_the_group), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdminSeesTheMembersAndDeletesTheGroup() throws Throwable {
        backend.signIn("1002");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, new Intent(context, GroupDetailsActivity.class)
                .putExtra(GroupDetailsActivity.KEY_GROUP_ID, 1L).putExtra(GroupDetailsActivity.KEY_ADMIN_USER_ID, "1002")).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler_view);
        // The adapter is null until the members arrive, so it is checked before its count.
        waitFor("3 members", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        GroupListActivity screen = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        // The delete goes through a separate list screen; the details screen stays open.
        screen.performDeleteGroupRequest(1);
        awaitToast(R.string.you_have_successfully_deleted_the_group);
        assertEquals(0, myGroups().length);
    }

    @Test
    public void contactsAllowedOnlyWhenCreatingAGroupOpenTheContactList() throws Throwable {
        // the contact cache is made, without the permission, for the first name the list shows
        Field cache = NewContactCache.class.getDeclaredField("mInstance");
        cache.setAccessible(true);
        // Clearing the singleton through reflection makes the contact cache get built again in
        // this test, while the permission is denied.
        cache.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        backend.signIn("1001");
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        waitFor("the invitation", () -> list.getAdapter().getItemCount() == 1);
        // Laying out the list binds the invitation row, and binding that row builds the contact
        // cache.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);

        // Robolectric shows no permission prompt, so the test grants the permission and then
        // passes the screen's request code to onRequestPermissionsResult itself.
        groups.findViewById(R.id.create_group_button).performClick(); // the screen asks for the contacts; the user allows them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        groups.onRequestPermissionsResult(GroupListActivity.RESULT_startContactSelectionActivity,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only after the grant is the contact selection screen started.
        assertEquals(ContactSelectionActivity.class.getName(), shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGroupIsCreatedFromTheChosenContactsOnlyWithAName() throws Throwable {
        backend.signIn("1001");
        // the phone's address book, as the start command gives it
        System.setProperty("start.contacts", "حسن:09121112233,مریم:09354445566");
        Robolectric.setupContentProvider(AppLauncher.AddressBook.class, ContactsContract.AUTHORITY);
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        groups.findViewById(R.id.create_group_button).performClick();
        ContactSelectionActivity choose = Robolectric.buildActivity(ContactSelectionActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        RecyclerView contacts = choose.findViewById(R.id.recycler_view);
        // Waiting for two children as well as two items ensures getChildAt returns both rows for
        // the checkbox taps.
        waitFor("2 contacts", () -> contacts.getAdapter().getItemCount() == 2 && contacts.getChildCount() == 2);
        for (int i = 0; i < 2; i++) contacts.getChildAt(i).findViewById(R.id.animCheckBox).performClick();
        // The done menu item starts the create form; its intent carries the chosen contacts to
        // CreateGroupActivity.
        shadowOf(choose).clickMenuItem(R.id.action_done);
        Intent form = shadowOf(choose).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), form.getComponent().getClassName());
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, form).setup().get();
        // Submitting with no name creates nothing; the server still lists only the one group from
        // the invitation.
        create.findViewById(R.id.submit_group_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, myGroups().length);

        ((EditText) create.findViewById(R.id.group_name_et)).setText("سفر مشهد");
        // With a name set, the same button now creates the group and shows the group_created
        // toast.
        create.findViewById(R.id.submit_group_button).performClick();
        awaitToast(R.string.group_created);
        // The new group is second in the list, after the group from the invitation.
        GetGroupsListModel.GetGroupsListResult group = myGroups()[1];
        assertEquals("سفر مشهد", group.getName());
        assertEquals(1001, group.getAdmin().getId());
        assertEquals(1, group.getMemberCount());
        // members asks the server for the new group's member list by its id.
        assertEquals(3, members(group.getId()).length);
    }
}
