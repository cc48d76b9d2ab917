/*
 * Lists the occasions, schedules and prayers for a date in three RecyclerViews and lets the user
 * pick one row as a reminder's event or type a custom prayer title. The result is posted through
 * the shared ReminderViewModel LiveData. The host calls setOccasions, setSchedules and setPrayers
 * after onCreate has built the adapters. Each setter marks data as fetched and, given a reminder,
 * stores the title of its matching event in eventname so binding can pre-check that row. Picking a
 * row or toggling the custom option clears every adapter's selection and both search fields,
 * keeping one choice active. On OK, non-empty custom text wins over a picked row.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.Event;
import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.model.database.models.Prayer;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.Schedule;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseEventDialog extends AlertDialog implements LifecycleOwner {

    public int state=4;
    private EventAdapter occasionsAdapter;
    private EventAdapter schedulesAdapter;
    private EventAdapter prayersAdapter;
    RadioButton sellectiveRb;
    LinearLayoutCompat selectiveprayer;
    private List<Occasion> occasions;
    private List<Schedule> schedules;
    private List<Prayer> prayers;
    Context context;
    /**
     * Set by any of the three setters; until then an empty list's placeholder row reads as
     * fetching rather than as having no events.
     */
    boolean isFetched;
    EditText search_prayers;
    EditText search_scheule;
    private ReminderViewModel reminderViewModel;
    /**
     * Last row clicked in any adapter; OK posts it only when the custom prayer text is empty.
     */
    Event choseevent;
    /**
     * Source for the schedule search; replaced only when setSchedules gets a non-empty list, so a
     * later empty list leaves the earlier one searchable.
     */
    List<Event> scheduleList = new ArrayList<>();
    List<Event> prayer = new ArrayList<>();
    /**
     * Re-read from the LiveData on every bind of a real row and again on OK for custom text; the
     * picked-row branch of OK uses the copy from the last bind.
     */
    Reminder reminder;
    /**
     * Title of the reminder's existing event, found by id in a setter; while non-null, binding
     * checks any row whose title equals it. Cleared when the user picks a row or toggles the
     * custom option.
     */
    String eventname;
    /**
     * The context is kept for InputMethodManager lookups; the view model supplies the reminder
     * LiveData that the dialog reads and posts.
     */
    protected ChooseEventDialog(Context context, ReminderViewModel reminderViewModel) {
        super(context, R.style.CustomPopupDialogTheme);
        this.context = context;
        this.reminderViewModel = reminderViewModel;
    }

    /**
     * Keeps the schedules whose title contains key and shows them, e.g. key "ab" keeps "lab" and
     * "abc" but drops "xyz". An empty key matches every title and restores the full list; no
     * matches leave the list empty, so the adapter shows its placeholder row.
     */
    private void searchschedules(String key) {
        List<Event> prices = new ArrayList<>();
        Event event ;
        for (int i = 0; i < scheduleList.size(); i++) {

            event = scheduleList.get(i);

            if (event.getTitle().contains(key)) {
                prices.add(event);

            }
        }
        schedulesAdapter.setList(prices);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_event_dialog);

        LinearLayoutManager occasionsLinearLayoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager schedulesLinearLayoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager prayersLinearLayoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        RecyclerView occasionsRecyclerView = findViewById(R.id.occasions_rv);
        RecyclerView schedulesRecyclerView = findViewById(R.id.calendar_schedules_rv);
        RecyclerView prayersRecyclerView = findViewById(R.id.prayers_rv);
        TextView actionOkButton = findViewById(R.id.action_ok);
        TextView actionCancelButton = findViewById(R.id.action_cancel);
        search_prayers = findViewById(R.id.search_prayers);
        search_scheule = findViewById(R.id.search_scheule);
        selectiveprayer = findViewById(R.id.selectiveprayer);
        sellectiveRb=findViewById(R.id.sellectiveRb);

        schedulesRecyclerView.setNestedScrollingEnabled(false);

        occasionsRecyclerView.setLayoutManager(occasionsLinearLayoutManager);
        schedulesRecyclerView.setLayoutManager(schedulesLinearLayoutManager);
        prayersRecyclerView.setLayoutManager(prayersLinearLayoutManager);

        // The type codes tell the adapters apart; only type 2 changes how a click is handled.
        occasionsAdapter = new EventAdapter(1);
        schedulesAdapter = new EventAdapter(2);
        prayersAdapter = new EventAdapter(3);

        occasionsRecyclerView.setAdapter(occasionsAdapter);
        schedulesRecyclerView.setAdapter(schedulesAdapter);
        prayersRecyclerView.setAdapter(prayersAdapter);

        // Toggles the custom-prayer option. Checking it makes the text field focusable, focuses it
        // and forces the keyboard open, then clears all list selections. Unchecking it makes the
        // field unfocusable and empties it.
        selectiveprayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so later binds stop pre-checking the reminder's old row.
                eventname=null;
                if (sellectiveRb.isChecked()) {
                    sellectiveRb.setChecked(false);
                    search_prayers.setFocusable(false);
                    search_prayers.setText("");
                } else {
                    sellectiveRb.setChecked(true);
                    search_prayers.setClickable(true);
                    search_prayers.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    search_prayers.setFocusable(true);
                    search_prayers.requestFocus();
                    // choseevent is left as it was, but OK never posts it while the option is
                    // checked: empty text just closes, and any text becomes a custom event.
                    schedulesAdapter.uncheckAll();
                    prayersAdapter.uncheckAll();
                    occasionsAdapter.uncheckAll();
                    search_scheule.setText("");

                }
            }
        });
        // Each keystroke refilters the schedule list with the lowercased text.
        search_scheule.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString().toLowerCase();
                searchschedules(key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With the option checked and empty text, OK closes without posting. With empty text
        // otherwise, it posts the reminder with choseevent if a row was picked. With any text, it
        // posts a new Event with id 1 and type 3.
        actionOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sellectiveRb.isChecked() && search_prayers.getText().toString().isEmpty())
                {
                    dismiss();
                }
                else if (search_prayers.getText().toString().equals("")) {
                    if (choseevent != null) {
                        // reminder was read in onBindViewHolder, which must have run for the
                        // clicked row to exist.
                        reminder.setEvent(choseevent);
                        reminderViewModel.getReminderLiveData().postValue(reminder);
                    }
                    dismiss();
                }

                else if (search_prayers.getText().toString() != null) {
                    Event event = new Event();

                    if (search_prayers.getText().toString() != null && !search_prayers.getText().toString().isEmpty()) {

                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Uses the focused view's window token; the text field holds focus while
                        // typing.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        Log.i("asd", search_prayers.getText().toString());
                        event.setTitle(search_prayers.getText().toString());
                        // Id 1 with type 3 marks a free-text prayer; setPrayers checks for this
                        // pair to restore the text into the field.
                        event.setId(1L);
                        event.setType(3);
                        reminder = reminderViewModel.getReminderLiveData().getValue();
                        reminder.setEvent(event);
                        reminderViewModel.getReminderLiveData().postValue(reminder);

                        dismiss();
                    }
                }
            }
        });
        actionCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Needs onCreate to have run, because it uses the adapter. A matching id stores the reminder's
     * title, not the event's, so binding checks only rows whose title equals that stored title.
     */
    public void setOccasions(List<Event> occasions1, Reminder reminder) {
        isFetched = true;
        occasionsAdapter.setList(occasions1);
        if (reminder != null)
            for (int i = 0; i < occasions1.size(); i++) {
                if (occasions1.get(i).getId() == reminder.getEventId()) {
                    eventname = reminder.getEventTitle();
                }
            }
    }

    /**
     * A reminder marked as a custom prayer (id 1, type 3) restores its title into the text field,
     * checks the option and opens the keyboard. Any other reminder is matched by id, as in the
     * other setters.
     */
    public void setPrayers(List<Event> prayer, Reminder reminder) {
        isFetched = true;

       prayersAdapter.setList(prayer);
        if (reminder != null) {
            if (reminder.getEventId() == 1L && reminder.getEventType()==3) {
                sellectiveRb.setChecked(true);
                search_prayers.setClickable(true);

                search_prayers.setText(reminder.getEventTitle());
                search_prayers.setClickable(true);
                search_prayers.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                search_prayers.setFocusable(true);
                search_prayers.requestFocus();
            }
            else {
                for (int i = 0; i < prayer.size(); i++) {
                    if (prayer.get(i).getId() == reminder.getEventId()) {
                        eventname = reminder.getEventTitle();
                    }
                }
            }


        }
    }

    /**
     * The schedule search field appears only once a non-empty list arrives; the same list becomes
     * the search source.
     */
    public void setSchedules(List<Event> schedules1, Reminder reminder) {
        isFetched = true;
        schedulesAdapter.setList(schedules1);
        if (schedules1.size() > 0) {
            scheduleList = schedules1;
            search_scheule.setVisibility(View.VISIBLE);
        }
        if (reminder != null)
            for (int i = 0; i < schedules1.size(); i++) {
                if (schedules1.get(i).getId() == reminder.getEventId()) {
                    eventname = reminder.getEventTitle();
                }
            }
    }

    @Override
    public Lifecycle getLifecycle() {
        return null;
    }


    /**
     * Inner adapter that reads and clears the dialog's shared fields; selectedPosition -1 means no
     * row is selected.
     */
    private class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {
        List<Event> list;
        private int selectedPosition = -1;
        int type;
        public EventAdapter(int type) {
            this.type = type;
        }

        /**
         * Always reports at least one row, so a null or empty list still shows a placeholder.
         */
        @Override
        public int getItemCount() {
            if (list != null && list.size() > 0)
                return list.size();
            else
                return 1;


        }

        void setList(List<Event> list) {
            this.list = list;
            notifyDataSetChanged();
        }
        /**
         * Resets the selection and rebinds only the formerly selected row, whose bind then
         * unchecks it.
         */
        private void uncheckAll() {
            int tmp = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(tmp);
        }
        @Override
        public void onBindViewHolder(EventViewHolder holder, int position) {
            // Placeholder row with the radio button hidden; its text depends on whether any setter
            // has run.
            if (list == null || list.size() == 0) {
                if (isFetched)
                    holder.textView.setText(R.string.no_event_for_this_date);
                else
                    holder.textView.setText(R.string.feching_information);
                holder.Rb.setVisibility(View.GONE);
            } else {
                Event event = list.get(position);
                holder.Rb.setVisibility(View.VISIBLE);
                holder.textView.setText(event.getTitle());
                // A title match also sets selectedPosition, so the check below keeps this row
                // checked. With eventname "X" and row 2 titled "X", selectedPosition becomes 2 and
                // rows 0 and 1 bind unchecked. If titles repeat, the last matching row bound wins.
                if (eventname != null) {
                    Log.i("asd","eventname" +eventname);
                    if (eventname.equals(event.getTitle())) {
                        holder.Rb.setChecked(true);
                        selectedPosition=holder.getAdapterPosition();
                    }
                } else {
                    holder.Rb.setChecked(false);
                }
                if (selectedPosition == position) {
                    holder.Rb.setChecked(true);
                } else {
                    holder.Rb.setChecked(false);
                }

                // Refreshed on every bind so OK's picked-row branch has the current LiveData
                // value.
                reminder=reminderViewModel.getReminderLiveData().getValue();
                holder.itemView.setOnClickListener(v -> handleItemClick(holder, event, v));
            }
        }

        /**
         * Clears eventname, the keyboard, all three selections and both text fields, then selects
         * and rebinds the clicked position. Its own adapter's old row is unchecked by uncheckAll.
         */
        private void handleItemClick(EventViewHolder holder, Event event, View v) {
            eventname=null;
            hideSoftKeyboard(holder.itemView);
            occasionsAdapter.uncheckAll();
            schedulesAdapter.uncheckAll();
            prayersAdapter.uncheckAll();
            sellectiveRb.setChecked(false);
            search_prayers.setFocusable(false);
            search_prayers.setText("");
            search_scheule.setText("");

            // Assigns selectedPosition inside the call; getAdapterPosition gives -1 when the
            // holder has no position.
            notifyItemChanged(selectedPosition = holder.getAdapterPosition());

            // For schedules the clearing is repeated and the position is taken from
            // getLayoutPosition instead.
            if (type == 2)
            {

                hideSoftKeyboard(holder.itemView);
                occasionsAdapter.uncheckAll();
                prayersAdapter.uncheckAll();
                sellectiveRb.setChecked(false);
                search_prayers.setFocusable(false);
                search_prayers.setText("");
                search_scheule.setText("");
                notifyItemChanged(selectedPosition = holder.getLayoutPosition());
            }
            // choseevent is recorded only for a valid position; -1 leaves the previous choice.
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition);
                choseevent = event;
            }
        }
        private void hideSoftKeyboard(View view) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        @Override
        public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the dialog's own LayoutInflater.
            return new EventViewHolder(getLayoutInflater()
                    .inflate(R.layout.item_event_dialog, parent, false));
        }

        /**
         * Holds each row's title view and radio button.
         */
        class EventViewHolder extends RecyclerView.ViewHolder {


            TextView textView;
            RadioButton Rb;

            public EventViewHolder(View itemView) {
                super(itemView);

                textView = itemView.findViewById(R.id.text_view);
                Rb=itemView.findViewById(R.id.Rb);

            }

        }
    }

}
