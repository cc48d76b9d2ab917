/*
 * Connects the three @BindView fields of AddEditReminderActivity to their views by id, and clears
 * them again on unbind. The one-argument constructor looks the views up in the activity window's
 * decor view, and each lookup checks that the id exists and that the view has the expected type.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class AddEditReminderActivity_ViewBinding implements Unbinder
{
    private AddEditReminderActivity target;

    public AddEditReminderActivity_ViewBinding (AddEditReminderActivity target)
    {
        // The window's decor view contains the whole content layout, so the lookups work once
        // setContentView has run.
        this (target, target.getWindow ().getDecorView ());
    }

    public AddEditReminderActivity_ViewBinding (AddEditReminderActivity target, View source)
    {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType (source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType (source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.eventTitle = Utils.findRequiredViewAsType (source, R.id.eventtitle, "field 'eventTitle'", TextView.class);
    }

    @Override
    public void unbind ()
    {
        AddEditReminderActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
        target.eventTitle = null;
    }
}
