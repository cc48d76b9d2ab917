/*
 * Shows at most five Conductor entries in a RecyclerView, each with its description, start time
 * and place. setConductorList swaps in the caller's list and redraws it, and getItemCount caps how
 * many rows are shown. Tapping a row goes to the optional OnItemClickListener. Tapping the
 * reminder icon skips that listener and starts AddEditReminderActivity with extras built from the
 * conductor.
 */
package ir.evsavia.razavi.view.calendar.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.view.AddEditReminderActivity;

import java.util.List;

public class CalendarScheduleAdapter extends RecyclerView.Adapter<CalendarScheduleAdapter.ScheduleViewHolder> {

    private Context context;
    private List<Conductor> conductorList;
    private OnItemClickListener onItemClickListener;

    public CalendarScheduleAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setConductorList(List<Conductor> conductorList) {
        this.conductorList = conductorList;
        notifyDataSetChanged();
    }

    /**
     * Passes the conductor's description as reminderTitle, its id narrowed to int as reminderId,
     * and a fixed reminderIdType of 2. The cast keeps only the low 32 bits of the id.
     */
    private void openReminderEditor(Conductor conductor, View view) {
        Intent intent = new Intent(context, AddEditReminderActivity.class);
        intent.putExtra("reminderTitle", conductor.getDescription());
        intent.putExtra("reminderId", (int) conductor.getId());
        intent.putExtra("reminderIdType", 2);
        context.startActivity(intent);
    }

    private void setListener(ScheduleViewHolder holder, Conductor conductor) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(conductor);
                }
            }
        });
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        Conductor conductor = conductorList.get(position);
        if (conductor == null) return;
        holder.title.setText(conductor.getDescription());
        // The start date is wrapped in a DateTime so its time of day can be formatted with
        // getStringTime().
        holder.time.setText(new DateTime(conductor.getStartDate()).getStringTime());
        holder.place.setText(conductor.getPlaceTitle());
        // The icon listener is replaced on every bind, so a recycled holder opens the editor for
        // the conductor it now shows.
        holder.imgReminder.setOnClickListener(view -> openReminderEditor(conductor, view));
        setListener(holder, conductor);

    }

    @Override
    public int getItemCount() {
        // Caps the list: with 8 conductors only positions 0 to 4 are bound, with 3 all three are,
        // and a null list gives 0 rows.
        if (conductorList != null) {
            if (conductorList.size() > 5) return 5;
            else return conductorList.size();
        } else return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(Conductor conductor);
    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView place;
        AppCompatImageView imgReminder;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_schedule_title);
            time = (TextView) itemView.findViewById(R.id.item_schedule_time);
            place = itemView.findViewById(R.id.item_schedule_place);
            imgReminder = itemView.findViewById(R.id.imgReminder);
            // The selected and focusable states are set once per holder, because TextView runs a
            // marquee only on a selected view; this matters when the layout ellipsizes these texts
            // as a marquee.
            place.setSelected(true);
            place.setFocusable(true);
            title.setSelected(true);
            title.setFocusable(true);
        }
    }

}
