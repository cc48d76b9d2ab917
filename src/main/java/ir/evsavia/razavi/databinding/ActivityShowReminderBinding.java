/*
 * Shows one reminder. The constructor finds the edit and delete buttons and four texts.
 * setViewModel observes the view model's reminder, so show fills the title, description, date with
 * time, and repeat text on each change.
 */
package ir.evsavia.razavi.databinding;

import android.view.View;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

/** Data binding of layout/activity_show_reminder_2: shows the view model's reminder. */
public final class ActivityShowReminderBinding extends BoundLayout {
    public final TextView editButton;
    public final TextView deleteButton;
    public final TextView reminderTitle;
    public final TextView reminderDesc;
    public final TextView reminderTime;
    public final TextView reminderRepeat;

    private ActivityShowReminderBinding(View root) {
        super(root);
        editButton = root.findViewById(R.id.edit_btn);
        deleteButton = root.findViewById(R.id.delete_btn);
        reminderTitle = root.findViewById(R.id.reminder_title);
        reminderDesc = root.findViewById(R.id.reminder_desc);
        reminderTime = root.findViewById(R.id.reminder_time);
        reminderRepeat = root.findViewById(R.id.reminder_repeat);
    }

    public static ActivityShowReminderBinding bind(View view) {
        return new ActivityShowReminderBinding(view);
    }

    /**
     * Nothing is observed unless setLifecycleOwner ran first and the live data exists. Each call
     * adds one more observer.
     */
    public void setViewModel(ReminderViewModel viewModel) {
        if (viewModel != null && viewModel.getReminderLiveDataById() != null && owner != null) {
            viewModel.getReminderLiveDataById().observe(owner, this::show);
        }
    }

    /**
     * A null reminder leaves the previous texts in place. The time text joins date and time with
     * one space: if getStringDate gives D and getStringTime gives T, the text is "D T".
     */
    private void show(Reminder reminder) {
        if (reminder == null) return;
        reminderTitle.setText(reminder.getTitle());
        reminderDesc.setText(reminder.getDescription());
        reminderTime.setText(reminder.getStringDate() + " " + reminder.getStringTime());
        reminderRepeat.setText(reminder.getRepeatTypeString());
    }
}
