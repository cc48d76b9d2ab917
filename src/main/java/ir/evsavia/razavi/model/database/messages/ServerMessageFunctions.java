/*
 * Reads and writes ServerMessage rows in the Realm that RealmInitializer gives for the context. A
 * message counts as current when its start time is at or before now and its end date is after now.
 * The listing and the unread count both use that window, while the last-message time looks at
 * every row. Writes run between begin and commit transaction calls, and both write methods then
 * re-run the unread count.
 */
package ir.evsavia.razavi.model.database.messages;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import ir.evsavia.razavi.model.database.RealmInitializer;

import java.util.ArrayList;

public class ServerMessageFunctions {

    private static ServerMessageFunctions mInstance;

    private ServerMessageFunctions() {

    }

    /**
     * Created on first call; the object holds no state of its own.
     */
    public static ServerMessageFunctions getInstance() {
        if (mInstance == null)
            mInstance = new ServerMessageFunctions();
        return mInstance;
    }

    private void updateNotReadMessagesCount(Context context) {
        getNotReadMessagesCount(context);
    }


    /**
     * With now = 1000, a message with time 900 and end date 1500 is returned, one with time 1200
     * is not shown yet, and one with end date 1000 is dropped because the end test is strict.
     * Results come newest first.
     */
    public RealmResults<ServerMessage> getAllMessages(Context context) {

        Realm realm = RealmInitializer.getInstance(context).getRealm();

        long timeMillis = System.currentTimeMillis();
        RealmQuery<ServerMessage> serverMessageRealmQuery = realm.where(ServerMessage.class);
        serverMessageRealmQuery.greaterThan("endDate", timeMillis);


        serverMessageRealmQuery.lessThanOrEqualTo("mTime", timeMillis);
        serverMessageRealmQuery.sort("mTime", Sort.DESCENDING);
        RealmResults<ServerMessage> serverMessages = serverMessageRealmQuery.findAll();
        return serverMessages;
    }


    /**
     * Considers every row, including expired and not-yet-started ones, and returns 0 when the
     * table is empty.
     */
    public long getLastMessageTime(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<ServerMessage> allServerMessages = realm.where(ServerMessage.class);
        allServerMessages.sort("mTime", Sort.DESCENDING);
        ServerMessage serverMessage = allServerMessages.findFirst();
        if (serverMessage == null)
            return 0;
        else
            return serverMessage.getTime();
    }

    /**
     * The int id is widened to long to match the primary key type; returns null when no row has
     * that id.
     */
    public ServerMessage getMessageById(Context context, int messageId) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<ServerMessage> messageRealmQuery = realm.where(ServerMessage.class);
        messageRealmQuery.equalTo("mId", (long) messageId);
        ServerMessage serverMessage = messageRealmQuery.findFirst();
        return serverMessage;
    }


    public long getNotReadMessagesCount(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        long timeMillis = System.currentTimeMillis();
        RealmQuery<ServerMessage> allServerMessages = realm.where(ServerMessage.class);
        allServerMessages.greaterThan("endDate", timeMillis);
        allServerMessages.lessThanOrEqualTo("mTime", timeMillis);
        allServerMessages.equalTo("isRead", false);

        return allServerMessages.count();
    }

    public void removeAllMessages(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        realm.beginTransaction();
        realm.delete(ServerMessage.class);
        realm.commitTransaction();
    }


    /**
     * Rows whose mId already exists are overwritten, and the others are inserted.
     */
    public void setServerMessage(Context context, ArrayList<ServerMessage> serverMessages) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(serverMessages);
        realm.commitTransaction();
        updateNotReadMessagesCount(context);
    }

    /**
     * The lookup runs before the transaction opens, but the setter on the managed object has to
     * run inside it.
     */
    public void updateReadState(Context context, int messageId) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<ServerMessage> messageRealmQuery = realm.where(ServerMessage.class);
        messageRealmQuery.equalTo("mId", (long) messageId);
        ServerMessage serverMessage = messageRealmQuery.findFirst();
        realm.beginTransaction();
        serverMessage.setRead(true);
        realm.commitTransaction();
        updateNotReadMessagesCount(context);
    }
}
