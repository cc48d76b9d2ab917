/*
 * Maps list positions to Persian months: position p is month p % 12 + 1 of year minYear + p / 12,
 * and positionOf inverts that mapping. Each row is a MonthView that lays out one month right to
 * left, colours its days by selection and by isSelectable, and marks days with a dot from the
 * controller's meal count. Tapping an allowed day vibrates through the controller, reports the day
 * to it, and makes it the adapter's selected day, which redraws the list.
 */
package ir.evsavia.razavi.view.components.datecalendarpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Calendar;

/**
 * One row per Persian month from the controller's min year to its max year; each row is a month
 * grid where a day can be tapped when it lies within the controller's limits.
 */
public class MonthAdapter extends BaseAdapter {
    /**
     * Indexed 0 to 6 from Sunday, to match the (firstDayOfWeek - 1 + c) % 7 lookup in onDraw,
     * which uses Calendar's Sunday = 1 numbering.
     */
    private static final String[] WEEKDAY_LETTERS = {"ی", "د", "س", "چ", "پ", "ج", "ش"}; // Sunday first

    private final Context mContext;
    protected final DatePickerController mController;
    /**
     * Taken from the controller at construction and replaced by setSelectedDay. Every MonthView
     * row reads it when drawing.
     */
    private CalendarDay mSelectedDay;

    /** A Persian day; month is 1..12. */
    public static class CalendarDay {
        private int year;
        private int month;
        private int day;

        public CalendarDay() {
            this(new PersianCalendar());
        }

        public CalendarDay(PersianCalendar calendar) {
            year = calendar.getPersianYear();
            month = calendar.p();
            day = calendar.l();
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }

    public MonthAdapter(Context context, DatePickerController controller) {
        mContext = context;
        mController = controller;
        mSelectedDay = controller.getSelectedDay();
    }

    public void setSelectedDay(CalendarDay day) {
        mSelectedDay = day;
        notifyDataSetChanged();
    }

    public CalendarDay getSelectedDay() {
        return mSelectedDay;
    }

    /** List position of the month of the given day. */
    public int positionOf(CalendarDay day) {
        // The day of month is ignored. With min year 1400, the date 1402/5/10 gives 2 * 12 + 5 - 1
        // = 28.
        return (day.getYear() - mController.getMinYear()) * 12 + day.getMonth() - 1;
    }

    @Override
    public int getCount() {
        // Twelve rows per year, both ends included. A max year below the min year gives zero rows
        // instead of a negative count.
        return Math.max(0, (mController.getMaxYear() - mController.getMinYear() + 1) * 12);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when there is one. Binding a new month triggers a remeasure, since
        // month lengths and offsets differ.
        MonthView view = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(mContext);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMonth(mController.getMinYear() + position / 12, position % 12 + 1);
        return view;
    }

    /**
     * The controller hears the choice before the adapter's own selection changes and the rows
     * redraw.
     */
    protected void onDayTapped(CalendarDay day) {
        mController.tryVibrate();
        mController.onDayOfMonthSelected(day.getYear(), day.getMonth(), day.getDay());
        setSelectedDay(day);
    }

