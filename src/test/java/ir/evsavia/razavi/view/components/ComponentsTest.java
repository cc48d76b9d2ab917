/*
 * Checks reusable UI components under Robolectric, each hosted in a bare AppCompatActivity. It
 * covers the list bottom sheet's callback, the amount field's thousands grouping, the Persian date
 * wheels, the meal picker, the month day grids, a radio field described by server JSON, and the
 * prefixed field's padding. Dialog components are shown through the fragment manager, and the main
 * looper is idled before their views are read. Lists get a fixed measure and layout so that view
 * holders exist. scroll exists because NumberPicker.setValue does not call the change listener.
 */
package ir.evsavia.razavi.view.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.models.NazrField;
import ir.evsavia.razavi.logic.webservices.models.NazrFieldM;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.view.adapter.MonthDaysAdapter;
import ir.evsavia.razavi.view.components.datecalendarpicker.DateCalendarPickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.datecalendarpicker.Meal;
import ir.evsavia.razavi.view.components.datepicker.DatePickerMonthDaysAdapter;
import ir.evsavia.razavi.view.components.datetimepicker.DatePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.field.Radio;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.evsavia.razavi.view.components.listbottomsheet.ListBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.BaseListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * Three items with ids 10 to 12. Tapping position 1 must pass that same item object (id 11)
     * and the sheet's dialog id 7 to the callback.
     */
    @Test
    public void listBottomSheetHandsTheTappedItemAndItsDialogIdToTheCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<BaseRecyclerViewModel> items = new ArrayList<>();
        String[] titles = {"مشهد", "تهران", "قم"};
        for (int i = 0; i < titles.length; i++) {
            // The arguments are id i + 10, the title and i, so position 1 gets id 11.
            items.add(new TextItemListBottomSheetViewModel<>(i + 10, titles[i], i));
        }
        // One-element arrays let the lambda record what the sheet passes in.
        BaseListBottomSheetViewModel[] chosen = new BaseListBottomSheetViewModel[1];
        int[] dialogId = {-1};
        ListBottomSheetDialogFragment sheet = new ListBottomSheetDialogFragment();
        sheet.setModelsList(items);
        sheet.setDialogId(7);
        sheet.setFragmentCallback((item, id) -> {
            chosen[0] = item;
            dialogId[0] = id;
        });
        sheet.show(activity.getSupportFragmentManager(), "cities");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.getDialog().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // assertSame requires the very instance that was handed to the sheet.
        assertSame(items.get(1), chosen[0]);
        assertEquals(11, ((TextItemListBottomSheetViewModel<?>) chosen[0]).getId());
        assertEquals(7, dialogId[0]);
    }

    /**
     * The watcher strips the commas and regroups the digits. 1234567 becomes 1,234,567. Adding a 0
     * to 1,234,567 leaves the digits 12345670, which are regrouped as 12,345,670.
     */
    @Test
    public void amountFieldRegroupsDigitsByThousandsAsTheUserTypes() {
        EditText amount = new EditText(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        amount.addTextChangedListener(new AmountTextWatcher(amount));
        amount.setText("1234567");
        assertEquals("1,234,567", amount.getText().toString());
        amount.setText("1,234,5670");
        assertEquals("12,345,670", amount.getText().toString());
    }

    /**
     * The year wheel's bounds come from the min and max years. The day wheel's maximum follows the
     * month and year: month 12 has 29 days in 1402 and 30 in 1403, and month 7 has 30. The
     * confirmed date must be 1403, with p() and l() giving 7 and 15.
     */
    @Test
    public void datePickerDayWheelFollowsTheMonthLengthAndReturnsThePickedPersianDate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DatePickerBottomSheetDialogFragment picker = new DatePickerBottomSheetDialogFragment();
        picker.setMinYear(1390);
        picker.setMaxYear(1410);
        PersianCalendar[] picked = new PersianCalendar[1];
        picker.setDatePickerCallback(date -> picked[0] = date);
        picker.show(activity.getSupportFragmentManager(), "date");
        shadowOf(Looper.getMainLooper()).idle();

        NumberPicker year = picker.getDialog().findViewById(R.id.yearNumberPicker);
        NumberPicker month = picker.getDialog().findViewById(R.id.monthNumberPicker);
        NumberPicker day = picker.getDialog().findViewById(R.id.dayNumberPicker);
        assertEquals(1410, year.getMaxValue());
        // Year first, then month: month 12 of 1402 gives a 29-day wheel.
        scroll(year, 1402);
        scroll(month, 12);
        assertEquals(29, day.getMaxValue());
        // Changing only the year, with month 12 unchanged, must raise the day count to 30.
        scroll(year, 1403);
        assertEquals(30, day.getMaxValue());
        scroll(month, 7);
        assertEquals(30, day.getMaxValue());
        scroll(day, 15);
        picker.getDialog().findViewById(R.id.positive_button).performClick();

        assertEquals(1403, picked[0].getPersianYear());
        assertEquals(7, picked[0].p());
        assertEquals(15, picked[0].l());
    }

    /**
     * Only meals on the chosen day with room for the requested 2 places stay enabled. Lunch has 2,
     * so it is enabled. Dinner has 1, so it is too small. Breakfast falls on the next day.
     */
    @Test
    public void mealPickerOffersOnlyTheMealsOfThatDayWithRoomForTheRequestedPlaces() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // 15 Mehr 1403 is 6 October 2024.
        Meal[] meals = {new Meal("2024-10-06", "lunch", 2, "ناهار", "۱۲:۰۰"),
                new Meal("2024-10-06", "dinner", 1, "شام", "۲۰:۰۰"),
                new Meal("2024-10-07", "breakfast", 9, "صبحانه", "۷:۰۰")};
        // Opened on 1403/7/15 with the three meals and 2 as the number of places; the nulls and
        // true are passed as they stand.
        DateCalendarPickerBottomSheetDialogFragment picker = DateCalendarPickerBottomSheetDialogFragment.newInstance(
                null, 1403, 7, 15, null, meals, 2, true);
        PersianCalendar min = new PersianCalendar();
        min.u(1403, 7, 1);
        PersianCalendar max = new PersianCalendar();
        max.u(1403, 8, 30);
        // The bounds, 1403/7/1 to 1403/8/30, contain the day the picker opens on.
        picker.setMinDate(min);
        picker.setMaxDate(max);
        picker.show(activity.getSupportFragmentManager(), "meals");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(picker.getDialog().findViewById(R.id.rb_lunch).isEnabled());
        assertFalse(picker.getDialog().findViewById(R.id.rb_dinner).isEnabled());
        assertFalse(picker.getDialog().findViewById(R.id.rb_breakfast).isEnabled());
    }

    /**
     * Moves both day adapters through twelve months from the first of the current Persian month;
     * every cell must show its day number or stay empty.
     */
    @Test
    public void monthGridsShowOnlyTheDaysOfEachMonthTheyAreMovedTo() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DateTime start = new DateTime();
        // Starting on day 1 keeps addMonth from landing on a day the target month lacks.
        start.getPersian().setDayOfMonth(1);
        DatePickerMonthDaysAdapter pickerDays = new DatePickerMonthDaysAdapter(activity, start);
        MonthDaysAdapter calendarDays = new MonthDaysAdapter(activity, start);
        for (RecyclerView.Adapter<?> days : new RecyclerView.Adapter<?>[]{pickerDays, calendarDays}) {
            RecyclerView grid = new RecyclerView(activity);
            // Seven columns, one per weekday.
            grid.setLayoutManager(new GridLayoutManager(activity, 7));
            grid.setAdapter(days);
            activity.setContentView(grid);
            for (int month = 0; month < 12; month++) {
                DateTime date = new DateTime(start.getTime());
                date.addMonth(month);
                // The two adapters share no type that has this method, so each is called through
                // its own reference.
                if (days == pickerDays) pickerDays.setHolidaysAndDate(date, new ArrayList<>());
                else calendarDays.setHolidaysAndDate(date, new ArrayList<>());
                grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 700, 2400);
                // Advances the paused looper's clock by one second, so delayed binding work runs
                // before the cells are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

                int first = date.getPersian().getFirstDayOfMonthWeekDayNumber();
                int count = date.getPersian().getMonthDaysNumber();
                for (int cell = 0; cell < days.getItemCount(); cell++) {
                    TextView number = grid.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.cal_number_tv);
                    // Cells before the first weekday offset and after the last day are blank. For
                    // example, with first = 3 and count = 30, cell 3 shows 1, cell 32 shows 30,
                    // and cells 0 to 2 and 33 onward are empty.
                    String shown = cell >= first && cell < first + count ? String.valueOf(cell - first + 1) : "";
                    // The message names the month and the cell, so a failure points to the exact
                    // grid position.
                    assertEquals(date.getPersian().getFullDate() + ", cell " + cell, shown, number.getText().toString());
                }
            }
        }
    }

    /**
     * A field parsed from JSON with defVal null and two options must start with no button checked
     * (-1). Clicking child 2 must store the value "2" of the second option.
     */
    @Test
    public void aNazrRadioFieldSentWithoutADefaultStartsUncheckedAndTakesTheUsersChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NazrField field = new NazrField(new Gson().fromJson("{\"id\":24,\"type\":1,\"name\":\"نوع قربانی\",\"defVal\":null,"
                + "\"list\":[{\"name\":\"گوسفند\",\"value\":\"1\"},{\"name\":\"گاو\",\"value\":\"2\"}]}", NazrFieldM.class));
        Radio radio = new Radio(activity, field);

        assertEquals(-1, radio.getCheckedRadioButtonId());
        ((RadioButton) radio.getChildAt(2)).performClick();
        assertEquals("2", field.getValue());
    }

    /**
     * Sets "+98" as the tag and paddings of 10, 20, 30 and 40, then measures; only top, right and
     * bottom are required to keep their values, and left is not checked.
     */
    @Test
    public void aPrefixedFieldKeepsItsTopRightAndBottomPaddings() {
        PrefixEditText phone = new PrefixEditText(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        phone.setTag("+98");
        phone.setPadding(10, 20, 30, 40);
        phone.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));

        assertEquals(20, phone.getPaddingTop());
        assertEquals(30, phone.getPaddingRight());
        assertEquals(40, phone.getPaddingBottom());
    }

    /** Sets the wheel the way a user's scroll does: value first, then the change listener. */
    private static void scroll(NumberPicker picker, int value) {
        // The old value is kept first, because the listener is called with both the old and the
        // new value.
        int old = picker.getValue();
        picker.setValue(value);
        try {
            java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            f.setAccessible(true);
            ((NumberPicker.OnValueChangeListener) f.get(picker)).onValueChange(picker, old, value);
        } catch (ReflectiveOperationException e) {
            // A missing private field turns into an assertion failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
