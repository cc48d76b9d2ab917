/*
 * Shows the user's reminders in a scrolling list and sends taps to the screens that view, add or
 * complete them. onCreate sets the layout, binds views and applies the theme colours. It then
 * connects a RecyclerView adapter to the ReminderViewModel's reminders LiveData, so each emission
 * replaces the adapter's list. The switch chooses which reminders the view model supplies, the
 * floating button opens AddEditReminderActivity, and each row's handler opens ShowReminderActivity
 * or marks the reminder done. The context, view model and adapter fields are set once in onCreate
 * and read later by the click handlers.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.ActivityReminderListBinding;
import ir.evsavia.razavi.databinding.ReminderItemBinding;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.ReminderAndEvent;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

import java.util.List;

public class ReminderListActivity extends ir.evsavia.razavi.view.components.BaseActivity {
    /**
     * Application context, assigned in onCreate before changeTheme reads preferences and colours
     * through it.
     */
    private Context context;


    /**
     * Filled by ButterKnife.bind in onCreate; both theme methods recolour these views, so they
     * must be bound before changeTheme runs.
     */
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    RelativeLayout img_back;

    private ReminderAdapter reminderAdapter;
    private ReminderViewModel reminderViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        final ActivityReminderListBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_reminder_list);
        // Must follow setContentView, because ButterKnife looks up root_layout and img_back in the
        // content that call just set.
        ButterKnife.bind(this);

        context = getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();

        // Runs after binding and after context is assigned, since both theme methods dereference
        // those fields.
        changeTheme();

        binding.setLifecycleOwner(this);
        RecyclerView reminderList = binding.content.reminderList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reminderList.setLayoutManager(linearLayoutManager);

        // Tells RecyclerView that adapter changes do not change its own size, so list updates do
        // not force a relayout of the RecyclerView itself.
        reminderList.setHasFixedSize(true);
        // AndroidViewModelFactory.create instantiates the model directly rather than through a
        // ViewModelStore, so this instance belongs to this activity alone.
        reminderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ReminderViewModel.class);

        reminderAdapter = new ReminderAdapter();
        reminderList.setAdapter(reminderAdapter);
        Switch all_reminders_switch = findViewById(R.id.all_reminders_switch);
        all_reminders_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked narrows the view model to undone reminders and unchecked restores all;
                // the new list reaches the adapter through the observer below, not through this
                // listener.
                if (isChecked) {
                    reminderViewModel.setOptionUndone();
                } else {
                    reminderViewModel.setOptionAll();
                }
            }
        });
        // Each emission hands the whole list to the adapter; a null emission is ignored, so the
        // previous rows stay on screen.
        reminderViewModel.getReminders().observe(this, (List<ReminderAndEvent> reminders) -> {
            if (reminders != null) {
                reminderAdapter.setReminderList(reminders);

            }
        });
        setTitle(R.string.title_reminder_activity);
        FloatingActionButton fab = findViewById(R.id.fab);
        // Opens AddEditReminderActivity without any extras.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReminderListActivity.this, AddEditReminderActivity.class);
                startActivity(intent);
            }
        });


    }

    private void changeTheme() {
        // theme 1 is the sad theme
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
            changeThemeNormal();
        else
            changeThemeSad();
    }

    /**
     * Normal theme: primary colour background and the back button's background at full opacity,
     * alpha 255 of 255.
     */
    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    /**
     * Sad theme: darker background and the back button's background dimmed to alpha 60, about 24%
     * opacity (60/255).
     */
    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }


    private void editReminder(ReminderAndEvent reminder) {
        Intent intent = new Intent(this, AddEditReminderActivity.class);
        intent.putExtra("reminder", reminder);

        startActivity(intent);
    }

    /**
     * Stores the tapped reminder in the view model and passes its id under "reminder_id", the key
     * ShowReminderActivity reads as REMINDER_ID; a non-zero id makes that screen load the reminder
     * by id instead of using its static device-calendar reminder.
     */
    private void showReminder(Reminder reminder) {
        Intent intent = new Intent(this, ShowReminderActivity.class);
        reminderViewModel.setReminderLiveData(reminder);
        intent.putExtra("reminder_id", reminder.getId());
        startActivity(intent);
    }


    @Override
    public void performRequest() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Adapter over the latest observed list; rows are keyed by reminder id, filled through data
     * binding, and their clicks call back into the activity.
     */
    private class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {
        List<ReminderAndEvent> reminderList;

        public ReminderAdapter() {
            // Stable ids come from getItemId, so RecyclerView can match rows to reminders across
            // notifyDataSetChanged calls; this must be set before the adapter is attached, which
            // the constructor guarantees.
            setHasStableIds(true);
        }

        @Override
        public int getItemCount() {
            // Before the first emission the list is null and the count is 0, so RecyclerView asks
            // for no positions in a null list.
            if (reminderList != null)
                return reminderList.size();
            else
                return 0;
        }

        @Override
        public long getItemId(int i) {
            // -1 is RecyclerView.NO_ID; otherwise the id of the ReminderAndEvent at position i.
            if (reminderList == null)
                return -1;
            else
                return reminderList.get(i).getId();
        }

        /**
         * Keeps the passed list itself and signals a full change, so every visible row is rebound
         * on each update.
         */
        public void setReminderList(List<ReminderAndEvent> reminderList) {
            this.reminderList = reminderList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ReminderViewHolder reminderViewHolder, int i) {
            ReminderAndEvent reminder = reminderList.get(i);
            // Only the event variable changes per bind; the handler was set once when the holder
            // was created.
            reminderViewHolder.binding.setEvent(reminder);
        }


        @Override
        public ReminderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToParent is false because RecyclerView adds the row view to the list itself.
            ReminderItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.getContext()), R.layout.item_reminder, viewGroup, false);
            return new ReminderViewHolder(binding);
        }

        class ReminderViewHolder extends RecyclerView.ViewHolder {

            private ReminderItemBinding binding;

            public ReminderViewHolder(ReminderItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // One handler per holder, created once; it reaches the outer activity's
                // showReminder and view model.
                this.binding.setHandler(new ReminderHandler() {
                    @Override
                    public void onClickReminderItem(View v, ReminderAndEvent reminderAndEvent) {
                        showReminder(reminderAndEvent.getReminder());
                    }

                    @Override
                    public boolean onLongClickReminderItem(View v, ReminderAndEvent reminderAndEvent) {
                        return false;
                    }

                    @Override
                    public void onItemChecked(View view, ReminderAndEvent reminderAndEvent) {
                        // Checking a row marks its reminder done in the view model; the row
                        // changes on screen only when the observed LiveData emits again.
                        reminderViewModel.setDone(reminderAndEvent.getReminder());
                    }


                });
            }
        }
    }

}
