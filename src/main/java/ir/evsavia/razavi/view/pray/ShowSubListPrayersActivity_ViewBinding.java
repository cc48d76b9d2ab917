/*
 * Links the view fields of ShowSubListPrayersActivity to their layout views by id and clears those
 * links again. Each constructor looks up the same ten ids and stores the views in the activity.
 * unbind sets the same ten fields to null and can run only once per binding. The adapter field is
 * not a view and is not touched.
 */
package ir.evsavia.razavi.view.pray;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowSubListPrayersActivity_ViewBinding implements Unbinder {
    private ShowSubListPrayersActivity target;

    public ShowSubListPrayersActivity_ViewBinding(ShowSubListPrayersActivity target) {
        // The decor view is the root of the whole window, so this form works only after
        // setContentView has placed the layout in it.
        this(target, target.getWindow().getDecorView());
    }

    public ShowSubListPrayersActivity_ViewBinding(ShowSubListPrayersActivity target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong type, makes the lookup throw with the quoted field
        // name in its message.
        target.listParent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listParent'", RecyclerView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.actionIncreaseFont = Utils.findRequiredViewAsType(source, R.id.action_increase_font, "field 'actionIncreaseFont'", ImageView.class);
        target.actionDecreaseFont = Utils.findRequiredViewAsType(source, R.id.action_decrease_font, "field 'actionDecreaseFont'", ImageView.class);
        target.actionShowTranslate = Utils.findRequiredViewAsType(source, R.id.action_show_translate, "field 'actionShowTranslate'", ImageView.class);
        target.actionReminder = Utils.findRequiredViewAsType(source, R.id.action_reminder, "field 'actionReminder'", ImageView.class);
        target.nameChapter = Utils.findRequiredViewAsType(source, R.id.name_chapter, "field 'nameChapter'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_layout, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ShowSubListPrayersActivity target = this.target;
        // Clearing target first makes a second unbind fail rather than silently null the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listParent = null;
        target.txtMessage = null;
        target.root_layout = null;
        target.img_back = null;
        target.actionIncreaseFont = null;
        target.actionDecreaseFont = null;
        target.actionShowTranslate = null;
        target.actionReminder = null;
        target.nameChapter = null;
        target.toolbar = null;
    }
}
