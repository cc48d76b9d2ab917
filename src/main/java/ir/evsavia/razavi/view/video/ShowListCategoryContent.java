/*
 * Bottom sheet that lists channels for selection and passes the chosen ones to a
 * ShowListCategoruContent callback. The caller fills the list with setModelsList. setupDialog then
 * inflates the layout and binds a CategoryFilterAdapter over that list. The submit button gathers
 * the adapter's selections into one ListSetChannelVideo and sends it to the callback. The callback
 * comes from setFragmentCallback or, failing that, from the host context. That host must implement
 * the interface, or the cast in onAttach throws ClassCastException.
 */
package ir.evsavia.razavi.view.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.ListSetChannelVideo;
import ir.evsavia.razavi.model.SetChannelVideo;
import ir.evsavia.razavi.model.channels;
import ir.evsavia.razavi.view.components.ShowListCategoruContent;
import ir.evsavia.razavi.view.video.adapters.CategoryFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowListCategoryContent extends BottomSheetDialogFragment implements View.OnClickListener {

    private View mRootView;
    private RecyclerView mRecyclerView;
    ListSetChannelVideo ListSetChannelVideo = new ListSetChannelVideo();
    private List<channels> data = new ArrayList<>();
    CategoryFilterAdapter filterAdapter;
    AppCompatButton btnSubmit;
    ShowListCategoruContent mCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // a sheet the framework rebuilds (after a rotation) gets no setFragmentCallback: its host activity takes it
        if (mCallback == null) mCallback = (ShowListCategoruContent) context;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        mRootView = View.inflate(getContext(), R.layout.fragment_show_list_category, null);
        dialog.setContentView(mRootView);
        initViews();
    }

    private void initViews() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        btnSubmit = mRootView.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        // The adapter gets data, the list that setModelsList fills. Nothing here notifies the
        // adapter after a later setModelsList, so fill the list before the sheet is set up.
        filterAdapter = new CategoryFilterAdapter(data);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(filterAdapter);

    }

    @Override
    public void onClick(View view) {
        // The same ListSetChannelVideo field is reused on every click, so each submit replaces its
        // list and the callback receives the same object each time.
        List<SetChannelVideo> SetChannelVideoList = new ArrayList<>();
        SetChannelVideoList = filterAdapter.getSetChannelVideos();

        ListSetChannelVideo.setSetChannelVideos(SetChannelVideoList);
        mCallback.onItemClick(ListSetChannelVideo);
    }

    public void setFragmentCallback(ShowListCategoruContent mCallback) {
        this.mCallback = mCallback;
    }

    public void setModelsList(List<channels> modelsList2) {
        // Replaces rather than appends: calls with lists of 3 and then 2 leave 2 entries. A null
        // modelsList2 makes addAll throw NullPointerException.
        if (data != null && data.size() > 0) {
            data.clear();
        }
        data.addAll(modelsList2);
    }
}
