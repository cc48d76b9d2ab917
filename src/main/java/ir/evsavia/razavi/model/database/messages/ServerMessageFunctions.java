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

    public static ServerMessageFunctions getInstance() {
        if (mInstance == null)
            mInstance = new ServerMessageFunctions();
        return mInstance;
    }

    private void updateNotReadMessagesCount(Context context) {
        getNotReadMessagesCount(context);
    }


    public RealmResults<ServerMessage> getAllMessages(Context context) {

        Realm realm = RealmInitializer.getInstance(context).getRealm();

        long timeMillis = System.currentTimeMillis();
        RealmQuery<ServerMessage> serverMessageRealmQuery = realm.L(ServerMessage.class);
        serverMessageRealmQuery.l("endDate", timeMillis);


        serverMessageRealmQuery.p("mTime", timeMillis);
        serverMessageRealmQuery.q("mTime", Sort.DESCENDING);
        RealmResults<ServerMessage> serverMessages = serverMessageRealmQuery.h();
        return serverMessages;
    }


    public long getLastMessageTime(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<ServerMessage> allServerMessages = realm.L(ServerMessage.class);
        allServerMessages.q("mTime", Sort.DESCENDING);
        ServerMessage serverMessage = allServerMessages.i();
        if (serverMessage == null)
            return 0;
        else
            return serverMessage.getTime();
    }

    public ServerMessage getMessageById(Context context, int messageId) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<ServerMessage> messageRealmQuery = realm.L(ServerMessage.class);
        messageRealmQuery.e("mId", messageId);
        ServerMessage serverMessage = messageRealmQuery.i();
        return serverMessage;
    }


    public long getNotReadMessagesCount(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        long timeMillis = System.currentTimeMillis();
        RealmQuery<ServerMessage> allServerMessages = realm.L(ServerMessage.class);
        allServerMessages.l("endDate", timeMillis);
        allServerMessages.p("mTime", timeMillis);
        allServerMessages.d("isRead", false);

        return allServerMessages.a();
    }

    public void removeAllMessages(Context context) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        realm.beginTransaction();
        realm.v(ServerMessage.class);
        realm.c();
    }


    public void setServerMessage(Context context, ArrayList<ServerMessage> serverMessages) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        realm.beginTransaction();
        realm.H(serverMessages);
        realm.c();
        updateNotReadMessagesCount(context);
    }

    public void updateReadState(Context context, int messageId) {
        Realm realm = RealmInitializer.getInstance(context).getRealm();
        RealmQuery<ServerMessage> messageRealmQuery = realm.L(ServerMessage.class);
        messageRealmQuery.e("mId", messageId);
        ServerMessage serverMessage = messageRealmQuery.i();
        realm.beginTransaction();
        serverMessage.setRead(true);
        realm.c();
        updateNotReadMessagesCount(context);
    }
}
