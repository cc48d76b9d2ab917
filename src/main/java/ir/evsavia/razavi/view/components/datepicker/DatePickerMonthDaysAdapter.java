/*
 * Draws one month as a fixed grid of 37 day cells, with blank cells before day 1 filling in the
 * weekday offset. setSelectedDate copies the given date, derives the offset, the day count and
 * today's day number, and then asks every cell to rebind. Cells only draw after setHolidaysAndDate
 * has supplied a holiday list. A click changes the day of the adapter's own date copy, reports
 * that object to the listener, and moves the selection circle from the previous cell to the
 * clicked one.
 */
package ir.evsavia.razavi.view.components.datepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.view.OnDayClickListener;

import java.util.List;

/**
 * A {@link RecyclerView.Adapter} that shows the day cells of one month.
 */
public class DatePickerMonthDaysAdapter extends RecyclerView.Adapter<DatePickerMonthDaysAdapter.ViewHolder> {
    /**
     * Private copy whose day marks the selected cell; clicks change its day in place.
     */
    private DateTime selectedDate;

    private int blueHolidayColorResId;
    private int grayColorResId;
    /**
     * Grid index of day 1, which is also the number of leading blank cells.
     */
    private int firstDay;
    private int monthDays;
    /**
     * Day number of the current date when the shown month is the current month, otherwise 0, which
     * no cell number can match.
     */
    int today = 0;

    private List<Integer> holidaysList;
    /**
     * The cell now showing the selection, and whether it also shows today's filled circle, so
     * moving the selection away never clears that circle.
     */
    private ViewHolder lastView;
    private boolean isLastViewToday;
    private OnDayClickListener onDayClickListener;


    public DatePickerMonthDaysAdapter(Context context, DateTime initialDate) {
        this.selectedDate = new DateTime(initialDate.getTime());
        setSelectedDate(initialDate);

        //colors for holidays and gray text
        blueHolidayColorResId = context.getResources().getColor(R.color.red_holiday);
        grayColorResId = context.getResources().getColor(R.color.gray_text_color);
    }

    public void setHolidaysAndDate(DateTime selectedDate, List<Integer> holidaysList) {
        this.holidaysList = holidaysList;
        setSelectedDate(selectedDate);
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    //every time date changes and the view needs to update
    public void setSelectedDate(DateTime selectedDate) {
        // A new DateTime is built from the time, so later clicks that change its day leave the
        // caller's object untouched.
        this.selectedDate = new DateTime(selectedDate.getTime());
        this.firstDay = selectedDate.getPersian().getFirstDayOfMonthWeekDayNumber();
        this.monthDays = selectedDate.getPersian().getMonthDaysNumber();

        DateTime.PersianDate today = new DateTime().getPersian();
        if (today.getYear() == selectedDate.getPersian().getYear() &&
                today.getMonthNumber() == selectedDate.getPersian().getMonthNumber()) {

            this.today = today.getDay();
        } else {
            //when no day is highlighted!
            this.today = 0;
        }


        //update views
        notifyItemRangeChanged(0, 37);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The constructor sets no list, so cells bound before setHolidaysAndDate keep whatever
        // they showed.
        if (holidaysList == null)
            return;
        Log.i("mkh", "bind view holder day start: " + System.currentTimeMillis());
        Log.i("mkh", "bind day: " + position + " - " + selectedDate.getPersian().getFullDate());
        // With firstDay 3 and 30 days, cells 3 to 32 show 1 to 30 (cell 3 gives 3 - 3 + 1 = 1),
        // and cells 0 to 2 and 33 to 36 fall to the blank branch.
        if (position >= firstDay && position < firstDay + monthDays) {
            final int num = position - firstDay + 1;

            holder.numberTextView.setText(String.valueOf(num));
            // Besides listed day numbers, the last column of the seven-column grid counts as a
            // holiday; for example position 13 gives 13 % 7 = 6.
            final boolean isHoliday = holidaysList.contains(num) || (position % 7 == 6);
            if (isHoliday) {
                holder.numberTextView.setTextColor(blueHolidayColorResId);
            } else {
                holder.numberTextView.setTextColor(holder.defaultTextColors);
            }
            // Today's styling is applied after the holiday color, so today is always white on a
            // filled circle.
            if (num == today) {
                holder.numberTextView.setBackgroundResource(R.drawable.filled_circle);
                holder.numberTextView.setTextColor(Color.WHITE);
            }
            // A selected day that is also today keeps its filled circle; any other selected day
            // gets an outline circle.
            if (num == selectedDate.getPersian().getDay()) {
                if (num != today)
                    holder.numberTextView.setBackgroundResource(R.drawable.circle);
                lastView = holder;
                isLastViewToday = num == today;
            } else {
                holder.numberTextView.setBackgroundResource(R.drawable.white);
            }

            holder.numberTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = position - firstDay;
                    Log.e("asdf", "num: " + (index + 1));
                    // This mutates the adapter's own date, and the listener receives that same
                    // object.
                    selectedDate.getPersian().setDayOfMonth(num);
                    if (onDayClickListener != null) {
                        onDayClickListener.onDayClick(selectedDate);
                    }
                    // Clicking the cell that is already selected redraws nothing.
                    if (lastView != holder) {

                        if (!isLastViewToday)
                            lastView.numberTextView.setBackgroundResource(R.drawable.white);

                        if (num == today)
                            holder.numberTextView.setBackgroundResource(R.drawable.filled_circle);
                        else
                            holder.numberTextView.setBackgroundResource(R.drawable.circle);


                        lastView = holder;
                        isLastViewToday = num == today;
                    }
                }
            });

        } else {
            // Out-of-month cells are cleared and lose their click listener, because recycled
            // holders may carry a day from an earlier bind.
            holder.numberTextView.setText("");
            holder.numberTextView.setBackgroundResource(R.drawable.white);
            holder.numberTextView.setOnClickListener(null);
        }
        Log.i("mkh", "bind view holder day end: " + System.currentTimeMillis());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dayView = inflater.inflate(R.layout.day_layout, parent, false);

        return new ViewHolder(dayView);
    }

    @Override
    public int getItemCount() {
        // A month fits only when firstDay + monthDays ≤ 37; for example, firstDay 6 with 31 days
        // ends exactly at cell 36.
        return 6 * 6 + 1; // 37 day cells in the 7-column grid
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberTextView;
        /**
         * Captured once at creation so a recycled cell can go back from holiday or white text to
         * its layout colors.
         */
        ColorStateList defaultTextColors;

        ViewHolder(View itemView) {
            super(itemView);
            numberTextView = itemView.findViewById(R.id.cal_number_tv);
            defaultTextColors = numberTextView.getTextColors();
        }
    }
}
