/*
 * Shows channels as a list of checkboxes and records which ones are checked, so a caller can read
 * the choices back. The constructor copies each channel's id and subscribed flag into
 * SetChannelVideo entries that line up index for index with data. Binding and toggling read and
 * write only those copies, so the channel objects stay unchanged and the caller gets the result
 * from getSetChannelVideos.
 */
package ir.evsavia.razavi.view.video.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.SetChannelVideo;
import ir.evsavia.razavi.model.channels;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.FilterHolder> {

    /**
     * Same size and order as data, so one position indexes both lists.
     */
    private List<SetChannelVideo> setChannelVideos = new ArrayList<>();
    private List<channels> data;

    /**
     * setChannelVideos is built only here, so data must keep the size and order it had at
     * construction for positions to keep matching.
     */
    public CategoryFilterAdapter(List<channels> data) {
        this.data = data;
        for (channels channel : data) {
            SetChannelVideo cvSubscribeModel = new SetChannelVideo();
            cvSubscribeModel.setId(channel.getId());
            cvSubscribeModel.setSubscribed(channel.isSubscribed());
            setChannelVideos.add(cvSubscribeModel);
        }

    }

    /**
     * Stores the new checked state in the copy at position.
     */
    private void setItemSubscribed(int position, CompoundButton buttonView, boolean isChecked) {
        setChannelVideos.get(position).setSubscribed(isChecked);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live list rather than a copy, so later checks show up in it.
     */
    public List<SetChannelVideo> getSetChannelVideos() {
        return setChannelVideos;
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        channels channel = data.get(position);
        holder.category_name.setText(channel.getName());
        // A recycled holder still carries the previous row's listener. Removing it before
        // setChecked stops this row's state from being written into that old position.
        holder.category_name.setOnCheckedChangeListener(null);
        holder.category_name.setChecked(setChannelVideos.get(position).isSubscribed());
        holder.category_name.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CategoryFilterAdapter.this.setItemSubscribed(position, buttonView, isChecked);
        });
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_filter_items, parent, false);
        return new FilterHolder(v);
    }

    public class FilterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_name)
        CheckBox category_name;

        public FilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
