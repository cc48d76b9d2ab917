/*
 * Shows the guest list for a dining reservation and turns it into reserve or edit-reserve requests
 * for the registered callback. Guests are added through a dialog that checks the national code and
 * needs a chosen birth date, and removed after a confirmation dialog. Each change rechecks the
 * count against the meal result's maximum and reports it. onCreateView must run before
 * setMealsResult, addGuest or setMealReserveForEdit, because those use the adapter built there.
 * setMealsResult empties the list, so guests loaded for an edit must come after it.
 */
package ir.evsavia.razavi.view.dining;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.NationalCodeValidator;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraMealsModel;
import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.logic.webservices.models.ReservedModel;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.BirthDateAutoCompleteTextView;
import ir.evsavia.razavi.view.components.NationalCodeAutoCompleteTextView;
import ir.evsavia.razavi.view.components.datecalendarpicker.DateCalendarPickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.datecalendarpicker.Meal;
import ir.evsavia.razavi.view.components.datecalendarpicker.Utils;
import ir.evsavia.razavi.view.components.datetimepicker.DatePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.dining.viewmodel.GuestItemViewModel;
import ir.evsavia.razavi.view.mehmansara.SavedBirthDateAndNationalCodePair;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is its own item callback: the adapter receives it twice, once for delete taps and
 * once for item clicks, and item clicks do nothing.
 */
public class GuestListFragment extends BaseFragment implements IGuestItemCallback, IRecyclerViewItemClickListener {

    private IGuestListFragmentCallback mCallback;

    private ReserveToken mReserveToken;
    private TextView mRemainingTextView;
    private GuestListAdapter mAdapter;
    /**
     * Gregorian form of the birth date chosen in the open add-guest dialog. The picker, a selected
     * suggestion and the saved-pair lookup all set it, and addGuestFromDialog reads it. It is not
     * cleared when a new dialog opens.
     */
    private String mBirthDateGregorian;

    /**
     * Only EDIT_TIME makes setMealsResult open the calendar, and only EDIT_GUEST makes
     * showReserveDatePicker send the guest list without a calendar.
     */
    private StartMode mStartMode = StartMode.RESERVING;
    private View mRootView;
    /**
     * Null until setMealsResult. While null, the maximum falls back to 5 and the add dialog shows
     * the no-capacity message. showReserveDatePicker needs it set outside EDIT_GUEST.
     */
    private MehmansaraMealsModel.MealsResult mMealsResult;
    /**
     * Date and meal of the reservation being edited. When both are set they choose the calendar's
     * first date, and the meal is passed on as the preselected meal.
     */
    private String mEditReserveDate;
    private String mEditReserveMeal;
    /**
     * When set, every request sent from showReserveDatePicker becomes an edit request carrying
     * this reservation's id.
     */
    private ReservedModel mReserve;
    /**
     * Replaced in init by the array from the fragment arguments. Indices 10 to 15 are read as
     * message templates, so the passed array needs at least 16 entries.
     */
    String[] MEHMANSARA_MESSAGES = new String[10];

    /**
     * Updates the empty-state and remaining-capacity texts, then reports the count. Example with
     * maxCount 5: 0 guests formats template 11 with 5, 2 guests formats template 12 with 3, and 5
     * guests shows the full-capacity text.
     */
    private void checkGuestCount()
    {
        TextView emptyStateView = mRootView.findViewById(R.id.empty_state_textView);

        int maxCount = 5;
        if (mMealsResult != null)
        {
            // The server limit replaces the default of 5 once setMealsResult has stored a result.
            maxCount = mMealsResult.getMaxCount();
        }

        if (MEHMANSARA_MESSAGES.length > 0)
        {
            // replaceAll treats "x" as a regex, so every lowercase x in template 10 becomes
            // maxCount - 1, for example 4 when the maximum is 5.
            String text = MEHMANSARA_MESSAGES[10].replaceAll("x", String.valueOf(maxCount - 1));
            emptyStateView.setText(Html.fromHtml(text));
        }

        if (mAdapter.getItemCount() == 0)
        {
            emptyStateView.setVisibility(View.VISIBLE);
            mRemainingTextView.setText(String.format(MEHMANSARA_MESSAGES[11], String.valueOf(maxCount)));
        }
        else if (mAdapter.getItemCount() < maxCount)
        {
            emptyStateView.setVisibility(View.GONE);
            mRemainingTextView.setText(String.format(MEHMANSARA_MESSAGES[12], String.valueOf(maxCount - mAdapter.getItemCount())));
        }
        else if (mAdapter.getItemCount() == maxCount)
        {
            emptyStateView.setVisibility(View.GONE);
            mRemainingTextView.setText("تکمیل ظرفیت");
            mRemainingTextView.setTextColor(Color.WHITE);
        }

        if (mCallback != null)
        {
            // Called on every recheck, so the host hears about each add, removal, reset and edit
            // load.
            mCallback.onGuestCountChange(mAdapter.getItemCount(), maxCount);
        }
    }

