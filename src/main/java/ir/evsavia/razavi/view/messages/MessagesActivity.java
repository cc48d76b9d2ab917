/*
 * Runs the messages screen, which shows a list of stored server messages and lets the user open
 * one in a detail fragment. On creation it applies a theme from preferences and puts the list
 * fragment at the bottom of the back stack. It then either opens the message named by the
 * "MESSAGE_ID" extra, or fills the list from the local Realm store and queues a server fetch job.
 * The fetch result arrives over EventBus as a ResponseEvent, and a matching job id triggers a
 * delayed reload from the database, so the list is rebuilt from stored rows rather than from the
 * response. Back pops detail fragments and refreshes the list; when only the list is left, it
 * restarts MainActivity in a cleared task.
 */
package ir.evsavia.razavi.view.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmResults;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.GetServerMessagesJob;
import ir.evsavia.razavi.logic.webservices.enums.MessageType;
import ir.evsavia.razavi.model.database.messages.ServerMessage;
import ir.evsavia.razavi.model.database.messages.ServerMessageFunctions;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.mainnew.MainActivity;
import ir.evsavia.razavi.view.messages.viewmodel.MessagesViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagesActivity extends BaseActivity implements IMessageListFragmentCallback {

    /**
     * This is the application context, used for preferences, resources and connectivity checks;
     * onCreate sets it before changeTheme reads it.
     */
    private Context context;

    //*****************************BINDING****************************//
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    CoordinatorLayout img_back;

    //*****************************FRAGMENTS***************************//
    private MessageListFragment mMessageListFragment;

    //*****************************JOB IDs****************************//
    private static final int JOB_ID_GET_SERVER_MESSAGES = 121001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        // Binding must come before changeTheme, which dereferences root_layout and img_back.
        ButterKnife.bind(this);

        context = getApplicationContext();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        enableBackButton();
        changeTheme();

        // The list fragment goes in first so it is the bottom back-stack entry, and onBackPressed
        // treats a count of 1 as "only the list is showing".
        addMainFragment();

        Bundle bundle = getIntent().getExtras();
        // An id of 0 counts as absent, because getInt returns 0 when the key is missing. For
        // example, extra 5 is looked up, and if no row matches, control falls through to normal
        // list loading.
        if (bundle != null && bundle.getInt("MESSAGE_ID", 0) != 0) {
            ServerMessage serverMessage = getMessageFromDataBaseById(bundle.getInt("MESSAGE_ID", 0));
            if (serverMessage != null) {
                // add the fragment
                addFragment(MessageItemFragment.newInstance(
                        serverMessage.getText(),
                        (int) serverMessage.getId(),
                        serverMessage.getMessageType(),
                        serverMessage.isRead()));
                // Returning here skips both the list fill and the server request, so the list
                // under the detail view stays unfilled until a back press reloads it.
                return;
            }
        }

        getMessagesFromDataBase();

        performRequest();
    }

    @Override
    public void onBackPressed() {
        // Each detail fragment adds one entry, so a count of 1 means only the list remains.
        // Instead of popping to an empty container, MainActivity is started, and the three flags
        // clear the current task so it becomes the new root.
        if (getFragManager().getBackStackEntryCount() == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        getFragManager().popBackStack();
        // The reload after popping makes the list match whatever the database holds once the
        // detail view closes.
        getMessagesFromDataBase();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void changeTheme() {
        // A theme value of 1 selects the sad palette; any other value selects the normal one.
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
        // Alpha runs from 0 to 255, so 60 leaves the back button background mostly transparent,
        // against the fully opaque 255 of the normal theme.
        img_back.getBackground().setAlpha(60);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        // Responses for other job ids are ignored. A matching response does not update the list
        // directly; a database reload is posted 100 ms later on the main thread.
        if (event.getJobId() == JOB_ID_GET_SERVER_MESSAGES) {
            new android.os.Handler().postDelayed(this::reloadMessagesAfterServerEvent, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        // Errors are only printed, and the list keeps whatever was last loaded.
        event.getError().printStackTrace();
        switch (event.getJobId()) {
            default:
                break;
        }
    }

    private void reloadMessagesAfterServerEvent() {
        getMessagesFromDataBase();
    }

    private ServerMessage getMessageFromDataBaseById(int messageId)
    {
        return ServerMessageFunctions.getInstance().getMessageById(this, messageId);
    }

    /**
     * Builds one MessagesViewModel per stored row, in query order, passing the row's index; for
     * example, three rows give models at positions 0, 1 and 2. An empty result returns early, so
     * the fragment keeps its previous list instead of being cleared. A null fragment reference
     * means nothing is pushed.
     */
    private void getMessagesFromDataBase() {
        List<BaseRecyclerViewModel> modelsList = new ArrayList<>();
        RealmResults<ServerMessage> allMessages = ServerMessageFunctions.getInstance().getAllMessages(this);

        if (allMessages.isEmpty()) {
            return;
        }
        for (int i = 0; i < allMessages.size(); i++) {
            MessagesViewModel model = new MessagesViewModel(allMessages.get(i), i);
            modelsList.add(model);
        }
        if (modelsList.size() > 0) {
            if (mMessageListFragment != null) {
                mMessageListFragment.setModelsList(modelsList);
            }
        }
    }

    private void reloadMessagesDelayed() {
        getMessagesFromDataBase();
    }

    private void getMessagesFromServer() {
        // The job runs through JobManager, and its outcome comes back as a ResponseEvent or
        // ErrorEvent carrying this id.
        JobManager.getInstance(this).addJob(new GetServerMessagesJob(JOB_ID_GET_SERVER_MESSAGES));
    }

    @Override
    public void onMessageItemClick(MessagesViewModel message) {
        // link messages need a network connection
        if (message.getRealmServerMessageModel().getMessageType() == MessageType.LINK) {
            if (!NetworkUtils.isConnected(getApplicationContext())) {
                showSnackBarError(getApplicationContext(), getString(R.string.you_should_connect_to_internet_for_this_message), root_layout, null);
                return;
            }
        }

        // The detail fragment receives the message's text, its id narrowed to int, its type and
        // its read flag, not the Realm object itself.
        addFragment(
                MessageItemFragment.newInstance(message.getRealmServerMessageModel().getText(),
                        (int) message.getRealmServerMessageModel().getId(),
                        message.getRealmServerMessageModel().getMessageType(),
                        message.getRealmServerMessageModel().isRead()));
    }

    private void addMainFragment() {
        FragmentTransaction fragmentTransaction = getFragManager().beginTransaction();
        // The reference is kept so that later database reloads can push models into this fragment.
        mMessageListFragment = MessageListFragment.newInstance("");
        fragmentTransaction.add(R.id.fragment_container, mMessageListFragment);
        fragmentTransaction.addToBackStack("MessageListFragment");
        fragmentTransaction.commit();
        // The callback is set after commit; commit only schedules the transaction, so the callback
        // is in place by the time the fragment runs.
        mMessageListFragment.setFragmentCallback(this);
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragManager().beginTransaction();
        // A null fragment is ignored, and the transaction that was begun is never committed.
        if (fragment != null) {
            fragmentTransaction.add(R.id.fragment_container, fragment);
            // Each detail fragment gets its own back-stack entry, so back removes them one at a
            // time.
            fragmentTransaction.addToBackStack("Fragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void performRequest() {
        // Stored messages appear 100 ms after this call while the server fetch is queued at once;
        // a successful fetch triggers a second reload.
        new android.os.Handler().postDelayed(this::reloadMessagesDelayed, 100);
        getMessagesFromServer();
    }
}
