/*
 * Wraps the content of the reminder list screen. bind takes any view without a cast and finds the
 * reminder list recycler under it, which ActivityReminderListBinding then exposes as content.
 */
package ir.evsavia.razavi.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;

/** View binding of layout/content_reminder_list (included in activity_reminder_list). */
public final class ContentReminderListBinding {
    private final View rootView;
    public final RecyclerView reminderList;

    private ContentReminderListBinding(View rootView) {
        this.rootView = rootView;
        reminderList = rootView.findViewById(R.id.reminder_list);
    }

    public View getRoot() {
        return rootView;
    }

    public static ContentReminderListBinding bind(View view) {
        return new ContentReminderListBinding(view);
    }
}
