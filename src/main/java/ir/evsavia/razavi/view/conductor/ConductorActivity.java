/*
 * Shows a paged list of conductors for one chosen day, with chips for the active filters. Every
 * load goes through getConductorList, which sends a job built from shared state: the day start in
 * calendar, page, placeIds, formatIds and initial. The answer comes back as a ResponseEvent on the
 * main thread and replaces the list when page is 0, or extends it otherwise. Picking today,
 * yesterday or a day from the day strip, and applying or clearing filters, all reset page and
 * preLast to 0 before requesting. Scrolling to the end of a full list raises page. The format and
 * place options come from the early answers and feed the filter bottom sheet.
 */
package ir.evsavia.razavi.view.conductor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.theme.ThemeColors;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ConductorListEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.conductor.ConductorListRequest;
import ir.evsavia.razavi.logic.webservices.models.ConductorRequestModel;
import ir.evsavia.razavi.logic.webservices.models.GetConductorListModel;
import ir.evsavia.razavi.model.Conductor;
import ir.evsavia.razavi.model.ConductorFormat;
import ir.evsavia.razavi.model.ConductorPlace;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.components.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The four date-label colours are read once in onCreate. The theme is read again from PrefSettings
 * on every recolour.
 */
public class ConductorActivity extends BaseActivity {
    /**
     * Holds the application context, set in onCreate. The theme methods read resources and
     * preferences through it, so it must be assigned before they run.
     */
    Context context;
    /**
     * Action string that makes broadcastReceiver close this screen.
     */
    public static final String FINISH_ACTIVITY = "FINISH_ACTIVITY";
    /**
     * Every list request carries this id, and both event handlers compare against it to ignore
     * answers and errors from other jobs.
     */
    private static final int JOB_ID_GET_CONDUCTOR_LIST = 130001;
    /**
     * Ids of the chosen places and formats, sent with every request. applyFilters replaces both
     * lists and the clear action empties them.
     */
    private List<Integer> placeIds = new ArrayList<>();
    private List<Integer> formatIds = new ArrayList<>();
    private RecyclerView conductorDayRecyclerView;
    private ConductorDayAdapter conductorDayAdapter;
    private ConductorAdapterRecycler adapter;
    /**
     * Item count at which the last scroll-triggered load fired. It stops the same next page being
     * requested twice, and it is reset to 0 whenever page is.
     */
    private int preLast;

    /**
     * One filter chip that holds only a title. setTitle returns the same object, so a chip can be
     * built and added in one expression.
     */
    class Filter {
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public Filter setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.txt_today_month)
    AppCompatTextView txt_today_month;
    @BindView(R.id.linearFilter)
    LinearLayout linearFilter;
    @BindView(R.id.txt_today_num)
    AppCompatTextView txt_today_num;
    @BindView(R.id.img_back)
    ConstraintLayout img_back;
    @BindView(R.id.placeholder_conductorList)
    ShimmerFrameLayout placeHolderConductorList;

    /**
     * Container given to showError so the retry message has a place to appear.
     */
    private ViewGroup mRootView;

    /**
     * Colour ints for unselected and selected day names and numbers, resolved in onCreate and
     * reused by every highlight change.
     */
    private int unSelectedDay;
    private int unSelectedNum;
    private int selectedNum;
    private int selectedDay;
    private AppCompatTextView txt_clear_filter;

    /**
     * Zero-based page index sent with each request. A value of 0 also makes the response handler
     * replace conductors instead of appending to them.
     */
    private int page = 0;
    /**
     * The list adapter was built with this list. The list is only cleared and extended, never
     * reassigned, so the adapter always sees its contents.
     */
    private List<Conductor> conductors = new ArrayList<>();
    /**
     * The filter chip list, shared by reference with adapterFilter. It is rebuilt in place and
     * followed by notifyDataSetChanged; reassigning it would leave the chip row showing stale
     * data.
     */
    private List<Filter> filters = new ArrayList<>();
    private ConductorAdapterFilter adapterFilter = new ConductorAdapterFilter(filters);
    /**
     * These are the options offered in the bottom sheet, and each option's select flag marks
     * whether it is chosen. An answer fills them while initial is true, and applyFilters swaps in
     * the lists the sheet returns.
     */
    private List<ConductorFormat> formats = new ArrayList<>();
    private List<ConductorPlace> places = new ArrayList<>();

