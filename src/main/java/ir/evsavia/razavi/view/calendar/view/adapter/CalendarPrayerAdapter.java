/*
 * Shows a list of calendarPrayer items in a RecyclerView, each as a title row and a description
 * row. The owner supplies the data through setPrayerList, which swaps the list reference and
 * redraws every row. The owner may also register an OnItemClickListener that receives the tapped
 * prayer. Title color and background are picked from the theme stored in PrefSettings once per
 * created holder, so a theme change only shows in holders inflated afterwards.
 */
package ir.evsavia.razavi.view.calendar.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.calendarPrayer;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.List;

public class CalendarPrayerAdapter extends RecyclerView.Adapter<CalendarPrayerAdapter.PrayerViewHolder> {

    private Context context;
    private List<calendarPrayer> prayerList;
    private OnItemClickListener onItemClickListener;

    public CalendarPrayerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list itself and refreshes all rows. Passing null leaves the adapter
     * empty, because getItemCount then returns 0.
     */
    public void setPrayerList(List<calendarPrayer> prayerList) {
        this.prayerList = prayerList;
        notifyDataSetChanged();
    }

    /**
     * Only the title view is clickable. The listener field is read at click time, so a listener
     * set after binding still gets clicks, and with no listener a tap does nothing.
     */
    private void setListener(PrayerViewHolder holder, calendarPrayer prayer) {

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(prayer);
                }
            }
        });

    }

    @Override
    public CalendarPrayerAdapter.PrayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarPrayerAdapter.PrayerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prayer_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(CalendarPrayerAdapter.PrayerViewHolder holder, int position) {
        final calendarPrayer prayer = prayerList.get(position);
        if (prayer == null) return;

        holder.title.setText(prayer.getTitle());
        // A missing or empty description is written as empty text, so a recycled holder never
        // keeps the previous row's description.
        if (prayer.getDescription()!=null && prayer.getDescription().length()>0){

            holder.description.setText(prayer.getDescription());
        } else {
            holder.description.setText("");
        }
        setListener(holder, prayer);
    }

    @Override
    public int getItemCount() {
        return (prayerList != null) ? prayerList.size() : 0;
    }

    class PrayerViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;

        public PrayerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_prayer_calendar_title);
            description = (TextView) itemView.findViewById(R.id.item_prayer_calendar_description);

            // 0 = blue theme, 1 = white theme
            int appTheme = PrefSettings.getInstance(context).getAppTheme();
            // Theme values other than 0 and 1 leave the title with the colors from the item
            // layout.
            if (appTheme == 0) {
                title.setTextColor(context.getResources().getColor(R.color.blue_holiday));
                title.setBackground(context.getResources().getDrawable(R.drawable.blue_round_rect));
            } else if (appTheme == 1) {
                title.setTextColor(context.getResources().getColor(R.color.black));
                title.setBackground(context.getResources().getDrawable(R.drawable.black_round_rect));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(calendarPrayer prayer);
    }

}
