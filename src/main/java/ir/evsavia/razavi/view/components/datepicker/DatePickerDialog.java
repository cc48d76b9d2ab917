package ir.evsavia.razavi.view.components.datepicker;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.view.OnDayClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DatePickerDialog extends DialogFragment {
    private static final int NUM_MONTHS = 100;

    //ButterKnife Binding. Binds layout views to this class
    @BindView(R.id.day)
    TextView dayTV;
    @BindView(R.id.weekday)
    TextView weekdayTV;
    @BindView(R.id.month)
    TextView monthTV;
    @BindView(R.id.month_year)
    TextView monthYearTV;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    private OnDateSetListener mCallBack;
    private DateTime minDate;

    //Selected date stored here
    private DateTime selectedDate = new DateTime(1);
    private long today = new DateTime(1).getTime();
    private Context context;
    private MonthAdapter viewPagerAdapter;

    int position;

    //holding viewHolder of each page
    private ArrayList<WeakReference<MonthAdapter.ViewHolder>> pagesViewHolders = new ArrayList<>();
    //holding positions of viewHolder
    private ArrayList<Integer> viewHolderPositions = new ArrayList<>();
    //holding selected dates of viewPagers
    private List<Long> monthDateList = new ArrayList<>();

    public DatePickerDialog() {
    }

    //this method is called from Month day recycler view's adapter
    private void selectDate(DateTime datetime) {
        //get the selected date
        selectedDate.setTime(datetime.getTime());

        //store selected month date for current page
        setMonthDate(datetime.getTime());

        //update UI
        updateUI();
    }

    private DateTime getPositionDefaultDate() {
        DateTime datetime = new DateTime(today);
        datetime.getPersian().addMonth(position - 50);

        return datetime;
    }

    private void setupViewPager() {
        viewPager.setOffscreenPageLimit(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        viewPagerAdapter = new MonthAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(applyOffset(0), false);
        //set page position to 0 in reverse position index => applyOffset(0)
        position = applyOffset(0);
        viewPagerAdapter.setOnDayClickListener(datetime -> selectDate(datetime));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                DatePickerDialog.this.position = position;

                //set selectedDate to the month default date if it's called first time
                if (getMonthDate() == 0) {
                    selectedDate.setTime(getPositionDefaultDate().getTime());
                } else {
                    selectedDate.setTime(getMonthDate());
                }
                updateUI();
            }
        });
    }

    private void showDate() {
        DateTime.PersianDate persianDate = selectedDate.getPersian();
        weekdayTV.setText(persianDate.getWeekDayName());
        monthTV.setText(persianDate.getMonthName());
        dayTV.setText(String.valueOf(persianDate.getDay()));
        String monthYearTxt = persianDate.getMonthName() + " " + persianDate.getYear();
        monthYearTV.setText(monthYearTxt);
    }

    //handle page views
    void addViewHolder(int position, MonthAdapter.ViewHolder viewHolder, long monthDate) {
        //if already contain the position, only update data, if not add to list
        if (viewHolderPositions.contains(position)) {
            int pos = viewHolderPositions.indexOf(position);
            pagesViewHolders.set(pos, new WeakReference<>(viewHolder));
            monthDateList.set(pos, monthDate);
        } else {
            pagesViewHolders.add(new WeakReference<>(viewHolder));
            viewHolderPositions.add(position);
            monthDateList.add(monthDate);
        }
    }

    public long getMonthDate() {
        long date = 0; //If the position number is not found, return zero
        int pos = viewHolderPositions.indexOf(position);
        if (pos != -1) {
            //find month date from position index
            date = monthDateList.get(pos);
        }
        return date;
    }


    //clicked OK or Cancel button in dialog
    @OnClick(R.id.cancel)
    public void onClickCancel() {
        getDialog().cancel();
    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        if (selectedDate.getTime() < minDate.getTime()) {
            Toast.makeText(context, "تاریخ گذشته قابل انتخاب نیست.", Toast.LENGTH_LONG).show();
            return;
        }
        if (mCallBack != null) {
            DateTime.PersianDate persianDate = selectedDate.getPersian();
            mCallBack.onDateSet(persianDate.getYear(), persianDate.getMonthNumber(), persianDate.getDay());
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //for toast message and adapters
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(R.layout.date_picker_dialog, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setClipToOutline(true);
        }

        setupViewPager();
        updateUI();
        return view;
    }

    public void setMinDate(DateTime datetime) {
        minDate = datetime;
    }

    //store selected month date for current page
    public void setMonthDate(long date) {
        int pos = viewHolderPositions.indexOf(position);
        if (pos != -1) {
            //set selected month date to current position's selected date
            monthDateList.set(pos, date);
        }
    }

    public void setOnDateSetListener(OnDateSetListener callBack) {
        this.mCallBack = callBack;
    }

    void updateUI() {
        showDate();
    }

    private int applyOffset(int index) {
        int i = NUM_MONTHS / 2 - index;
        return i;
    }

    public static interface OnDateSetListener {
        public void onDateSet(int year, int month, int day);
    }

    //adapter of viewpager that holds pages with recycler view inside them
    public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {

        private OnDayClickListener onDayClickListener;

        void setOnDayClickListener(OnDayClickListener onDayClickListener) {
            this.onDayClickListener = onDayClickListener;
        }

        @Override
        public void onBindViewHolder(MonthAdapter.ViewHolder holder, int position) {
            holder.bind(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private DatePickerMonthDaysAdapter monthDaysAdapter;
            RecyclerView daysRecyclerView;

            /**
             * Construct a new {@link View} holder for the {@link ViewPager2} adapter.
             *
             * @param itemView The inflated {@link View} to be associated with this {@link View} holder.
             */
            ViewHolder(View itemView) {
                super(itemView);

                daysRecyclerView = itemView.findViewById(R.id.rv);
                daysRecyclerView.setNestedScrollingEnabled(false);

                //number of columns is 7 (Saturday-Friday)
                GridLayoutManager layout = new GridLayoutManager(context, 7);
                daysRecyclerView.setLayoutManager(layout);

                monthDaysAdapter = new DatePickerMonthDaysAdapter(context, selectedDate);

                //pass day click event
                monthDaysAdapter.setOnDayClickListener(dateTime -> dispatchDayClick(dateTime));

                daysRecyclerView.setAdapter(monthDaysAdapter);

                daysRecyclerView.setHasFixedSize(true);
                daysRecyclerView.setDrawingCacheEnabled(true);
                daysRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            }

            //pass day click event
            private void dispatchDayClick(DateTime datetime) {
                onDayClickListener.onDayClick(datetime);
            }

            //bind number of selected month
            public void bind(int position) {

                DateTime datetime = new DateTime(today);
                datetime.getPersian().addMonth(position - 50);

                //bind day numbers
                List<Integer> holidays = new ArrayList<>();
                monthDaysAdapter.setHolidaysAndDate(datetime, holidays);

                //add or update each page's view holder
                addViewHolder(position, this, datetime.getTime());
            }
        }

        /**
         * Method for obtaining {@link View} holder for associated RecyclerView.
         *
         * @param parent   The parent {@link ViewGroup} of the new view.
         * @param viewType The view type of the new view.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.month_layout_picker, parent, false);
            return new ViewHolder(view);
        }

        //number of month pages
        @Override
        public int getItemCount() {
            return NUM_MONTHS;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
