/*
 * Wraps one ServerMessage as a recycler item of view type TYPE_MESSAGE_ITEM and keeps its list
 * position in the base class. getCurrentPosition reads that position back through getListPosition.
 */
package ir.evsavia.razavi.view.messages.viewmodel;

import ir.evsavia.razavi.model.database.messages.ServerMessage;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public class MessagesViewModel extends BaseRecyclerViewModel {
    public static final int TYPE_MESSAGE_ITEM = 1;
    private ServerMessage mModel;


    public MessagesViewModel(ServerMessage realmServerMessageModel,int currentPosition) {
        super(TYPE_MESSAGE_ITEM,currentPosition);
        mModel = realmServerMessageModel;
    }

    public int getCurrentPosition() {
        return getListPosition();
    }

    public ServerMessage getRealmServerMessageModel() {
        return mModel;
    }
}
