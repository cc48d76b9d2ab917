/*
 * Hosts the member list and four action buttons for GroupDetailsActivity. onCreateView sets up the
 * list with MemberListAdapter and hides every button. replaceModelsList, called by the activity
 * after each load, swaps in the rows, toggles the empty-state text and reveals the buttons that
 * fit the signed-in user's own row. Item clicks and long clicks do nothing.
 */
package ir.evsavia.razavi.view.group.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.group.create.MemberListAdapter;
import ir.evsavia.razavi.view.group.create.viewmodel.MemberListViewModel;

import java.util.List;

public class GroupDetailsFragment extends BaseFragment implements IRecyclerViewItemClickListener {

    private RecyclerView mRecyclerView;
    private MemberListAdapter mAdapter;
    private TextView mEmptyStateTextView;
    private LinearLayoutManager mLinearLayoutManager;
    private View mRootView;
    /**
     * Button 1 appears for a pending invitee, buttons 3 and 4 for the admin, and button 2 for
     * other accepted members.
     */
    private Button mButton1, mButton2, mButton3, mButton4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_group_details, container, false);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mEmptyStateTextView = mRootView.findViewById(R.id.empty_state_textView);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The fragment is the adapter's item click listener; the third argument is passed as null.
        mAdapter = new MemberListAdapter(getActivity(), this, null);
        // A fixed size lets RecyclerView skip re-measuring itself when its contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mButton1 = mRootView.findViewById(R.id.button1);
        mButton2 = mRootView.findViewById(R.id.button2);
        mButton3 = mRootView.findViewById(R.id.button3);
        mButton4 = mRootView.findViewById(R.id.button4);
        // All buttons start hidden; replaceModelsList shows only the ones that apply.
        mButton1.setVisibility(View.GONE);
        mButton2.setVisibility(View.GONE);
        mButton3.setVisibility(View.GONE);
        mButton4.setVisibility(View.GONE);

        return mRootView;
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void replaceModelsList(List<BaseRecyclerViewModel> models, String adminUserId) {
        mAdapter.replaceModelsList(models);
        // The count is checked after the swap, so an empty member list shows the empty-state text.
        if (mAdapter.getItemCount() == 0) {
            mEmptyStateTextView.setVisibility(View.VISIBLE);
        } else {
            mEmptyStateTextView.setVisibility(View.GONE);
        }
        // Show the actions available to the current user: join when pending, manage when admin, leave otherwise
        for (BaseRecyclerViewModel model : models) {
            MemberListViewModel viewModel = ((MemberListViewModel) model);
            // The current user's row is found by comparing the stored user id with each row id as
            // a string, so "42" matches id 42. Buttons are only ever made visible here, never
            // hidden again, so any button shown in an earlier load stays shown.
            if (PrefSettings.getInstance(getActivity().getApplicationContext()).getUserId().equals(String.valueOf(viewModel.getId()))) {
                if (viewModel.getUserState() == UserGroupState.PEND) {
                    mButton1.setVisibility(View.VISIBLE);
                } else if (viewModel.getUserState() == UserGroupState.ACCEPT) {
                    // Admin status comes from the admin id extra, not from the row's admin flag.
                    if (PrefSettings.getInstance(getActivity().getApplicationContext()).getUserId().equals(adminUserId)) {
                        mButton3.setVisibility(View.VISIBLE);
                        mButton4.setVisibility(View.VISIBLE);
                    } else {
                        mButton2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
