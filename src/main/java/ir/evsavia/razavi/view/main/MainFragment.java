/*
 * Shows the home screen as a grid of feature tiles that the user can reorder and remove.
 * onCreateView builds the grid, its drag support and a fixed table of every tile. onResume
 * rebuilds the visible list from the order saved in PrefSettings and then writes it back. Taps
 * send each tile to its screen, many after a network check and a login check, and the error view
 * offers a retry. startEditMode enters edit mode and snapshots the tiles; acceptEditMode saves the
 * new order, cancelEditMode restores the snapshot, and both put the More tile back at the end.
 */
package ir.evsavia.razavi.view.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.SendKhademWrongPasswordJob;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.OnOpenMapActivityResult;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.components.recyclerview.helper.SimpleItemTouchHelperCallback;
import ir.evsavia.razavi.view.main.viewmodel.BaseMainItemViewModel;
import ir.evsavia.razavi.view.main.viewmodel.MainItemViewModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class MainFragment extends BaseFragment implements IRecyclerViewItemClickListener, OnEditChangeListener {

    /**
     * Clones of the tiles taken when edit mode starts. cancelEditMode restores from it, and
     * acceptEditMode compares against it to find removed tiles.
     */
    public List<BaseRecyclerViewModel> mEditArrangeBackupList = new ArrayList<>();
    private static final int GRID_GAP_DP = 2;
    private final static int COLUMNS_COUNT_PORTRAIT = 3;
    private final static int COLUMNS_COUNT_LANDSCAPE = 4;
    private MainItemsGridAdapter mAdapter;
    private View mRootView;
    /**
     * True while tiles are being rearranged. It gates taps here, and the grid's view holders read
     * it through isInEditMode.
     */
    private boolean mIsInEditMode;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Master table of every tile, keyed by enum in insertion order. initTiles looks tiles up here,
     * so a constant without an entry is never shown.
     */
    private Map<MainItemEnum, MainItemViewModel> mItemsMap = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main, container, false);
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        // Despite its name, this is the span count, the number of columns GridLayoutManager lays
        // out.
        final int rowCount;
        // Example: a screen width of 1080 px, with dpToPx(20) returning 60 px, gives 1080 / 3 - 60
        // = 300 px. The value is passed to the adapter as its item height.
        int width = (int) ((double) ImageLoader.getScreenSize(getActivity()).x / (double) COLUMNS_COUNT_PORTRAIT - (double) ImageLoader.dpToPx(getActivity(), 20)); // depends on screen width, number of columns and space between tiles
        if (ImageLoader.isPortrait(getActivity())) {
            rowCount = COLUMNS_COUNT_PORTRAIT;
        } else {
            // In landscape, the y size is split over 4 columns instead, less 22 dp.
            width = (int) ((double) ImageLoader.getScreenSize(getActivity()).y / (double) COLUMNS_COUNT_LANDSCAPE - (double) ImageLoader.dpToPx(getActivity(), 22)); // depends on screen size, number of columns and space between tiles
            rowCount = COLUMNS_COUNT_LANDSCAPE;
        }
        mAdapter = new MainItemsGridAdapter(getActivity(), width, this, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), rowCount));

        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // The last argument is each tile's starting position, 0 to 11 in table order.
        mItemsMap.put(MainItemEnum.ITEM_DOA, new MainItemViewModel(MainItemEnum.ITEM_DOA, getString(R.string.main_doa), R.drawable.ic_doaa, 0));
        mItemsMap.put(MainItemEnum.ITEM_AMAKEN, new MainItemViewModel(MainItemEnum.ITEM_AMAKEN, getString(R.string.main_map), R.drawable.ic_map, 1));
        mItemsMap.put(MainItemEnum.ITEM_LIVE, new MainItemViewModel(MainItemEnum.ITEM_LIVE, getString(R.string.main_live2), R.drawable.ic_tv, 2));
        mItemsMap.put(MainItemEnum.ITEM_HAMRAHAN, new MainItemViewModel(MainItemEnum.ITEM_HAMRAHAN, getString(R.string.main_group2), R.drawable.ic_hamrahan_1, 3));
        mItemsMap.put(MainItemEnum.ITEM_MEHMANSARA, new MainItemViewModel(MainItemEnum.ITEM_MEHMANSARA, getString(R.string.main_food), R.drawable.ic_food, 4));
        mItemsMap.put(MainItemEnum.ITEM_NAZR, new MainItemViewModel(MainItemEnum.ITEM_NAZR, getString(R.string.main_nazr), R.drawable.ic_kheyrat, 5));
        mItemsMap.put(MainItemEnum.ITEM_REPORT, new MainItemViewModel(MainItemEnum.ITEM_REPORT, getString(R.string.main_report), R.drawable.ic_report_5, 6));
        mItemsMap.put(MainItemEnum.ITEM_KHADEM, new MainItemViewModel(MainItemEnum.ITEM_KHADEM, getString(R.string.main_khadem), R.drawable.ic_khadem_0, 7));
        mItemsMap.put(MainItemEnum.ITEM_EDUCATION, new MainItemViewModel(MainItemEnum.ITEM_EDUCATION, getString(R.string.main_education), R.drawable.ic_maaref, 8));
        mItemsMap.put(MainItemEnum.ITEM_HAMRAHI_POINT, new MainItemViewModel(MainItemEnum.ITEM_HAMRAHI_POINT, getString(R.string.main_hamrahi_point), R.drawable.ic_emtiaze_hamrahi, 9));
        mItemsMap.put(MainItemEnum.ITEM_PARKING, new MainItemViewModel(MainItemEnum.ITEM_PARKING, getString(R.string.main_parking), R.drawable.ic_parking2, 10));
        mItemsMap.put(MainItemEnum.ITEM_MORE, new MainItemViewModel(MainItemEnum.ITEM_MORE, getString(R.string.main_more), R.drawable.ic_more, 11));
        return mRootView;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Taps are ignored while rearranging, so touching a tile during edit mode never opens a
        // screen.
        if (mIsInEditMode) {
            return;
        }
        MainItemViewModel item = (MainItemViewModel) mAdapter.getItem(position);
        switch (item.getItem()) {
            case ITEM_DOA:
                ActivityHelper.startNewPrayListActivity(getActivity(), true, -1);
                break;
            case ITEM_AMAKEN:
                // Without a network the error view is shown. Its retry action calls onItemClick
                // again with the same view and position, so the check runs again.
                if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                    ActivityHelper.startMapActivity(getActivity().getApplicationContext(), false, -1, "", "", -1000, -1000, -1, -1, new OnOpenMapActivityResult() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            // The toast is skipped when the fragment has no activity or its
                            // activity is finishing, since there is nowhere to show it.
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            shortToast(R.string.can_not_use_map);
                        }
                    });
                } else
                    ((BaseActivity) getActivity()).showError(getActivity().getApplicationContext(), new IOException(), mRootView, v -> onItemClick(view, position));
                break;
            case ITEM_LIVE:
                ActivityHelper.startTVActivity(getActivity().getApplicationContext());
                break;
            case ITEM_HAMRAHAN:

                if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                    // Logged-out users get a toast and go to registration. Each feature passes its
                    // own number to startNewRegistrationActivity: 1 here, 2, 4 and 5 below.
                    if (PrefSettings.getInstance(getActivity().getApplicationContext()).isLogin()) {
                        ActivityHelper.startGroupListActivity(getActivity().getApplicationContext());
                    } else {
                        longToast(R.string.you_should_register_to_use_this);
                        ActivityHelper.startNewRegistrationActivity(getActivity(), 1);
                    }
                } else
                    ((BaseActivity) getActivity()).showError(getActivity().getApplicationContext(), new IOException(), mRootView, v -> onItemClick(view, position));
                break;
            case ITEM_MEHMANSARA:
                if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                    if (PrefSettings.getInstance(getActivity().getApplicationContext()).isLogin()) {
                        ActivityHelper.startDiningActivity(getActivity().getApplicationContext());
                    } else {
                        longToast(R.string.you_should_register_to_use_this);
                        ActivityHelper.startNewRegistrationActivity(getActivity(), 2);
                    }
                } else
                    ((BaseActivity) getActivity()).showError(getActivity().getApplicationContext(), new IOException(), mRootView, v -> onItemClick(view, position));
                break;
            case ITEM_REPORT:
                if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                    if (PrefSettings.getInstance(getActivity().getApplicationContext()).isLogin()) {
                        ActivityHelper.startReportActivity(getActivity());
                    } else {
                        longToast(R.string.you_should_register_to_use_this);
                        ActivityHelper.startNewRegistrationActivity(getActivity(), 4);
                    }
                } else
                    ((BaseActivity) getActivity()).showError(getActivity().getApplicationContext(), new IOException(), mRootView, v -> onItemClick(view, position));
                break;
            case ITEM_NAZR:
                ActivityHelper.startDevotionActivity(getActivity().getApplicationContext(), false);
                break;
            case ITEM_EDUCATION:
                ActivityHelper.startEducationActivity(getActivity());
                break;
            case ITEM_KHADEM:
                // There is no login check for this tile; the password dialog gates it instead.
                if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                    showKhademPasswordDialog();
                } else
                    ((BaseActivity) getActivity()).showError(getActivity().getApplicationContext(), new IOException(), mRootView, v -> onItemClick(view, position));
                break;
            case ITEM_HAMRAHI_POINT:
                if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                    if (PrefSettings.getInstance(getActivity().getApplicationContext()).isLogin()) {
                        ActivityHelper.startRateActivity(getActivity());
                    } else {
                        longToast(R.string.you_should_register_to_use_this);
                        ActivityHelper.startNewRegistrationActivity(getActivity(), 5);
                    }
                } else
                    ((BaseActivity) getActivity()).showError(getActivity().getApplicationContext(), new IOException(), mRootView, v -> onItemClick(view, position));
                break;
            case ITEM_PARKING:
                ActivityHelper.startParkingActivity(getActivity());
                break;
            case ITEM_MORE:
                // The More tile opens nothing; it only shows a notice.
                showSnackBarError(getActivity(), getString(R.string.coming_soon), mRootView, null);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The adapter calls this after each move it applies to its list.
        mAdapter.rePositionItems();
    }

    @Override
    public void onItemReleased(BaseMainItemViewModel item) {
        // do nothing for now
    }

    @Override
    public void onItemRemove(BaseMainItemViewModel viewModel) {
        mAdapter.removeItem(viewModel, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        initTiles();
    }

    private void initTiles() {
        Map<MainItemEnum, MainItemViewModel> items_to_show_map = new LinkedHashMap<>();
        boolean expert_khadem = PrefSettings.getInstance(getActivity()).isExpertKhadem();
        String saved_map = PrefSettings.getInstance(getActivity()).getSavedMainItems();
        // With a saved order, saved tiles come first in saved order, followed by any tile missing
        // from it, in mItemsMap order.
        if (saved_map != null) {
            SavedMainItems savedMainItems = SavedMainItems.fromJsonString(saved_map);
            List<SavedMainItems.Pair> list = savedMainItems.getSavedMainItems();
            for (SavedMainItems.Pair pair : list) {
                // Position -1 marks a tile removed in edit mode. It is skipped here, but the loop
                // below still appends it at the end because it is absent from items_to_show_map.
                if (pair != null && pair.position != -1) {
                    // valueOf throws IllegalArgumentException if a stored name no longer matches a
                    // constant.
                    MainItemViewModel item = mItemsMap.get(MainItemEnum.valueOf(pair.name));
                    if (item != null) {
                        // The khadem tile is shown only to expert khadem users. More is never
                        // taken from the list, because acceptEditMode appends it.
                        switch (item.getItem()) {
                            case ITEM_KHADEM:
                                if (!expert_khadem) {
                                    continue;
                                }
                                break;
                            case ITEM_MORE:
                                continue;
                        }
                        // LinkedHashMap keeps the first insertion slot, so a name repeated in the
                        // saved list stays where it first appeared.
                        items_to_show_map.put(item.getItem(), item);
                    }
                }
            }
            for (MainItemViewModel item : mItemsMap.values()) {
                if (item != null && !items_to_show_map.containsKey(item.getItem())) {
                    switch (item.getItem()) {
                        case ITEM_KHADEM:
                            if (!expert_khadem) {
                                continue;
                            }
                            break;
                        case ITEM_MORE:
                            continue;
                    }
                    items_to_show_map.put(item.getItem(), item);
                }
            }
        } else {
            // With no saved order, every tile is shown in mItemsMap order, with the same two
            // filters.
            for (MainItemViewModel item : mItemsMap.values()) {
                if (item != null) {
                    switch (item.getItem()) {
                        case ITEM_KHADEM:
                            if (!expert_khadem) {
                                continue;
                            }
                            break;
                        case ITEM_MORE:
                            continue;
                    }
                    items_to_show_map.put(item.getItem(), item);
                }
            }
        }
        List<BaseRecyclerViewModel> list = new ArrayList<>(items_to_show_map.values());
        mAdapter.replaceModelsList(list);
        mAdapter.rePositionItems();
        // Forcing the flag on makes acceptEditMode take its save branch, which stores this order
        // and appends the More tile. The backup list is empty at this point, so no tile is marked
        // removed.
        mIsInEditMode = true;
        acceptEditMode();
    }

    /**
     * A correct password opens the khadem screen with the entered password. A wrong one shows an
     * error and queues a SendKhademWrongPasswordJob.
     */
    private void showKhademPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View passwordView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_khadem_password, (ViewGroup) mRootView, false);
        final EditText et_khadem_password = (EditText) passwordView.findViewById(R.id.et_khadem_password);
        builder.setView(passwordView);
        builder.setPositiveButton(R.string.action_confirm, (dialog, id) -> {
            dialog.dismiss();
            // The text is trimmed, so a whitespace-only entry enables Confirm but reaches this
            // point empty and is treated as wrong.
            String password = et_khadem_password.getText().toString().trim();
            if (!password.isEmpty()) {
                password = DigitFormatter.normalize(password);
            }
            boolean correct = false;
            try {
                // An empty password is never passed to the check. If the check throws, correct
                // stays false and the entry counts as wrong.
                correct = !password.isEmpty() && PrefSettings.getInstance(getActivity()).isExpertKhademPasswordCorrect(password);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (correct) {
                // The dialog is already dismissed, so a failure to start the screen is only
                // printed and the user sees nothing.
                try {
                    ActivityHelper.startKhademActivity(getActivity(), password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showSnackBarError(getActivity(), getString(R.string.incorrect_password), mRootView, null);
                JobManager.getInstance(getActivity()).addJob(new SendKhademWrongPasswordJob(Integer.valueOf(989794846)));
            }
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, whichButton) -> dialog.cancel());
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // Opens the soft keyboard on the password field once the dialog is visible.
        dialog.setOnShowListener(dialog1 -> {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(et_khadem_password, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        ImageLoader.showDialog(getActivity(), dialog, null);
        et_khadem_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm stays enabled only while the field holds text.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!(s == null || s.toString().isEmpty()));
            }
        });
        // This sets Confirm's initial state and must stay after the dialog is shown, because
        // AlertDialog.getButton returns null before then.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!et_khadem_password.getText().toString().isEmpty());
    }

    @Override
    public boolean isInEditMode() {
        return mIsInEditMode;
    }

    /**
     * Returns false if edit mode is already on. Otherwise it drops the More tile, turns edit mode
     * on and stores clones of the remaining tiles as the snapshot.
     */
    public boolean startEditMode() {
        if (mIsInEditMode) {
            return false;
        }
        List<BaseRecyclerViewModel> items = mAdapter.getModelList();
        // Tiles are removed through the iterator so the list can change while it is being walked.
        ListIterator<BaseRecyclerViewModel> iterator = items.listIterator();
        while (iterator.hasNext()) {
            MainItemViewModel item = (MainItemViewModel) iterator.next();
            if (item.getItem() == MainItemEnum.ITEM_MORE) {
                iterator.remove();
            }
        }
        mIsInEditMode = true;
        mAdapter.notifyDataSetChanged();
        mEditArrangeBackupList.clear();
        for (BaseRecyclerViewModel model : mAdapter.getUnmodifiableModelsList()) {
            MainItemViewModel item = (MainItemViewModel) model;
            mEditArrangeBackupList.add(item.clone());
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "startEditMode");
        bundle.putString("item_name", "startEditMode");
        // Records entry into edit mode as a select_content analytics event.
        mFirebaseAnalytics.logEvent("select_content", bundle);
        return true;
    }

    /**
     * Returns false if edit mode is off. Otherwise it saves each shown tile with its list
     * position, adds a -1 entry for each snapshot tile no longer shown, and stores the JSON in
     * PrefSettings.
     */
    public boolean acceptEditMode() {
        if (mIsInEditMode) {
            mIsInEditMode = false;
            mAdapter.notifyDataSetChanged();
            List<SavedMainItems.Pair> positions = new ArrayList<>();
            List<BaseRecyclerViewModel> models = mAdapter.getUnmodifiableModelsList();
            for (BaseRecyclerViewModel model : models) {
                MainItemViewModel item = (MainItemViewModel) model;
                positions.add(new SavedMainItems.Pair(item.getItem().name(), item.getListPosition()));
            }
            List<BaseRecyclerViewModel> removed_items = new ArrayList<>(mEditArrangeBackupList);
            // removeAll matches by equals, so a clone must equal its shown tile or the tile is
            // saved as removed. Example: snapshot DOA, AMAKEN, LIVE and shown DOA, LIVE give DOA
            // and LIVE with their positions, plus AMAKEN with -1.
            removed_items.removeAll(models);
            for (BaseRecyclerViewModel model : removed_items) {
                MainItemViewModel item = (MainItemViewModel) model;
                positions.add(new SavedMainItems.Pair(item.getItem().name(), -1));
            }
            SavedMainItems saved_main_items = new SavedMainItems(positions);
            String map_json = saved_main_items.getJsonString();
            PrefSettings.getInstance(getActivity()).setSavedMainItems(map_json);
            mEditArrangeBackupList.clear();
            // This reads the last tile, so the adapter must hold at least one tile here. With 9
            // tiles, More is added at index 9 with position 9.
            MainItemViewModel last_tile = (MainItemViewModel) mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last_tile.getItem() != MainItemEnum.ITEM_MORE) {
                MainItemViewModel more = new MainItemViewModel(MainItemEnum.ITEM_MORE, getString(R.string.main_more), R.drawable.ic_more, mAdapter.getItemCount());
                mAdapter.addItem(more, mAdapter.getItemCount(), true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false if edit mode is off. The snapshot never holds the More tile, so after
     * restoring it a new More tile is always appended.
     */
    public boolean cancelEditMode() {
        if (mIsInEditMode) {
            mIsInEditMode = false;
            mAdapter.replaceModelsList(mEditArrangeBackupList);
            mEditArrangeBackupList.clear();
            MainItemViewModel more = new MainItemViewModel(MainItemEnum.ITEM_MORE, getString(R.string.main_more), R.drawable.ic_more, mAdapter.getItemCount());
            mAdapter.addItem(more, mAdapter.getItemCount(), true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts a drag for the holder whose view asked to be moved.
        mItemTouchHelper.startDrag(viewHolder);
    }


    /**
     * Constant names are saved through name() and read back with valueOf. Renaming or removing a
     * constant therefore breaks restoring a saved order that contains it.
     */
    public static enum MainItemEnum {
        ITEM_DOA,
        ITEM_AMAKEN,
        ITEM_LIVE,
        ITEM_HAMRAHAN,
        ITEM_MEHMANSARA,
        ITEM_NAZR,
        ITEM_REPORT,
        ITEM_KHADEM,
        ITEM_EDUCATION,
        ITEM_HAMRAHI_POINT,
        ITEM_PARKING,
        ITEM_MORE
    }
}
