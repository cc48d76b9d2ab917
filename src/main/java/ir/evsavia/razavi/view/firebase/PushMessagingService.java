package ir.evsavia.razavi.view.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/** Receives Firebase Cloud Messaging pushes and token changes and hands them to PushMessageRouter. */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushMessageRouter.onMessage(this, remoteMessage.getData());
    }

    @Override
    public void onNewToken(String token) {
        PushMessageRouter.onNewToken(this, token);
    }
}
