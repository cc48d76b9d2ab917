/*
 * Shows the cached contacts in a checkable list, filtered by a search pattern, and keeps track of
 * which contacts the user has picked. searchPattern schedules a runnable on a Handler. The
 * runnable polls until NewContactCache has finished loading, then keeps the rows whose name or
 * phone matches and hands them to the adapter. The view holders ask isCheckedItem for each row's
 * state and report toggles through onItemChecked and onItemUnchecked. Those calls update
 * mCheckedContactsMap (row id to phone and name) and the set of preselected phones.
 * fillSaveStateBundle writes the checked entries and scroll position, initViews reads them back,
 * and getCheckedContacts merges both selection sources into parallel name and phone arrays.
 */
package ir.evsavia.razavi.view.contact;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.util.Pair;
import ir.evsavia.razavi.model.contactcache.ContactRow;
import ir.evsavia.razavi.model.contactcache.NewContactCache;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.contact.viewmodel.ContactSelectionViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NewContactsSelectionListFragment extends BaseFragment implements IRecyclerViewItemClickListener, OnItemCheckChangeListener {
    @SuppressWarnings("unused")
    private static final String TAG = NewContactsSelectionListFragment.class.getCanonicalName();
    /**
     * Key under which the nested state bundle is put into outState; initViews restores state only
     * if this key is present.
     */
    public static final String KEY_FRAGMENT_SAVED_STATE_BUNDLE = "KEY_DIALOG_FRAGMENT_SAVED_STATE_BUNDLE_ContactsSelectionListFragment";
    private static final String KEY_LIST_POSITION_INTEGER = "KEY_LIST_POSITION_INTEGER";
    private static final String KEY_CHECKED_IDS_ARRAY = "KEY_CHECKED_IDS_ARRAY";
    private static final String KEY_CHECKED_USER_IDS_ARRAY = "KEY_CHECKED_USER_IDS_ARRAY";
    private static final String KEY_CHECKED_NAMES_ARRAY = "KEY_CHECKED_NAMES_ARRAY";
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private NewContactsSelectionListAdapter mAdapter;
    private View mRootView;
    /**
     * Maps a checked row's id to a two-element array: index 0 is the phone and index 1 is the
     * name. fillSaveStateBundle and getCheckedContacts rely on that order.
     */
    private Map<Long, String[]> mCheckedContactsMap = new ConcurrentHashMap<>();
    /**
     * Phones that count as selected without an entry in mCheckedContactsMap. They are matched
     * against ContactRow.getPhone exactly, with no normalizing.
     */
    private Set<String> mStaticSelectedContactsSet = new HashSet<>();
    private IContactSelectionListFragmentCallback mCallback;
    private TextView mEmptyStateTextView;
    private String mSearchPattern = "";
    /**
     * When true, isCheckedItem reports static contacts as DISABLE_CHECKED instead of CHECKED.
     */
    private boolean mIsFixStaticContacts;
    /**
     * True while a poll is scheduled. The runnable re-posts itself only while this is set, so
     * stopLoading ends the loop.
     */
    private boolean mIsLoadingStarted = false;
    private Handler mHandler = new Handler();
    /**
     * Retries every 20 ms while the cache is still loading. It returns at once if the fragment is
     * not visible, and in that case it does not re-post, so polling stops.
     */
    private Runnable mLoadingRunnable = () -> {
        if (!isVisible())
            return;
        if (!NewContactCache.getInstance(getActivity()).isInLoading()) {
            List<ContactSelectionViewModel> contactSelectionViewModels = new ArrayList<>();
            int index = 0;
            // Matching is case-insensitive; an empty pattern matches every row, because
            // contains("") is always true.
            String cleanPattern = mSearchPattern.toLowerCase().trim();
            for (ContactRow contactRow : NewContactCache.getInstance(getActivity()).getContactRows()) {
                String cleanContactName = contactRow.getName().toLowerCase().trim();
                String cleanContactPhone = contactRow.getPhone().toLowerCase().trim();
                // a pattern starting with "09" also matches phones stored without that prefix
                if (cleanContactName.contains(cleanPattern)
                        || cleanContactPhone.contains(cleanPattern)
                        || (cleanPattern.startsWith("09") && cleanContactPhone.contains(cleanPattern.substring(2)))
                ) {
                    // index counts only matching rows, so it is the row's position in the filtered
                    // list; the view holder hides the divider for position 0.
                    contactSelectionViewModels.add(new ContactSelectionViewModel(contactRow, index++));
                }
            }
            mAdapter.replaceModelsList(contactSelectionViewModels);
            // The empty-state text shows only when the filter matched no rows.
            if (mAdapter.getItemCount() == 0)
                mEmptyStateTextView.setVisibility(View.VISIBLE);
            else
                mEmptyStateTextView.setVisibility(View.GONE);
            stopLoading();
        } else if (mIsLoadingStarted)
            startLoading();
    };


    private void initViews(Bundle savedInstanceState) {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mEmptyStateTextView = mRootView.findViewById(R.id.empty_state_textView);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Checked entries are rebuilt from three parallel arrays at the same index. If the names
        // array is absent, each restored entry gets a null name.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FRAGMENT_SAVED_STATE_BUNDLE)) {
            Bundle saveStateBundle = savedInstanceState.getBundle(KEY_FRAGMENT_SAVED_STATE_BUNDLE);
            if (saveStateBundle != null) {
                int listPosition = saveStateBundle.getInt(KEY_LIST_POSITION_INTEGER);
                // Restores the first visible position that fillSaveStateBundle saved.
                mRecyclerView.scrollToPosition(listPosition);
                long[] checkedIDs = saveStateBundle.getLongArray(KEY_CHECKED_IDS_ARRAY);
                String[] checkedUserIDs = saveStateBundle.getStringArray(KEY_CHECKED_USER_IDS_ARRAY);
                String[] checkedNames = saveStateBundle.getStringArray(KEY_CHECKED_NAMES_ARRAY);
                if (checkedIDs != null && checkedUserIDs != null) {
                    mCheckedContactsMap.clear();
                    for (int index = 0; index < checkedIDs.length; index++)
                        mCheckedContactsMap.put(checkedIDs[index], new String[]{checkedUserIDs[index], checkedNames != null ? checkedNames[index] : null});
                }
            }

        }

        // The fragment serves as both the click listener and the check-state listener for every
        // row.
        mAdapter = new NewContactsSelectionListAdapter(getActivity(), this, this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void startLoading() {
        mIsLoadingStarted = true;
        // Each call adds one more delayed post; stopLoading removes all pending posts of this
        // runnable.
        mHandler.postDelayed(mLoadingRunnable, 20);
    }

    private void stopLoading() {
        mIsLoadingStarted = false;
        mHandler.removeCallbacks(mLoadingRunnable);
    }

    @Override
    protected void fillSaveStateBundle(Bundle saveStateBundle) {
        saveStateBundle.putInt(KEY_LIST_POSITION_INTEGER, mLinearLayoutManager.findFirstVisibleItemPosition());
        Set<Map.Entry<Long, String[]>> entrySet = mCheckedContactsMap.entrySet();
        long[] checkedIDs = new long[entrySet.size()];
        String[] checkedUserIDs = new String[entrySet.size()];
        String[] checkedNames = new String[entrySet.size()];
        int index = 0;
        for (Map.Entry<Long, String[]> entry : entrySet) {
            checkedIDs[index] = entry.getKey();
            checkedUserIDs[index] = entry.getValue()[0];
            checkedNames[index] = entry.getValue()[1];
            index++;
        }
        saveStateBundle.putLongArray(KEY_CHECKED_IDS_ARRAY, checkedIDs);
        saveStateBundle.putStringArray(KEY_CHECKED_USER_IDS_ARRAY, checkedUserIDs);
        saveStateBundle.putStringArray(KEY_CHECKED_NAMES_ARRAY, checkedNames);
    }

    /**
     * Returns a Pair whose first array holds names and whose second array holds phones,
     * index-aligned. Static phones get their names by scanning the cache, so a static phone with
     * no cached row is dropped. Checked phones are normalized with PhoneFormatter. Because the map
     * is keyed by phone, a checked entry overwrites a static entry with the same key. Example:
     * static set {A} with A cached as "Ann", plus map {5: {B, "Bo"}}, yields two pairs.
     */
    public Pair<String[], String[]> getCheckedContacts() {
        Map<String, String> temp = new HashMap<>();
        if (!mStaticSelectedContactsSet.isEmpty()) {
            for (ContactRow contactRow : NewContactCache.getInstance(getActivity()).getContactRows()) {
                if (mStaticSelectedContactsSet.contains(contactRow.getPhone()))
                    temp.put(contactRow.getPhone(), contactRow.getName());
            }
        }

        for (Map.Entry<Long, String[]> mapEntry : mCheckedContactsMap.entrySet()) {
            String[] values = mapEntry.getValue();
            String contactName = values[1];
            String normalizedPhone = PhoneFormatter.normalize(values[0]);
            temp.put(normalizedPhone, contactName);
        }

        String[] contactRows = new String[temp.size()];
        String[] names = new String[temp.size()];
        int index = 0;

        for (Map.Entry<String, String> stringStringEntry : temp.entrySet()) {
            String phone = stringStringEntry.getKey();
            names[index] = stringStringEntry.getValue();
            contactRows[index] = phone;
            index++;
        }

        return new Pair<>(names, contactRows);
    }

    /**
     * Counts only user-checked entries, not static ones.
     */
    public int getCheckedCount() {
        return mCheckedContactsMap.size();
    }

    public String getSearchPattern() {
        return mSearchPattern;
    }

    @Override
    public ContactSelectionState isCheckedItem(ContactRow contactRow) {
        // Static membership is tested first, so a static phone is reported by that rule even if
        // its id is also in the map.
        if (mStaticSelectedContactsSet.contains(contactRow.getPhone()))
            if (mIsFixStaticContacts)
                return ContactSelectionState.DISABLE_CHECKED;
            else
                return ContactSelectionState.CHECKED;
        else if (mCheckedContactsMap.containsKey(contactRow.getId()))
            return ContactSelectionState.CHECKED;
        else
            return ContactSelectionState.UNCHECKED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to a parent; the fragment framework attaches the returned
        // view.
        mRootView = inflater.inflate(R.layout.fragment_contact_list, null, false);

        initViews(savedInstanceState);

        return mRootView;
    }

    @Override
    public boolean onItemChecked(ContactRow contactRow) {
        // The limit of 10 includes static contacts. For example, 3 static plus 7 checked gives 10,
        // so the check is refused. Returning false makes the view holder untick the box.
        if (mCheckedContactsMap.size() + mStaticSelectedContactsSet.size() >= 10) {
            shortToast(String.format(getString(R.string.group_member_count_limit), 10));
            return false;
        } else
            mCheckedContactsMap.put(contactRow.getId(), new String[]{contactRow.getPhone(), contactRow.getName()});
        return true;
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public void onItemUnchecked(ContactRow contactRow) {
        mCheckedContactsMap.remove(contactRow.getId());
        // Unchecking a static contact drops it from the static set, so getCheckedContacts no
        // longer returns it and a slot under the limit is freed.
        mStaticSelectedContactsSet.remove(contactRow.getPhone());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the nested bundle under the key that initViews checks for on recreation.
        outState.putBundle(KEY_FRAGMENT_SAVED_STATE_BUNDLE, getSaveStateBundle());
    }

    public void registerCallback(IContactSelectionListFragmentCallback callback) {
        mCallback = callback;
    }

    /**
     * A null pattern is ignored and leaves the current filter unchanged; otherwise the list is
     * rebuilt on the next poll.
     */
    public void searchPattern(String searchPattern) {
        if (searchPattern != null) {
            mSearchPattern = searchPattern;
            startLoading();
        }
    }

    public void setIsFixStaticContacts(boolean isFixStaticContacts) {
        mIsFixStaticContacts = isFixStaticContacts;
    }

    public void setStaticSelectedContacts(Set<String> contactPhones) {
        // Adds to any phones already present rather than replacing them; rows bound before this
        // call keep their old state until they are rebound.
        mStaticSelectedContactsSet.addAll(contactPhones);
    }
}
