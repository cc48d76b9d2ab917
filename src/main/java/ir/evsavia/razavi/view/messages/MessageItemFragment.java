/*
 * Displays one stored server message and, if it was unread, marks it as read. newInstance packs
 * the text, id, type and read flag into the arguments. onCreateView shows a link message in the
 * WebView and any other type as HTML in the TextView, hiding the unused view. For an unread
 * message it then updates the local read state through ServerMessageFunctions and queues a
 * SetMessageSeenJob with the same id.
 */
package ir.evsavia.razavi.view.messages;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.SetMessageSeenJob;
import ir.evsavia.razavi.logic.webservices.enums.MessageType;
import ir.evsavia.razavi.model.database.messages.ServerMessageFunctions;
import ir.evsavia.razavi.view.components.BaseFragment;

/**
 * One message: a text message is shown as (HTML) text, a link message opens its address. An
 * unread message is marked read, here and on the server.
 */
public class MessageItemFragment extends BaseFragment {
    private static final String ARG_TEXT = "text";
    private static final String ARG_ID = "id";
    private static final String ARG_TYPE = "type";
    private static final String ARG_READ = "read";
    private static final int JOB_ID_SET_MESSAGE_SEEN = 121002;

    public static MessageItemFragment newInstance(String text, int id, MessageType type, boolean read) {
        MessageItemFragment fragment = new MessageItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        args.putInt(ARG_ID, id);
        // A null type is stored as TEXT, so for any type given here the valueOf call in
        // onCreateView finds a constant name.
        args.putString(ARG_TYPE, type == null ? MessageType.TEXT.name() : type.name());
        args.putBoolean(ARG_READ, read);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_item, container, false);
        Bundle args = getArguments();
        // Missing text becomes empty, so the trim and fromHtml calls below always get a string.
        String text = args.getString(ARG_TEXT, "");
        TextView textView = view.findViewById(R.id.frag_message_item_tv_text);
        WebView webView = view.findViewById(R.id.frag_message_item_web_view);
        if (MessageType.valueOf(args.getString(ARG_TYPE)) == MessageType.LINK) {
            textView.setVisibility(View.GONE);
            // The text is used as the address; trim drops surrounding spaces or line breaks.
            webView.loadUrl(text.trim());
        } else {
            webView.setVisibility(View.GONE);
            textView.setText(Html.fromHtml(text));
        }
        // The read flag in the arguments is not changed here, so each new view built from these
        // arguments repeats both updates.
        if (!args.getBoolean(ARG_READ)) {
            int id = args.getInt(ARG_ID);
            ServerMessageFunctions.getInstance().updateReadState(getActivity(), id);
            JobManager.getInstance(getActivity()).addJob(new SetMessageSeenJob(JOB_ID_SET_MESSAGE_SEEN, id));
        }
        return view;
    }
}