    /**
     * Wires the views, adapters and listeners, then sends the first request for today with page 0
     * and initial true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conductor);
        mRootView = findViewById(R.id.rootView);
        // Binding has to happen before changeTheme and handleSelectDay, because both use the bound
        // view fields.
        ButterKnife.bind(this);
        // Assigned before changeTheme, which reads preferences and colours through this context.
        this.context = getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        changeTheme();

        findViewById(R.id.txtFilter).setOnClickListener(this::onFilterTextClick);
        findViewById(R.id.img_filter).setOnClickListener(this::onFilterButtonClick);

        txt_clear_filter = findViewById(R.id.txt_clear_filter);
        txt_clear_filter.setOnClickListener(this::onClearFilterClick);

        RecyclerView recycler_filter = findViewById(R.id.recycler_filter);

        LinearLayoutManager linearLayoutManagerFilter = new LinearLayoutManager(this);
        linearLayoutManagerFilter.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManagerFilter.setReverseLayout(false);
        recycler_filter.setLayoutManager(linearLayoutManagerFilter);
        recycler_filter.setAdapter(adapterFilter);

        selectedDay = getResources().getColor(R.color.conductor_selected_date_day);
        selectedNum = getResources().getColor(R.color.conductor_selected_date_num);
        unSelectedDay = getResources().getColor(R.color.conductor_unselected_date_day);
        unSelectedNum = getResources().getColor(R.color.conductor_unselected_date_num);

        conductorDayRecyclerView = findViewById(R.id.next_days_rv);
        conductorDayRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        conductorDayRecyclerView.setNestedScrollingEnabled(false);
        conductorDayAdapter = new ConductorDayAdapter(this);
        conductorDayRecyclerView.setAdapter(conductorDayAdapter);

        RecyclerView conductorList = findViewById(R.id.conductorList);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        conductorList.setLayoutManager(linearLayoutManager);
        adapter = new ConductorAdapterRecycler(this, conductors);
        conductorList.setAdapter(adapter);

        // Needs conductorDayAdapter from above, because it registers the day click listener on
        // that adapter.
        handleSelectDay();

        conductorList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These three values are used to check whether the last loaded row is on screen.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                // load the next page once the end of a full page is reached
                if (totalItemCount >= 20) {
                    // Worked example: with 20 rows loaded, a first visible position of 14 and 6
                    // rows on screen, 14 + 6 == 20, so preLast becomes 20 and page 1 is requested.
                    // Further scroll events at that point still give 20 and are ignored. Once 40
                    // rows are loaded, the next trigger happens at 40.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (preLast != firstVisibleItem + visibleItemCount) {
                            preLast = firstVisibleItem + visibleItemCount;
                            page = page + 1;
                            // Later pages are requested with initial false, so their answers leave
                            // formats and places alone.
                            initial = false;
                            getConductorList();
                        }
                    }
                }
                super.onScrolled(conductorList, dx, dy);
            }
        });

        // Midnight today in the device time zone. It must be set before the first
        // getConductorList, because the request reads its millis.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        getConductorList();
    }

    /**
     * Closes this activity when a broadcast with the FINISH_ACTIVITY action arrives. Intents with
     * no action are ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(FINISH_ACTIVITY)) {
                    finish();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("asd", "unregisterReceiver");
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only until the first scroll load or filter apply, because nothing sets it back. It is
     * sent as the request's initial flag, and while it is true each answer replaces formats and
     * places.
     */
    private boolean initial = true;
    /**
     * Midnight of the day being shown. Its millis become the request's start time, and each day
     * selector builds a fresh instance rather than editing this one.
     */
    private Calendar calendar;

