/*
 * Shows devotion types in a RecyclerView that switches between a grid and a plain list, with a
 * shimmer placeholder until data arrives. onCreateView builds the adapter, both layout managers
 * and the gap decoration. replaceModelsList later turns NazrType objects into view models, hides
 * the placeholder and picks the layout. A click takes the model and the NazrType at the same
 * position and passes both to the callback set by setFragmentCallback, while DevotionInfoHolder
 * maps devotion type keys to localized titles.
 */
package ir.evsavia.razavi.view.devotion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.models.NazrType;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.components.recyclerview.ItemDecorationAlbumColumns;
import ir.evsavia.razavi.view.devotion.viewmodel.DevotionItemViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevotionTypeFragment extends BaseFragment implements
        IRecyclerViewItemClickListener {

    private static final int GRID_GAP_DP = 4;//4 dp
    private static final int COLUMNS_COUNT_PORTRAIT = 3;
    private static final int COLUMNS_COUNT_LANDSCAPE = 4;
    @BindView(R.id.placeholder_recycler_view)
    ShimmerFrameLayout placeholderRecyclerView;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private DevotionItemsGridAdapter mAdapter;
    private IDevotionFragmentCallback mIDevotionFragmentCallback;
    private GridLayoutManager mRecyclerViewGridLayoutManager;
    private LinearLayoutManager mRecyclerViewLinearLayoutManager;
    private ItemDecorationAlbumColumns itemDecoration;
    private List<NazrType> mNazrTypes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        mRootView = layoutInflater.inflate(R.layout.fragment_devotion_type,
                viewGroup,
                false);

        ButterKnife.bind(this, mRootView);

        mRecyclerView = mRootView.findViewById(R.id.recycler_view);

        // Portrait uses 3 columns sized from the screen width; landscape uses 4 columns sized from
        // the screen height.
        boolean flag = ImageLoader.isPortrait(getActivity().getApplicationContext());

        double windowW = ImageLoader.getScreenSize(getActivity().getApplicationContext()).x;

        // On a 1080 px wide screen at density 3 this is 360 - 72 = 288 px, which the adapter
        // receives as its item height.
        int itemWidth = (int) ((windowW / 3d) - (ImageLoader.dpToPx(getActivity().getApplicationContext(), 24)));
        int mColumnCount = 3;
        if (!flag) {
            mColumnCount = 4;
            windowW = ImageLoader.getScreenSize(getActivity().getApplicationContext()).y;
            itemWidth = (int) ((windowW / 4d) - (ImageLoader.dpToPx(getActivity().getApplicationContext(), 28)));
        }

        mAdapter = new DevotionItemsGridAdapter(getContext(), itemWidth, this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerViewGridLayoutManager = new GridLayoutManager(getActivity(), mColumnCount);
        // Both managers are kept so replaceModelsList can switch layouts by reference.
        mRecyclerViewLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mRecyclerViewGridLayoutManager);


        // 4 dp converted to pixels, spread over the column count fixed here; later replacements do
        // not recompute it.
        itemDecoration = new ItemDecorationAlbumColumns((int) ImageLoader.dpToPx(getActivity().getApplicationContext(), GRID_GAP_DP), mColumnCount);
        mRecyclerView.addItemDecoration(itemDecoration);

        return mRootView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes both the adapter models and mNazrTypes, which relies on
        // replaceModelsList building the models in the same order as the list it stores.
        DevotionItemViewModel devotionItemViewModel = (DevotionItemViewModel) mAdapter.getItem(position);
        // Nothing is reported until both a callback and a list have been set.
        if (mIDevotionFragmentCallback != null && mNazrTypes != null) {
            mIDevotionFragmentCallback.onDevotionItemClicked(
                    devotionItemViewModel.getId(),mNazrTypes.get(position));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from the shimmer call is printed and ignored so the lifecycle method still
        // completes.
        try {
            placeholderRecyclerView.stopShimmer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            placeholderRecyclerView.startShimmer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static lookup, filled on first use, from devotion type keys to localized title strings.
     */
    public static class DevotionInfoHolder {

        private static final Map<String, String> mMap = new HashMap<>();

        public static String getTitle(Context context, String pKey) {
            // The map is filled once from the first caller's context, so titles keep that call's
            // language; an unknown key returns null.
            if (mMap.isEmpty()) {
                init(context);
            }
            return mMap.get(pKey);
        }

        private static void init(Context context) {
            mMap.put("nazr.common",context.getString(R.string.general_devotion));
            mMap.put("nazr.omran",context.getString(R.string.shrine_development));
            mMap.put("nazr.quran",context.getString(R.string.hoky_quran));
            mMap.put("nazr.zaer-avvali",context.getString(R.string.first_pilgrimage));
            mMap.put("nazr.mehmansara",context.getString(R.string.majesty_motel));
            mMap.put("nazr.farsh",context.getString(R.string.carpet_devotion));
            mMap.put("nazr.zaershahr",context.getString(R.string.zaershahr));
            mMap.put("nazr.ketab",context.getString(R.string.cultural_devotion));
            mMap.put("nazr.ghorbani",context.getString(R.string.sacrifice));
            mMap.put("nazr.aghighe",context.getString(R.string.aghighe));
            mMap.put("nazr.eetam",context.getString(R.string.orphan_helping));
            mMap.put("nazr.sadaghe",context.getString(R.string.charity));
            mMap.put("nazr.flood",context.getString(R.string.flood));
            mMap.put("nazr.corona",context.getString(R.string.corona));
        }

    }

    /**
     * replace models list in adapter
     * @param nazrTypeList the devotion types to show
     * @param typeOfShow type of show , 0 for grid and anything else for list
     */
    public void replaceModelsList(List<NazrType> nazrTypeList, int typeOfShow) {
        // Kept so onItemClick can return the NazrType at the clicked position.
        mNazrTypes=nazrTypeList;
        // The placeholder is stopped and hidden on every replacement, even for an empty list.
        placeholderRecyclerView.stopShimmer();
        placeholderRecyclerView.setVisibility(View.GONE);
        if (typeOfShow == 0) {
            List<BaseRecyclerViewModel> mModels = new ArrayList<>();
            int index = 0;
            for (NazrType nazrType : nazrTypeList) {
                // 1 matches the grid view type in DevotionItemsGridAdapter.
                DevotionItemViewModel model = new DevotionItemViewModel(
                        1,
                        nazrType.getId(),
                        nazrType.getTitle(),
                        nazrType.getIconUrl(),index);
                mModels.add(model);
                index++;
            }
            mAdapter.replaceModelsList(mModels);
            mRecyclerView.setLayoutManager(mRecyclerViewGridLayoutManager);
            // Removing before adding keeps the decoration from being attached twice when grid mode
            // is chosen again.
            mRecyclerView.removeItemDecoration(itemDecoration);
            mRecyclerView.addItemDecoration(itemDecoration);
        }else{
            List<BaseRecyclerViewModel> mModels = new ArrayList<>();
            int index = 0;
            for (NazrType nazrType : nazrTypeList) {
                // 2 matches the list row view type.
                DevotionItemViewModel model = new DevotionItemViewModel(
                        2,
                        nazrType.getId(),
                        nazrType.getTitle(),
                        nazrType.getIconUrl(),index);
                mModels.add(model);
                index++;
            }
            mAdapter.replaceModelsList(mModels);
            mRecyclerView.setLayoutManager(mRecyclerViewLinearLayoutManager);
            // List mode runs without the gap decoration.
            mRecyclerView.removeItemDecoration(itemDecoration);
        }
    }

    /**
     * onItemClick reports nothing until this is set.
     */
    public void setFragmentCallback(IDevotionFragmentCallback pCallback){
        mIDevotionFragmentCallback = pCallback;
    }

}
