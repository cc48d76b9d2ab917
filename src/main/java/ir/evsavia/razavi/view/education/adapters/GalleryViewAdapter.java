/*
 * Shows one image per URL in images, each with a position label and two arrow buttons. Each image
 * is sized to the parent's width and the content's aspect ratio. onCreateViewHolder stores the
 * parent, and onBindViewHolder reads its width, so binding relies on a holder having been created
 * first. Arrow taps go from the holder's listeners to the two callbacks passed to the constructor,
 * carrying a neighbouring position. The caller decides what to do with that position.
 */
package ir.evsavia.razavi.view.education.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.education.models.EducationContents;

public class GalleryViewAdapter extends RecyclerView.Adapter<GalleryViewAdapter.holder> {

    Context context;
    String[] images;
    OnItemClickListenerLeft onItemClickListenerLeft;
    OnItemClickListenerRight onItemClickListenerRight;
    LayoutInflater layoutInflater;
    EducationContents educationContents;
    /**
     * Set by onCreateViewHolder and stays null until the first holder is created; later calls
     * overwrite it.
     */
    ViewGroup parent;

    public GalleryViewAdapter(Context context, String[] images, OnItemClickListenerLeft onItemClickListenerLeft,
                              OnItemClickListenerRight onItemClickListenerRight, EducationContents educationContents) {
        this.context = context;
        this.images = images;
        this.onItemClickListenerLeft = onItemClickListenerLeft;
        this.onItemClickListenerRight = onItemClickListenerRight;
        this.educationContents = educationContents;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder( holder holder,  int position) {

        double _width = educationContents.getWidth();
        double _height = educationContents.getHeight();

        // scale the image height to keep the content's aspect ratio
        double _userWidth=parent.getWidth();
        // Example: content of 1200x800 on a 600 px wide parent gives a ratio of 1.5 and a height
        // of 400 px. If either dimension is zero, this double division gives infinity or NaN
        // instead of throwing, and the check below then discards the result.
        double _userHeight=_userWidth/(_width/_height);

        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The fixed dimension resource is used whenever either content dimension is zero.
        if (educationContents.getWidth() != 0 && educationContents.getHeight() != 0)
           layoutParams.height =(int)_userHeight;
        else
            layoutParams.height = (int) context.getResources().getDimension(R.dimen._130sdp);

        // The layout params are applied before loading, so the image view already has its final
        // size when the URL for this position is handed to ImageLoader.
        holder.imageView.setLayoutParams(layoutParams);
        ImageLoader.loadImage(context, holder.imageView, images[position], R.drawable.placeholder_video, 18);

        // The label is a fixed text plus the 1-based position and the total count; for example,
        // position 2 of 5 images shows 3 and 5.
        holder.txt_count.setText("\u062a\u0635\u0648\u06cc\u0631 " + (position + 1) + " \u0627\u0632 " + images.length);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public holder onCreateViewHolder( ViewGroup parent,  int viewType) {
        this.parent = parent;
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.gallery_item, parent, false);
        return new holder(view);
    }


    /**
     * Interfaces...
     */
    public interface OnItemClickListenerLeft {
        /**
         * Receives the position worked out by the left arrow's handler, one past the tapped row.
         */
        void OnItemClick(int position);
    }

    public interface OnItemClickListenerRight {
        void OnItemClick(int position);
    }


    /**
     * Holder
     */
    class holder extends RecyclerView.ViewHolder {

        @BindView(R.id.slider_image_view)
        AppCompatImageView imageView;

        @BindView(R.id.arrow_left)
        AppCompatImageView arrow_left;

        @BindView(R.id.arrow_right)
        AppCompatImageView arrow_right;

        @BindView(R.id.txt_count)
        AppCompatTextView txt_count;


        /**
         * Binds the views first, because the listeners below need arrow_left and arrow_right to be
         * set. holder is an inner class, so its listeners read the adapter's callback fields
         * directly.
         */
        public holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            arrow_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time and offset by one: tapping left on item 2
                    // reports 3, while the right arrow reports 1.
                    onItemClickListenerLeft.OnItemClick(holder.this.getAdapterPosition() + 1);
                }
            });

            arrow_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right arrow reports the position before the current one.
                    onItemClickListenerRight.OnItemClick(holder.this.getAdapterPosition() - 1);
                }
            });
        }
    }
}
