package ir.evsavia.razavi.view.components.datecalendarpicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/** What the day picker views read from and report to the date/meal picker fragment. */
public interface DatePickerController {
    void onYearSelected(int year);

    void onDayOfMonthSelected(int year, int month, int day);

    void registerOnDateChangedListener(DateCalendarPickerBottomSheetDialogFragment.OnDateChangedListener listener);

    void unregisterOnDateChangedListener(DateCalendarPickerBottomSheetDialogFragment.OnDateChangedListener listener);

    MonthAdapter.CalendarDay getSelectedDay();

    boolean isThemeDark();

    PersianCalendar[] getHighlightedDays();

    PersianCalendar[] getSelectableDays();

    int getFirstDayOfWeek();

    int getMinYear();

    int getMaxYear();

    PersianCalendar getMinDate();

    PersianCalendar getMaxDate();

    void setBirthday(boolean isBirthdayPick);

    boolean isBirthday();

    void setTypeface(String typeface);

    String getTypeface();

    void tryVibrate();

    /** Number of meals (0..2) of the day that still have room for the requested places. */
    int getMealState(int year, int month, int day);
}
