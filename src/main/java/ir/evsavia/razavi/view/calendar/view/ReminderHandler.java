/*
 * Base handler for reminder list and editor events; subclasses override only the hooks they need,
 * as most do nothing here. Three defaults change the Reminder held in the view model's LiveData in
 * place and post it back so observers redraw. They expect the LiveData to already hold a Reminder.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.view.View;

import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.ReminderAndEvent;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

public abstract class ReminderHandler {
    public void onClickReminderItem(View v, ReminderAndEvent reminder) {
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    public boolean onLongClickReminderItem(View v, ReminderAndEvent reminder) {
        return false;
    }

    /**
     * The default flips the reminder's done flag; isDraft is not read here.
     */
    public void onAddEditReminder(View v, ReminderViewModel model, boolean isDraft) {
        Reminder reminder = model.getReminderLiveData().getValue();
        reminder.setDone(!reminder.isDone());
        model.getReminderLiveData().postValue(reminder);
    }

    public void onChangeType(View v, ReminderViewModel model) {
    }

    public void onSetDone(View v, ReminderViewModel model, boolean isDone) {
    }

    public void onItemChecked(View v, ReminderAndEvent item) {
    }

    public void onClickChooseEvent(View v, ReminderViewModel viewModel) {
    }

    public void onClickDate(View v, ReminderViewModel viewModel) {
    }

    public void onClickTime(View v, ReminderViewModel viewModel) {
    }

    public void onToggleEveryDay(View v, ReminderViewModel viewModel) {
        Reminder r = viewModel.getReminderLiveData().getValue();
        // Repeat mode 2 is set by the every-day toggle and 1 by the just-once toggle; the reminder
        // is posted even when the mode was already set, so observers still get an update.
        if (r.getRepeatMode() != 2)
            r.setRepeatMode(2);
        viewModel.getReminderLiveData().postValue(r);
    }

    public void onToggleJustOnce(View v, ReminderViewModel viewModel) {
        Reminder r = viewModel.getReminderLiveData().getValue();
        if (r.getRepeatMode() != 1)
            r.setRepeatMode(1);
        viewModel.getReminderLiveData().postValue(r);
    }

    public void onToggleWeekday(View v, int pos, ReminderViewModel viewModel) {
    }

    public void onClickChooseSound(View v, ReminderViewModel viewModel) {
    }
}