    /**
     * Removes by the position stored in the view model rather than by looking the model up, so
     * that position must match the adapter index. addGuest and setMealReserveForEdit use the index
     * at creation time, and rePositionItems runs after each removal, before the count is
     * rechecked.
     */
    private void removeGuest(GuestItemViewModel guest)
    {
        if (mAdapter.getItemCount() > 0)
        {
            mAdapter.removeItem(guest.getListPosition(), true);
            mAdapter.rePositionItems();
            checkGuestCount();
        }
    }

    private void deleteGuestDelayed(final GuestItemViewModel guest, DialogInterface arg0, int arg1) {
        // Removal is posted to run 200 ms later on this thread's looper, after the confirmation
        // dialog's click handler has returned. The dialog arguments are not used.
        new Handler().postDelayed(() -> removeGuest(guest), 200);
    }

    private void init() {
        // Must come before the checkGuestCount call below, which reads templates from this array.
        MEHMANSARA_MESSAGES = getArguments().getStringArray("MEHMANSARA_MESSAGES");
        mRemainingTextView = mRootView.findViewById(R.id.remaining_textView);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment is passed both as the delete callback and as the item click listener.
        mAdapter = new GuestListAdapter(getActivity(), this, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        checkGuestCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_guest_list, container, false);
        init();
        return mRootView;
    }

    /**
     * Renders the HTML into the view and replaces each link span with a ClickableSpan.
     * LinkMovementMethod is what lets those spans receive taps.
     */
    private void makeHyperlink(final TextView view, final String html) {
        final Spanned stringHtml = Html.fromHtml(html);

        final SpannableStringBuilder sBuilder = new SpannableStringBuilder(stringHtml);
        final URLSpan[] spans = sBuilder.getSpans(0, stringHtml.length(), URLSpan.class);

        for (final URLSpan urlSpan : spans) {
            makeLinkClickable(sBuilder, urlSpan);
        }

        view.setText(sBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void makeLinkClickable(final SpannableStringBuilder spannableStringBuilder, final URLSpan urlSpan) {
        final int start = spannableStringBuilder.getSpanStart(urlSpan);
        final int end = spannableStringBuilder.getSpanEnd(urlSpan);
        final int flags = spannableStringBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.YELLOW);
            }
        };
        spannableStringBuilder.setSpan(clickable, start, end, flags);
        spannableStringBuilder.removeSpan(urlSpan);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void onBirthDateLayoutClick(final BirthDateAutoCompleteTextView editText, View view)
    {
        showBirthdayDatePicker(editText);
    }

    private void onBirthDateFieldClick(final BirthDateAutoCompleteTextView editText, View view)
    {
        showBirthdayDatePicker(editText);
    }

    /**
     * An unparseable suggestion returns early and leaves both the Gregorian value and the
     * hint-colored text alone, so the add button still reports the birth date as missing.
     */
    private void onBirthDateSuggestionSelected(final BirthDateAutoCompleteTextView editText, AdapterView<?> parent, View view, int position, long id) {
        String selected = (String) parent.getItemAtPosition(position);
        PersianCalendar date = DateFormatter.parsePersianDate(getActivity(), selected);
        if (date == null)
        {
            return;
        }
        mBirthDateGregorian = Utils.persianCalendarToStandardString(date);
        // Leaving the hint color is what marks the birth date as chosen for addGuestFromDialog.
        editText.setTextColor(getResources().getColor(R.color.textColorPrimary));
    }

