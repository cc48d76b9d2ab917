/*
 * Turns a Firebase push into a notification the user sees, and keeps the server's copy of the push
 * token up to date. onMessage reads the MAJOR_TYPE key of the data map and calls one
 * NotificationHandler method per known type, passing only the keys that type uses. onNewToken
 * compares the new token with the one PrefSettings holds and queues a SendFireBaseTokenJob only
 * when they differ. Both get their singletons from the given Context and keep no state of their
 * own.
 */
package ir.evsavia.razavi.view.firebase;

import android.content.Context;

import java.util.Map;

import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.GetServerMessagesJob;
import ir.evsavia.razavi.logic.jobs.requests.SendFireBaseTokenJob;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.notification.NotificationHandler;

/**
 * What PushMessagingService does with a push: the message's data (MAJOR_TYPE, title, body, link,
 * image) picks the NotificationHandler entry point that shows it; a new token goes to the server.
 */
public final class PushMessageRouter {
    /**
     * Ids passed to the jobs this class queues, one per kind of request.
     */
    public static final int JOB_ID_SEND_TOKEN = 131001;
    public static final int JOB_ID_PUSHED_MESSAGES = 131002;

    private PushMessageRouter() {
    }

    public static void onMessage(Context context, Map<String, String> data) {
        NotificationHandler handler = NotificationHandler.getInstance(context);
        String majorType = data.get("MAJOR_TYPE");
        // A string switch on null would throw, so a missing MAJOR_TYPE is switched as the empty
        // string and falls to the default branch; for example, data holding only title A and body
        // B shows a normal notification titled A.
        switch (majorType == null ? "" : majorType) {
            case "MAJOR_TYPE_MESSAGE":
                // a new server message: store it for the inbox, then tell the user
                JobManager.getInstance(context).addJob(new GetServerMessagesJob(JOB_ID_PUSHED_MESSAGES));
                handler.showMessageNotification(data.get("title"));
                break;
            case "MAJOR_TYPE_NEW_VERSION":
                handler.showNewVersionAvailable(data.get("link"));
                break;
            case "MAJOR_TYPE_PILGRIMAGE":
                handler.showNotification(data.get("title"), data.get("body"));
                break;
            case "MAJOR_TYPE_FOOD":
                // FOOD and SETTING pushes pass no payload to the handler; only the type matters
                // for them.
                handler.canReserveMealOnMehmansara();
                break;
            case "MAJOR_TYPE_SETTING":
                handler.showSendLocationNotification();
                break;
            default:
                // Any unknown type, or no type at all, becomes a normal notification built from
                // whatever title, body, image and link keys exist; absent keys arrive as null.
                handler.showNormalNotification(data.get("title"), data.get("body"), data.get("image"), data.get("link"));
                break;
        }
    }

    public static void onNewToken(Context context, String token) {
        // When the token equals the stored one, nothing is queued, so repeated callbacks with the
        // same token send nothing; nothing here writes the new token to PrefSettings.
        if (!token.equals(PrefSettings.getInstance(context).getFBToken())) {
            JobManager.getInstance(context).addJob(new SendFireBaseTokenJob(JOB_ID_SEND_TOKEN, token));
        }
    }
}
