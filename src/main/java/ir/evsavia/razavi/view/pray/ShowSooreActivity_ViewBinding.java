/*
 * Connects ShowSooreActivity's view fields to views by id under a root view and routes four button
 * clicks to its handlers. Each clickable view is found, cast to ImageView for its field, and also
 * kept in a private field so unbind can detach its listener later. Clicks go through
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession, before calling
 * the matching handler. unbind nulls the activity fields, removes the four listeners and drops the
 * kept views; a second call throws IllegalStateException.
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

public class ShowSooreActivity_ViewBinding implements Unbinder {
  private ShowSooreActivity target;

  private View viewSaveLastPosition;

  private View viewIncreaseFont;

  private View viewDecreaseFont;

  private View viewShowTranslate;

  public ShowSooreActivity_ViewBinding(ShowSooreActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShowSooreActivity_ViewBinding(final ShowSooreActivity target, View source) {
    this.target = target;

    View view;
    target.juz = Utils.findRequiredViewAsType(source, R.id.juz, "field 'juz'", TextView.class);
    target.hizb = Utils.findRequiredViewAsType(source, R.id.hizb, "field 'hizb'", TextView.class);
    target.name_chapter = Utils.findRequiredViewAsType(source, R.id.name_chapter, "field 'name_chapter'", TextView.class);
    // Finding and casting are split so the uncast View can be kept for unbind and given the click
    // listener. The message names both the field and the handler method in case the id is missing.
    view = Utils.findRequiredView(source, R.id.action_save_last_position, "field 'saveLastPosition' and method 'SaveLastPosition'");
    target.saveLastPosition = Utils.castView(view, R.id.action_save_last_position, "field 'saveLastPosition'", ImageView.class);
    viewSaveLastPosition = view;
    // The listener keeps a reference to target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SaveLastPosition(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_increase_font, "field 'actionIncreaseFont' and method 'ActionIncreaseFont'");
    target.actionIncreaseFont = Utils.castView(view, R.id.action_increase_font, "field 'actionIncreaseFont'", ImageView.class);
    viewIncreaseFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionIncreaseFont(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_decrease_font, "field 'actionDecreaseFont' and method 'ActionDecreaseFont'");
    target.actionDecreaseFont = Utils.castView(view, R.id.action_decrease_font, "field 'actionDecreaseFont'", ImageView.class);
    viewDecreaseFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionDecreaseFont(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_show_translate, "field 'actionShowTranslate' and method 'ShowTranslate'");
    target.actionShowTranslate = Utils.castView(view, R.id.action_show_translate, "field 'actionShowTranslate'", ImageView.class);
    viewShowTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShowTranslate(v);
      }
    });
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    // The toolbar is bound from tool_bar_layout and list_Chapter from recycler_view, so these ids
    // differ from the field names.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_layout, "field 'toolbar'", Toolbar.class);
    target.list_Chapter = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'list_Chapter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowSooreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.juz = null;
    target.hizb = null;
    target.name_chapter = null;
    target.saveLastPosition = null;
    target.actionIncreaseFont = null;
    target.actionDecreaseFont = null;
    target.actionShowTranslate = null;
    target.root_layout = null;
    target.img_back = null;
    target.toolbar = null;
    target.list_Chapter = null;

    // Removing the listeners stops taps from reaching the activity's handlers after unbind, once
    // its fields are already null.
    viewSaveLastPosition.setOnClickListener(null);
    viewSaveLastPosition = null;
    viewIncreaseFont.setOnClickListener(null);
    viewIncreaseFont = null;
    viewDecreaseFont.setOnClickListener(null);
    viewDecreaseFont = null;
    viewShowTranslate.setOnClickListener(null);
    viewShowTranslate = null;
  }
}
