/*
 * Shows Occasion titles in a RecyclerView, each with a bullet icon. Holidays get red text and a
 * red bullet, and other occasions get the normal text color and bullet. The list is given at
 * construction and can be replaced with setData, which redraws all rows.
 */
package ir.evsavia.razavi.view.calendar.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.Occasion;

import java.util.List;

public class CalenderOccasionAdapter extends RecyclerView.Adapter<CalenderOccasionAdapter.ViewHolder> {

    private List<Occasion> list;
    private Context context;

    public CalenderOccasionAdapter(Context context, List<Occasion> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Reads the list directly, so the constructor and setData need a non-null list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<Occasion> occasionList) {
        list = occasionList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the holder's adapter position, which equals the position argument in a normal bind.
        Occasion occasion = list.get(holder.getAdapterPosition());
        holder.txtTitle.setText(occasion.getTitle());

        // Both branches set the icon and the color, so a recycled holder never keeps a holiday
        // style from an earlier row.
        if(occasion.isHoliday()) {
            holder.imgBullet.setImageResource(R.drawable.ic_ellipse_red);
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.red_holiday));
        }
        else {
            holder.imgBullet.setImageResource(R.drawable.ic_ellipse);
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.text_color2));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_occasion, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imgBullet;
        private AppCompatTextView txtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            imgBullet = (AppCompatImageView) itemView.findViewById(R.id.imgBullet);
            txtTitle = (AppCompatTextView) itemView.findViewById(R.id.txtTitle);
        }
    }
}
