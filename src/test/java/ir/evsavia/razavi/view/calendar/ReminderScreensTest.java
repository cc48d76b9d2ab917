/*
 * Tests three reminder screens under Robolectric. The add screen refuses to save without a title.
 * The detail screen names the weekdays of a custom repeat. The list opens a saved reminder in the
 * detail screen. Reminders are saved through ReminderViewModel, and the detail screen is started
 * with an intent that carries their id. Because the screens load asynchronously, the tests poll
 * until the title TextView is filled.
 */
package ir.evsavia.razavi.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.view.AddEditReminderActivity;
import ir.evsavia.razavi.view.calendar.view.ReminderListActivity;
import ir.evsavia.razavi.view.calendar.view.ShowReminderActivity;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

/** The add screen checks its title; the list shows the saved reminders and opens one, which names its repeat days. */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreensTest {

    /**
     * Runs pending main-looper tasks, letting the dialogs and toasts posted by clicks appear.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves an empty form; after the battery dialog is declined, the latest toast must be the
     * missing-title message.
     */
    @Test
    public void aReminderWithoutTitleIsRefusedWithTheScreensMessage() throws Exception {
        AddEditReminderActivity add = Robolectric.buildActivity(AddEditReminderActivity.class).setup().get();
        idle();
        add.findViewById(R.id.save_btn).performClick();
        idle();
        // first the screen asks to turn battery optimisation off; the user declines ("خیر")
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("لطفاً عنوان یادآور را وارد کنید", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A custom repeat on weekday indices 0 and 2 must show the two day names joined by a hyphen,
     * in index order.
     */
    @Test
    public void aReminderRepeatedOnChosenWeekdaysShowsTheirNames() throws Exception {
        Reminder reminder = new Reminder("زیارت عاشورا", "بی‌صدا", null);
        reminder.setAlarmDateTime(new DateTime(System.currentTimeMillis() + 3_600_000L));
        reminder.setRepeatMode(Reminder.REPEAT_CUSTOM);
        reminder.setWeekDayRepeatType(0, 1);
        reminder.setWeekDayRepeatType(2, 1);
        new ReminderViewModel(RuntimeEnvironment.getApplication()).insert(reminder); // it gives the reminder its id

        // REMINDER_ID carries the id the insert assigned.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowReminderActivity.class).putExtra(ShowReminderActivity.REMINDER_ID, reminder.getId());
        ShowReminderActivity show = Robolectric.buildActivity(ShowReminderActivity.class, open).setup().get();
        // The title is filled by an asynchronous load, so its length is polled before the repeat
        // text is checked.
        Backend.waitFor("the reminder shown", () -> ((TextView) show.findViewById(R.id.reminder_title)).length() > 0);
        assertEquals("شنبه-دوشنبه", ((TextView) show.findViewById(R.id.reminder_repeat)).getText().toString());
    }

    /**
     * Finds the saved reminder's row by title and clicks it. The started intent must open the
     * detail screen showing the reminder's title and description.
     */
    @Test
    public void theListShowsASavedReminderAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder("دعای توسل", "بی‌صدا", null);
        reminder.setDescription("سه‌شنبه شب، صحن انقلاب");
        reminder.setAlarmDateTime(new DateTime(System.currentTimeMillis() + 3_600_000L));
        new ReminderViewModel(app).insert(reminder); // the factory keeps the first test's application

        ReminderListActivity list = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.reminder_list);
        Backend.waitFor("the saved reminder listed", () -> rows.getAdapter().getItemCount() > 0);
        // An exact 800 by 1600 layout makes the adapter bind its rows as children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1600);
        View row = null;
        // Scans every laid-out row; if several have this title, the last one is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.reminder_item_title);
            if ("دعای توسل".contentEquals(title.getText())) row = rows.getChildAt(i);
        }
        row.performClick();
        // Robolectric records the started intent instead of launching it, and the test replays it
        // to build the detail screen.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowReminderActivity.class.getName(), opened.getComponent().getClassName());

        ShowReminderActivity show = Robolectric.buildActivity(ShowReminderActivity.class, opened).setup().get();
        Backend.waitFor("the reminder shown", () -> ((TextView) show.findViewById(R.id.reminder_title)).length() > 0);
        assertEquals("دعای توسل", ((TextView) show.findViewById(R.id.reminder_title)).getText().toString());
        assertEquals("سه‌شنبه شب، صحن انقلاب", ((TextView) show.findViewById(R.id.reminder_desc)).getText().toString());
    }
}
