/*
 * Shows the server messages the host supplies, with an empty-state text when there are none, and
 * passes message taps to the host. The host may call setModelsList before or after the view
 * exists: the list is kept in mModelsList, and showModels gives it to the adapter once
 * onCreateView has created one. Taps arrive through IMessageItemCallback from the rows, while the
 * generic item click methods do nothing.
 */
package ir.evsavia.razavi.view.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.messages.viewmodel.MessagesViewModel;

/** The inbox: the stored server messages, newest first; a tap goes to the host. */
public class MessageListFragment extends BaseFragment implements IMessageItemCallback, IRecyclerViewItemClickListener {
    private static final String ARG_TITLE = "title";

    private IMessageListFragmentCallback mCallback;
    private MessagesAdapter mAdapter;
    private TextView mTextViewEmpty;
    /**
     * Starts as an empty list so showModels can run before any list has been set.
     */
    private List<BaseRecyclerViewModel> mModelsList = new ArrayList<>();

    public static MessageListFragment newInstance(String title) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.frag_message_list_recycler_view);
        mTextViewEmpty = view.findViewById(R.id.frag_message_list_tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment serves as both the message callback and the item click listener for the
        // adapter.
        mAdapter = new MessagesAdapter(getActivity(), this, this);
        recyclerView.setAdapter(mAdapter);
        // Shows a list that was set before the view existed.
        showModels();
        return view;
    }

    public void setFragmentCallback(IMessageListFragmentCallback callback) {
        mCallback = callback;
    }

    public void setModelsList(List<BaseRecyclerViewModel> modelsList) {
        // Keeps the caller's list object itself rather than a copy of its contents.
        mModelsList = modelsList;
        showModels();
    }

    private void showModels() {
        // Before onCreateView there is no adapter; the list waits in mModelsList until then.
        if (mAdapter == null) {
            return;
        }
        mAdapter.replaceModelsList(mModelsList);
        // mTextViewEmpty is set in the same call as mAdapter, so it exists whenever this line
        // runs.
        mTextViewEmpty.setVisibility(mModelsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessageClicked(MessagesViewModel message) {
        // Taps that happen before setFragmentCallback is called are dropped.
        if (mCallback != null) {
            mCallback.onMessageItemClick(message);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