    /**
     * Opens the picker on the date already in the field when that text parses, otherwise on the
     * picker's default. The picked date goes to onBirthDatePicked.
     */
    private void showBirthdayDatePicker(final EditText editText)
    {
        DatePickerBottomSheetDialogFragment bottomSheetDialogFragment = new DatePickerBottomSheetDialogFragment();
        final PersianCalendar initDate = DateFormatter.parsePersianDate(getActivity(), editText.getText().toString().trim());

        if (initDate != null)
        {
            bottomSheetDialogFragment.setInitDate(initDate);
        }
        bottomSheetDialogFragment.setMaxYear(-1);
        bottomSheetDialogFragment.setMinYear(1290);
        bottomSheetDialogFragment.setDatePickerCallback(date -> onBirthDatePicked(editText, date));
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Validates the dialog and adds the guest, keeping the dialog open on any failure. Checks run
     * in this order: empty code, invalid code, code already in the list, birth date still in hint
     * color. Only the first failing check is shown as a toast.
     */
    private void addGuestFromDialog(NationalCodeAutoCompleteTextView nationalCodeEditText, BirthDateAutoCompleteTextView birthDateEditText, View dialogView, AlertDialog alertDialog, View view)
    {
        String nationalCodeStr = nationalCodeEditText.getText().toString().trim();
        String birthDateStr = birthDateEditText.getText().toString().trim();

        // Digits are converted to English form first, so validation and the duplicate check use
        // the same form that is stored.
        nationalCodeStr = DigitFormatter.toEnglishDigits(nationalCodeStr);
        boolean isRepeated = false;
        // Compares against every guest already in the list. A match sets the flag, but the empty
        // and invalid checks below still take precedence.
        for (BaseRecyclerViewModel model :
                mAdapter.getModelList()) {
            if (nationalCodeStr.equals(((GuestItemViewModel) model).getServiceModel().getNationalCode()))
            {
                isRepeated = true;
            }
        }
        if (nationalCodeStr.isEmpty())
        {
            shortToast(R.string.national_code_mandatory);
        }
        else if (!NationalCodeValidator.isValid(nationalCodeStr))
        {
            shortToast(R.string.error_national_code_is_wrong);
        }
        else if (isRepeated)
        {
            shortToast(R.string.error_national_code_is_duplicate);
        }
        else
        {
            // the birth date field keeps its hint colors until a date is chosen
            EditText tv = (EditText) dialogView.findViewById(R.id.birth_date_editText);
            if (tv.getTextColors().equals(tv.getHintTextColors()))
            {
                shortToast(R.string.birth_date_is_mandatory);
            }
            else
            {
                // The guest is built from the stored Gregorian value, not from the field text.
                // birthDateStr, the displayed text, is what gets saved with the code below.
                addGuest(nationalCodeStr, mBirthDateGregorian);
                alertDialog.dismiss();
                nationalCodeEditText.addCurrentAsSuggestion(getActivity());

                birthDateEditText.addCurrentAsSuggestion(getActivity());
                // This saved pair is what the national-code watcher in showAddGuestDialog looks up
                // to fill in the birth date next time.
                SavedBirthDateAndNationalCodePair.addPair(getActivity(), nationalCodeStr, birthDateStr);
            }
        }
    }

    /**
     * Runs from the dialog's show listener because AlertDialog.getButton returns null before the
     * dialog is shown. A listener set this way replaces the default one, so the dialog no longer
     * closes itself and only a successful add dismisses it.
     */
    private void bindAddGuestButton(AlertDialog dialog, NationalCodeAutoCompleteTextView nationalCodeEditText, BirthDateAutoCompleteTextView birthDateEditText, View dialogView, DialogInterface dialogInterface)
    {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((final View view) -> addGuestFromDialog(nationalCodeEditText, birthDateEditText, dialogView, dialog, view));
    }

    /**
     * Sets the displayed Persian date, the primary text color that marks it as chosen, and the
     * Gregorian value that addGuest will receive.
     */
    private void onBirthDatePicked(EditText editText, PersianCalendar date)
    {
        editText.setText(DateFormatter.formatDate(date));
        editText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        mBirthDateGregorian = Utils.persianCalendarToStandardString(date);
    }

    @Override
    public void onDeleteClick(final GuestItemViewModel guest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(String.format(Locale.getDefault(), MEHMANSARA_MESSAGES[13], guest.getServiceModel().getNationalCode()));

        builder.setPositiveButton(R.string.action_yes, (arg0, arg1) -> deleteGuestDelayed(guest, arg0, arg1))
                .setNegativeButton(R.string.action_no_kheir, (arg0, arg1) -> {
                });
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        ImageLoader.showDialog(getActivity(), alertDialog, null);
    }

    public void setStartMode(StartMode startMode)
    {
        mStartMode = startMode;
    }
    /**
     * RESERVING and EDIT_TIME go through the meal calendar, and EDIT_TIME opens it as soon as
     * meals arrive. EDIT_GUEST sends the list straight back to the callback.
     */
    enum StartMode
    {
        RESERVING,
        EDIT_TIME,
        EDIT_GUEST
    }

    /**
     * Stores the result, empties the guest list and rechecks the count against the new maximum, so
     * guests must be loaded after this call. In EDIT_TIME mode, and only while the fragment is
     * visible, it opens the reservation calendar right away.
     */
    public void setMealsResult(MehmansaraMealsModel.MealsResult result)
    {
        mMealsResult = result;
        mAdapter.replaceModelsList(new ArrayList<>());
        checkGuestCount();
        if (isVisible())
        {
            switch (mStartMode)
            {
                case EDIT_TIME:
                    showReserveDatePicker();
                    break;
            }
        }
    }

    public void setEditInfo(String reserveDate, String reserveMeal)
    {
        mEditReserveDate = reserveDate;
        mEditReserveMeal = reserveMeal;
    }

    public void setReserveToken(ReserveToken reserveToken)
    {
        mReserveToken = reserveToken;
    }

    public void registerCallback(IGuestListFragmentCallback callback)
    {
        mCallback = callback;
    }

    /**
     * Opens the add dialog only if some meal has room for one more guest than the list holds;
     * otherwise it explains the shortage. Example: with 3 guests and meals remaining 2 and 3, no
     * meal reaches 4, so template 15 is shown with 3. With no meals, or every remaining count at
     * 0, template 14 is shown.
     */
    public void showAddGuestDialog() {
        boolean mealPeriodExist = false;
        int mealMaxRemaining = 0;
        if (mMealsResult != null && mMealsResult.getMeals() != null)
        {
            MehmansaraMealsModel.Meal[] meals = mMealsResult.getMeals();
            for (MehmansaraMealsModel.Meal existMeal : meals)
            {
                if (existMeal.getRemaining() > mealMaxRemaining)
                {
                    mealMaxRemaining = existMeal.getRemaining();
                }
                if (existMeal.getRemaining() >= (mAdapter.getItemCount() + 1))
                {
                    mealPeriodExist = true;
                }
            }
        }

        if (!mealPeriodExist)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (mealMaxRemaining == 0)
            {
                builder.setMessage(Html.fromHtml(MEHMANSARA_MESSAGES[14]));
            }
            else
            {
                builder.setMessage(String.format(MEHMANSARA_MESSAGES[15], mealMaxRemaining));
            }
            builder.setPositiveButton(getString(R.string.accept), (arg0, arg1) -> {});
            builder.setCancelable(true);
            final AlertDialog alertDialog = builder.create();
            ImageLoader.showDialog(getActivity(), alertDialog, null);
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            final View dialogView = inflater.inflate(R.layout.dialog_add_person, null);

            final BirthDateAutoCompleteTextView birthDateEditText = (BirthDateAutoCompleteTextView) dialogView.findViewById(R.id.birth_date_editText);
            NationalCodeAutoCompleteTextView nationalCodeEditText = (NationalCodeAutoCompleteTextView) dialogView.findViewById(R.id.national_code_editText);
            dialogView.findViewById(R.id.birth_date_textInputLayout).setOnClickListener((final View view) -> onBirthDateLayoutClick(birthDateEditText, view));
            birthDateEditText.setOnClickListener((final View view) -> onBirthDateFieldClick(birthDateEditText, view));

            // Today's date is shown in hint color, so the field looks filled but counts as
            // unchosen until a date is picked, selected or filled in.
            birthDateEditText.setText(DateFormatter.formatDate(new PersianCalendar()));
            birthDateEditText.setTextColor(birthDateEditText.getHintTextColors());

            builder.setView(dialogView);

            // No listener is set here; bindAddGuestButton installs the real one once the dialog is
            // shown.
            builder.setPositiveButton(R.string.action_add, null);
            builder.setNegativeButton(R.string.action_cancel, null);

            final AlertDialog dialog = builder.create();

            dialog.setCanceledOnTouchOutside(false);

            birthDateEditText.initSuggestions(getActivity());
            birthDateEditText.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) -> onBirthDateSuggestionSelected(birthDateEditText, parent, v, position, id));

            nationalCodeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String nationalCode = s.toString();
                    if (nationalCode.length() == 10)
                    {
                        String birthDate = SavedBirthDateAndNationalCodePair.suggestBirthDate(getActivity(), nationalCode);
                        if (birthDate != null)
                        {
                            PersianCalendar date = DateFormatter.parsePersianDate(getActivity(), birthDate);
                            if (date == null)
                            {
                                return;
                            }
                            mBirthDateGregorian = Utils.persianCalendarToStandardString(date);
                            birthDateEditText.setText(birthDate);
                            birthDateEditText.setTextColor(getResources().getColor(R.color.textColorPrimary));
                        }
                    }
                }
            });


            dialog.setOnShowListener((DialogInterface dialogInterface) -> bindAddGuestButton(dialog, nationalCodeEditText, birthDateEditText, dialogView, dialogInterface));

            // The birth-date history button is always hidden, while the national-code one shows
            // only when saved suggestions exist.
            dialogView.findViewById(R.id.birth_date_history_imageButton).setVisibility(View.GONE);
            dialogView.findViewById(R.id.birth_date_history_imageButton).setOnClickListener((final View view) -> birthDateEditText.showDropDown());

            dialogView.findViewById(R.id.national_code_history_imageButton).setVisibility(nationalCodeEditText.hasSuggestions() ? View.VISIBLE : View.GONE);
            dialogView.findViewById(R.id.national_code_history_imageButton).setOnClickListener((final View view) -> nationalCodeEditText.showDropDown());
            ImageLoader.showDialog(getActivity(), dialog, getString(R.string.add_guest));
        }
    }

    /**
     * Clears every guest's error flag and redraws the whole list.
     */
    public void clearGuestError()
    {
        for (BaseRecyclerViewModel model : mAdapter.getModelList())
        {
            ((GuestItemViewModel) model).setHasError(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends at the end. The current count, for example 2 with two guests, is used as the insert
     * index and also passed twice to the view model. No capacity check happens here.
     */
    public void addGuest(String nationalCode, String birthDateGregorian)
    {
        int position = mAdapter.getItemCount();
        mAdapter.addItem(new GuestItemViewModel(position, new PersonInfoModel(nationalCode, birthDateGregorian), position), position , true);
        checkGuestCount();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public int getGuestCount()
    {
        // Returns 0 before onCreateView has built the adapter.
        return mAdapter != null ? mAdapter.getItemCount() : 0;
    }

    /**
     * Flags the guest at that index. An out-of-range index flags nothing, but the list is still
     * redrawn.
     */
    public void setGuestHasError(int guestPosition)
    {
        if (guestPosition >= 0 && guestPosition < mAdapter.getItemCount())
        {
            ((GuestItemViewModel) mAdapter.getItem(guestPosition)).setHasError(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    public StartMode getStartMode()
    {
        return mStartMode;
    }

    /**
     * In EDIT_GUEST mode with a callback, sends the current guests at once: as an edit of mReserve
     * when it is set, otherwise for the stored edit date and meal. In any other case it needs
     * mMealsResult, builds the calendar's meals from it, and opens the calendar on the edit date,
     * else the earliest meal date, else today.
     */
    public void showReserveDatePicker()
    {
        if (mStartMode == StartMode.EDIT_GUEST && mCallback != null)
        {
            List<PersonInfoModel> personsInfo = new ArrayList<>();
            for (BaseRecyclerViewModel model : mAdapter.getModelList())
            {
                personsInfo.add(((GuestItemViewModel) model).getServiceModel());
            }
            if (mReserve != null)
            {
                mCallback.onEditReserveRequest(personsInfo, mReserveToken, mReserve.getDate(), mReserve.getMeal(), mReserve.getReserveId());
            }
            else
            {
                mCallback.onReserveRequest(personsInfo, mReserveToken, mEditReserveDate, mEditReserveMeal);
            }
            // Returning here skips the calendar, so mMealsResult is not needed in this mode.
            return;
        }
        PersianDate persianDate = DateConverter.fromCalendar(getActivity(), Calendar.getInstance());

        Meal[] meals = new Meal[mMealsResult.getMeals().length];
        int i = 0;
        for (MehmansaraMealsModel.Meal meal : mMealsResult.getMeals())
        {
            meals[i] = new Meal(meal.getDate(), meal.getMeal(),
                    meal.getRemaining(), meal.getMealHumanReadableText(), meal.getMealHumanReadableTime());
            i++;
        }
        int initYear = persianDate.getYear();
        int initMonth = persianDate.getMonth();
        int initDay = persianDate.getDay();
        if (mEditReserveDate != null && mEditReserveMeal != null)
        {
            // The stored date must have three '-'-separated integer parts. They are converted to
            // the Persian date the calendar opens on.
            String[] tmp = mEditReserveDate.split("-");
            PersianDate pDate = DateConverter.fromGregorian(getActivity(), new GregorianDate(getActivity(),
                    Integer.parseInt(tmp[0]),
                    Integer.parseInt(tmp[1]),
                    Integer.parseInt(tmp[2])));
            initYear = pDate.getYear();
            initMonth = pDate.getMonth();
            initDay = pDate.getDay();
        }
        else
        {
            List<String> dates = new ArrayList<>();
            for (MehmansaraMealsModel.Meal meal : mMealsResult.getMeals())
            {
                dates.add(meal.getDate());
            }

            // The date strings are sorted as text and the first one is taken, which is the
            // earliest date when all share one zero-padded format. An empty meal list keeps today.
            Collections.sort(dates);
            if (dates.size() > 0)
            {
                String[] tmp = dates.get(0).split("-");
                PersianDate pDate = DateConverter.fromGregorian(getActivity(), new GregorianDate(getActivity(),
                        Integer.parseInt(tmp[0]),
                        Integer.parseInt(tmp[1]),
                        Integer.parseInt(tmp[2])));
                initYear = pDate.getYear();
                initMonth = pDate.getMonth();
                initDay = pDate.getDay();
            }
        }
        DateCalendarPickerBottomSheetDialogFragment bottomSheetDialogFragment = DateCalendarPickerBottomSheetDialogFragment.newInstance(
                new DateCalendarPickerBottomSheetDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(DateCalendarPickerBottomSheetDialogFragment fragment, int year, int monthOfYear, int dayOfMonth) {

                    }

                    @Override
                    public void onDateSet(DateCalendarPickerBottomSheetDialogFragment fragment, int year, int monthOfYear, int dayOfMonth, String mealTag) {
                        String gregorianDate = Utils.persianDateToCivilStandardString(getActivity(), year, monthOfYear, dayOfMonth);
                        if (mCallback != null)
                        {
                            List<PersonInfoModel> personsInfo = new ArrayList<>();
                            for (BaseRecyclerViewModel model : mAdapter.getModelList())
                            {
                                personsInfo.add(((GuestItemViewModel) model).getServiceModel());
                            }
                            if (mReserve != null)
                            {
                                mCallback.onEditReserveRequest(personsInfo, mReserveToken, gregorianDate, mealTag, mReserve.getReserveId());
                            }
                            else
                            {
                                mCallback.onReserveRequest(personsInfo, mReserveToken, gregorianDate, mealTag);
                            }
                        }
                    }

                },
                initYear, initMonth, initDay, mEditReserveMeal, meals, mAdapter.getItemCount(), true);

        PersianCalendar min = new PersianCalendar();
        min.u(min.t(), min.p(), 1);
        bottomSheetDialogFragment.setMinDate(min);
        PersianCalendar max = new PersianCalendar();
        max.d(Calendar.MONTH, 3);
        bottomSheetDialogFragment.setMaxDate(max);
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Keeps the reservation so later requests carry its id, and replaces the list with its guests,
     * each taking its index as its position. Calling setMealsResult afterwards would empty this
     * list again.
     */
    public void setMealReserveForEdit(ReservedModel reservedModel)
    {
        mReserve = reservedModel;
        List<BaseRecyclerViewModel> guests = new ArrayList<>();
        for (int i = 0; i < reservedModel.getPersonsInfo().size(); i++)
        {
            PersonInfoModel person = reservedModel.getPersonsInfo().get(i);
            guests.add(new GuestItemViewModel(i, person, i));
        }
        mAdapter.replaceModelsList(guests);
        checkGuestCount();
    }
}
