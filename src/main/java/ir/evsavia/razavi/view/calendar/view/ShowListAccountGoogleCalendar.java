/*
 * Dialog that lets the user pick one calendar account from a map of calendar ids to names.
 * onCreate adds one radio button per entry and pre-checks the one whose id matches the id saved in
 * PrefSettings. Save stores the checked id, passes it to the Listener and closes the dialog. With
 * nothing checked it only shows a toast and stays open.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.HashMap;
import java.util.Map;

public class ShowListAccountGoogleCalendar extends AppCompatDialog {

    PrefSettings prefSettings;

    @BindView(R.id.list_account)
    RadioGroup listAccount;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;

    /**
     * Calendar id to display name; iterated as a HashMap, so button order follows the map's
     * hashing, not insertion order.
     */
    private HashMap<Long, String> listAccountCalendar;
    private Context context;
    private Listener mCallback;

    public ShowListAccountGoogleCalendar(Context context, HashMap<Long, String> list, Listener callback) {
        super(context, R.style.CustomAgeDialogTheme);
        this.context = context;
        listAccountCalendar = list;
        prefSettings = PrefSettings.getInstance(context);
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_list_account_google_calendar);
        ButterKnife.bind(this);
        setTitle(context.getString(R.string.calendar_account));

        listAccount.setOrientation(LinearLayout.VERTICAL);
        for (Map.Entry<Long, String> entry : listAccountCalendar.entrySet()) {
            RadioButton rb = new RadioButton(getContext());
            // The long key is narrowed with intValue, so both this comparison and the button's
            // view id use its low 32 bits; for example, key 7 gives id 7.
            if (prefSettings.getCalendarId() == entry.getKey().intValue())
                rb.setChecked(true);
            else
                rb.setChecked(false);
            // Using the calendar id as the view id lets Save recover the calendar id straight from
            // the checked button.
            rb.setId(entry.getKey().intValue());
            rb.setText(entry.getValue());
            listAccount.addView(rb);
        }
        listAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckedRadioButtonId is -1 when nothing is checked, and findViewById then
                // returns null.
                RadioButton rb = (RadioButton) findViewById(listAccount.getCheckedRadioButtonId());
                if (rb == null)
                    Toast.makeText(context, "لطفا یکی از اکانت های خود را انتخاب کنید", Toast.LENGTH_LONG).show();
                else {
                    int id = rb.getId();
                    // Saved before the callback runs, so the listener already finds the new id in
                    // PrefSettings.
                    prefSettings.setCalendarId(id);
                    mCallback.onMyEvent(id);
                    dismiss();
                }
            }
        });
    }

    /**
     * Receives the chosen id after it has been stored; called only from Save.
     */
    public interface Listener {
        public void onMyEvent(int calendarId);
    }
}
