/*
 * Maps a layout id to its hand-written binding, so that DataBindingUtil can bind the app's layouts
 * through the androidx mapper that registers this class. Each binding wraps an already-inflated
 * view through its static bind method.
 */
package ir.evsavia.razavi;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.evsavia.razavi.databinding.ActivityAddEditReminderBinding;
import ir.evsavia.razavi.databinding.ActivityBirthdayAlarmBinding;
import ir.evsavia.razavi.databinding.ActivityReminderListBinding;
import ir.evsavia.razavi.databinding.ActivityShowReminderBinding;
import ir.evsavia.razavi.databinding.AlarmActivityBinding;
import ir.evsavia.razavi.databinding.AlarmDialogBinding;
import ir.evsavia.razavi.databinding.ReminderItemBinding;

/** Data binding's layout -> binding class map for the layouts the app inflates through DataBindingUtil. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The layout ids are compared in turn; any layout not listed gets null.
        if (layoutId == R.layout.activity_alarm) return AlarmActivityBinding.bind(view);
        if (layoutId == R.layout.alarm_dialog) return AlarmDialogBinding.bind(view);
        if (layoutId == R.layout.activity_birthday_alarm) return ActivityBirthdayAlarmBinding.bind(view);
        if (layoutId == R.layout.activity_show_reminder_2) return ActivityShowReminderBinding.bind(view);
        if (layoutId == R.layout.activity_reminder_list) return ActivityReminderListBinding.bind(view);
        if (layoutId == R.layout.activity_add_edit_reminder) return ActivityAddEditReminderBinding.bind(view);
        if (layoutId == R.layout.item_reminder) return ReminderItemBinding.bind(view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only single-root layouts are bound; a multi-root view array gets null.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tag lookup is not supported: every tag gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
