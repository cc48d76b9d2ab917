/*
 * Shows the khadem's tools as a two-column grid of equal cells and reports taps to a registered
 * callback. onCreateView builds the adapter. visibleModelList then fills it by matching each
 * KhademItemEnum constant's name against "ITEM_" plus the name of each given ExpertType, so it
 * must be called after the view exists. titleOf and iconOf give each tool its text and drawable.
 * onItemClick maps a tapped position back to its enum value through the adapter's model.
 */
package ir.evsavia.razavi.view.khadem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.enums.ExpertType;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.khadem.viewholder.KhademItemViewHolder;
import ir.evsavia.razavi.view.khadem.viewmodel.KhademItemViewModel;

/**
 * The khadem's tools as a grid: only the tools the server allows him (visibleModelList, from the
 * expert types of his sign-in) are shown; a tap goes to the callback (KhademActivity).
 */
public class KhademFragment extends BaseFragment implements IRecyclerViewItemClickListener {
    /**
     * Number of grid columns; it is also used to divide the screen width when sizing cells.
     */
    private static final int SPAN_COUNT = 2;

    /**
     * Each constant's name must be "ITEM_" plus an ExpertType name for visibleModelList to match
     * it; a renamed constant would drop its tool from the grid.
     */
    public enum KhademItemEnum {
        ITEM_CHECK_MOBILE_PHONE_NUMBER,
        ITEM_CHECK_NATIONAL_CODE,
        ITEM_SEND_INVITATION,
        ITEM_ENABLE_INVITATION,
        ITEM_SEND_ORGANIZED_INVITATION
    }

    private IKhademFragmentCallback mCallback;
    private BaseRecyclerViewAdapter mAdapter;
    private int mCellSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_khadem, container, false);
        // A cell is a third of a column's width; for example, a 1080-pixel-wide screen gives 1080
        // / (2 * 3) = 180 pixels.
        mCellSize = getResources().getDisplayMetrics().widthPixels / (SPAN_COUNT * 3);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        mAdapter = new BaseRecyclerViewAdapter(getActivity()) {
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every cell uses the same holder, so viewType is ignored; the holder gets the
                // cell size and this fragment as its click listener.
                return new KhademItemViewHolder(mCellSize, getLayoutInflater(), parent, KhademFragment.this);
            }
        };
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    public void registerCallback(IKhademFragmentCallback callback) {
        mCallback = callback;
    }

    /** Shows the tools of the given expert types, in the order of KhademItemEnum. */
    public void visibleModelList(ExpertType[] expertTypes) {
        // The outer loop runs over the enum, so tools keep a fixed order whatever order the types
        // arrive in; a type listed twice adds its tool twice, and a type with no matching constant
        // adds nothing.
        List<BaseRecyclerViewModel> models = new ArrayList<>();
        for (KhademItemEnum item : KhademItemEnum.values()) {
            for (ExpertType type : expertTypes) {
                if (item.name().equals("ITEM_" + type.name())) {
                    models.add(new KhademItemViewModel(item, getString(titleOf(item)), iconOf(item), mCellSize));
                }
            }
        }
        // Replaces the whole list, so tools from an earlier call do not remain.
        mAdapter.replaceModelsList(models);
    }

    private static int titleOf(KhademItemEnum item) {
        switch (item) {
            case ITEM_CHECK_MOBILE_PHONE_NUMBER:
                return R.string.check_mobile_number;
            case ITEM_CHECK_NATIONAL_CODE:
                return R.string.check_national_code;
            case ITEM_SEND_INVITATION:
                return R.string.send_invitation;
            case ITEM_ENABLE_INVITATION:
                return R.string.enable_invitation;
            // ITEM_SEND_ORGANIZED_INVITATION is handled by the default case here and in iconOf, so
            // any new constant would get that tool's title and icon until it is given its own
            // case.
            default:
                return R.string.organized_invitation;
        }
    }

    private static int iconOf(KhademItemEnum item) {
        switch (item) {
            case ITEM_CHECK_MOBILE_PHONE_NUMBER:
                return R.drawable.ic_khadem_check_mobile;
            case ITEM_CHECK_NATIONAL_CODE:
                return R.drawable.ic_khadem_check_national_code;
            case ITEM_SEND_INVITATION:
                return R.drawable.ic_khadem_send_invitation;
            case ITEM_ENABLE_INVITATION:
                return R.drawable.ic_khadem_enable_invitation;
            default:
                return R.drawable.ic_khadem_organized_invitation;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that happen before registerCallback is called are dropped.
        if (mCallback != null) {
            mCallback.onKhademItemClicked(((KhademItemViewModel) mAdapter.getItem(position)).getItem());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
