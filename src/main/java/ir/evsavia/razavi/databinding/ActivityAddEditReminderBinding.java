/*
 * The constructor looks up every view once and wires its listeners, which do nothing until
 * setHandler supplies a handler. setViewModel observes the view model's reminder LiveData with the
 * owner held by BoundLayout and redraws the form through show. The text watchers write edits
 * straight into that same Reminder object. isEditMode travels with the save and done clicks.
 */
package ir.evsavia.razavi.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.view.ReminderHandler;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

/**
 * Data binding of layout/activity_add_edit_reminder: the view model's reminder is shown in the
 * form (and redrawn on every change); title and description are written back as they are typed;
 * the form's buttons go to the handler with the view model.
 */
public final class ActivityAddEditReminderBinding extends BoundLayout {
    public final EditText reminderTitleEt;
    public final EditText reminderDescEt;
    public final TextView reminderDate;
    public final TextView reminderTime;
    public final RadioButton repeatOnce;
    public final RadioButton repeatEveryDay;
    /**
     * Index i holds week_day_i and matches position i of the reminder's repeat-type array.
     */
    public final CheckBox[] weekDays = new CheckBox[7];
    public final TextView reminderSound;
    public final TextView eventtitle;
    public final CheckBox reminderDoneCheck;
    public final Button saveBtn;
    private ReminderViewModel viewModel;
    private ReminderHandler handler;
    private boolean isEditMode;

    private ActivityAddEditReminderBinding(View root) {
        super(root);
        reminderTitleEt = root.findViewById(R.id.reminder_title_et);
        reminderDescEt = root.findViewById(R.id.reminder_desc_et);
        reminderDate = root.findViewById(R.id.reminder_date);
        reminderTime = root.findViewById(R.id.reminder_time);
        repeatOnce = root.findViewById(R.id.repeat_once);
        repeatEveryDay = root.findViewById(R.id.repeat_every_day);
        int[] dayIds = {R.id.week_day_0, R.id.week_day_1, R.id.week_day_2, R.id.week_day_3, R.id.week_day_4,
                R.id.week_day_5, R.id.week_day_6};
        for (int i = 0; i < 7; i++) {
            weekDays[i] = root.findViewById(dayIds[i]);
            final int day = i;
            // The listener captures its own index as day, so the handler learns which weekday was
            // toggled.
            weekDays[i].setOnClickListener(v -> {
                // Clicks before setHandler are ignored, as in every listener below.
                if (handler != null) handler.onToggleWeekday(v, day, viewModel);
            });
        }
        reminderSound = root.findViewById(R.id.reminder_sound);
        eventtitle = root.findViewById(R.id.eventtitle);
        reminderDoneCheck = root.findViewById(R.id.reminder_done_check);
        saveBtn = root.findViewById(R.id.save_btn);
        // true routes the typing to the title and false to the description.
        reminderTitleEt.addTextChangedListener(writeBack(true));
        reminderDescEt.addTextChangedListener(writeBack(false));
        reminderDate.setOnClickListener(v -> {
            if (handler != null) handler.onClickDate(v, viewModel);
        });
        reminderTime.setOnClickListener(v -> {
            if (handler != null) handler.onClickTime(v, viewModel);
        });
        repeatOnce.setOnClickListener(v -> {
            if (handler != null) handler.onToggleJustOnce(v, viewModel);
        });
        repeatEveryDay.setOnClickListener(v -> {
            if (handler != null) handler.onToggleEveryDay(v, viewModel);
        });
        reminderSound.setOnClickListener(v -> {
            if (handler != null) handler.onClickChooseSound(v, viewModel);
        });
        eventtitle.setOnClickListener(v -> {
            if (handler != null) handler.onClickChooseEvent(v, viewModel);
        });
        reminderDoneCheck.setOnClickListener(v -> {
            if (handler != null) handler.onSetDone(v, viewModel, isEditMode);
        });
        saveBtn.setOnClickListener(v -> {
            if (handler != null) handler.onAddEditReminder(v, viewModel, isEditMode);
        });
    }

    public static ActivityAddEditReminderBinding bind(View view) {
        return new ActivityAddEditReminderBinding(view);
    }

    private TextWatcher writeBack(boolean title) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before a view model or reminder exists is not stored anywhere.
                Reminder reminder = viewModel == null ? null : viewModel.getReminderLiveData().getValue();
                if (reminder == null) return;
                if (title) reminder.setTitle(s.toString());
                else reminder.setDescription(s.toString());
            }
        };
    }

    public void setViewModel(ReminderViewModel viewModel) {
        this.viewModel = viewModel;
        // owner must already be set when this is called; otherwise nothing is observed and the
        // form is never filled.
        if (viewModel != null && owner != null) {
            viewModel.getReminderLiveData().observe(owner, this::show);
        }
    }

    public void setHandler(ReminderHandler handler) {
        this.handler = handler;
    }

    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        // The done checkbox is shown only in edit mode.
        reminderDoneCheck.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        saveBtn.setText(isEditMode ? R.string.edit_reminder : R.string.add_reminder);
    }

    private void show(Reminder reminder) {
        if (reminder == null) return;
        setIfChanged(reminderTitleEt, reminder.getTitle());
        setIfChanged(reminderDescEt, reminder.getDescription());
        boolean hasTime = reminder.getAlarmDateTime() != null;
        // The choose text fills the date and time when the alarm time is null, and the event title
        // when that is null or empty.
        String choose = getRoot().getContext().getString(R.string.calendar_choose);
        reminderDate.setText(hasTime ? reminder.getStringDate() : choose);
        reminderTime.setText(hasTime ? reminder.getStringTime() : choose);
        repeatOnce.setChecked(reminder.getRepeatMode() == Reminder.REPEAT_ONCE);
        repeatEveryDay.setChecked(reminder.getRepeatMode() == Reminder.REPEAT_EVERY_DAY);
        int[] days = reminder.getRepeatType();
        // A day is checked when its entry equals 1; getRepeatType must return at least seven
        // entries.
        for (int i = 0; i < 7; i++) weekDays[i].setChecked(days[i] == 1);
        reminderSound.setText(reminder.getSoundName());
        eventtitle.setText(reminder.getEventTitle() == null || reminder.getEventTitle().isEmpty() ? choose : reminder.getEventTitle());
        reminderDoneCheck.setChecked(reminder.isDone());
    }

    /**
     * Skips setText when the text already matches, so a redraw doesn't move the cursor or fire the
     * write-back watcher while the user types. A null text shows as empty.
     */
    private static void setIfChanged(EditText field, String text) {
        String value = text == null ? "" : text;
        if (!value.contentEquals(field.getText())) field.setText(value);
    }
}
