/*
 * Screen for creating or editing a group. It shows a name field, a square avatar, a member list
 * and a Mapbox map. The host activity must be CreateGroupActivity: the create, edit and delete
 * clicks are forwarded to it, and it drives the screen through configUIElements, fillUIElements,
 * appendModelsList, replaceModelsList and removeMember. After each change to the list, the
 * empty-state text is shown only when the adapter has no items. Map clicks go to the callback
 * given to registerCallback.
 */
package ir.evsavia.razavi.view.group.create;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.contactcache.ContactNames;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.models.GetListOfMembersModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.group.create.viewmodel.ICreateGroupFragmentCallback;
import ir.evsavia.razavi.view.group.create.viewmodel.MemberListViewModel;
import ir.evsavia.razavi.view.mehmansara.IRecyclePersonDeleteClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupFragment extends BaseFragment implements IRecyclerViewItemClickListener,
        OnMapReadyCallback, View.OnClickListener, IRecyclePersonDeleteClick {

    public ImageView mAvatarImageView;
    /**
     * This adapter gets this fragment as both its row click listener and its delete listener, so a
     * delete tap comes back through onViewClick.
     */
    public MemberListAdapter mAdapter;
    private ICreateGroupFragmentCallback mICreateGroupFragmentCallback;
    private View mRootView;
    private AppCompatButton mCreateGroupButton;
    private AppCompatButton mEditGroupButton;
    private EditText mGroupNameEditText;
    private RecyclerView mRecyclerView;
    private TextView mEmptyStateTextView;
    private LinearLayoutManager mLinearLayoutManager;
    private com.mapbox.mapboxsdk.maps.MapView mMapView;
    private MapboxMap mGoogleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_create_group, container, false);

        mGroupNameEditText = mRootView.findViewById(R.id.group_name_et);
        mCreateGroupButton = mRootView.findViewById(R.id.submit_group_button);
        mEditGroupButton = mRootView.findViewById(R.id.edit_group_button);
        mAvatarImageView = mRootView.findViewById(R.id.iv_group_icon);
        mCreateGroupButton.setOnClickListener(this);
        mEditGroupButton.setOnClickListener(this);

        mRecyclerView = mRootView.findViewById(R.id.member_list_rv);
        mEmptyStateTextView = mRootView.findViewById(R.id.empty_state_textView);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MemberListAdapter(getActivity(), this, this);
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        mMapView = mRootView.findViewById(R.id.mapView);
        // Each lifecycle forward checks for null, since findViewById returns null when the layout
        // has no mapView. onCreate gets null, so no saved map state is restored.
        if (mMapView != null) {
            mMapView.onCreate(null);
            mMapView.getMapAsync(this);
        }

        configAvatarImageView();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and resume are forwarded after super, and pause, stop and destroy before it, so
        // the map is active only while the fragment is.
        if (mMapView != null) mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    public void onPause() {
        if (mMapView != null) mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mMapView != null) mMapView.onStop();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) mMapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) mMapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Sizes the avatar as a square of half the screen's width in portrait or half its height
     * otherwise. For example, a 1080 by 1920 portrait screen gives 540 by 540. It runs before
     * onCreateView returns the root, so the first layout pass uses these sizes.
     */
    private void configAvatarImageView() {

        Point screenSize;
        screenSize = ImageLoader.getScreenSize(getActivity());

        if (ImageLoader.isPortrait(getActivity()))
            mAvatarImageView.getLayoutParams().height
                    = mAvatarImageView.getLayoutParams().width
                    = (int) (screenSize.x * 0.5);
        else
            mAvatarImageView.getLayoutParams().height
                    = mAvatarImageView.getLayoutParams().width
                    = (int) (screenSize.y * 0.5);

    }

    /**
     * Appends only the incoming members whose phone number is not already in the adapter, matched
     * with equals, and adds each at the end. For example, existing phones A and B with incoming B
     * and C add only C, giving A, B, C. Every model on both sides must be a MemberListViewModel
     * with a non-null phone.
     */
    public void appendModelsList(List<BaseRecyclerViewModel> recyclerViewModelList) {
        for (BaseRecyclerViewModel item : recyclerViewModelList) {

            MemberListViewModel listViewModel = (MemberListViewModel) item;

            boolean exists = false;

            for (BaseRecyclerViewModel k : mAdapter.getModelList()) {

                MemberListViewModel exItem = (MemberListViewModel) k;

                if (listViewModel.getPhone().equals(exItem.getPhone())) {
                    exists = true;
                    break;
                }

            }

            if (!exists)
                mAdapter.addItem(item, mAdapter.getItemCount(), true);

        }

        mEmptyStateTextView.setVisibility(mAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * A positive group id shows the edit button and hides the create button; zero or a negative id
     * does the reverse.
     */
    public void configUIElements(int groupId) {

        if (groupId > 0) {
            mEditGroupButton.setVisibility(View.VISIBLE);
            mCreateGroupButton.setVisibility(View.GONE);
        } else {
            mEditGroupButton.setVisibility(View.GONE);
            mCreateGroupButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the form from server data and replaces the whole member list. List positions are
     * numbered from 0 in server order.
     */
    public void fillUIElements(int groupId,
                                  String groupName, String groupAvatarURL,
                                  GetListOfMembersModel.GetListOfMembersResult[] groupMembers) {

        mGroupNameEditText.setText(groupName);
        ImageLoader.loadImage(getActivity(),
                mAvatarImageView, groupAvatarURL,
                R.drawable.ic_group_icon_5);

        List<BaseRecyclerViewModel> viewModelList = new ArrayList<>();
        int counter = 0;

        for (GetListOfMembersModel.GetListOfMembersResult model : groupMembers) {

            // A member is marked as the user when the stored user id string equals the member's id
            // as text, for example "42" and 42. With no stored id, no member is marked.
            boolean isUser = (PrefSettings.getInstance(getActivity()).getUserId()
                    != null) && PrefSettings.getInstance(getActivity()).getUserId().equals(
                    String.valueOf(model.getId()));

            // The name shown comes from ContactNames, given the member's mobile number and the
            // server's name.
            String name = ContactNames.getDisplayName(
                    getActivity(), model.getMobile(), model.getName());

            viewModelList.add(new MemberListViewModel(
                    model.getId(), name,
                    model.getMobile(), model.getUserGroupState(),
                    isUser, model.isEnableLocation(), counter));

            counter++;
        }

        mAdapter.replaceModelsList(viewModelList);
        mEmptyStateTextView.setVisibility(
                mAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);

    }

    public String getGroupNameText() {
        return mGroupNameEditText.getText().toString();
    }

    /**
     * Keys are phone numbers, so duplicate phones collapse to one entry and the last name wins.
     * The map keeps no list order.
     */
    public Map<String, String> getPersonNumbers() {

        Map<String, String> result = new HashMap<>();
        for (BaseRecyclerViewModel item : mAdapter.getModelList()) {

            MemberListViewModel listViewModel = (MemberListViewModel) item;
            result.put(listViewModel.getPhone(), listViewModel.getName());

        }

        return result;
    }

    @Override
    public void onClick(View view) {
        // Both buttons cast the host activity to CreateGroupActivity; another host throws
        // ClassCastException.
        switch (view.getId()) {
            case R.id.submit_group_button:
                ((CreateGroupActivity) getActivity()).onCreateGroupClicked();
                break;

            case R.id.edit_group_button:
                ((CreateGroupActivity) getActivity()).onEditGroupClicked();
                break;

        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onMapReady(MapboxMap googleMap) {
        mGoogleMap = googleMap;
        googleMap.getUiSettings();

        // Each time the map becomes ready it is centred on this fixed point at zoom 15 with one
        // marker.
        setMapLocation(new LatLng(36.28824996948242, 59.61581039428711));

        // Map clicks reach the registered callback only if one was registered first. Returning
        // false leaves the click unconsumed.
        mGoogleMap.addOnMapClickListener(point -> {
            if (mICreateGroupFragmentCallback != null) {
                mICreateGroupFragmentCallback.onMapClicked();
            }
            return false;

        });
    }

    @Override
    public void onViewClick(int id, int position) {
        ((CreateGroupActivity) getActivity()).removeMember(id, position);
        mEmptyStateTextView.setVisibility(
                mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void registerCallback(ICreateGroupFragmentCallback callback) {
        this.mICreateGroupFragmentCallback = callback;
    }

    public void removeMember(int position) {
        mAdapter.removeItem(position, true);
        mEmptyStateTextView.setVisibility(
                mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps in a new member list. When the group name is empty, the scroll view scrolls to the top
     * after 750 ms, on the thread's looper through the no-argument Handler.
     */
    public void replaceModelsList(List<BaseRecyclerViewModel> recyclerViewModelList) {

        mAdapter.replaceModelsList(recyclerViewModelList);
        mEmptyStateTextView.setVisibility(
                mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        if (mGroupNameEditText.getText().toString().isEmpty())
            new Handler().postDelayed(() -> {
                ((ScrollView) mRootView.findViewById(R.id.scrollView)).fullScroll(View.FOCUS_UP);
            }, 750);

    }

    /**
     * This does nothing until onMapReady has stored the map, or when position is null. Otherwise
     * it clears all markers first, so at most one marker is shown.
     */
    public void setMapLocation(LatLng position) {

        if (mGoogleMap != null && position != null) {

            mGoogleMap.clear();
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
            mGoogleMap.addMarker(new MarkerOptions().position(position));

        }

    }

}
