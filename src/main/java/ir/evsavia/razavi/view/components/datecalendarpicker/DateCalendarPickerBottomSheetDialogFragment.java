/*
 * Shows a bottom-sheet calendar where the user picks a date and, optionally, one of breakfast,
 * lunch or dinner for that date. newInstance runs initialize, which stores the meals, limits the
 * calendar to the meals' dates and indexes each meal by date and meal name in mMealMap.
 * setupDialog inflates the layout and calls init, which builds the day picker around
 * mDatePickerController and refreshes the meal radio buttons for the starting date. Each later day
 * tap goes through onDayOfMonthSelected, and the confirm button passes the chosen date and meal to
 * the OnDateSetListener.
 */
package ir.evsavia.razavi.view.components.datecalendarpicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.components.BaseBottomSheetDialogFragment;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/***
 * use {@link #newInstance(OnDateSetListener, int, int, int, String, Meal[], int, boolean)} for getting an instance of
 * DateCalendarPickerBottomSheetDialogFragment
 * */
public class DateCalendarPickerBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = "DatePickerDialog";
    /**
     * Holds the currently selected date; the controller, display, confirm and save paths all read
     * it through t(), p() and l().
     */
    private final PersianCalendar mPersianCalendar = new PersianCalendar();
    private static final int ANIMATION_DELAY = 500;
    private static final int ANIMATION_DURATION = 300;
    private static final String KEY_SELECTED_YEAR = "year";
    private static final String KEY_SELECTED_MONTH = "month";
    private static final String KEY_SELECTED_DAY = "day";
    private static final String KEY_WEEK_START = "week_start";
    private static final String KEY_YEAR_START = "year_start";
    private static final String KEY_YEAR_END = "year_end";
    private static final String KEY_CURRENT_VIEW = "current_view";
    private static final String KEY_FONT_NAME = "font_name";
    private static final String KEY_LIST_POSITION = "list_position";
    private static final String KEY_LIST_POSITION_OFFSET = "list_position_offset";
    private static final String KEY_MIN_DATE = "min_date";
    private static final String KEY_MAX_DATE = "max_date";
    private static final String KEY_HIGHLIGHTED_DAYS = "highlighted_days";
    private static final String KEY_SELECTABLE_DAYS = "selectable_days";
    /**
     * Starting value of mCurrentView, so the first setCurrentView call always changes the
     * displayed child.
     */
    private static final int UNINITIALIZED = -1;
    private static final int MONTH_AND_DAY_VIEW = 0;
    private static final int YEAR_VIEW = 1;
    /**
     * Defaults for the year range, used by getMinYear and getMaxYear unless setYearRange replaces
     * them or min/max dates or selectable days narrow them.
     */
    private static final int DEFAULT_START_YEAR = 1350;
    private static final int DEFAULT_END_YEAR = 1450;

    private OnDateSetListener mCallBack;
    private PersianCalendar[] highlightedDays;

    /**
     * A set, so registering the same listener twice adds it once and a single unregister removes
     * it.
     */
    private HashSet<OnDateChangedListener> mListeners = new HashSet<>();

    private DayPickerView mDayPickerView;

    /**
     * Compared in setCurrentView so the animator switches child only when the view index actually
     * changes.
     */
    private int mCurrentView = UNINITIALIZED;
    private int mWeekStart = Calendar.SATURDAY;
    private int mMinYear = DEFAULT_START_YEAR;
    private int mMaxYear = DEFAULT_END_YEAR;
    private PersianCalendar mMinDate;
    private PersianCalendar mMaxDate;
    private PersianCalendar[] selectableDays;

    private String fontName;
    private HapticFeedbackController mHapticFeedbackController;
    private boolean mDelayAnimation = true;
    private View mRootView;
    private AccessibleDateAnimator mAnimator;

    private String mDayPickerDescription;
    private String mSelectDay;
    private String mYearPickerDescription;
    private String mSelectYear;

    private AppCompatRadioButton rb_breakfast, rb_lunch, rb_dinner;
    private TextView mBreakfastStateTextView, mLunchStateTextView, mDinnerStateTextView;
    private RadioGroup mRadioGroup;
    private boolean mIsMealNeeded = true;

    /**
     * Number of places the user needs; a meal is offered only when its remaining count is at least
     * this value.
     */
    private int mRequested = 0;

    /**
     * Keys have the form year-month-day-meal built from t(), p() and l() without zero padding, for
     * example 1402-7-15-lunch; getMealState builds the same format to look meals up.
     */
    private Map<String, Meal> mMealMap = new HashMap<>();

    public interface OnDateChangedListener {
        void onDateChanged();
    }

    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface OnDateSetListener {
        /**
         * @param view        The view associated with this listener.
         * @param year        The year that was set.
         * @param monthOfYear The month that was set.
         * @param dayOfMonth  The day of the month that was set.
         * @param typeMeal    The selected meal, or null if none was selected.
         */

        void onDateSet(DateCalendarPickerBottomSheetDialogFragment view, int year, int monthOfYear, int dayOfMonth, String typeMeal);

        /**
         * The dialog's confirm path calls only the five-argument onDateSet, passing a null meal
         * when none is chosen and no meal is required.
         */
        void onDateSet(DateCalendarPickerBottomSheetDialogFragment view, int year, int monthOfYear, int dayOfMonth);
    }

    private DialogInterface.OnCancelListener mOnCancelListener;

    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * The single bridge between this fragment and SimpleDayPickerView; the view reads limits,
     * selection and meal state from it and reports taps back through it.
     */
    private DatePickerController mDatePickerController = new DatePickerController() {

        @Override
        public void onYearSelected(int year) {
            // Keeps the current month and day values from p() and l() and only replaces the year
            // before notifying listeners.
            adjustDayInMonthIfNeeded(mPersianCalendar.p(), year);
            mPersianCalendar.u(year, mPersianCalendar.p(), mPersianCalendar.l());
            updatePickers();
            setCurrentView(MONTH_AND_DAY_VIEW);
            updateDisplay(true);
        }

        @Override
        public PersianCalendar[] getSelectableDays() {
            return selectableDays;
        }

        @Override
        public PersianCalendar getMinDate() {
            return mMinDate;
        }

        @Override
        public PersianCalendar getMaxDate() {
            return mMaxDate;
        }

        @Override
        public PersianCalendar[] getHighlightedDays() {
            return highlightedDays;
        }

        // Runs for every day tap, from init for the starting date and from the today button, and
        // rebuilds all three meal radio buttons for that day.
        @Override
        public void onDayOfMonthSelected(int year, int month, int day) {
            mPersianCalendar.u(year, month, day);
            updatePickers();
            updateDisplay(true);
            // With no meal list the date is still updated, but the radio buttons keep the disabled
            // state and full texts set in init.
            if (mMeals == null) return;
            // Meals are matched by string equality, so this formatted civil date must have exactly
            // the form stored in each Meal's date.
            String strDateTime = Utils.persianDateToCivilStandardString(getActivity(), year, month, day);
            strDateTime = DigitFormatter.formatCivilDate(strDateTime);
            // Clearing first means a meal checked for a previous day never carries over; only
            // mInitMeal can be checked here.
            mRadioGroup.clearCheck();
            if (mInitMeal != null) {
                switch (mInitMeal) {
                    case "breakfast":
                        rb_breakfast.setChecked(true);
                        break;
                    case "lunch":
                        rb_lunch.setChecked(true);
                        break;
                    case "dinner":
                        rb_dinner.setChecked(true);
                        break;
                }
                // Cleared after its first use, so the starting meal is applied only on the call
                // from init and not on later taps.
                mInitMeal = null;
            }
            // Every meal starts disabled and marked unavailable; the loop below enables only meals
            // found for this exact date.
            rb_lunch.setEnabled(false);
            rb_dinner.setEnabled(false);
            rb_breakfast.setEnabled(false);
            mLunchStateTextView.setText(R.string.unavailable_meal);
            mDinnerStateTextView.setText(R.string.unavailable_meal);
            mBreakfastStateTextView.setText(R.string.unavailable_meal);
            rb_lunch.setText(R.string.meal_launch);
            rb_dinner.setText(R.string.meal_dinner);
            rb_breakfast.setText(R.string.meal_breakfast);
            for (Meal meal : mMeals) {
                if (meal.getDate().equals(strDateTime)) {
                    if (meal.getMeal().equals("lunch")) {
                        rb_lunch.setText(meal.getMealHumanText());
                        // For example, with 3 remaining and mRequested 2 lunch is enabled and
                        // shows its time; with 1 remaining it stays disabled and shows the full
                        // text.
                        if (meal.getRemaining() >= mRequested) {
                            rb_lunch.setEnabled(true);
                            mLunchStateTextView.setText(meal.getMealHumanTimeText());
                        } else {
                            rb_lunch.setEnabled(false);
                            mLunchStateTextView.setText(getString(R.string.lunch_full));
                        }
                    } else if (meal.getMeal().equals("dinner")) {
                        rb_dinner.setText(meal.getMealHumanText());
                        if (meal.getRemaining() >= mRequested) {
                            rb_dinner.setEnabled(true);
                            mDinnerStateTextView.setText(meal.getMealHumanTimeText());
                        } else {
                            rb_dinner.setEnabled(false);
                            mDinnerStateTextView.setText(getString(R.string.dinner_full));
                        }
                    } else if (meal.getMeal().equals("breakfast")) {
                        rb_breakfast.setText(meal.getMealHumanText());
                        if (meal.getRemaining() >= mRequested) {
                            rb_breakfast.setEnabled(true);
                            mBreakfastStateTextView.setText(meal.getMealHumanTimeText());
                        } else {
                            rb_breakfast.setEnabled(false);
                            mBreakfastStateTextView.setText(getString(R.string.breakfast_full));
                        }
                    }
                }
            }
        }

        @Override
        public int getFirstDayOfWeek() {
            return mWeekStart;
        }

        @Override
        public int getMinYear() {
            // Selectable days are sorted in setSelectableDays, so the first entry gives the lowest
            // year; when set, they override mMinYear and mMinDate entirely.
            if (selectableDays != null && selectableDays.length > 0)
                return selectableDays[0].t();
            else
                return mMinDate != null && mMinDate.t() > mMinYear ? mMinDate.t() : mMinYear;

        }

        @Override
        public int getMaxYear() {
            if (selectableDays != null && selectableDays.length > 0)
                return selectableDays[selectableDays.length - 1].t();
            else
                return mMaxDate != null && mMaxDate.t() < mMaxYear ? mMaxDate.t() : mMaxYear;
        }

        @Override
        public void registerOnDateChangedListener(OnDateChangedListener listener) {
            mListeners.add(listener);
        }

        @Override
        public void unregisterOnDateChangedListener(OnDateChangedListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public MonthAdapter.CalendarDay getSelectedDay() {
            // Builds a new CalendarDay from the current selection on each call.
            return new MonthAdapter.CalendarDay(mPersianCalendar);
        }

        @Override
        public boolean isThemeDark() {
            return false;
        }

        @Override
        public void setBirthday(boolean isBirthdayPick) {

        }

        @Override
        public boolean isBirthday() {
            return false;
        }

        public void setFirstDayOfWeek(int startOfWeek) {
            // Accepts only Calendar.SUNDAY through Calendar.SATURDAY, values 1 to 7.
            if (startOfWeek < Calendar.SUNDAY || startOfWeek > Calendar.SATURDAY) {
                throw new IllegalArgumentException("Value must be between Calendar.SUNDAY and " + "Calendar.SATURDAY");
            }
            mWeekStart = startOfWeek;
            // The day picker may not exist yet before init, so it is refreshed only when present.
            if (mDayPickerView != null) {
                mDayPickerView.onChange();
            }
        }

        @Override
        public void setTypeface(String typeface) {
            fontName = typeface;
        }

        @Override
        public String getTypeface() {
            return fontName;
        }

        @Override
        public void tryVibrate() {
            // Depends on init having created mHapticFeedbackController.
            mHapticFeedbackController.tryVibrate();

        }

        // Returns 0, 1 or 2 for the given day; breakfast is looked up by key but not added to the
        // count.
        @Override
        public int getMealState(int year, int month, int day) {
            // Must match the key format used in initialize, for example 1402-7-15 plus -lunch.
            String date = year + "-" + month + "-" + day;
            String breakfastKey = date + "-breakfast";
            String lunchKey = date + "-lunch";
            String dinnerKey = date + "-dinner";

            Meal lunchMeal = mMealMap.get(lunchKey);
            Meal dinnerMeal = mMealMap.get(dinnerKey);
            // Number of meals (lunch, dinner) that still have enough remaining capacity
            int result = 0;
            if (lunchMeal != null && lunchMeal.getRemaining() >= mRequested) {
                result += 1;
            }
            if (dinnerMeal != null) {
                if (dinnerMeal.getRemaining() >= mRequested) {
                    result += 1;
                } else {
                    result += 0;
                }
            }
            return result;
        }
    };

    private void adjustDayInMonthIfNeeded(int month, int year) {
    }

    /**
     * Set a listener to be notified when the user confirms a date.
     *
     * @param callBack How the parent is notified that the date is set.
     */
    public void setOnDateSetListener(OnDateSetListener callBack) {
        mCallBack = callBack;
    }

    /**
     * Must run before the dialog is set up, because init reads mIsMealNeeded, mMeals and the
     * starting date stored here.
     */
    public void initialize(OnDateSetListener callBack, int year, int month, int day, String initMeal, Meal[] meals, int requested, boolean isMealNeeded) {
        mMeals = meals;
        mRequested = requested;
        mCallBack = callBack;
        mIsMealNeeded = isMealNeeded;
        if (meals != null) {
            ArrayList<PersianCalendar> daysList = new ArrayList<>();
            for (Meal meal : mMeals) {
                // Each meal date is expected as three dash-separated integers, read as a Gregorian
                // year, month and day and converted with DateConverter.
                String[] dateSplit = meal.getDate().split("-");
                PersianDate pDate = DateConverter.toPersianDate(getActivity(), new GregorianDate(getActivity(), Integer
                        .parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]), Integer.parseInt(dateSplit[2])));
                PersianCalendar item = new PersianCalendar();
                item.u(pDate.getYear(), pDate.getMonth(), pDate.getDay());
                daysList.add(item);
                // Several meals on the same day give duplicate entries in the day list but
                // separate map keys because the meal name is part of the key.
                mMealMap.put(item.t() + "-" + item.p() + "-" + item.l() + "-" + meal.getMeal(), meal);
            }
            // The meal dates become the only selectable days, so getMinYear and getMaxYear follow
            // the earliest and latest meal.
            setSelectableDays(daysList.toArray(new PersianCalendar[daysList.size()]));
            mPersianCalendar.u(year, month, day);
        } else {
            mPersianCalendar.u(year, month, day);
        }
        // Applied once by onDayOfMonthSelected when init selects the starting date.
        mInitMeal = initMeal;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Forwards cancellation to the listener set through setOnCancelListener, after the base
        // class handling.
        if (mOnCancelListener != null) mOnCancelListener.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        mDatePickerController.tryVibrate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden while the picker is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (savedInstanceState != null) {
            // Only the selected date is restored; the other saved keys are not read back here.
            mPersianCalendar.u(savedInstanceState.getInt(KEY_SELECTED_YEAR), savedInstanceState.getInt(KEY_SELECTED_MONTH), savedInstanceState.getInt(KEY_SELECTED_DAY));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The root view is inflated here, so init, which looks up every child view through
        // mRootView, must run after this line.
        mRootView = View.inflate(getContext(), R.layout.fragment_date_calendar_picker_bottom_sheet, null);
        dialog.setContentView(mRootView);
        // The sheet behaviour can only be looked up once the dialog is shown, hence the show
        // listener.
        dialog.setOnShowListener(this::expandBottomSheet);
        init();
    }

    /**
     * Keeps the bottom sheet expanded when the user starts dragging it.
     *
     * @param dialog the shown bottom sheet dialog
     **/
    private void expandBottomSheet(DialogInterface dialog) {
        final BottomSheetDialog d = (BottomSheetDialog) dialog;
        // If the layout has no design_bottom_sheet view, no callback is registered and the sheet
        // keeps its default behaviour.
        final FrameLayout bottomSheet = d.findViewById(ir.evsavia.razavi.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Each time a drag starts, STATE_EXPANDED is passed to setState on the same
                    // behaviour.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING)
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    public void init() {
        AppCompatButton ok = mRootView.findViewById(R.id.positive_button);
        AppCompatButton cancel = mRootView.findViewById(R.id.negative_button);
        AppCompatButton today = mRootView.findViewById(R.id.today_button);

        // Hides the meal card when no meal choice is wanted, which also lets onConfirmClicked
        // accept a missing meal.
        if (!mIsMealNeeded)
            mRootView.findViewById(R.id.frag_bottom_sheet_date_picker_cv).setVisibility(View.GONE);

        ok.setOnClickListener(view -> onConfirmClicked(view));
        cancel.setOnClickListener(view -> onCancelClicked(view));
        today.setOnClickListener(view -> onTodayClicked(view));
        today.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();

        rb_breakfast = mRootView.findViewById(R.id.rb_breakfast);
        rb_lunch = mRootView.findViewById(R.id.rb_lunch);
        rb_dinner = mRootView.findViewById(R.id.rb_dinner);
        mRadioGroup = mRootView.findViewById(R.id.rg_meals);

        mBreakfastStateTextView = mRootView.findViewById(R.id.breakfast_state_textView);
        mDinnerStateTextView = mRootView.findViewById(R.id.dinner_state_textView);
        mLunchStateTextView = mRootView.findViewById(R.id.lunch_state_textView);

        // Starts with every meal disabled and marked full; the onDayOfMonthSelected call at the
        // end of init replaces this for the starting date.
        rb_breakfast.setEnabled(false);
        rb_lunch.setEnabled(false);
        rb_dinner.setEnabled(false);
        mBreakfastStateTextView.setText(getString(R.string.breakfast_full));
        mLunchStateTextView.setText(getString(R.string.lunch_full));
        mDinnerStateTextView.setText(getString(R.string.dinner_full));

        rb_breakfast.setTypeface(TypefaceHelper.get(activity, fontName));
        rb_lunch.setTypeface(TypefaceHelper.get(activity, fontName));
        rb_dinner.setTypeface(TypefaceHelper.get(activity, fontName));

        // The day picker reads its limits, selection and meal states through
        // mDatePickerController, so the controller state must be set before this.
        mDayPickerView = new SimpleDayPickerView(activity, mDatePickerController);
        Resources res = getResources();
        mDayPickerDescription = res.getString(R.string.mdtp_day_picker_description);
        mSelectDay = res.getString(R.string.mdtp_select_day);
        mYearPickerDescription = res.getString(R.string.mdtp_year_picker_description);
        mSelectYear = res.getString(R.string.mdtp_select_year);

        mRootView.setBackgroundColor(res.getColor(R.color.mdtp_date_picker_view_animator));

        mAnimator = mRootView.findViewById(R.id.animator);
        mAnimator.addView(mDayPickerView);
        mAnimator.setDateMillis(mPersianCalendar.getTimeInMillis());
        AlphaAnimation inAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAnimation.setDuration(ANIMATION_DURATION);
        mAnimator.setInAnimation(inAnimation);
        AlphaAnimation outAnimation = new AlphaAnimation(1.0f, 0.0f);
        outAnimation.setDuration(ANIMATION_DURATION);
        mAnimator.setOutAnimation(outAnimation);

        // No announcement here; setCurrentView below announces the day-selection prompt instead.
        updateDisplay(false);
        setCurrentView(MONTH_AND_DAY_VIEW);

        mHapticFeedbackController = new HapticFeedbackController(activity);

        // Passes the stored values back through the setters so their time fields are zeroed and
        // the day picker is refreshed now that it exists.
        if (mMinDate != null) setMinDate(mMinDate);
        if (mMaxDate != null) setMaxDate(mMaxDate);

        // Fills the meal radio buttons for the starting date and applies mInitMeal.
        mDatePickerController.onDayOfMonthSelected(mPersianCalendar.t(), mPersianCalendar.p(), mPersianCalendar.l());
    }

    private String mInitMeal;

    /**
     * Does nothing and leaves the dialog open when no OnDateSetListener is set.
     */
    private void onConfirmClicked(View view) {
        mDatePickerController.tryVibrate();
        if (mCallBack != null) {
            String mealType = null;
            // Checks breakfast, then lunch, then dinner; the radio group allows at most one to be
            // checked.
            if (rb_breakfast.isChecked()) {
                mealType = "breakfast";
            } else if (rb_lunch.isChecked()) {
                mealType = "lunch";
            } else if (rb_dinner.isChecked()) {
                mealType = "dinner";
            }
            // When a meal is required and none is chosen, a toast is shown and the dialog stays
            // open.
            if (mealType == null && mIsMealNeeded) {
                shortToast(R.string.please_select_a_meal);
            } else {

                // When meals are not required, mealType may be null here.
                mCallBack.onDateSet(DateCalendarPickerBottomSheetDialogFragment.this, mPersianCalendar.t(), mPersianCalendar.p(), mPersianCalendar.l(), mealType);
                dismiss();
            }
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onTodayClicked(View view) {
        // Scrolls to the default CalendarDay and then runs the normal day-selection path so the
        // meal buttons match the new date.
        MonthAdapter.CalendarDay today = new MonthAdapter.CalendarDay();
        mDayPickerView.goTo(today, false, true, true);
        mDatePickerController.onDayOfMonthSelected(today.getYear(), today.getMonth(), today.getDay());
    }

    // Switches the animator to the given view and announces it for accessibility.
    private void setCurrentView(final int viewIndex) {
        // Only MONTH_AND_DAY_VIEW has a case; any other index changes nothing.
        switch (viewIndex) {
            case MONTH_AND_DAY_VIEW:
                if (mDelayAnimation) {
                    mDelayAnimation = false;
                }
                mDayPickerView.onDateChanged();
                if (mCurrentView != viewIndex) {
                    mAnimator.setDisplayedChild(MONTH_AND_DAY_VIEW);
                    mCurrentView = viewIndex;
                }
                // Sets the animator's accessibility description to the picker description followed
                // by the digit-formatted m() text.
                String dayString = DigitFormatter.formatDigits(mPersianCalendar.m());
                mAnimator.setContentDescription(mDayPickerDescription + ": " + dayString);
                Utils.tryAccessibilityAnnounce(mAnimator, mSelectDay);
                break;
        }
    }

    private void updateDisplay(boolean announce) {
        // Keeps the animator's date in step with the current selection.
        long millis = mPersianCalendar.getTimeInMillis();
        mAnimator.setDateMillis(millis);
        String monthAndDayText = DigitFormatter.formatDigits(mPersianCalendar.q() + " " + mPersianCalendar.l());
        // Only when announce is true is the digit-formatted m() text spoken through accessibility.
        if (announce) {
            String fullDateText = DigitFormatter.formatDigits(mPersianCalendar.m());
            Utils.tryAccessibilityAnnounce(mAnimator, fullDateText);
        }
    }

    private void updatePickers() {
        // Calls every registered listener; as the set is a HashSet the order of calls is not
        // fixed.
        Iterator<OnDateChangedListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDateChanged();
        }
    }

    /**
     * Set the minimal date selectable in the picker.
     *
     * @param calendar a Calendar object set to the year, month, day desired as the mindate.
     */
    public void setMinDate(PersianCalendar calendar) {
        // Keeps the caller's object itself, not a copy, and sets its hour, minute, second and
        // millisecond fields to zero.
        mMinDate = calendar;
        mMinDate.set(Calendar.HOUR_OF_DAY, 00);
        mMinDate.set(Calendar.MINUTE, 00);
        mMinDate.set(Calendar.SECOND, 00);
        mMinDate.set(Calendar.MILLISECOND, 00);
        // Before init there is no day picker; init calls this setter again to refresh it.
        if (mDayPickerView != null) {
            mDayPickerView.onChange();
        }
        Log.d(TAG, "setMinDate: " + mMinDate.t() + "-" + mMinDate.p() + "-" + mMinDate.l());
    }

    /**
     * Set the maximal date selectable in the picker.
     *
     * @param calendar a Calendar object set to the year, month, day desired as the maxdate.
     */
    public void setMaxDate(PersianCalendar calendar) {
        // Keeps the caller's object itself and zeroes its time fields, the same way as setMinDate.
        mMaxDate = calendar;
        mMaxDate.set(Calendar.HOUR_OF_DAY, 00);
        mMaxDate.set(Calendar.MINUTE, 00);
        mMaxDate.set(Calendar.SECOND, 00);
        mMaxDate.set(Calendar.MILLISECOND, 00);
        if (mDayPickerView != null) {
            mDayPickerView.onChange();
        }
        Log.d(TAG, "setMaxDate: " + mMaxDate.t() + "-" + mMaxDate.p() + "-" + mMaxDate.l());
    }

    /**
     * Set an array of highlighted days for the {@link DateCalendarPickerBottomSheetDialogFragment} to already highlight when showing up.
     *
     * @param highlightedDays An array of {@link a} objects to highlight.
     */
    public void setHighlightedDays(PersianCalendar[] highlightedDays) {
        // Sorts the caller's array in place before keeping a reference to it.
        Arrays.sort(highlightedDays);
        this.highlightedDays = highlightedDays;
    }

    /**
     * Set an array of selectable Days. Only these days can be tapped on in the calendar.
     *
     * @param selectableDays An array of {@link a} objects to define the selectable days.
     */
    public void setSelectableDays(PersianCalendar[] selectableDays) {
        // Sorts in place so getMinYear and getMaxYear can read the first and last entries.
        Arrays.sort(selectableDays);
        this.selectableDays = selectableDays;
    }

    /**
     * Set the range of years the picker should display.
     *
     * @param minYear the minimal year that the picker should display.
     * @param maxYear the maximal year that the picker should display.
     */
    public void setYearRange(int minYear, int maxYear) {
        // Equal bounds are allowed, giving a single-year range.
        if (maxYear < minYear) {
            throw new IllegalArgumentException("Year end must be larger than or equal to year start");
        }
        mMinYear = minYear;
        mMaxYear = maxYear;
        // Refreshes the day picker only when it has already been built by init.
        if (mDayPickerView != null) {
            mDayPickerView.onChange();
        }
    }

    /**
     * Set a listener to listen for dismissal of the {@link android.app.Dialog}.
     *
     * @param onDismissListener the listener to set
     */
    public void setOnDismissListener(@SuppressWarnings("SameParameterValue") DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards dismissal to the listener set through setOnDismissListener, after the base
        // class handling.
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops haptic feedback while paused; it is started again in onResume.
        mHapticFeedbackController.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on init having created mHapticFeedbackController before the fragment resumes.
        mHapticFeedbackController.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_YEAR, mPersianCalendar.t());
        outState.putInt(KEY_SELECTED_MONTH, mPersianCalendar.p());
        outState.putInt(KEY_SELECTED_DAY, mPersianCalendar.l());
        outState.putInt(KEY_WEEK_START, mWeekStart);
        outState.putInt(KEY_YEAR_START, mMinYear);
        outState.putInt(KEY_YEAR_END, mMaxYear);
        outState.putInt(KEY_CURRENT_VIEW, mCurrentView);
        outState.putString(KEY_FONT_NAME, fontName);
        // Stays -1 unless the month-and-day view is showing, in which case the day picker's most
        // visible position is saved.
        int listPosition = -1;
        if (mCurrentView == MONTH_AND_DAY_VIEW) {
            listPosition = mDayPickerView.getMostVisiblePosition();
        }
        outState.putInt(KEY_LIST_POSITION, listPosition);
        // The date values and day arrays are stored as Serializable objects.
        outState.putSerializable(KEY_MIN_DATE, mMinDate);
        outState.putSerializable(KEY_MAX_DATE, mMaxDate);
        outState.putSerializable(KEY_HIGHLIGHTED_DAYS, highlightedDays);
        outState.putSerializable(KEY_SELECTABLE_DAYS, selectableDays);
    }

    /**
     * Set by initialize; when null, onDayOfMonthSelected stops right after updating the date.
     */
    private Meal[] mMeals;

    /**
     * Creates the fragment and calls initialize with all arguments, requestedes becoming
     * mRequested.
     */
    public static DateCalendarPickerBottomSheetDialogFragment newInstance(OnDateSetListener callback,
                                                                          int year, int month, int day, String initMeal, Meal[] meals, int requestedes, boolean isMealNeeded) {
        final DateCalendarPickerBottomSheetDialogFragment ret = new DateCalendarPickerBottomSheetDialogFragment();
        ret.initialize(callback, year, month, day, initMeal, meals, requestedes, isMealNeeded);
        return ret;
    }
}
