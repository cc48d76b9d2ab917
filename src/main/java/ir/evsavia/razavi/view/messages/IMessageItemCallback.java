package ir.evsavia.razavi.view.messages;

import ir.evsavia.razavi.view.messages.viewmodel.MessagesViewModel;

/** A message row was tapped (MessagesViewHolder -> the list). */
public interface IMessageItemCallback {
    void onMessageClicked(MessagesViewModel message);
}
