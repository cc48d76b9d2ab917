/*
 * Shows one thumbnail per URL in images and reports taps to the callback given at construction.
 * Each holder binds its image view with ButterKnife and attaches its click listener once, when the
 * holder is created. Rebinding a holder to another item therefore needs no new listener, because
 * the position is read at click time.
 */
package ir.evsavia.razavi.view.education.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.holder> {

    Context context;
    LayoutInflater layoutInflater;
    String[] images;
    private OnItemClickListener onItemClickListener;

    public IndicatorAdapter(Context context, String[] images,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.images = images;
        this.onItemClickListener=onItemClickListener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder( holder holder,  int position) {
        // Only the image changes on each bind; the listener set in the holder's constructor still
        // works because it looks up the position when tapped.
        ImageLoader.loadImage(context, holder.imageView, images[position], R.drawable.placeholder_video, 18);
    }

    @Override
    public holder onCreateViewHolder( ViewGroup parent,  int viewType) {
        View view = layoutInflater.inflate(R.layout.indicator_item, parent, false);
        return new holder(view);
    }


    /**
     * Holder
     */
    class holder extends RecyclerView.ViewHolder {

        @BindView(R.id.slider_image_view)
        AppCompatImageView imageView;

        public holder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's current place, so a recycled holder
                    // reports its new item, not the one it was created for.
                    int position=getAdapterPosition();
                    onItemClickListener.OnItemClick(position);
                }
            });

        }
    }
    /**
     * Implemented by the caller to receive the position of the tapped thumbnail.
     */
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
}
