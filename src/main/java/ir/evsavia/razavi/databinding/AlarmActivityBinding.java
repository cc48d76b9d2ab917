/*
 * Binds the alarm activity's layout through BoundLayout and finds its done and snooze buttons. The
 * done button has id endAlarm and the snooze button alarm_repeat, so renaming those ids in the
 * layout leaves the fields null.
 */
package ir.evsavia.razavi.databinding;

import android.view.View;
import android.widget.Button;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

/** Data binding of layout/activity_alarm (the screen shows the alarm's extras itself). */
public final class AlarmActivityBinding extends BoundLayout {
    public final Button btnDone;
    public final Button btnSnooze;
    private ReminderViewModel viewModel;

    private AlarmActivityBinding(View root) {
        super(root);
        btnDone = root.findViewById(R.id.endAlarm);
        btnSnooze = root.findViewById(R.id.alarm_repeat);
    }

    public static AlarmActivityBinding bind(View view) {
        return new AlarmActivityBinding(view);
    }

    public void setViewModel(ReminderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
