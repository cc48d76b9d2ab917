/*
 * Runs a Persian calendar screen built from two horizontal pagers. One pager has 100 month pages
 * centred on the current month, and the other holds one religious-times card per city plus a final
 * add-city page. Below them the screen shows the selected day's date texts, occasions, prayers,
 * schedules and reminders. Day clicks and page changes write into the shared selectedDate, and
 * updateUI then redraws the dates, re-subscribes the LiveData queries for that day and starts an
 * AsyncTask that filters reminders. Month pages register through addViewHolder, so a remembered
 * day per page is kept in three parallel lists keyed by pager position. On first use with location
 * allowed, the last known fix picks four nearby states, and the nearest city in them becomes the
 * selected city before the city pager is rebuilt.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.wajahatkarim3.roomexplorer.RoomExplorer;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.model.database.AppDatabase;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.State;
import ir.evsavia.razavi.model.database.models.calendarPrayer;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.azan.core.SelectAzanDialog;
import ir.evsavia.razavi.view.calendar.utils.BootCompleteReceiver;
import ir.evsavia.razavi.view.calendar.utils.CityState;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.calendar.utils.ReligiousTimeType;
import ir.evsavia.razavi.view.calendar.utils.TimeChangedReceiver;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.calendar.view.adapter.CalendarPrayerAdapter;
import ir.evsavia.razavi.view.calendar.view.adapter.CalendarReminderAdapter;
import ir.evsavia.razavi.view.calendar.view.adapter.CalendarScheduleAdapter;
import ir.evsavia.razavi.view.calendar.view.adapter.CalenderOccasionAdapter;
import ir.evsavia.razavi.view.calendar.view.adapter.MonthDaysAdapter;
import ir.evsavia.razavi.view.calendar.viewmodel.OccasionViewModel;
import ir.evsavia.razavi.view.calendar.viewmodel.PrayerViewModel;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;
import ir.evsavia.razavi.view.calendar.viewmodel.ScheduleViewModel;
import ir.evsavia.razavi.view.components.ShowAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The day on display lives in selectedDate, which both pager adapters and every per-day query
 * read; handlers change it with setTime and then call updateUI.
 */
public class CalendarActivity extends ir.evsavia.razavi.view.components.BaseActivity {

    /**
     * Page count of calViewPager. Page p shows today's month shifted by p - 50, so page 0 is 50
     * months back, page 50 is the current month and page 99 is 49 months ahead.
     */
    private static final int NUM_MONTHS = 100;

