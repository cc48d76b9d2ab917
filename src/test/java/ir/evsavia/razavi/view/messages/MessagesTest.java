/*
 * Checks that opening a server message in MessageItemFragment marks it read in the local store,
 * and that the read mark survives wiping the store and fetching the inbox again. Each test starts
 * from an emptied message store. The fetch job runs against the server that the Backend rule
 * provides. Unread counts are read back through the ServerMessageFunctions singleton, which the
 * job and the fragment both write to.
 */
package ir.evsavia.razavi.view.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.RealmResults;
import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.requests.GetServerMessagesJob;
import ir.evsavia.razavi.logic.webservices.enums.MessageType;
import ir.evsavia.razavi.model.database.messages.ServerMessage;
import ir.evsavia.razavi.model.database.messages.ServerMessageFunctions;

/** Messages: fetched into the local store (expired ones hidden), read in MessageItemFragment, seen kept by the backend.server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing the store first means the counts asserted below come only from this test's own
        // fetches.
        ServerMessageFunctions.getInstance().removeAllMessages(context);
    }

    @Test
    public void aReadMessageStaysReadAfterTheInboxIsFetchedAgain() throws Throwable {
        ServerMessageFunctions messages = ServerMessageFunctions.getInstance();
        // The job's run is called directly on this thread, so the store is already filled when the
        // assertions on the next lines read it.
        new GetServerMessagesJob(1).run(context);
        RealmResults<ServerMessage> shown = messages.getAllMessages(context);
        assertEquals(2, shown.size());
        // The messages come back in store order, and message 502 is expected at index 0; the
        // fragment below is built from that row's text.
        assertEquals(502, shown.get(0).getId());
        assertEquals(2, messages.getNotReadMessagesCount(context));

        // A bare AppCompatActivity hosts the fragment, so only the fragment's own behaviour is
        // exercised. commitNow attaches it synchronously, so its view exists for the findViewById
        // that follows.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MessageItemFragment.newInstance(shown.get(0).getText(), 502, MessageType.TEXT, false))
                .commitNow();
        TextView text = host.findViewById(R.id.frag_message_item_tv_text);
        assertTrue(text.getText().toString().startsWith("برنامه‌های ویژه این هفته"));
        // Showing the message drops the unread count from 2 to 1 at once. The read mark is
        // therefore set locally when the fragment shows the message, before the server has
        // answered.
        assertEquals(1, messages.getNotReadMessagesCount(context));
        // The server learns of the read mark asynchronously, so this block is polled. Each try
        // wipes the store and fetches again, so isRead can only turn true once the server itself
        // reports 502 as seen. Any failure from the job is rethrown as an AssertionError, because
        // the lambda cannot throw a checked Throwable.
        Backend.waitFor("502 seen by the stand-in", () -> {
            messages.removeAllMessages(context);
            try {
                new GetServerMessagesJob(2).run(context);
            } catch (Throwable e) {
                throw new AssertionError(e);
            }
            return messages.getMessageById(context, 502).isRead();
        });
        // After the refetch, 502 comes back read and the other message stays unread, so the count
        // is still 1.
        assertEquals(1, messages.getNotReadMessagesCount(context));
        assertTrue(messages.getMessageById(context, 502).isRead());
    }
}
