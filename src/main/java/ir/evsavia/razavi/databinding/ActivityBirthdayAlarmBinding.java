/*
 * Binds the birthday alarm screen. The constructor finds the done button and two texts.
 * setReminderViewModel observes the view model's reminder, so show writes its title and
 * description each time it changes.
 */
package ir.evsavia.razavi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

/** Data binding of layout/activity_birthday_alarm: shows the reminder's title and description. */
public final class ActivityBirthdayAlarmBinding extends BoundLayout {
    public final Button doneButton;
    public final TextView reminderTitle;
    public final TextView reminderDesc;

    private ActivityBirthdayAlarmBinding(View root) {
        super(root);
        doneButton = root.findViewById(R.id.done_button);
        reminderTitle = root.findViewById(R.id.reminder_title);
        reminderDesc = root.findViewById(R.id.reminder_desc);
    }

    public static ActivityBirthdayAlarmBinding bind(View view) {
        return new ActivityBirthdayAlarmBinding(view);
    }

    /**
     * Call setLifecycleOwner first, because the observer is added only when owner is set. Each
     * call adds one more observer.
     */
    public void setReminderViewModel(ReminderViewModel viewModel) {
        if (viewModel != null && viewModel.getReminderLiveDataById() != null && owner != null) {
            viewModel.getReminderLiveDataById().observe(owner, this::show);
        }
    }

    /**
     * A null reminder clears both texts instead of leaving the old ones.
     */
    private void show(Reminder reminder) {
        reminderTitle.setText(reminder == null ? null : reminder.getTitle());
        reminderDesc.setText(reminder == null ? null : reminder.getDescription());
    }
}