    /** Whether the day lies within the controller's min/max dates and selectable days. */
    boolean isSelectable(int year, int month, int day) {
        PersianCalendar min = mController.getMinDate();
        PersianCalendar max = mController.getMaxDate();
        // Packing the date as year * 10000 + month * 100 + day keeps calendar order under integer
        // comparison. For example, 1402/5/10 becomes 14020510, which is less than 1402/12/1, or
        // 14021201.
        int key = key(year, month, day);
        if (min != null && key < key(min.getPersianYear(), min.p(), min.l())) return false;
        if (max != null && key > key(max.getPersianYear(), max.p(), max.l())) return false;
        // When a selectable list is given, only days in it pass, even inside the min and max
        // dates. An empty array lets no day through; null allows every day within the limits.
        PersianCalendar[] selectable = mController.getSelectableDays();
        if (selectable != null) {
            for (PersianCalendar c : selectable) {
                if (key(c.getPersianYear(), c.p(), c.l()) == key) return true;
            }
            return false;
        }
        return true;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /** Grid of one month: a title row, a weekday row and up to six week rows. */
    class MonthView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mRowHeight;
        /**
         * mOffset is the number of blank cells before day 1 in the first week row.
         */
        private int mYear, mMonth, mDays, mOffset;

        MonthView(Context context) {
            super(context);
            // Rows are 40 dp tall, converted to pixels. The text is 14 sp, so it follows the
            // user's font scale.
            mRowHeight = 40 * context.getResources().getDisplayMetrics().density;
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
            Typeface typeface = TypefaceHelper.get(context, mController.getTypeface());
            if (typeface != null) mPaint.setTypeface(typeface);
        }

        void setMonth(int year, int month) {
            mYear = year;
            mMonth = month;
            mDays = DateConverter.getPersianMonthLength(year, month);
            PersianCalendar first = new PersianCalendar();
            first.u(year, month, 1);
            // Counts from the controller's first day of week to the DAY_OF_WEEK the calendar
            // reports, and the + 7 keeps it non-negative. If the week starts on Saturday (7) and
            // the calendar reports Monday (2), the result is (2 - 7 + 7) % 7 = 2 blank cells.
            mOffset = (first.get(Calendar.DAY_OF_WEEK) - mController.getFirstDayOfWeek() + 7) % 7;
            requestLayout();
            invalidate();
        }

        private int rows() {
            // The ceiling of (blank cells + days) / 7. An offset of 6 with 31 days needs (6 + 31 +
            // 6) / 7 = 6 rows.
            return (mOffset + mDays + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The two extra rows hold the title and the weekday letters.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (mRowHeight * (rows() + 2)));
        }

        /** Column of a weekday index 0..6 counted from the first day of week, right to left. */
        private float columnX(int column) {
            float cell = getWidth() / 7f;
            // Column 0 is the rightmost cell. A width of 700 puts column 0 at x = 650 and column 6
            // at x = 50.
            return getWidth() - cell * column - cell / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int primary = getResources().getColor(R.color.colorPrimary);
            int text = getResources().getColor(R.color.textColorPrimary);
            int disabled = getResources().getColor(R.color.gray_text_color);
            float baseline = mRowHeight * 0.65f;
            mPaint.setColor(primary);
            PersianCalendar title = new PersianCalendar();
            title.u(mYear, mMonth, 1);
            canvas.drawText(DigitFormatter.formatDigits(title.q() + " " + mYear), getWidth() / 2f, baseline, mPaint);
            mPaint.setColor(disabled);
            for (int c = 0; c < 7; c++) {
                int weekday = (mController.getFirstDayOfWeek() - 1 + c) % 7;
                canvas.drawText(WEEKDAY_LETTERS[weekday], columnX(c), mRowHeight + baseline, mPaint);
            }
            CalendarDay selected = getSelectedDay();
            float radius = mRowHeight * 0.42f;
            for (int d = 1; d <= mDays; d++) {
                // cell is the day's index in the grid after the blank cells. cell / 7 is its week
                // row, shifted down past the two header rows.
                int cell = mOffset + d - 1;
                float x = columnX(cell % 7);
                float top = mRowHeight * (2 + cell / 7);
                boolean isSelected = selected != null && selected.getYear() == mYear
                        && selected.getMonth() == mMonth && selected.getDay() == d;
                if (isSelected) {
                    mPaint.setColor(primary);
                    canvas.drawCircle(x, top + mRowHeight / 2f, radius, mPaint);
                }
                boolean selectable = isSelectable(mYear, mMonth, d);
                // A selected day is drawn white on its filled circle, even when it is not
                // selectable.
                mPaint.setColor(isSelected ? Color.WHITE : selectable ? text : disabled);
                canvas.drawText(DigitFormatter.formatDigits(String.valueOf(d)), x, top + baseline, mPaint);
                // Meal dots appear only on selectable days: 1 uses the accent colour, 2 or more
                // the primary colour, and 0 draws nothing.
                int meals = selectable ? mController.getMealState(mYear, mMonth, d) : 0;
                if (meals > 0) {
                    mPaint.setColor(getResources().getColor(meals > 1 ? R.color.colorPrimary : R.color.colorAccent));
                    canvas.drawCircle(x, top + mRowHeight * 0.88f, mRowHeight * 0.06f, mPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Reverses the drawing layout: y picks the row below the two header rows, and the
                // distance from the right edge picks the column. With offset 2, a tap in week row
                // 1, column 3 gives day 1 * 7 + 3 - 2 + 1 = 9.
                int row = (int) (event.getY() / mRowHeight) - 2;
                int column = (int) ((getWidth() - event.getX()) / (getWidth() / 7f));
                int day = row * 7 + column - mOffset + 1;
                // Taps on the headers, on blank cells, past the month's last day or on days
                // outside the limits are ignored.
                if (row >= 0 && column >= 0 && column < 7 && day >= 1 && day <= mDays && isSelectable(mYear, mMonth, day)) {
                    onDayTapped(new CalendarDay(mYear, mMonth, day));
                }
            }
            // Returns true for every event, so the view keeps receiving the gesture until
            // ACTION_UP.
            return true;
        }
    }
}
