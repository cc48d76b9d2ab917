/*
 * Binds one reminder row. The constructor finds the done box and the title and time texts, and
 * installs the click, long click and box listeners once. setEvent fills the texts and the box from
 * the row's reminder, and setHandler supplies the receiver of the events. The listeners read event
 * and handler only when they fire, so a recycled row reports its latest reminder.
 */
package ir.evsavia.razavi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.ReminderAndEvent;
import ir.evsavia.razavi.view.calendar.view.ReminderHandler;

/**
 * Data binding of layout/item_reminder: shows the reminder's title, date and time and done state;
 * a tap on the row and a tick of the box go to the handler with the row's reminder.
 */
public final class ReminderItemBinding extends BoundLayout {
    public final CheckBox reminderDone;
    public final TextView reminderItemTitle;
    public final TextView reminderItemTime;
    private ReminderAndEvent event;
    private ReminderHandler handler;

    private ReminderItemBinding(View root) {
        super(root);
        reminderDone = root.findViewById(R.id.reminder_done);
        reminderItemTitle = root.findViewById(R.id.reminder_item_title);
        reminderItemTime = root.findViewById(R.id.reminder_item_time);
        root.setOnClickListener(v -> {
            if (handler != null && event != null) handler.onClickReminderItem(v, event);
        });
        // Without a handler or an event, the long click returns false and is left unconsumed.
        root.setOnLongClickListener(v -> handler != null && event != null && handler.onLongClickReminderItem(v, event));
        // The reminder's done flag is set from the box before the handler runs, so the handler
        // sees the new state.
        reminderDone.setOnClickListener(v -> {
            if (handler != null && event != null) {
                event.getReminder().setDone(reminderDone.isChecked());
                handler.onItemChecked(v, event);
            }
        });
    }

    public static ReminderItemBinding bind(View view) {
        return new ReminderItemBinding(view);
    }

    /**
     * event and its reminder must be non-null. setChecked here does not fire the box's click
     * listener, so filling a row does not report a change.
     */
    public void setEvent(ReminderAndEvent event) {
        this.event = event;
        reminderItemTitle.setText(event.getReminder().getTitle());
        reminderItemTime.setText(event.getReminder().getStringDate() + " " + event.getReminder().getStringTime());
        reminderDone.setChecked(event.getReminder().isDone());
    }

    public void setHandler(ReminderHandler handler) {
        this.handler = handler;
    }
}
