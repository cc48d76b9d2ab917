/*
 * Lists Reminder items in a RecyclerView, each with a title, a time string and a done checkbox.
 * setReminderList swaps in the caller's list and redraws all rows. Two separate listeners report a
 * tap on the row and a change of the checkbox. Each bind re-attaches both click handlers with the
 * current reminder, so a recycled holder reports the reminder it now shows.
 */
package ir.evsavia.razavi.view.calendar.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.Reminder;

import java.util.List;

public class CalendarReminderAdapter extends RecyclerView.Adapter<CalendarReminderAdapter.ReminderViewHolder> {

    private Context context;
    private List<Reminder> reminderList;
    private OnItemClickListener onItemClickListener;
    private OnCheckChangeListener onCheckChangeListener;

    public CalendarReminderAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public void setReminderList(List<Reminder> reminderList) {
        this.reminderList = reminderList;
        notifyDataSetChanged();
    }

    /**
     * The checkbox has already toggled when onClick runs, so isChecked() is the new state. The
     * callback fires only when that state differs from reminder.isDone(): for example, a reminder
     * marked done whose box is now unchecked reports false.
     */
    private void setListener(ReminderViewHolder holder, Reminder reminder) {
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCheckChangeListener != null && reminder.isDone() != holder.check.isChecked()) {
                    onCheckChangeListener.onCheckChange(reminder, holder.check.isChecked());
                }
            }
        });

        // Unlike the checkbox handler, this calls the item listener directly, so
        // setOnItemClickListener must have been called before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(reminder);
            }
        });
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReminderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reminder_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(ReminderViewHolder holder, int position) {
        Reminder reminder = reminderList.get(position);
        if (reminder == null) return;
        holder.title.setText(reminder.getTitle());
        // A reminder with id 0 shows no checkbox. INVISIBLE keeps the box's space, so the title
        // lines up with rows that have one.
        if (reminder.getId() == 0) {
            holder.check.setVisibility(View.INVISIBLE);
        } else {
            holder.check.setVisibility(View.VISIBLE);
            // Calling setChecked here does not run the click handler, which reacts only to user
            // taps.
            holder.check.setChecked(reminder.isDone());
        }
        holder.time.setText(reminder.getStringTime());
        Log.i("asd", "title : " + reminder.getTitle());
        setListener(holder, reminder);
    }

    @Override
    public int getItemCount() {
        return (reminderList != null) ? reminderList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(Reminder reminder);
    }

    public interface OnCheckChangeListener {
        void onCheckChange(Reminder reminder, boolean isChecked);
    }

    class ReminderViewHolder extends RecyclerView.ViewHolder {
        CheckBox check;
        TextView title;
        TextView time;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.item_reminder_calendar_check);
            title = (TextView) itemView.findViewById(R.id.item_reminder_calendar_title);
            time = (TextView) itemView.findViewById(R.id.item_reminder_calendar_time);
        }
    }

}
