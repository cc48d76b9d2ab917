/*
 * Binds the alarm dialog's layout through BoundLayout. It finds the done and snooze buttons under
 * the same ids as the alarm activity, endAlarm and alarm_repeat, so both layouts must keep those
 * ids.
 */
package ir.evsavia.razavi.databinding;

import android.view.View;
import android.widget.Button;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

/** Data binding of layout/alarm_dialog (the screen shows the alarm's extras itself). */
public final class AlarmDialogBinding extends BoundLayout {
    public final Button btnDone;
    public final Button btnSnooze;
    private ReminderViewModel viewModel;

    private AlarmDialogBinding(View root) {
        super(root);
        btnDone = root.findViewById(R.id.endAlarm);
        btnSnooze = root.findViewById(R.id.alarm_repeat);
    }

    public static AlarmDialogBinding bind(View view) {
        return new AlarmDialogBinding(view);
    }

    public void setViewModel(ReminderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
