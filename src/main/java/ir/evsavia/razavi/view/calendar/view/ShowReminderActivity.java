/*
 * Shows one reminder and offers edit and delete. onResume chooses the source each time it runs.
 * With no REMINDER_ID extra it shows the static reminderCalender and deletes it through the device
 * calendar. With an id it asks the view model to load that reminder, binds the view model to the
 * layout and acts on the loaded value. Editing hands the reminder to AddEditReminderActivity and
 * closes this screen.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.ActivityShowReminderBinding;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.ReminderAndEvent;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

public class ShowReminderActivity extends BaseActivity {
    public static final String REMINDER = "reminder";
    public static final String REQ_CODE_KEY = "request_code";
    /**
     * Shared by every instance and must be set before launching without an id; its initial empty
     * Reminder is what shows if nothing was placed there.
     */
    public static Reminder reminderCalender = new Reminder();
    public static final int REQ_CODE = 100;
    private ActivityShowReminderBinding binding;
    public static final String REMINDER_ID = "reminder_id";
    private ReminderViewModel reminderViewModel;

    @BindView(R.id.reminder_title)
    AppCompatTextView reminder_title;
    @BindView(R.id.reminder_desc)
    AppCompatTextView reminder_desc;
    @BindView(R.id.edit_btn)
    AppCompatTextView edit_btn;
    @BindView(R.id.delete_btn)
    AppCompatTextView delete_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        // ButterKnife.bind must follow this call so the title, description and button views exist
        // in the content.
        binding = (ActivityShowReminderBinding) DataBindingUtil.setContentView(this, R.layout.activity_show_reminder_2);
        ButterKnife.bind(this);
        binding.setLifecycleOwner(this);

        reminderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ReminderViewModel.class);

        setActionBarTitle(R.string.show_reminder_title);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so returning to this screen refreshes the shown reminder and
        // rewires the buttons; 0 is also the result when the extra is absent.
        long reminderId = getIntent().getLongExtra(REMINDER_ID, 0);
        // no id means the reminder comes from the device calendar
        if (reminderId == 0) {
            reminder_title.setText(reminderCalender.getTitle());
            reminder_desc.setText(reminderCalender.getDescription());
            edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editReminder(reminderCalender);
                }
            });
            delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes only when the view model reports the device event deleted; on false
                    // the screen stays open.
                    boolean result = reminderViewModel.deleteDeviceCalendarEvent(reminderCalender);
                    if (result)
                        finish();
                }
            });
        } else {
            reminderViewModel.getReminderById(reminderId);
            // Lets the layout read the loaded reminder from the view model.
            binding.setViewModel(reminderViewModel);
            binding.deleteButton.setOnClickListener(view -> {
                // Reads the LiveData's value at click time, as the edit button below does, so both
                // act on whatever reminder has been loaded by then.
                reminderViewModel.delete(reminderViewModel.getReminderLiveDataById().getValue());
                finish();
            });
            binding.editButton.setOnClickListener(view -> {
                editReminder(reminderViewModel.getReminderLiveDataById().getValue());
            });
        }

    }

    private void editReminder(Reminder reminder) {
        Intent intent = new Intent(this, AddEditReminderActivity.class);
        intent.putExtra("reminder", reminder);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the editor does not return
        // to the reminder as it was before editing.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            final ReminderAndEvent reminder = (ReminderAndEvent) data.getSerializableExtra("reminder");
        }
    }


    /**
     * Public with a single View parameter, the form an android:onClick layout attribute calls.
     */
    public void onClickClose(final View view) {
        finish();
    }
}
