/*
 * Shows the user's dining reservations and reservation tokens in a vertical list and turns taps on
 * them into actions. onCreateView inflates the layout and builds the list, so setModelList and
 * getItemCount rely on it having run first. The fragment acts as both the row click listener and
 * the per-row button callback for its adapter. Cancel and edit buttons ask for confirmation in a
 * dialog before forwarding the reservation to the callback set through registerCallback, while
 * reserving from a token is forwarded straight away.
 */
package ir.evsavia.razavi.view.dining;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.dining.viewmodel.ReserveItemViewModel;
import ir.evsavia.razavi.view.dining.viewmodel.ReserveTokenItemViewModel;
import ir.evsavia.razavi.view.mehmansara.reserved.MealReservedActivity;

import java.util.List;

public class ReserveListFragment extends BaseFragment implements IReserveItemCallback, IRecyclerViewItemClickListener {

    private View mRootView;
    private ReserveListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Owner notified of cancel, edit and reserve actions; the confirm methods and onReserveClick
     * skip the call while it is unset.
     */
    private IReserveListFragmentCallback mCallback;

    /**
     * Needs mRootView to be inflated already, which is why onCreateView calls it only after
     * inflating. The fragment passes itself twice to the adapter, once as the button callback and
     * once as the row click listener.
     */
    private void init() {
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReserveListAdapter(getActivity(), this, this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    public ReserveListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_reserve_list, container, false);
        init();

        return mRootView;
    }

    /**
     * Works only after onCreateView, since mRecyclerView and mAdapter are created there. The
     * layout animation is set before the list is replaced so the new rows play it as they are laid
     * out; a detached fragment ignores the call.
     */
    public void setModelList(List<BaseRecyclerViewModel> list) {
        if (!isDetached()) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                    R.anim.layout_animation_reserve_list);
            mRecyclerView.setLayoutAnimation(controller);
            mAdapter.replaceModelsList(list);
        }
    }

    public void registerCallback(IReserveListFragmentCallback reserveListFragmentCallback) {
        mCallback = reserveListFragmentCallback;
    }

    /**
     * Reports the adapter's count, so it also depends on onCreateView having run.
     */
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    /**
     * Picks the action from the model type at the tapped position. A reserved meal with at least
     * one person is serialized to JSON with Gson and sent to MealReservedActivity under the
     * "result" extra; one with an empty person list only shows an error toast. A token row goes to
     * onReserveToken, the same as its reserve button.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mAdapter.getItem(position) instanceof ReserveItemViewModel) {
            ReserveItemViewModel item = (ReserveItemViewModel) mAdapter.getItem(position);
            if (item.getServiceModel().getPersonsInfo().size() > 0) {
                String list = new Gson().toJson(item.getServiceModel());
                Intent intent = new Intent(getActivity(), MealReservedActivity.class);
                intent.putExtra("result", list);
                startActivity(intent);
            } else {
                longToast(R.string.error_empty_member_list);
            }
        } else if (mAdapter.getItem(position) instanceof ReserveTokenItemViewModel) {
            ReserveTokenItemViewModel item = (ReserveTokenItemViewModel) mAdapter.getItem(position);
            mCallback.onReserveToken(item.getServiceModel());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Runs from the positive button of the cancel dialog and hands the reservation's service model
     * to the registered callback; the dialog and button id are not used.
     */
    private void confirmCancel(ReserveItemViewModel reservedViewModel, DialogInterface dialog, int id) {
        if (mCallback != null) {
            mCallback.onCancelReserve(reservedViewModel.getServiceModel());
        }

    }

    private void confirmEditTime(ReserveItemViewModel reservedViewModel, DialogInterface dialog, int id) {
        if (mCallback != null) {
            mCallback.onEditTimeReserve(reservedViewModel.getServiceModel());
        }

    }

    private void confirmEditGuest(ReserveItemViewModel reservedViewModel, DialogInterface dialog, int id) {
        if (mCallback != null) {
            mCallback.onEditGuestReserve(reservedViewModel.getServiceModel());
        }

    }

    //    Button onClick Listener Interface Methods
    @Override
    public void onCancelReserveClick(final ReserveItemViewModel reservedViewModel) {
        // Builds a confirmation dialog for cancelling: the yes button leads to confirmCancel and
        // the no button does nothing, so only an explicit yes reaches the callback.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.cancel_reserve);
        alertDialogBuilder.setPositiveButton(R.string.yes_i_cancel, (dialog, id) -> confirmCancel(reservedViewModel, dialog, id))
                .setNegativeButton(R.string.action_no_kheir, (dialog, id) -> {
                });
        alertDialogBuilder.setCancelable(false);
        AlertDialog dialog = alertDialogBuilder.create();
        ImageLoader.show(getActivity(), dialog, null);
    }

    @Override
    public void onEditTimeClick(final ReserveItemViewModel reservedViewModel) {
        // Same confirmation pattern as cancelling, with the yes button leading to confirmEditTime.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.edit_reserve);
        alertDialogBuilder.setPositiveButton(R.string.action_yes, (dialog, id) -> confirmEditTime(reservedViewModel, dialog, id))
                .setNegativeButton(R.string.action_no_kheir, (dialog, id) -> {
                });
        alertDialogBuilder.setCancelable(false);
        AlertDialog dialog = alertDialogBuilder.create();
        ImageLoader.show(getActivity(), dialog, null);
    }

    @Override
    public void onEditGuestClick(final ReserveItemViewModel reservedViewModel) {
        // Uses the same edit title as the time edit, but the yes button leads to confirmEditGuest.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.edit_reserve);
        alertDialogBuilder.setPositiveButton(R.string.action_yes, (dialog, id) -> confirmEditGuest(reservedViewModel, dialog, id))
                .setNegativeButton(R.string.action_no_kheir, (dialog, id) -> {
                });
        alertDialogBuilder.setCancelable(false);
        AlertDialog dialog = alertDialogBuilder.create();
        ImageLoader.show(getActivity(), dialog, null);
    }

    @Override
    public void onReserveClick(ReserveTokenItemViewModel viewModel) {
        // The token is forwarded without a dialog, unlike the cancel and edit buttons.
        if (mCallback != null) {
            mCallback.onReserveToken(viewModel.getServiceModel());
        }

    }
}