    /**
     * Handles this screen's list answer: it hides the placeholder and loading, then merges the
     * conductors. The cast assumes that an event carrying this job id is a ConductorListEvent. For
     * example, a page 0 answer empties the list first, while a page 2 answer is appended after the
     * rows already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getRequestId() == JOB_ID_GET_CONDUCTOR_LIST) {
            placeHolderConductorList.stopShimmer();
            placeHolderConductorList.setVisibility(View.GONE);
            hideLoading();
            ConductorListEvent conductorListEvent = (ConductorListEvent) event;
            GetConductorListModel conductorListModel = conductorListEvent.getModel();
            if (page == 0) {
                conductors.clear();
            }
            conductors.addAll(conductorListModel.getResult().getConductors());
            adapter.notifyDataSetChanged();

            // Options are refreshed only while initial is true, so user selections stored on later
            // lists are not overwritten.
            if (initial) {
                formats.clear();
                formats.addAll(conductorListModel.getResult().getFormats());
                places.clear();
                places.addAll(conductorListModel.getResult().getPlaces());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The placeholder call is wrapped, so any exception it throws is printed instead of
        // crashing the pause.
        try {
            placeHolderConductorList.stopShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            placeHolderConductorList.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the filter sheet with the current format and place lists. The sheet's callback routes
     * the chosen ids and option lists into applyFilters.
     */
    public void showBottomSheet() {
        ConductorBSDFragment bottomSheetDialogFragment;
        bottomSheetDialogFragment = ConductorBSDFragment.newInstance();
        bottomSheetDialogFragment.setValues(formats, places);
        bottomSheetDialogFragment.setFilterClickListener((placeIds, formatIds, places, formats) -> {
            applyFilters(placeIds, formatIds, places, formats);
        });
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "ConductorBSDFragment");
    }

    /**
     * Prints the stack trace for every error event. Only an error for this screen's job hides
     * loading and shows a message whose retry repeats the request with the current page and
     * filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getThrowable().printStackTrace();
        if (event.getRequestId() == JOB_ID_GET_CONDUCTOR_LIST) {
            hideLoading();
            showError(this, event.getThrowable(), mRootView, this::onRetryClick);
        }
    }

    private void onFilterButtonClick(View view) {
        showBottomSheet();
    }


    /**
     * Unticks every option in place, so the next bottom sheet opens with nothing chosen. It then
     * empties the chips and id lists and reloads from page 0, leaving initial unchanged.
     */
    private void onClearFilterClick(View view) {
        txt_clear_filter.setVisibility(View.GONE);
        for (int i = 0; i < places.size(); i++) {
            ConductorPlace place = places.get(i);
            place.setSelect(false);
        }
        for (int i = 0; i < formats.size(); i++) {
            ConductorFormat format = formats.get(i);
            format.setSelect(false);
        }
        filters.clear();
        placeIds.clear();
        formatIds.clear();
        adapterFilter.notifyDataSetChanged();
        page = 0;
        preLast = 0;
        getConductorList();
    }

    private void onRetryClick(View view) {
        getConductorList();
    }

    /**
     * Takes the raw lists returned by the bottom sheet as the new filter state and rebuilds the
     * chips, formats first and then places. For example, two selected formats and one selected
     * place give three chips and show the clear button. It then reloads from page 0.
     */
    private void applyFilters(List placeIds, List formatIds, List places, List formats) {

        this.placeIds = placeIds;
        this.formatIds = formatIds;
        this.places = places;
        this.formats = formats;

        filters.clear();

        for (int i = 0; i < this.formats.size(); i++) {
            ConductorFormat format = this.formats.get(i);
            if (format.isSelect()) {
                filters.add(new Filter().setTitle(format.getFormatTitle()));
            }
        }

        for (int i = 0; i < this.places.size(); i++) {
            ConductorPlace place = this.places.get(i);
            if (place.isSelect()) {
                filters.add(new Filter().setTitle(place.getPlaceTitle()));
            }
        }

        if (filters.size() > 0) {
            txt_clear_filter.setVisibility(View.VISIBLE);
        } else {
            txt_clear_filter.setVisibility(View.GONE);
        }

        adapterFilter.notifyDataSetChanged();

        // Resetting both values means the new filtered list replaces the old one, and scroll
        // paging starts again from the first page.
        page = 0;
        preLast = 0;
        initial = false;
        getConductorList();
    }

    /**
     * Any theme value other than 1 gets the normal look.
     */
    private void changeTheme() {
        // app theme 1 is the sad theme
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    /**
     * Gives a darker background and black date text, and sets the filter bar and back button
     * backgrounds to alpha 50 and 60 out of 255.
     */
    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        txt_today_month.setTextColor(context.getResources().getColor(R.color.black));
        txt_today_num.setTextColor(context.getResources().getColor(R.color.black));
        linearFilter.getBackground().setAlpha(50);
        img_back.getBackground().setAlpha(60);
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        txt_today_month.setTextColor(context.getResources().getColor(R.color.conductor_selected_date_num));
        txt_today_num.setTextColor(context.getResources().getColor(R.color.conductor_selected_date_num));
        // Full alpha (255) restores the transparency that the sad theme lowers.
        linearFilter.getBackground().setAlpha(255);
        img_back.getBackground().setAlpha(255);
    }

    /**
     * Shows loading and queues one list job built from the current state. placeIds and formatIds
     * are passed as the same list objects this activity holds.
     */
    private void getConductorList() {
        showLoading();
        ConductorRequestModel conductorRequestModel = new ConductorRequestModel();
        conductorRequestModel.setInitial(initial);
        conductorRequestModel.setStartTime(calendar.getTimeInMillis());
        conductorRequestModel.setPage(page);
        conductorRequestModel.setPlaceIds(placeIds);
        conductorRequestModel.setFormatIds(formatIds);
        JobManager.getInstance(getApplicationContext()).addJob(new ConductorListRequest(JOB_ID_GET_CONDUCTOR_LIST, conductorRequestModel));
    }

    /**
     * Fills the today and yesterday cards with Persian weekday and month names and day numbers
     * from DateConverter, then attaches handlers to both cards and to the day strip.
     */
    private void handleSelectDay() {
        FrameLayout selectToday = findViewById(R.id.card_today);
        FrameLayout selectYesterday = findViewById(R.id.card_yesterday);

        AppCompatTextView today = findViewById(R.id.txt_today_day);
        // These ids are the ones already bound, so the fields keep pointing at the same views.
        txt_today_month = findViewById(R.id.txt_today_month);
        txt_today_num = findViewById(R.id.txt_today_num);
        AppCompatTextView yesterday_day = findViewById(R.id.txt_yesterday_day);
        AppCompatTextView yesterday_month = findViewById(R.id.txt_yesterday_month);
        AppCompatTextView yesterday_num = findViewById(R.id.txt_yesterday_num);

        PersianDate persianDateToday = DateConverter.toPersianDate(this, Calendar.getInstance());
        today.setText(persianDateToday.getWeekDayName());
        txt_today_month.setText(persianDateToday.getMonthName());
        txt_today_num.setText(persianDateToday.getDayOfMonth() + "");

        Calendar cal = Calendar.getInstance();
        // Yesterday is found by taking one day from the current time before converting it.
        cal.add(Calendar.DATE, -1);
        PersianDate persianDateYesterday = DateConverter.toPersianDate(this, cal);
        yesterday_day.setText(persianDateYesterday.getWeekDayName());
        yesterday_month.setText(persianDateYesterday.getMonthName());
        yesterday_num.setText(persianDateYesterday.getDayOfMonth() + "");

        selectToday.setOnClickListener(view -> selectToday(yesterday_day, yesterday_month, yesterday_num, today, view));
        selectYesterday.setOnClickListener(view -> selectYesterday(yesterday_day, yesterday_month, yesterday_num, today, view));

        // Picking an entry in the day strip dims both fixed cards and shows the list for that day,
        // starting from page 0.
        conductorDayAdapter.setOnClickDayListener(i -> {
            setTextColorThemed(yesterday_day, unSelectedDay, unSelectedDay);
            setTextColorThemed(yesterday_month, unSelectedNum, unSelectedNum);
            setTextColorThemed(yesterday_num, unSelectedNum, unSelectedNum);
            setTextColorThemed(today, unSelectedDay, unSelectedDay);
            setTextColorThemed(txt_today_month, unSelectedNum, unSelectedNum);
            setTextColorThemed(txt_today_num, unSelectedNum, unSelectedNum);

            calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // i + 1 days after midnight today: i = 0 gives midnight tomorrow, and i = 2 gives
            // midnight three days ahead.
            calendar.add(Calendar.DATE, i + 1);

            page = 0;
            preLast = 0;
            getConductorList();
        });

    }

    /**
     * Only theme values 0 and 1 change the colour. Any other value leaves the text colour as it
     * is.
     */
    private void setTextColorThemed(TextView textView, int normalColor, int sadColor) {
        // app theme 0 is the normal theme, 1 the sad theme
        if (PrefSettings.getInstance(context).getAppTheme() == 0) {
            textView.setTextColor(normalColor);
        } else if (PrefSettings.getInstance(context).getAppTheme() == 1) {
            textView.setTextColor(sadColor);
        }
    }

    /**
     * Highlights the today card and dims yesterday, using ThemeColors.sadSelectedNumColor for the
     * month and number under the sad theme. It then reloads from page 0 for midnight today.
     */
    private void selectToday(AppCompatTextView yesterday_day, AppCompatTextView yesterday_month, AppCompatTextView yesterday_num, AppCompatTextView today, View view) {
        setTextColorThemed(today, selectedDay, selectedDay);
        setTextColorThemed(txt_today_month, selectedNum, ThemeColors.sadSelectedNumColor);
        setTextColorThemed(txt_today_num, selectedNum, ThemeColors.sadSelectedNumColor);

        setTextColorThemed(yesterday_day, unSelectedDay, unSelectedDay);
        setTextColorThemed(yesterday_month, unSelectedNum, unSelectedNum);
        setTextColorThemed(yesterday_num, unSelectedNum, unSelectedNum);

        // The day strip gets -1 as its selected index, a value that no adapter position has.
        conductorDayAdapter.setSelected(-1);

        calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        page = 0;
        preLast = 0;
        getConductorList();
    }

    /**
     * Mirrors selectToday: it highlights yesterday, dims today and reloads page 0.
     */
    private void selectYesterday(AppCompatTextView yesterday_day, AppCompatTextView yesterday_month, AppCompatTextView yesterday_num, AppCompatTextView today, View view) {

        setTextColorThemed(yesterday_day, selectedDay, selectedDay);
        setTextColorThemed(yesterday_month, selectedNum, ThemeColors.sadSelectedNumColor);
        setTextColorThemed(yesterday_num, selectedNum, ThemeColors.sadSelectedNumColor);

        setTextColorThemed(today, unSelectedDay, unSelectedDay);
        setTextColorThemed(txt_today_month, unSelectedNum, unSelectedNum);
        setTextColorThemed(txt_today_num, unSelectedNum, unSelectedNum);

        conductorDayAdapter.setSelected(-1);

        calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The time is zeroed first and then one day is taken off, giving midnight yesterday.
        calendar.add(Calendar.DATE, -1);

        page = 0;
        preLast = 0;
        getConductorList();
    }

    private void onFilterTextClick(View view) {
        showBottomSheet();
    }

    /**
     * Left empty. This screen sends its requests through getConductorList.
     */
    @Override
    public void performRequest() {

    }
}
