package ir.evsavia.razavi.view.messages;

import ir.evsavia.razavi.view.messages.viewmodel.MessagesViewModel;

/** MessageListFragment's host: a message of the list was tapped. */
public interface IMessageListFragmentCallback {
    void onMessageItemClick(MessagesViewModel message);
}
