/*
 * Binds the reminder list screen through BoundLayout. It wraps the included view with id content
 * in a ContentReminderListBinding, so the list is reached as content.reminderList.
 */
package ir.evsavia.razavi.databinding;

import android.view.View;

import ir.evsavia.razavi.R;

/** Data binding of layout/activity_reminder_list; content is the included content_reminder_list. */
public final class ActivityReminderListBinding extends BoundLayout {
    public final ContentReminderListBinding content;

    private ActivityReminderListBinding(View root) {
        super(root);
        content = ContentReminderListBinding.bind(root.findViewById(R.id.content));
    }

    public static ActivityReminderListBinding bind(View view) {
        return new ActivityReminderListBinding(view);
    }
}
