/*
 * Shows a list of education content items, each row built from cell_education with a title,
 * HTML-rendered text and a thumbnail. The isRelated flag picks what else a row shows. In related
 * mode, AUDIO and VIDEO rows show a formatted duration and the type icon is hidden. In normal mode
 * the duration is hidden and a type icon appears for VIDEO, BOOK and AUDIO. A tap on a row's card
 * reports that item's url, id, type and thumb, plus its position, to the listener. The adapter
 * keeps the caller's list itself and reads it at bind time and at click time.
 */
package ir.evsavia.razavi.view.education.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.education.models.EducationContents;

import java.util.List;

public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.MyViewHolder> {

    private List<EducationContents> data;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Fixed for the adapter's life; it decides per row between showing a duration and showing a
     * type icon.
     */
    private boolean isRelated = false;

    public EducationAdapter(Context context, List<EducationContents> data, OnItemClickListener onItemClickListener, boolean isRelated) {
        this.data = data;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.isRelated = isRelated;
    }

    /**
     * Receives the item's fields as separate values instead of the item object, along with the
     * adapter position at the moment of the click.
     */
    public interface OnItemClickListener {
        void OnItemClick(String url, long id, String type, String thumb, int position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @NonNull
    public EducationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_education, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EducationAdapter.MyViewHolder myViewHolder, int i) {
        final EducationContents item = data.get(i);

        myViewHolder.txtTitle.setText(item.getTitle());

        // A null content gets an explicit empty text, so a recycled holder does not keep text from
        // a previous item.
        if (item.getContent() != null) {
            myViewHolder.txtContent.setText(Html.fromHtml(item.getContent()));
        } else {
            myViewHolder.txtContent.setText("");
        }


        // Treated as seconds. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
        // 01:02:05.
        long length = item.getDuration();

        long hours = length / (60 * 60);
        long min = (length % (60 * 60)) / 60;
        long sec = (length % (60 * 60)) % 60;

        String len;
        // When the hours are zero they are left out, so 125 seconds shows as 02:05.
        if (hours == 0) len = String.format("%02d:%02d", min, sec);
        else len = String.format("%02d:%02d:%02d", hours, min, sec);

        if (isRelated) {
            // The type check is exact and case-sensitive, and only these two types show a
            // duration.
            if (item.getType().equals("AUDIO") || item.getType().equals("VIDEO")) {
                myViewHolder.txtDuration.setText(len);
                myViewHolder.txtDuration.setVisibility(View.VISIBLE);
            } else myViewHolder.txtDuration.setVisibility(View.GONE);

            // Every branch sets visibility explicitly, because a reused holder may carry the
            // visible state of an earlier row.
            myViewHolder.imgTypeContent.setVisibility(View.GONE);
        } else {
            myViewHolder.txtDuration.setVisibility(View.GONE);
            if (item.getType().equals("IMAGE")) {
                myViewHolder.imgTypeContent.setVisibility(View.GONE);
            } else if (item.getType().equals("VIDEO")) {
                myViewHolder.imgTypeContent.setVisibility(View.VISIBLE);
                myViewHolder.imgTypeContent.setImageResource(R.drawable.ic_content_video);
            } else if (item.getType().equals("BOOK")) {
                myViewHolder.imgTypeContent.setVisibility(View.VISIBLE);
                myViewHolder.imgTypeContent.setImageResource(R.drawable.ic_content_book);
            } else if (item.getType().equals("AUDIO")) {
                myViewHolder.imgTypeContent.setVisibility(View.VISIBLE);
                myViewHolder.imgTypeContent.setImageResource(R.drawable.ic_content_voice);
            } else {
                // Any type not listed, including IMAGE above, hides the icon.
                myViewHolder.imgTypeContent.setVisibility(View.GONE);
            }
        }

        ImageLoader.loadImage(context, myViewHolder.img, item.getThumb(), R.drawable.placeholder_video, 18);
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
        @BindView(R.id.txtContent)
        AppCompatTextView txtContent;
        @BindView(R.id.img_type_content)
        AppCompatImageView imgTypeContent;

        /**
         * An inner class, so the click handler and the typeface call can reach the adapter's
         * context, list and listener.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The bold typeface is set once per holder rather than on every bind.
            txtTitle.setTypeface(Utils.setTypeFaceBold(context));

            direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time.
                    // NO_POSITION, returned for a row that was just removed or not yet laid out,
                    // is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    EducationContents l = data.get(pos);
                    onItemClickListener.OnItemClick(l.getUrl(), l.getId(), l.getType(), l.getThumb(), pos);
                }
            });

        }
    }

}
