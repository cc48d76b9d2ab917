/*
 * Shows a fixed strip of five day chips for the next five days, starting tomorrow, each giving the
 * Persian weekday, month name and day number. One position may be highlighted, and -1 means none.
 * A tap highlights that chip by rebinding all rows, then reports the position to the optional
 * OnClickDayListener. Highlight colours depend on the app theme preference, while unselected chips
 * always use the same colours.
 */
package ir.evsavia.razavi.view.conductor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.theme.ThemeColors;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.PersianDate;

import java.util.Calendar;

class ConductorDayAdapter extends RecyclerView.Adapter<ConductorDayAdapter.DayViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Resolved once in the constructor and reused on every bind.
     */
    private int selectedDay;
    private int unSelectedDay;
    private int selectedNum;
    private int unSelectedNum;

    /**
     * Positions run from 0 to 4, so -1 highlights no chip.
     */
    private int selectedPosition;

    private OnClickDayListener onClickDayListener;

    public ConductorDayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        selectedDay = context.getResources().getColor(R.color.conductor_selected_date_day);
        selectedNum = context.getResources().getColor(R.color.conductor_selected_date_num);
        unSelectedDay = context.getResources().getColor(R.color.conductor_unselected_date_day);
        unSelectedNum = context.getResources().getColor(R.color.conductor_unselected_date_num);

        selectedPosition = -1;
    }

    /**
     * Theme 0 uses colorDefault and theme 1 uses colorSad; any other value leaves the text colour
     * as it was.
     */
    private void setTextColorThemed(TextView textView, int colorDefault, int colorSad) {
        if (PrefSettings.getInstance(context).getAppTheme() == 0) {
            textView.setTextColor(colorDefault);
        } else if (PrefSettings.getInstance(context).getAppTheme() == 1) {
            textView.setTextColor(colorSad);
        }
    }

    public void setOnClickDayListener(OnClickDayListener onClickDayListener) {
        this.onClickDayListener = onClickDayListener;
    }

    /**
     * Rebinds every row so both the old and the new chips repaint. Example: going from 1 to 3
     * removes the highlight from the second chip and adds it to the fourth.
     */
    public void setSelected(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ConductorDayAdapter.DayViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(inflater.inflate(R.layout.item_conductor_day, parent, false));
    }

    @Override
    public int getItemCount() {
        // The strip always has five days, whatever the data.
        return 5;
    }

    class DayViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView day, month, weekday;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day_num);
            month = itemView.findViewById(R.id.month);
            weekday = itemView.findViewById(R.id.weekday);
        }

        public void bind(int position) {
            // The date is computed from the device's current default-zone time, truncated to
            // midnight. Position 0 becomes tomorrow and position 4 five days ahead.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DATE, position + 1);

            PersianDate persianDate = DateConverter.fromCalendar(context, calendar);
            weekday.setText(persianDate.getWeekdayName());
            month.setText(persianDate.getMonthName());
            day.setText(persianDate.getDay() + "");

            if (position == selectedPosition) {
                // When selected, the weekday uses the selected-day colour in both themes, while
                // the month and day number switch to SAD_COLOR in theme 1.
                setTextColorThemed(weekday, selectedDay, selectedDay);
                setTextColorThemed(month, selectedNum, ThemeColors.SAD_COLOR);
                setTextColorThemed(day, selectedNum, ThemeColors.SAD_COLOR);
            } else {
                weekday.setTextColor(unSelectedDay);
                month.setTextColor(unSelectedNum);
                day.setTextColor(unSelectedNum);
            }

            // A new listener is set on every bind, capturing this position. setSelected runs
            // first, so the highlight is already updated when the callback fires.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                    if (onClickDayListener != null) {
                        onClickDayListener.onClickDay(position);
                    }
                }
            });
        }
    }

    interface OnClickDayListener {
        void onClickDay(int position);
    }
}
