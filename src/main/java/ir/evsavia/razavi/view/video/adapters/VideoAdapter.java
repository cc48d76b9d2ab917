/*
 * Lists videos as cells that show a title, a formatted duration and a thumbnail, and reports taps
 * to a listener. Each holder binds its views in its constructor and sets one click listener on its
 * card. On a tap, the listener reads the video at the holder's current adapter position and passes
 * that video's URL and id to the OnItemClickListener given to the constructor.
 */
package ir.evsavia.razavi.view.video.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.Video;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    private List<Video> data;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public VideoAdapter(Context context, List<Video> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped video's URL and id.
     */
    public interface OnItemClickListener {
        void OnItemClick(String uri, long id);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Video video = data.get(position);
        holder.txtTitle.setText(video.getTitle());
        // The duration is split into hours, minutes and seconds. For example, 3725 gives 1, 2 and
        // 5, shown as "01:02:05"; 125 gives 0, 2 and 5, shown as "02:05".
        int duration = video.getDuration();
        int hours = duration / 3600;
        int minutes = (duration % 3600) / 60;
        int seconds = duration % 60;
        String timeString;
        // The hours field appears only when it is nonzero, so videos shorter than an hour show
        // mm:ss.
        if (hours == 0) {
            timeString = String.format("%02d:%02d", minutes, seconds);
        } else {
            timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        holder.txtDuration.setText(timeString);
        // Thumbnail loading is handed to ImageLoader, together with the placeholder_video
        // drawable.
        ImageLoader.loadImage(context, holder.img, video.getImageUrl(), R.drawable.placeholder_video, 18);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_video, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        AppCompatTextView txtTitle;

        @BindView(R.id.txtDuration)
        AppCompatTextView txtDuration;

        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.direction)
        CardView direction;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder, not on every bind, so it reads the position
            // when the click happens instead of capturing one.
            direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    Video video = data.get(position);
                    onItemClickListener.OnItemClick(video.getVideoUrl(), video.getId());
                }
            });
        }

    }
}
