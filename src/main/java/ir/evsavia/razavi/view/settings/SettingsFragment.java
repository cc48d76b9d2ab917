/*
 * Builds the settings screen from an XML preference layout stored in the settings
 * shared-preferences file, then wires individual entries to dialogs that write through
 * PrefSettings. The send-location switch and its follow-up dialog share one end time: zero means
 * off, Long.MAX_VALUE means unlimited, and any other value is an epoch-millisecond deadline shown
 * in the summary. Boundary and alarm-interval entries show pick-lists and store the choice. Theme
 * and azan clicks are forwarded by index to the showDialog callback set through setInterface. The
 * host must call setInterface for those two entries to do anything.
 */
package ir.evsavia.razavi.view.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AlertDialog;

import com.cgollner.unclouded.preferences.SwitchPreferenceCompat;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.location.BaseLocationEngine;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SettingsFragment extends PreferenceFragment {
    /**
     * Callback registered by the host through setInterface; while it is null, theme and azan
     * clicks are consumed without effect.
     */
    showDialog showDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before addPreferencesFromResource so the inflated preferences read and write
        // the same named file that PrefSettings uses, not the default preferences file.
        getPreferenceManager().setSharedPreferencesName(PrefSettings.SETTINGS_SHARED_PREFERENCES_FILE_NAME);
        addPreferencesFromResource(R.xml.preferences);

        // Each init method looks up its preference by key and does nothing if the layout lacks
        // that key.
        initSendLocationSwitch();
        initSendBirthdayNotif();
        initAlarmIntervalSwitch();
        initSendLocationBoundary();
        initChangeTheme();
        initAzan();

    }

    @Override
    public void onDestroy() {
        // Called with false on each destroy, before super.onDestroy so getActivity still returns
        // the attached activity.
        ActivityHelper.startLocationService(getActivity(), false);
        super.onDestroy();
    }


    private void initSendLocationSwitch() {
        // The cast assumes the layout declares this key as a SwitchPreferenceCompat; another type
        // would throw ClassCastException here.
        SwitchPreferenceCompat sendLocationSwitch = (SwitchPreferenceCompat) getPreferenceManager().findPreference(getString(R.string.pref_key_send_location));

        if (sendLocationSwitch != null) {
            if (sendLocationSwitch.isChecked()) {
                long till = PrefSettings.getInstance(getActivity()).getSendLocationTillTime();
                // Long.MAX_VALUE marks an unlimited period; a deadline already in the past turns
                // the switch off on open instead of showing a stale end time.
                if (till == Long.MAX_VALUE) {
                    sendLocationSwitch.setSummaryOn(getString(R.string.settings_send_location_summary_on_always));
                } else if (till < System.currentTimeMillis()) {
                    sendLocationSwitch.setChecked(false);
                    sendLocationSwitch.setSummaryOn(getString(R.string.settings_send_location_summary_off));
                } else {
                    sendLocationSwitch.setSummaryOn(String.format(Locale.getDefault(),
                            getString(R.string.settings_send_location_summary_on_until),
                            DateFormatter.format(getActivity(), till)));
                }
            }

            // The listener returns true so the framework also persists the new switch state.
            sendLocationSwitch.setOnPreferenceChangeListener((preference, newValue) -> onSendLocationSwitchChanged(sendLocationSwitch, preference, newValue));
        }
    }

    /**
     * Turning the switch on opens a duration dialog. Turning it off clears the stored end time to
     * zero and rechecks the location service straight away.
     */
    private boolean onSendLocationSwitchChanged(SwitchPreferenceCompat sendLocationSwitch, Preference preference, Object newValue) {
        boolean enable = (boolean) newValue;
        sendLocationSwitch.setChecked(enable);

        if (enable) {
            final CharSequence[] sendLocationTill = {
                    getString(R.string.never),
                    getString(R.string.next_30_minutes),
                    getString(R.string.next_1_hour),
                    getString(R.string.next_2_hours),
                    getString(R.string.next_4_hours),
                    getString(R.string.next_8_hours),
                    getString(R.string.next_12_hours),
                    getString(R.string.next_one_day),
                    getString(R.string.unlimited)
            };
            AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
            // Until an item is picked, the stored end time is the moment of enabling, which later
            // counts as expired. The dialog is not cancelable, so a choice normally overwrites it.
            PrefSettings.getInstance(getActivity()).putSendLocationTillTime(System.currentTimeMillis());
            build.setCancelable(false);
            // Item positions here must match the cases in onSendLocationTillSelected: 0 is never,
            // 8 is unlimited.
            build.setItems(sendLocationTill, (dialogInterface, item) -> onSendLocationTillSelected(sendLocationSwitch, dialogInterface, item));
            AlertDialog sendLocationTillDialog = build.create();
            ImageLoader.showDialog(getActivity(), sendLocationTillDialog, getString(R.string.send_location_till));
        } else {
            sendLocationSwitch.setSummaryOn(getString(R.string.settings_send_location_summary_off));
            PrefSettings.getInstance(getActivity()).putSendLocationTillTime(0);
            BaseLocationEngine.checkLocationService(getActivity().getApplicationContext());
        }

        return true;
    }

    /**
     * Turns a dialog position into an absolute end time, updates the summary, stores the time and
     * rechecks the location service. For example, position 2 chosen at T gives T + 3,600,000 ms.
     */
    private void onSendLocationTillSelected(SwitchPreferenceCompat sendLocationSwitch, DialogInterface dialogInterface, int position) {
        long till = System.currentTimeMillis();

        switch (position) {
            // The "never" entry stores zero and unchecks the switch, so the summary check below
            // shows the off text because 0 is in the past.
            case 0:
                till = 0;
                sendLocationSwitch.setChecked(false);
                break;
            case 1:
                till = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30);
                break;
            case 2:
                till = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
                break;
            case 3:
                till = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2);
                break;
            case 4:
                till = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4);
                break;
            case 5:
                till = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(8);
                break;
            case 6:
                till = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12);
                break;
            case 7:
                till = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24);
                break;
            case 8:
                till = Long.MAX_VALUE;
                break;
        }

        // Same three-way summary rule as in initSendLocationSwitch, so reopening the screen shows
        // the same text.
        if (till == Long.MAX_VALUE) {
            sendLocationSwitch.setSummaryOn(getString(R.string.settings_send_location_summary_on_always));
        } else if (till < System.currentTimeMillis()) {
            sendLocationSwitch.setSummaryOn(getString(R.string.settings_send_location_summary_off));
        } else {
            sendLocationSwitch.setSummaryOn(String.format(Locale.getDefault(),
                    getString(R.string.settings_send_location_summary_on_until),
                    DateFormatter.format(getActivity(), till)));
        }

        PrefSettings.getInstance(getActivity()).putSendLocationTillTime(till);
        BaseLocationEngine.checkLocationService(getActivity().getApplicationContext());
    }

    private void initSendLocationBoundary() {
        Preference preference = getPreferenceManager().findPreference(getString(R.string.pref_key_send_location_boundary_state));

        if (preference != null) {
            final CharSequence[] values = {
                    getString(R.string.everywhere),
                    getString(R.string.in_holy_shrine),
                    getString(R.string.in_mashhad)};

            // Indexes the labels by the stored enum's ordinal, so the label order must match the
            // enum's constant order; an ordinal of 3 or more would throw.
            preference.setSummary(values[PrefSettings.getInstance(getActivity()).getSendLocationBoundaryState().ordinal()]);
            preference.setOnPreferenceClickListener(preference1 -> showSendLocationBoundaryDialog(values, preference, preference1));
        }
    }

    /**
     * Returns false, leaving the click unconsumed; the choice is saved only when an item is
     * tapped.
     */
    private boolean showSendLocationBoundaryDialog(CharSequence[] values, Preference preference, Preference preference1) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(values, (dialogInterface, item) -> onSendLocationBoundarySelected(preference, values, dialogInterface, item));
        AlertDialog dialog = builder.create();
        ImageLoader.showDialog(getActivity(), dialog, getString(R.string.settings_send_location_boundary));

        return false;
    }

    private void onSendLocationBoundarySelected(Preference preference, CharSequence[] values, DialogInterface dialogInterface, int item) {
        preference.setSummary(values[item]);
        // Maps the tapped index back to the enum by position, the reverse of the ordinal lookup
        // used for the summary.
        PrefSettings.getInstance(getActivity()).putSendLocationBoundaryState(SendLocationBoundaryStateEnum.values()[item]);
    }

    private void initSendBirthdayNotif() {

        SwitchPreferenceCompat sendBirthdayNotifSwitch = (SwitchPreferenceCompat) getPreferenceManager().findPreference(getString(R.string.pref_key_send_birthdaynotif));

        if (sendBirthdayNotifSwitch != null) {

            // Syncs the switch with the value PrefSettings reports, whatever the XML default was.
            if (PrefSettings.getInstance(getActivity()).getSendBirthdayNotif()) {
                sendBirthdayNotifSwitch.setChecked(true);
            } else {
                sendBirthdayNotifSwitch.setChecked(false);
            }
        }
    }

    private void initAlarmIntervalSwitch() {
        Preference preference = getPreferenceManager().findPreference(getString(R.string.pref_key_alarm_interval));

        if (preference != null) {
            final CharSequence[] values = {
                    getString(R.string.b2_hour),
                    getString(R.string.b1_hour),
                    getString(R.string.b30_minutes),
                    getString(R.string.b10_minutes),
                    getString(R.string.b5_minutes)};

            // The stored value is the label text itself, so it can be shown as the summary
            // directly.
            preference.setSummary(PrefSettings.getInstance(getActivity()).getAlarmInterval());
            preference.setOnPreferenceClickListener(preference1 -> showAlarmIntervalDialog(values, preference, preference1));
        }
    }

    private boolean showAlarmIntervalDialog(CharSequence[] values, Preference preference, Preference preference1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(values, (dialogInterface, item) -> onAlarmIntervalSelected(values, preference, dialogInterface, item));
        AlertDialog dialog = builder.create();
        ImageLoader.showDialog(getActivity(), dialog, getString(R.string.settings_alarm_interval_title));
        return false;
    }

    private void onAlarmIntervalSelected(CharSequence[] values, Preference preference, DialogInterface dialogInterface, int item) {
        // Starts from the stored value, so an index outside 0 to 4 saves the previous interval
        // again unchanged.
        String result = PrefSettings.getInstance(getActivity()).getAlarmInterval();

        switch (item) {
            case 0:
                // Each case stores the label string, for example index 2 stores the 30-minutes
                // label; what is saved depends on the current locale's text.
                result = (String) values[0];
                break;
            case 1:
                result = (String) values[1];
                break;
            case 2:
                result = (String) values[2];
                break;
            case 3:
                result = (String) values[3];
                break;
            case 4:
                result = (String) values[4];
                break;
        }
        preference.setSummary(result);
        PrefSettings.getInstance(getActivity()).putAlarmInterval(result);
    }

    private void initChangeTheme() {
        Preference changeTheme = getPreferenceManager().findPreference(getString(R.string.pref_key_show_dialog_change_theme));

        if (changeTheme != null) {
            // Sets the summary once when the screen opens; the host can call setNameTheme again
            // after a theme change.
            setNameTheme();
            changeTheme.setOnPreferenceClickListener(preference -> onChangeThemeClick(preference));
        }
    }

    private void initAzan() {
        Preference azan = getPreferenceManager().findPreference(getString(R.string.pref_key_show_dialog_azan));
        if (azan != null) {
            azan.setOnPreferenceClickListener(preference -> onAzanClick(preference));
        }
    }

    private boolean onAzanClick(Preference preference) {
        if (showDialog != null) {
            // Index 1 tells the host that the azan entry was clicked; the theme entry uses index
            // 0.
            showDialog.onItemClick(1);
        }
        return true;
    }

    private boolean onChangeThemeClick(Preference preference) {
        if (showDialog != null) {
            showDialog.onItemClick(0);
        }
        return true;
    }

    public void setNameTheme() {
        Preference changeTheme = getPreferenceManager().findPreference(getString(R.string.pref_key_show_dialog_change_theme));
        if (changeTheme != null) {

            // Theme 1 shows the sad label and 0 the default label; any other value leaves the
            // summary as the XML defines it.
            int i = PrefSettings.getInstance(getActivity()).getAppTheme();
            if (i == 1) {
                changeTheme.setSummary(getActivity()
                        .getString(R.string.txt_theme_sad));
            } else if (i == 0) {
                changeTheme.setSummary(getActivity()
                        .getString(R.string.txt_theme_default));
            }
        }
    }

    private void initAccessGoogleCalender() {
        SwitchPreferenceCompat googleCalendarPreference =
                (SwitchPreferenceCompat) getPreferenceManager()
                        .findPreference(getString(R.string.pref_key_access_to_google_calender));
        if (googleCalendarPreference != null) {
            // The switch reflects the current permission state, not a stored flag.
            if (ImageLoader.isPermissionGranted(getActivity())) {
                googleCalendarPreference.setChecked(true);
            } else {
                googleCalendarPreference.setChecked(false);
            }
            googleCalendarPreference.setOnPreferenceClickListener(preference -> handleAccessGoogleCalenderClick(googleCalendarPreference, preference));
        }
    }

    private boolean handleAccessGoogleCalenderClick(SwitchPreferenceCompat googleCalendarPreference, Preference preference) {
        // A checked switch starts a permission request; only a full grant saves the
        // calendar-access flag, and a denial leaves it as it was.
        if (googleCalendarPreference.isChecked()) {
            ImageLoader.withActivity(getActivity())
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Goes on with the system prompt without showing any explanation
                            // first.
                            token.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                PrefSettings.getInstance(getActivity()).setPrefAccessGoogleCalender(true);
                            }
                        }
                    }).check();
        } else {

            // When unchecked while permission is still granted, the host activity is finished and
            // the system details screen for this package is opened, where the user can change the
            // permission.
            if (ImageLoader.isPermissionGranted(getActivity())) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                getActivity().finish();
                startActivity(intent);
            }
        }

        return true;
    }


    /**
     * Replaces any earlier callback; passing null turns off the theme and azan clicks.
     */
    public void setInterface(showDialog showDialog1) {
        showDialog = showDialog1;
    }

    /**
     * Implemented by the host; the int is 0 for the theme entry and 1 for the azan entry.
     */
    public interface showDialog {
        void onItemClick(int i);
    }
}
