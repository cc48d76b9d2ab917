/*
 * Feeds a message push and a new token through PushMessageRouter, then waits until both have been
 * handled. It then checks that the message notification shows the push's title, that two unread
 * messages were stored, and that the token reached both the server and the preferences. setUp
 * clears stored messages and fixes ANDROID_ID, so the counts start from zero and the server can be
 * asked for the token under a known device id.
 */
package ir.evsavia.razavi.view.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.model.database.messages.ServerMessageFunctions;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.stubserver.ReportsRoutes;
import ir.evsavia.razavi.view.notification.NotificationHandler;

/** Push: a message push stores the new messages and shows the message notification; a new token reaches the server once. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Starting from no messages means the unread count of 2 can only come from messages
        // fetched after the push.
        ServerMessageFunctions.getInstance().removeAllMessages(context);
        // The server keeps the token under this id, and ReportsRoutes.pushToken looks it up by the
        // same string.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @Test
    public void aMessagePushFetchesTheMessagesAndNotifies() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("MAJOR_TYPE", "MAJOR_TYPE_MESSAGE");
        data.put("title", "پیام تازه");
        // Both router calls return before their work finishes, so the waitFor below polls for both
        // effects together.
        PushMessageRouter.onMessage(context, data);
        PushMessageRouter.onNewToken(context, "token-1");
        Backend.waitFor("the token sent, 2 messages", () -> !PrefSettings.getInstance(context).getFBToken().isEmpty()
                && ServerMessageFunctions.getInstance().getNotReadMessagesCount(context) == 2);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read back by the fixed id that NotificationHandler uses for
        // messages.
        Notification notification = shadowOf(manager).getNotification(NotificationHandler.ID_SHOW_MESSAGE_NOTIFICATION);
        assertEquals("پیام تازه", shadowOf(notification).getContentTitle().toString());
        assertEquals(2, ServerMessageFunctions.getInstance().getNotReadMessagesCount(context));
        assertEquals("token-1", ReportsRoutes.pushToken(backend.server, "device-1"));
        assertEquals("token-1", PrefSettings.getInstance(context).getFBToken());
    }
}