    @BindView(R.id.calViewPager)
    ViewPager2 calViewPager;
    @BindView(R.id.pager)
    ViewPager2 pager;
    @BindView(R.id.gregorianTV)
    TextView gregorianTV;
    @BindView(R.id.hijriTV)
    TextView hijriTV;
    @BindView(R.id.repository_list)
    RecyclerView remindersRecyclerView;
    @BindView(R.id.prayers_list)
    RecyclerView prayersRecyclerView;
    @BindView(R.id.schedules_list)
    RecyclerView schedulesRecyclerView;
    @BindView(R.id.scheduleContentLoadingProgressBar)
    ContentLoadingProgressBar scheduleContentLoadingProgressBar;
    ConstraintSet set;
    @BindView(R.id.monthYearTV)
    TextView monthYearTV;
    @BindView(R.id.dayTV)
    TextView dayTV;
    @BindView(R.id.weekdayTV)
    TextView weekdayTV;
    @BindView(R.id.img_back)
    CoordinatorLayout img_back;
    @BindView(R.id.conductorBtn)
    AppCompatTextView conductorBtn;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.occasion_layout)
    LinearLayout occasion_layout;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    private CalAdapter viewPagerAdapter;
    /**
     * Read in onCreate before init runs. init styles conductorBtn for the values 0 and 1 only; any
     * other value keeps the layout's own styling.
     */
    int theme;
    /**
     * Current page of calViewPager. setMonthDate and getMonthDate look up this value in
     * viewHolderPositions to find the page's remembered date.
     */
    int position;
    /**
     * Application context assigned in onCreate; later code uses it for preferences, resources and
     * the asset font.
     */
    private Context context;

    /**
     * Changed only through setTime and never replaced, because each month page's MonthDaysAdapter
     * is constructed with this same object.
     */
    private DateTime selectedDate = new DateTime(1);
    /**
     * Fixed when the activity is created; each month page and getPositionDefaultDate shift a copy
     * of it by whole months, so page numbering stays tied to this instant.
     */
    private long today = new DateTime(1).getTime();
    /**
     * Parallel to viewHolderPositions and monthDateList: entry i in all three lists describes the
     * same pager position. The holders are weakly held so recycled pages are not pinned in memory.
     */
    private ArrayList<WeakReference<CalAdapter.CalendarViewHolder>> pagesViewHolders = new ArrayList<>();
    private ArrayList<Integer> viewHolderPositions = new ArrayList<>();
    private List<Long> monthDateList = new ArrayList<>();
    private CalendarReminderAdapter reminderAdapter;
    private CalendarPrayerAdapter prayerAdapter;
    private CalendarScheduleAdapter scheduleAdapter;
    private ReminderViewModel reminderViewModel;
    private PrayerViewModel prayerViewModel;
    private ScheduleViewModel scheduleViewModel;
    private Typeface mTypeface;
    private CalenderOccasionAdapter calenderOccasionAdapter;
    /**
     * Filled by initHolidays; getMonthHolidays filters it for each month page as it binds.
     */
    List<Occasion> holidaysList;
    private OccasionViewModel occasionViewModel;
    private int mCurrentPage;
    private City myCity;
    private PrefManager prefManager;
    /**
     * Favourite cities parsed from the PrefManager JSON in onCreate and onRestart. It stays null
     * when nothing non-blank is stored, and then the city pager shows only the selected city.
     */
    JsonArray jsonArray;
    String json;
    private City selectedCity;
    /**
     * Parts of the stored birth date split on "/"; indexes 1 and 2 are compared with the selected
     * month and day in showEvent. When no date is stored the entries are "0".
     */
    String[] birthDate;
    Boolean isBirthday = false;
    boolean isBullet = false;
    private MainPagerAdapter pagerAdapter = null;
    /**
     * Best city found so far by getnearestcity, shared by all four of its observers so that the
     * nearest city across every state wins.
     */
    City nearestCity;
    /**
     * Smallest city distance seen so far. It starts high so the first city measured always
     * replaces it, and it is never reset, so later lookups compete with earlier ones.
     */
    double distancemin = 10000000;
    /**
     * Four slots of state distances, paired index by index with nearestStates. They start at a
     * large value so real states can take the slots, and they persist between calls of
     * getNearestStates.
     */
    double[] distances = {120000000, 120000000, 120000000, 120000000};
    long[] nearestStates = {0, 0, 0, 0};
    double bigestDistance = 0;
    /**
     * Stored by getNearestStates so that the city observers, which run later, can measure from the
     * same fix.
     */
    private LatLng mLastLocation;
    /**
     * Kept so showEvent can detach the previous day's observer before subscribing to the new day's
     * query; otherwise results for older days would keep feeding the adapters.
     */
    private LiveData<? extends List<Occasion>> occasionsLiveData;
    private LiveData<? extends List<calendarPrayer>> prayersLiveData;

    /**
     * Marks the reminder done or not and persists it through the view model. showReminder detaches
     * this listener before loading and ShowListReminder reattaches it after the new list is set,
     * so it is absent while the list is replaced.
     */
    private CalendarReminderAdapter.OnCheckChangeListener reminderOnCheckChangeListener
            = new CalendarReminderAdapter.OnCheckChangeListener() {
        @Override
        public void onCheckChange(Reminder reminderCalender, boolean isChecked) {
            reminderCalender.setDone(isChecked);
            reminderViewModel.setDone(reminderCalender);
        }
    };

    /**
     * Supplies NUM_MONTHS pages to calViewPager; each page is a seven-column grid of day cells
     * that reports clicks back to the activity.
     */
    public class CalAdapter extends RecyclerView.Adapter<CalAdapter.CalendarViewHolder> {

        private OnDayClickListener onDayClickListener;

        /**
         * setupViewPager sets this right after creating the adapter; dispatchDayClick calls it
         * with no null check.
         */
        void setOnDayClickListener(OnDayClickListener onDayClickListener) {
            this.onDayClickListener = onDayClickListener;
        }

        @Override
        public void onBindViewHolder(CalendarViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CalendarViewHolder(getLayoutInflater().inflate(R.layout.month_layout, parent, false));
        }

        @Override
        public int getItemCount() {
            return NUM_MONTHS;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, since each position always shows the same month
            // offset.
            return position;
        }

        class CalendarViewHolder extends RecyclerView.ViewHolder {
            RecyclerView daysRecyclerView;
            private MonthDaysAdapter monthDaysAdapter;

            /**
             * Each holder gets its own MonthDaysAdapter, built with the shared selectedDate so
             * every page marks the same chosen day.
             */
            CalendarViewHolder(View itemView) {
                super(itemView);
                daysRecyclerView = itemView.findViewById(R.id.rv);
                // Scrolling is left to the enclosing NestedScrollView, so the grid does not scroll
                // on its own.
                daysRecyclerView.setNestedScrollingEnabled(false);
                // Seven columns, one per weekday.
                daysRecyclerView.setLayoutManager(new GridLayoutManager(CalendarActivity.this, 7));
                monthDaysAdapter = new MonthDaysAdapter(CalendarActivity.this, selectedDate);
                monthDaysAdapter.setOnDayClickListener(CalendarViewHolder.this::dispatchDayClick);
                daysRecyclerView.setAdapter(monthDaysAdapter);
                daysRecyclerView.setHasFixedSize(true);
                daysRecyclerView.setDrawingCacheEnabled(true);
                daysRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            }

            private void dispatchDayClick(DateTime dateTime) {
                onDayClickListener.onDayClick(dateTime);
            }

            public void bind(int position) {
                // Page in the middle of the pager is the current month
                DateTime dateTime = new DateTime(today);
                // Example: position 52 adds 2 months and position 47 subtracts 3, each counted
                // from the month of today.
                dateTime.getPersian().addMonth(position - (NUM_MONTHS / 2));
                monthDaysAdapter.setHolidaysAndDate(dateTime, getMonthHolidays(dateTime));
                // Every rebind records this default month date for the position, so a day picked
                // earlier on that page is replaced by the default whenever the page binds again.
                addViewHolder(position, this, dateTime.getTime());
            }
        }
    }

    /**
     * Updates the entry in place when the position is already known, otherwise appends one, so
     * each position appears once and the lists hold at most NUM_MONTHS entries. Example: binding
     * 50, 51 and 49 fills indexes 0, 1 and 2, and binding 51 again rewrites index 1.
     */
    void addViewHolder(int position, CalAdapter.CalendarViewHolder pageVH, long monthDate) {

        // indexOf is given an int and autoboxes it, so it matches by Integer value and not by list
        // index.
        if (viewHolderPositions.contains(position)) {
            int index = viewHolderPositions.indexOf(position);
            pagesViewHolders.set(index, new WeakReference<>(pageVH));
            monthDateList.set(index, monthDate);
        } else {
            pagesViewHolders.add(new WeakReference<>(pageVH));
            viewHolderPositions.add(position);
            monthDateList.add(monthDate);
        }

    }

    /**
     * Remembers the clicked day for the page in position. It does nothing when that page has not
     * registered yet.
     */
    public void setMonthDate(long monthDate) {
        int index = viewHolderPositions.indexOf(position);
        if (index != -1) {
            monthDateList.set(index, monthDate);
        }
    }

    /**
     * Returns 0 when the current page has no entry; onPageSelected treats 0 as "use the page's
     * default date".
     */
    public long getMonthDate() {
        int index = viewHolderPositions.indexOf(position);
        if (index != -1) {
            return monthDateList.get(index);
        }
        return 0;
    }

    /**
     * prefManager and jsonArray are set before init because init builds the city pager from them,
     * and the view models are created before onResume first calls updateUI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);

        theme = PrefSettings.getInstance(context).getAppTheme();

        context = getApplicationContext();

        prefManager = PrefManager.getInstance(this);

        // The stored favourites are parsed only when the string is non-blank; otherwise jsonArray
        // keeps its earlier value.
        if (prefManager.getFavCity() != null && !prefManager.getFavCity().trim().isEmpty()) {
            String myJson = prefManager.getFavCity();
            Gson gson = new Gson();
            jsonArray = gson.fromJson(myJson, JsonArray.class);
        }

        initViewModels();

        init();

        initHolidays();

        changeTheme();

        mTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.iranSans_font));

        enableReceiver();

        Log.e("calendaractivity", "isFirstTimeCalendar" + PrefSettings.getInstance(context).isFirstTimeCalendar());
        // Location is used only while both the first-time flag and the calendar location
        // preference are true. The permission dialog is shown without waiting for an answer, and
        // the fix is read right away.
        if (PrefSettings.getInstance(context).isFirstTimeCalendar()) {
            if (PrefSettings.getInstance(context).getPrefAccessLocationCalendar()) {
                getLocationPermission();
                if (LocationUtils.isLocationEnabled(getApplicationContext())) {
                    getBestLocation(this);

                    // With no last known fix the lookup is skipped, so the first-time flag stays
                    // set and onResume tries again.
                    if (getBestLocation(context) != null) {
                        getNearestStates(getBestLocation(context));
                    }
                }
            }
        }

        // Runs on every creation and uses the Hijri year of selectedDate as it stands at that
        // point.
        updateEmamJavadMartyr();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Favourites are re-read because the city cards open CityChooseActivity, which may have
     * changed them, and the city pager is then rebuilt from the new list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (prefManager.getFavCity() != null && !prefManager.getFavCity().trim().isEmpty()) {
            jsonArray = new Gson().fromJson(prefManager.getFavCity(), JsonArray.class);
        }
        setupViewPagerReligiousTime();
    }

    /**
     * While the first-time flag is still set, each resume retries the location lookup. The day
     * views are redrawn on every resume, so changes made in the reminder screens show when the
     * user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Unlike onCreate, this path does not check the location preference or ask for permission;
        // getLocationByProvider returns null when permission is missing.
        if (PrefSettings.getInstance(context).isFirstTimeCalendar() && LocationUtils.isLocationEnabled(getApplicationContext())) {
            getBestLocation(this);
            if (getBestLocation(context) != null) {
                getNearestStates(getBestLocation(context));
            }
        }
        // Recomputes dates, occasions, prayers, schedules and reminders for the current
        // selectedDate.
        updateUI();
    }

    /**
     * A stored theme of 1 selects the sad colours; any other value selects the normal ones.
     */
    private void changeTheme() {
        if (PrefSettings.getInstance(context).getAppTheme() == 1) {
            changeThemeSad();
        } else {
            changeThemeNormal();
        }

    }

    /**
     * An alpha of 60 out of 255 makes the img_back background mostly transparent; the normal theme
     * restores it to 255.
     */
    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    /**
     * Sets both receivers to the enabled state on every creation; DONT_KILL_APP asks the package
     * manager not to stop the app process while the state changes.
     */
    private void enableReceiver() {
        ComponentName receiver = new ComponentName(this, BootCompleteReceiver.class);
        PackageManager pm = this.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        ComponentName receiverTimeChanged = new ComponentName(this, TimeChangedReceiver.class);
        PackageManager pkt = this.getPackageManager();
        pkt.setComponentEnabledSetting(receiverTimeChanged,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Order matters here: the page transformers are set before the adapters, and the city pager
     * adapter must exist before any day click, because the day click listener calls
     * pagerAdapter.notifyDataSetChanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isBullet = true;
        } else {
            isBullet = false;
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarActivity.this.finish();
            }
        });

        // Reads the selected city before the city pager is built; setupViewPagerReligiousTime
        // reads it again.
        set = new ConstraintSet();
        selectedCity = prefManager.getSelectedCity();
        if (theme == 0) {
            conductorBtn.setBackground(getResources().getDrawable(R.drawable.more_btn));
            conductorBtn.setTextColor(getResources().getColor(R.color.blue_holiday));
            conductorBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_left), null, null, null);
        } else if (theme == 1) {
            conductorBtn.setBackground(getResources().getDrawable(R.drawable.black_more_btn));
            conductorBtn.setTextColor(getResources().getColor(R.color.black));
            conductorBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.black_ic_left), null, null, null);
        }

        // Two-column grid. A tap opens the prayer viewer with the prayer's position, title and
        // category.
        prayersRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        prayerAdapter = new CalendarPrayerAdapter(this);
        prayersRecyclerView.setAdapter(prayerAdapter);
        prayerAdapter.setOnItemClickListener(new CalendarPrayerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(calendarPrayer prayer) {
                ActivityHelper.startNewPrayViewerActivity(getBaseContext(), prayer.getPosition(), prayer.getTitle(), prayer.getCategory());
            }
        });

        // Vertical list; the item click and the check listener are wired separately, and the check
        // listener is only attached once a list has loaded.
        remindersRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        reminderAdapter = new CalendarReminderAdapter(this);

        reminderAdapter.setOnItemClickListener(new CalendarReminderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Reminder reminderCalender) {
                Intent intent = new Intent(CalendarActivity.this, ShowReminderActivity.class);
                intent.putExtra("reminder_id", reminderCalender.getId());
                // The reminder object is handed over through a static field on
                // ShowReminderActivity in addition to the id extra, and the field is set before
                // the activity starts.
                ShowReminderActivity.reminderCalender = reminderCalender;
                startActivity(intent);
            }
        });

        remindersRecyclerView.setAdapter(reminderAdapter);

        schedulesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        scheduleAdapter = new CalendarScheduleAdapter(this);
        schedulesRecyclerView.setAdapter(scheduleAdapter);

        setViewPager3In1();
        setupViewPager();
        setupViewPagerReligiousTime();
        getBirthday();

        // Starts empty; the occasions observer in showEvent fills it and shows or hides
        // occasion_layout.
        calenderOccasionAdapter = new CalenderOccasionAdapter(this, new ArrayList<Occasion>());
        RecyclerView recyclerOccasion = findViewById(R.id.recyclerOccasion);
        recyclerOccasion.setAdapter(calenderOccasionAdapter);
    }

    /**
     * Example: a stored "1370/5/12" gives birthDate = {"1370", "5", "12"}, so month 5 and day 12
     * are matched in showEvent.
     */
    private void getBirthday() {
        json = PrefSettings.getInstance(context).getMyBirthDate();
        if (json != null && !json.isEmpty()) {
            try {
                birthDate = json.split("/");
            } catch (Exception e) {
                e.printStackTrace();
                birthDate = new String[3];
                birthDate[1] = "0";
                birthDate[2] = "0";
            }
        } else {
            birthDate = new String[3];
            birthDate[1] = "0";
            birthDate[2] = "0";
        }
    }

    /**
     * Both pagers stop clipping to padding and to children, so neighbouring pages can be drawn
     * beside the current page.
     */
    private void setViewPager3In1() {
        calViewPager.setClipToPadding(false);
        calViewPager.setClipChildren(false);

        pager.setClipToPadding(false);
        pager.setClipChildren(false);

        // The margin and offset dimensions are read once, converted to pixels, and captured by
        // both transformers.
        int pageMarginPx = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
        final int offsetPx = getResources().getDimensionPixelOffset(R.dimen.offset);

        // Shift neighbouring pages so parts of them stay visible beside the current one
        calViewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The page's parent is ViewPager2's internal RecyclerView, so its parent is the
                // pager itself.
                ViewPager2 viewPager = (ViewPager2) page.getParent().getParent();
                // Example: with offsetPx 20 and pageMarginPx 10 the factor is -50, so the next
                // page (position 1) moves 50 px back toward the centre and the previous page
                // (position -1) moves 50 px forward. RTL negates the shift because the page axis
                // is mirrored.
                float offset = position * -(2 * offsetPx + pageMarginPx);
                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL) {
                        page.setTranslationX(-offset);
                    } else {
                        page.setTranslationX(offset);
                    }
                } else {
                    page.setTranslationY(offset);
                }
            }
        });

        // Same transform as the month pager, so the city cards peek at their neighbours in the
        // same way.
        pager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                ViewPager2 viewPager = (ViewPager2) page.getParent().getParent();
                float offset = position * -(2 * offsetPx + pageMarginPx);
                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL) {
                        page.setTranslationX(-offset);
                    } else {
                        page.setTranslationX(offset);
                    }
                } else {
                    page.setTranslationY(offset);
                }
            }
        });
    }

    /**
     * One offscreen page on each side stays bound, and the pager is forced to RTL whatever the
     * device locale.
     */
    private void setupViewPager() {
        calViewPager.setOffscreenPageLimit(1);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            calViewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        viewPagerAdapter = new CalAdapter();
        calViewPager.setAdapter(viewPagerAdapter);
        // applyOffset(0) is 50, the current-month page, and it is shown without animation.
        calViewPager.setCurrentItem(applyOffset(0), false);
        // Set directly so setMonthDate and getMonthDate have a valid key before any page change
        // has been reported.
        position = applyOffset(0);
        viewPagerAdapter.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(DateTime date) {

                // The clicked date is copied into the shared selectedDate and also remembered for
                // the current page, so swiping away and back restores it.
                selectedDate.setTime(date.getTime());
                setMonthDate(date.getTime());
                updateUI();

                // City cards compute their prayer times from selectedDate when they bind, so a
                // rebind shows the times for the clicked day.
                pagerAdapter.notifyDataSetChanged();

            }

        });

        calViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CalendarActivity.this.position = position;

                // A stored 0 is taken to mean "nothing stored", matching what getMonthDate
                // returns.
                if (getMonthDate() == 0) {
                    selectedDate.setTime(getPositionDefaultDate().getTime());
                } else {
                    selectedDate.setTime(getMonthDate());
                }
                updateUI();

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

    }

    /**
     * Applies the same month shift as CalendarViewHolder.bind, based on the current position
     * field.
     */
    private DateTime getPositionDefaultDate() {
        DateTime dateTime = new DateTime(today);
        dateTime.getPersian().addMonth(position - (NUM_MONTHS / 2));
        return dateTime;
    }

    /**
     * Maps a month offset to a page: applyOffset(0) is 50 and applyOffset(3) is 47.
     */
    private int applyOffset(int i) {
        return (NUM_MONTHS / 2) - i;
    }

    /**
     * Builds a new adapter on every call, re-reading the selected city each time. It is called
     * from init, onRestart and each nearest-city result.
     */
    private void setupViewPagerReligiousTime() {
        selectedCity = prefManager.getSelectedCity();
        pager.setOffscreenPageLimit(1);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            pager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        ArrayList<City> myCities = new ArrayList<City>();

        // With no favourites the pager holds only the selected city; with favourites it holds
        // exactly those cities, and the selected city is not added separately.
        if (jsonArray == null) myCities.add(selectedCity);
        if (jsonArray != null) {
            mCurrentPage = jsonArray.size();

            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject itemObject = (JsonObject) jsonArray.get(i);
                Gson myCitygson = new Gson();
                myCity = myCitygson.fromJson(itemObject, City.class);
                myCities.add(myCity);
            }
        }

        pagerAdapter = new MainPagerAdapter(this, myCities);
        pager.setAdapter(pagerAdapter);
        // A city counts as selected only when both its id and its name match. setCurrentItem runs
        // for each match, so the last matching city ends up shown.
        for (int i = 0; i < myCities.size(); i++)
            if (myCities.get(i).getId() == selectedCity.getId() && myCities.get(i).getName().equals(selectedCity.getName()))
                pager.setCurrentItem(i);

        // Leaves the chosen city page in place and only asks for all items to be rebound.
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * Shows one card per city followed by a final add-city page; both page kinds open
     * CityChooseActivity.
     */
    public class MainPagerAdapter extends RecyclerView.Adapter<MainPagerAdapter.religiousViewHolder> {

        Context context;
        ArrayList<City> mycitylist;
        LayoutInflater layoutInflater;

        public MainPagerAdapter(Context context, ArrayList<City> myCities) {
            this.context = context;
            this.mycitylist = myCities;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // The last page is the "add city" page
        @Override
        public int getItemCount() {
            // Example: two cities give three pages, with position 2 being the add-city page.
            return mycitylist.size() + 1;
        }

        /**
         * The last position gets 1 and every city position gets 2, the same values that
         * getItemViewType uses.
         */
        @Override
        public long getItemId(int position) {
            if (position == getItemCount() - 1) {
                return 1;
            } else {
                return 2;
            }

        }

        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * View type 1 inflates the add-city layout; every other type inflates the religious-times
         * card.
         */
        @Override
        public religiousViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new religiousViewHolder(getLayoutInflater().inflate(R.layout.fragment_add_city, parent, false));
            } else {
                return new religiousViewHolder(getLayoutInflater().inflate(R.layout.fragment_religious_time, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(religiousViewHolder holder, int position) {
            // Each card's times are computed from the current selectedDate for that city, which is
            // why a date change calls notifyDataSetChanged.
            if (getItemViewType(position) == 2) {
                if (position < mycitylist.size()) {
                    // Writes into the activity's myCity field, which setupViewPagerReligiousTime
                    // also writes.
                    myCity = mycitylist.get(position);

                    holder.cityTVf.setText(myCity.getName());
                    holder.morningTVf.setText(selectedDate.getReligiousTime(ReligiousTimeType.MORNING, myCity));
                    holder.sunriseTVf.setText(selectedDate.getReligiousTime(ReligiousTimeType.SUNRISE, myCity));
                    holder.noonTVf.setText(selectedDate.getReligiousTime(ReligiousTimeType.NOON, myCity));
                    holder.sunsetTVf.setText(selectedDate.getReligiousTime(ReligiousTimeType.SUNSET, myCity));
                    holder.nightTVf.setText(selectedDate.getReligiousTime(ReligiousTimeType.NIGHT, myCity));
                    holder.midnightTVf.setText(selectedDate.getReligiousTime(ReligiousTimeType.MIDNIGHT, myCity));
                    holder.txtAzan.setOnClickListener(view -> openAzanDialog(view));
                    // Visibility is reset to visible before the check, because recycled holders
                    // may have been hidden for another city.
                    holder.txtAzan.setVisibility(View.VISIBLE);

                    // The azan button stays only on the card whose id matches the selected city;
                    // when no city is selected it shows on every card.
                    if (selectedCity != null) {
                        if (selectedCity.getId() != myCity.getId()) {
                            holder.txtAzan.setVisibility(View.GONE);
                        }
                    }

                }

                // The card's city name also opens the city chooser; onRestart rebuilds the pager
                // after the user returns.
                holder.cityTVf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CalendarActivity.this, CityChooseActivity.class);
                        startActivity(intent);
                    }

                });

            } else if (getItemViewType(position) == 1) {
                holder.addcity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CalendarActivity.this, CityChooseActivity.class);
                        startActivity(intent);
                    }

                });
            }
        }

        /**
         * The clicked view is not used; the dialog is shown through the activity's fragment
         * manager with the tag "azan".
         */
        private void openAzanDialog(View view) {
            SelectAzanDialog azanDialog = new SelectAzanDialog();
            azanDialog.show(getSupportFragmentManager(), "azan");
        }

        /**
         * Both layouts share this holder, so lookups for ids missing from the inflated layout give
         * null (for example addcity on a city card). onBindViewHolder only touches the fields that
         * belong to the view type.
         */
        class religiousViewHolder extends RecyclerView.ViewHolder {

            private TextView cityTVf,
                    morningTVf,
                    sunriseTVf,
                    noonTVf,
                    sunsetTVf,
                    nightTVf,
                    midnightTVf;
            private ImageView cityIVf;
            private AppCompatImageView addcity;
            private TextView txtAzan, txtAzanLog;

            religiousViewHolder(View v) {
                super(v);
                cityTVf = v.findViewById(R.id.city_name);

                morningTVf = v.findViewById(R.id.morning_tv);
                sunriseTVf = v.findViewById(R.id.sunrise_tv);
                noonTVf = v.findViewById(R.id.noon_tv);
                sunsetTVf = v.findViewById(R.id.sunset_tv);
                nightTVf = v.findViewById(R.id.night_tv);
                midnightTVf = v.findViewById(R.id.midnight_tv);

                cityIVf = v.findViewById(R.id.city_location);
                addcity = v.findViewById(R.id.addcity);

                txtAzan = v.findViewById(R.id.txtAzan);
                txtAzanLog = v.findViewById(R.id.txtAzanLog);
            }
        }
    }

    /**
     * Loads the full holiday list once; each month page filters it.
     */
    private void initHolidays() {
        holidaysList = Utils.getInstance(this).prepopulateHolidays(this);
    }

    /**
     * Returns the holidays for the month of dt, which bind passes to MonthDaysAdapter together
     * with that month's date.
     */
    private List<Integer> getMonthHolidays(DateTime dt) {

        return Utils.getMonthHolidays(holidaysList, dt);

    }

    /**
     * Each model is made with the factory's create call directly, so this activity instance gets
     * its own new instances rather than ones kept in a ViewModelStore.
     */
    private void initViewModels() {

        occasionViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(OccasionViewModel.class);
        scheduleViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ScheduleViewModel.class);
        prayerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(PrayerViewModel.class);
        reminderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ReminderViewModel.class);
    }

    /**
     * The date texts update synchronously; events and reminders arrive later through LiveData and
     * the AsyncTask.
     */
    void updateUI() {
        showDate();
        showEvent();
        showReminder();
    }

    private void showDate() {

        DateTime.PersianDate pd = selectedDate.getPersian();

        String day = String.valueOf(pd.getDay());
        dayTV.setText(day);
        // Shows the Persian month name followed by the year, with day and weekday in their own
        // views.
        monthYearTV.setText(pd.getMonthName() + " " + pd.getYear());
        weekdayTV.setText(pd.getWeekDayName());
        hijriTV.setText(selectedDate.getHijri().getFullDate());
        gregorianTV.setText(selectedDate.getFullDate());

    }

    // Toggles between the full date and the slash date
    @OnClick(R.id.gregorianTV)
    public void onClickGregorianDate(View view) {
        // The test relies on the full date form containing no "/". After updateUI resets the text
        // to the full form, the next tap gives the slash form and the one after that gives the
        // full form again.
        TextView dateText = (TextView) view;
        if (dateText.getText().toString().contains("/")) {
            dateText.setText(selectedDate.getFullDate());
        } else {
            dateText.setText(selectedDate.getSlashDate());
        }
    }

    @OnClick(R.id.hijriTV)
    public void onClickHijriDate(View view) {
        TextView dateText = (TextView) view;
        if (dateText.getText().toString().contains("/")) {
            dateText.setText(selectedDate.getHijri().getFullDate());
        } else {
            dateText.setText(selectedDate.getHijri().getSlashDate());
        }
    }

    /**
     * Opens the add/edit screen with no extras.
     */
    public void onClickAddReminder(View view) {
        startActivity(new Intent(this, AddEditReminderActivity.class));
    }

    public void onClickAllReminders(View view) {
        startActivity(new Intent(this, ReminderListActivity.class));
    }

    /**
     * Asks for the day's schedules starting from selectedDate's midnight time; the results arrive
     * through the two schedule LiveData fields below.
     */
    private void showEvent() {
        scheduleViewModel.getTopSchedules(selectedDate.getMidNightTime());

        // Earlier observers are removed first, so repeated updateUI calls leave one observer per
        // LiveData and do not stack them.
        scheduleViewModel.getIsLoading().removeObservers(this);
        scheduleViewModel.getIsLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {

                if (isLoading) {
                    scheduleContentLoadingProgressBar.show();
                    schedulesRecyclerView.setVisibility(View.GONE);

                } else {
                    scheduleContentLoadingProgressBar.hide();
                    schedulesRecyclerView.setVisibility(View.VISIBLE);
                }

            }
        });

        // Each emission replaces the schedule adapter's whole list.
        scheduleViewModel.getTodayTopSchedules().removeObservers(this);
        scheduleViewModel.getTodayTopSchedules().observe(this, new Observer<List<Conductor>>() {
            @Override
            public void onChanged(List<Conductor> conductors) {
                scheduleAdapter.setConductorList(conductors);
            }
        });

        // Unlike the schedule LiveData, the occasions query returns a new LiveData for each date,
        // so the previous one is detached and the new one is stored.
        if (occasionsLiveData != null) occasionsLiveData.removeObservers(this);
        occasionsLiveData = occasionViewModel.getTodayOccasions(selectedDate);
        occasionsLiveData.observe(this, new Observer<List<Occasion>>() {
            @Override
            public void onChanged(List<Occasion> occasions) {

                // Adds the user's own birthday to the day's occasions
                if (json != null && !json.isEmpty())
                    if ((selectedDate.getPersian().getMonthNumber() + 1 == (Integer.parseInt(birthDate[1]))) && (selectedDate.getPersian().getDay() == (Integer.parseInt(birthDate[2])))) {

                        // A null emission becomes an empty list so the birthday entry can still be
                        // added. The month check adds 1 to getMonthNumber() before comparing:
                        // stored "1370/5/12" matches when getMonthNumber() gives 4 and getDay()
                        // gives 12.
                        if (occasions == null) occasions = new ArrayList<Occasion>();
                        occasions.add(new Occasion("\u0633\u0627\u0644\u0631\u0648\u0632 \u062a\u0648\u0644\u062f \u0645\u0646"));
                    }

                if (occasions != null) {
                    // Special occasions for the date are appended only when there is a list; a
                    // null list hides the section without adding them.
                    List<Occasion> occasionsSpecial = Utils.getSpecialOccasions(selectedDate);
                    occasions.addAll(occasionsSpecial);
                    // The section shows only when at least one occasion remains; otherwise the
                    // adapter is cleared and the layout is hidden.
                    if (!occasions.isEmpty()) {
                        occasion_layout.setVisibility(View.VISIBLE);
                        calenderOccasionAdapter.setData(occasions);
                    } else {
                        calenderOccasionAdapter.setData(new ArrayList<Occasion>());
                        occasion_layout.setVisibility(View.GONE);
                    }
                } else {
                    calenderOccasionAdapter.setData(new ArrayList<Occasion>());
                    occasion_layout.setVisibility(View.GONE);
                }

            }
        });

        // Same detach-and-replace pattern as occasions, so only the prayers for the current
        // selectedDate reach the adapter.
        if (prayersLiveData != null) prayersLiveData.removeObservers(this);
        prayersLiveData = prayerViewModel.getTodayPrayers(selectedDate);
        prayersLiveData.observe(this, new Observer<List<calendarPrayer>>() {
            @Override
            public void onChanged(List<calendarPrayer> prayerCalenders) {
                prayerAdapter.setPrayerList(prayerCalenders);
            }
        });
    }

    public void onShowSchedules(View view) {
        ActivityHelper.startConductorActivity(this);
    }

    /**
     * Loads every state with its coordinates for the distance scan.
     */
    private State[] getStates() {
        return CityState.getAllStates(this);
    }

    // Keeps the four nearest states by replacing the farthest kept one
    private void getNearestStates(Location mLocation) {

        // Measured from the fix's latitude and longitude only.
        mLastLocation = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        State[] allStates = getStates();
        // Slot index to fill; it is chosen again before each state is measured.
        int n = 0;

        for (int i = 0; i < allStates.length; i++) {
            for (int k = 0; k < 4; k++) {
                // Example of the first pass: all slots hold 120000000 and bigestDistance is 0, so
                // slot 0 raises it and the equal later slots do not, which gives n = 0.
                if (distances[k] > bigestDistance) {
                    bigestDistance = distances[k];
                    n = k;

                }
            }

            LatLng mLatLng = new LatLng(allStates[i].getLat(), allStates[i].getLng());
            double distance = mLastLocation.distanceTo(mLatLng);

            // A state replaces slot n only when it is closer than bigestDistance, and
            // bigestDistance then drops to that state's distance.
            if (distance < bigestDistance) {
                distances[n] = distance;
                nearestStates[n] = allStates[i].getId();
                bigestDistance = distance;

            }
        }
        // The four collected state ids go on to the city lookup; slots never filled keep the id 0.
        getnearestcity(nearestStates);

    }

    /**
     * Starts one LiveData lookup per collected state. The observers share distancemin and
     * nearestCity, so the closest city across all four states wins, and each emission saves the
     * current best and rebuilds the city pager.
     */
    private List<String> getnearestcity(long[] mstate) {

        List<String> namelist = new ArrayList<>();

        for (int i = 0; i < 4; i++) {

            // A new Repository is made for each state, and its LiveData is observed under this
            // activity's lifecycle.
            new Repository(this).getStateCities(mstate[i]).observe(this, new Observer<List<City>>() {
                @Override
                public void onChanged(List<City> myCities) {
                    for (City c : myCities) {

                        LatLng mLatLng = new LatLng(c.getLat(), c.getLng());
                        double distance = mLastLocation.distanceTo(mLatLng);

                        // Only a strictly closer city replaces the best, so on equal distances the
                        // city seen first is kept.
                        if (distance < distancemin) {
                            distancemin = distance;
                            nearestCity = c;
                        }

                        // The current best is written to preferences after every city checked, not
                        // just once the loop ends.
                        PrefManager.getInstance(context).setSelectedCity(nearestCity);

                    }
                    Log.e("calendaractivity", "getnearestcity nearestcity: " + nearestCity.getName());
                    // Any state's result clears the first-time flag, which stops onCreate and
                    // onResume from repeating the lookup.
                    PrefSettings.getInstance(context).setFirstTimeCalendar(false);
                    // Rebuilds the cards so the saved nearest city becomes the selected page.
                    setupViewPagerReligiousTime();

                }
            });
        }

        return namelist;

    }

    /**
     * Returns true at once when fine location is granted. Otherwise, on API 23 and later it shows
     * a prompt and returns false without waiting for the user's answer.
     */
    private boolean getLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // The three lambdas fill the same callback slots that checkPermissionCalender
                // names: confirm requests permission, cancel-forever stops future prompts, and
                // plain cancel does nothing.
                ShowAlertDialog locationIOduration = new ShowAlertDialog(CalendarActivity.this, context.getResources().getString(R.string.turn_on_location_for_ofogh)
                        , context.getResources().getString(R.string.action_confirm)
                        , context.getResources().getString(R.string.skip)
                        , context.getResources().getString(R.string.dialog_btn_cancel_for_ever)
                        , R.drawable.ic_add_location, () -> {

                    requestLocationPermission();

                }, () -> {
                    disableLocationPermissionPrompt();
                }, () -> {
                });

                locationIOduration.show();

            }
            return false;
        }
    }

    // Prefers the GPS fix and falls back to the network one
    public static Location getBestLocation(Context context) {
        // Both providers are queried every time, even when a GPS fix is found.
        Location gpsLocation = getLocationByProvider(LocationManager.GPS_PROVIDER, context);
        Location networkLocation = getLocationByProvider(LocationManager.NETWORK_PROVIDER, context);
        // Example: with no GPS fix but a network fix, the network fix is returned; with neither,
        // the result is null.
        if (gpsLocation != null) {
            return gpsLocation;
        } else if (networkLocation != null) {
            return networkLocation;
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private static Location getLocationByProvider(String provider, Context context) {
        Location location = null;
        // Returns null when the provider is off, and also when the lookup throws
        // IllegalArgumentException or SecurityException, for example without location permission.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        } catch (IllegalArgumentException | SecurityException e) {
        }
        return location;
    }

    /**
     * The check listener is removed first so it is not attached while the list is being replaced;
     * ShowListReminder puts it back.
     */
    private void showReminder() {
        reminderAdapter.setOnCheckChangeListener(null);
        // Each call starts a new task that captures the date at construction.
        new getReminder().execute();
    }

    /**
     * Runs on the main thread with the filtered list from the task.
     */
    private void ShowListReminder(List<Reminder> remindersList) {
        ImageLoader.hasCalendarPermission(context);
        reminderAdapter.setReminderList(remindersList);
        // Reattached only after the new list is in place.
        reminderAdapter.setOnCheckChangeListener(reminderOnCheckChangeListener);
    }

    // In debuggable builds, volume-down opens the Room database explorer
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only debuggable builds with the volume-down key open the explorer for the "calendar"
        // database; the key is still passed to super, so its normal handling continues.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            RoomExplorer.show(this, AppDatabase.class, "calendar");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Prompts only when calendar permission is missing. A confirm runs the permission request,
     * cancel-forever turns off the calendar-access preference, and plain cancel does nothing.
     */
    private void checkPermissionCalender() {

        if (!ImageLoader.hasCalendarPermission(context)) {
            ShowAlertDialog locationIOduration = new ShowAlertDialog(CalendarActivity.this, context.getResources().getString(R.string.dialog_permission_calender)
                    , context.getResources().getString(R.string.action_confirm)
                    , context.getResources().getString(R.string.skip)
                    , context.getResources().getString(R.string.dialog_btn_cancel_for_ever)
                    , R.drawable.ic_cert, new ShowAlertDialog.OnItemSelected() {
                @Override
                public void onItemSelected() {

                    ImageLoader.requestCalendarPermissions(CalendarActivity.this)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // The rationale step continues the request immediately instead
                                    // of showing an explanation.
                                    token.continuePermissionRequest();
                                }

                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // Reminders reload only when every requested permission is
                                    // granted.
                                    if (report.areAllPermissionsGranted()) {
                                        showReminder();
                                    }
                                }
                            })
                            .check();

                }
            }, new ShowAlertDialog.onCancelForEverSelected() {
                @Override
                public void onCancelForEverSelected() {
                    PrefSettings.getInstance(context).setPrefAccessGoogleCalender(false);
                }
            }, new ShowAlertDialog.onCancelDialog() {
                @Override
                public void onCancelDialog() {
                }
            });

            locationIOduration.show();

        }
    }

    // Moves occasion 267 to the second-to-last entry of the Hijri year's month days
    private void updateEmamJavadMartyr() {

        // Any failure here, such as a missing occasion or year row, is caught and ignored, leaving
        // the occasion unchanged.
        try {
            Occasion occasion = new Repository(this).getOccasionImmediate(267);
            int defaultYear = selectedDate.getHijri().getYear();

            // Example: a month-days string "29, 30, 29" splits into {"29", " 30", " 29"}; the
            // second-to-last entry trims to 30, which becomes the occasion's day.
            String[] daysName = new Repository(this).getYearHijriMonths(defaultYear).getMonthDays().split(",");

            occasion.setDay(Integer.parseInt(daysName[daysName.length - 2].trim()));
            new Repository(this).updateOccasion(occasion);

        } catch (Exception e) {
        }

    }

    // Merges app reminders with calendar-event reminders, syncing the local copies
    private List<Reminder> compareList(List<Reminder> appList, List<Reminder> googleList) {
        // Example: app reminders with event ids 5 and 7 and a second list with ids 7 and 0 give
        // {app 5, merged 7, second-list 0}, with merged 7 written back through updateLocal.
        List<Reminder> finalList = new ArrayList<>();

        // A null first list returns an empty result; a null second list throws inside the try, so
        // the error is printed and the partial result is returned.
        if (appList != null) {
            boolean isExist = true;
            try {
                // First pass: an app reminder is added only when the inner scan finds no entry in
                // the second list with the same event id; the scan stops at the first match.
                for (int i = 0; i < appList.size(); i++) {
                    for (int k = 0; k < googleList.size(); k++) {
                        if (appList.get(i).getCalendarEventId() != googleList.get(k).getCalendarEventId()) {
                            isExist = false;
                        } else if (appList.get(i).getCalendarEventId() == googleList.get(k).getCalendarEventId()) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) finalList.add(appList.get(i));
                }

                Log.e("appList", "" + googleList);
                Log.e("appList", "" + appList);

                // Second pass: entries with event id 0 are added as they are, while the others are
                // merged with their app counterpart or deleted locally when none exists.
                for (int t = 0; t < googleList.size(); t++) {
                    if (googleList.get(t).getCalendarEventId() != 0) {
                        Reminder reminder = findByCalendarEventId(googleList.get(t), appList);
                        if (reminder == null) {
                            reminderViewModel.deleteLocalList(googleList.get(t));

                        } else {
                            finalList.add(reminder);
                            reminderViewModel.updateLocal(reminder);
                        }
                    } else {
                        finalList.add(googleList.get(t));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return finalList;
    }

    /**
     * On a match, the app reminder takes the other entry's id, alarm time and done flag and is
     * returned; with no match it returns null. An empty app list returns the given reminder
     * itself.
     */
    private Reminder findByCalendarEventId(Reminder googleReminder, List<Reminder> appList) {
        if (appList.size() == 0) {
            return googleReminder;
        }
        for (int i = 0; i < appList.size(); i++) {
            if (googleReminder.getCalendarEventId() == appList.get(i).getCalendarEventId()) {

                appList.get(i).setId(googleReminder.getId());
                appList.get(i).setAlarmDateTime(googleReminder.getAlarmDateTime());
                appList.get(i).setDone(googleReminder.isDone());

                return appList.get(i);
            }
        }
        return null;
    }

    /**
     * Asks for fine location with request code 1 and also starts LocationUtils' location-settings
     * request.
     */
    private void requestLocationPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        LocationUtils.requestLocationSettings(this);
    }

    /**
     * Turning the preference off stops onCreate from asking for location again.
     */
    private void disableLocationPermissionPrompt() {

        PrefSettings.getInstance(context).setPrefAccessLocationCalendar(false);
    }

    @Override
    public void performRequest() {
    }

    /**
     * Loads the selected day's reminders off the main thread and hands the filtered list to
     * ShowListReminder.
     */
    public class getReminder extends AsyncTask<String, Integer, List<Reminder>> {

        /**
         * Copied when the task is built, so later changes to selectedDate do not affect a query
         * that is already running.
         */
        private final DateTime date = new DateTime(selectedDate.getTime());

        // Keeps the reminders that fall on the selected day
        @Override
        protected List<Reminder> doInBackground(String... params) {

            List<Reminder> sortedList = new ArrayList<>();
            // The synchronous view model query runs here on the background thread.
            List<Reminder> remindersList = reminderViewModel.getAllTodayReminders(date);

            // Index into each weekly reminder's repeat-type flags.
            int todayWeek = date.getPersian().getWeekDayNumber();

            for (int i = 0; i < remindersList.size(); i++) {
                // Mode 0 is weekly: a reminder is kept when its flag for today's weekday is 1.
                // Example: flags {0,1,0,0,0,0,0} with todayWeek 1 keep it.
                if (remindersList.get(i).getRepeatMode() == 0) {
                    if (remindersList.get(i).getRepeatType()[todayWeek] == 1) {
                        sortedList.add(remindersList.get(i));
                    }
                } else if (remindersList.get(i).getRepeatMode() == 3) {
                    // Mode 3 is kept only when the alarm's Persian month and day equal the
                    // selected date's; the year is not compared.
                    if (remindersList.get(i).getAlarmDateTime().getPersian().getMonthNumber() == date.getPersian().getMonthNumber()
                            && remindersList.get(i).getAlarmDateTime().getPersian().getDay() == date.getPersian().getDay()) {
                        sortedList.add(remindersList.get(i));
                    }
                } else if (remindersList.get(i).getRepeatMode() == 1 || remindersList.get(i).getRepeatMode() == 2) {
                    // Modes 1 and 2 are kept as returned by the query; reminders with any other
                    // mode are dropped.
                    sortedList.add(remindersList.get(i));
                }
            }

            return sortedList;

        }

        @Override
        protected void onPostExecute(List<Reminder> remindersList) {
            // Runs on the main thread after the background work, so the adapter is updated from
            // the UI thread.
            ShowListReminder(remindersList);
        }

    }
}
