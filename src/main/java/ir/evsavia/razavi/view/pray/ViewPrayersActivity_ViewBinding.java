/*
 * Connects ViewPrayersActivity's view fields and click handlers to its layout, and can undo that
 * later. The constructor finds each required view by id, casts it to the field's type and assigns
 * it. For the four action buttons it also installs a debouncing listener that forwards to the
 * matching Action method, and it keeps each button view in its own field. unbind clears the
 * activity's fields and removes those four listeners, and it may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

@SuppressWarnings("unchecked")
public class ViewPrayersActivity_ViewBinding implements Unbinder {
  private ViewPrayersActivity target;

  private View increaseFontView;
  private View decreaseFontView;
  private View showTranslateView;
  private View reminderView;

  public ViewPrayersActivity_ViewBinding(ViewPrayersActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ViewPrayersActivity_ViewBinding(final ViewPrayersActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, quoting the field name,
    // so the layout must contain every one of these ids.
    target.listParent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listParent'", RecyclerView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    // Each button is looked up once and cast for the field, and the same view is kept so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.action_increase_font, "field 'actionIncreaseFont' and method 'ActionIncreaseFont'");
    target.actionIncreaseFont = Utils.castView(view, R.id.action_increase_font, "field 'actionIncreaseFont'", ImageView.class);
    increaseFontView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.ActionIncreaseFont(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_decrease_font, "field 'actionDecreaseFont' and method 'ActionDecreaseFont'");
    target.actionDecreaseFont = Utils.castView(view, R.id.action_decrease_font, "field 'actionDecreaseFont'", ImageView.class);
    decreaseFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.ActionDecreaseFont(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_show_translate, "field 'actionShowTranslate' and method 'ActionShowTranslate'");
    target.actionShowTranslate = Utils.castView(view, R.id.action_show_translate, "field 'actionShowTranslate'", ImageView.class);
    showTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.ActionShowTranslate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_reminder, "field 'actionReminder' and method 'ActionReminder'");
    target.actionReminder = Utils.castView(view, R.id.action_reminder, "field 'actionReminder'", ImageView.class);
    reminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.ActionReminder(v);
      }
    });
    target.nameChapter = Utils.findRequiredViewAsType(source, R.id.name_chapter, "field 'nameChapter'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_layout, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ViewPrayersActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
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

    // Removing the listeners means the views no longer hold them, and through them the captured
    // activity.
    increaseFontView.setOnClickListener(null);
    increaseFontView = null;
    decreaseFontView.setOnClickListener(null);
    decreaseFontView = null;
    showTranslateView.setOnClickListener(null);
    showTranslateView = null;
    reminderView.setOnClickListener(null);
    reminderView = null;
  }
}
