/*
 * Fills a fixed grid of 37 day cells for one Persian month and leaves blank the cells before the
 * first day and after the last. setSelectedDate works out the offset, the day count, the current
 * day and whether the birthday falls in the shown month, then rebinds the grid. onBindViewHolder
 * applies holiday color, today, birthday and selection styling in that order. The shared
 * selectedDate and the remembered lastView let a tap move the selection circle without rebinding
 * the grid. Cells stay blank until setHolidaysAndDate has supplied a holiday list.
 */
package ir.evsavia.razavi.view.calendar.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.view.OnDayClickListener;

import java.util.List;

public class MonthDaysAdapter extends RecyclerView.Adapter<MonthDaysAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberTextView;
        ColorStateList defaultTextColors;

        ViewHolder(View itemView) {
            super(itemView);
            numberTextView = (TextView) itemView.findViewById(R.id.cal_number_tv);
            defaultTextColors = numberTextView.getTextColors();
        }
    }

    private int firstDay;
    private int monthDays;
    private List<Integer> holidaysList;
    private DateTime selectedDate;
    /**
     * lastView is the holder that last received the selection background. isLastViewToday records
     * whether that background is a today or birthday marker, which must not be cleared when the
     * selection moves.
     */
    private ViewHolder lastView;
    private boolean isLastViewToday;
    private OnDayClickListener onDayClickListener;
    /**
     * Holds a resolved color value taken from red_holiday, used as the holiday text color.
     */
    private int blueHolidayColorResId;
    private int grayColorResId;
    int today = 0;
    int thismonth = 0;
    String json;
    String[] birthdate;
    boolean isbirthdatmonth = false;

    public MonthDaysAdapter(Context context, DateTime dateTime) {
        selectedDate = new DateTime(dateTime.getTime());
        // The birth date is read before setSelectedDate runs, because that method splits it to
        // decide whether the shown month holds the birthday.
        json = PrefSettings.getInstance(context).getMyBirthDate();

        setSelectedDate(dateTime);
        blueHolidayColorResId = context.getResources().getColor(R.color.red_holiday);
        grayColorResId = context.getResources().getColor(R.color.gray_text_color);
    }

    public void setHolidaysAndDate(DateTime dateTime, List<Integer> holidays) {
        holidaysList = holidays;
        setSelectedDate(dateTime);
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    public void setSelectedDate(DateTime dateTime) {
        selectedDate = new DateTime(dateTime.getTime());

        // firstDay is the grid position of day 1 and monthDays is the number of filled cells; for
        // example, firstDay 3 with 30 days fills positions 3 to 32.
        firstDay = dateTime.getPersian().getFirstDayOfMonthWeekDayNumber();
        monthDays = dateTime.getPersian().getMonthDaysNumber();

        if (json != null && !json.isEmpty()) {
            try {
                // Splits the stored value on '/'. Part 1 is compared with getMonthNumber() + 1,
                // and part 2 is later matched against day numbers.
                birthdate = json.split("/");

                if (Integer.parseInt(birthdate[1]) == (dateTime.getPersian().getMonthNumber() + 1)) {
                    isbirthdatmonth = true;
                } else {
                    isbirthdatmonth = false;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no stored birth date, the month and day parts are "0". The birthday check then
            // parses 0, which never matches a day, since days start at 1.
            birthdate = new String[3];
            birthdate[1] = "0";
            birthdate[2] = "0";
            isbirthdatmonth = false;

        }
        DateTime.PersianDate dt = new DateTime().getPersian();
        // today is set only when the shown year and month are the current ones; otherwise 0 keeps
        // every cell out of the today style.
        if (dt.getYear() == dateTime.getPersian().getYear() && dt.getMonthNumber() == dateTime.getPersian().getMonthNumber()) {
            today = dt.getDay();
            thismonth = dt.getMonthNumber();
        } else {
            today = 0;
        }

        // Rebinds all 37 cells so the offsets and markers from the previous month are redrawn.
        notifyItemRangeChanged(0, 37);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(inflater.inflate(R.layout.day_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Holders are reused across positions, so text, color, background and click handler are
        // reset before any early return.
        holder.numberTextView.setText("");
        holder.numberTextView.setTextColor(holder.defaultTextColors);
        holder.numberTextView.setBackgroundResource(R.drawable.white);
        holder.numberTextView.setOnClickListener(null);

        if (holidaysList == null) return;

        // Positions outside the month stay blank and unclickable; with firstDay 3, position 2 is
        // blank and position 3 shows 1.
        if (position < firstDay || position >= firstDay + monthDays) return;

        // Converts the position to a day number: with firstDay 3, position 10 gives day 8.
        final int num = (position - firstDay + 1);
        String numToString = String.valueOf(num);

        // Holidays and the last column of each row (position % 7 == 6) get the holiday color.
        if ((holidaysList != null && holidaysList.contains(num)) || position % 7 == 6) {
            holder.numberTextView.setTextColor(blueHolidayColorResId);
        }
        if (num == today) {
            holder.numberTextView.setBackgroundResource(R.drawable.filled_circle);
            holder.numberTextView.setTextColor(Color.WHITE);
        }
        // In the birthday month the birthday cell takes the birthday circle, even over today. Its
        // text is reset to the holiday color or gray, because the today style may have set it
        // white.
        if (isbirthdatmonth) {
            if (num == Integer.parseInt(birthdate[2])) {
                holder.numberTextView.setBackgroundResource(R.drawable.circle_birthday);
                if ((holidaysList != null && holidaysList.contains(num)) || position % 7 == 6) {
                    holder.numberTextView.setTextColor(blueHolidayColorResId);
                } else {
                    holder.numberTextView.setTextColor((Color.parseColor("#8D8D8D")));
                }
            }
        }
        // The selection circle is drawn only on a day that is not today, and only outside a
        // birthday month. The cell is still recorded as lastView either way.
        if (num == selectedDate.getPersian().getDay()) {
            if (num != today && !isbirthdatmonth)
                holder.numberTextView.setBackgroundResource(R.drawable.circle);
            lastView = holder;
            isLastViewToday = num == today;
            if (isbirthdatmonth) {
                if (num == Integer.parseInt(birthdate[2])) {
                    isLastViewToday = true;

                }
            }
        }

        holder.numberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same selectedDate object is changed and handed to the listener on every tap.
                selectedDate.getPersian().setDayOfMonth(num);
                if (onDayClickListener != null) onDayClickListener.onDayClick(selectedDate);

                // Tapping the cell that is already selected only repeats the callback. Otherwise
                // the previous cell loses its background unless it was a today or birthday marker.
                // The tapped cell then gets the birthday circle, the filled circle or the plain
                // circle, depending on which day it is.
                if (lastView != holder) {
                    if (!isLastViewToday) lastView.numberTextView.setBackgroundResource(R.drawable.white);
                    // A tap on today outside the birthday month leaves its filled circle
                    // unchanged.
                    if (num == today) {
                        if (isbirthdatmonth) {
                            if (num == Integer.parseInt(birthdate[2])) {
                                holder.numberTextView.setBackgroundResource(R.drawable.circle_birthday);
                            } else {
                                holder.numberTextView.setBackgroundResource(R.drawable.filled_circle);
                            }
                        }
                    } else if (num == Integer.parseInt(birthdate[2])) {
                        if (isbirthdatmonth) {
                            holder.numberTextView.setBackgroundResource(R.drawable.circle_birthday);
                            isLastViewToday = true;

                        } else
                            holder.numberTextView.setBackgroundResource(R.drawable.circle);

                    } else {
                        holder.numberTextView.setBackgroundResource(R.drawable.circle);
                    }
                    lastView = holder;
                    isLastViewToday = num == today;
                    if (isbirthdatmonth) {
                        if (num == Integer.parseInt(birthdate[2])) {
                            isLastViewToday = true;
                        }
                    }
                }
            }
        });
        holder.numberTextView.setText(numToString);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Fixed count: if firstDay ranges from 0 to 6, a 31-day month starting at offset 6 needs
        // exactly 37 cells.
        return 37;
    }

}
