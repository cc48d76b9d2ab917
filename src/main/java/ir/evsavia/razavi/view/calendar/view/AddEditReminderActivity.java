/*
 * Screen for creating or editing one calendar reminder. onCreate picks the Reminder, either a
 * serialized one from the intent (edit mode), one built from title, id and type extras, or a blank
 * one, and puts it into a ReminderViewModel that the data-bound layout reads. The handler
 * callbacks change that same Reminder in place and post it back to the LiveData so the layout
 * refreshes. Saving goes through validation and then insert or update on the view model, and the
 * activity closes only after a successful save.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.DexterBuilder;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.ActivityAddEditReminderBinding;
import ir.evsavia.razavi.utils.DrawableLoader;
import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.model.database.models.Event;
import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.calendarPrayer;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.AlarmHandler;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.calendar.viewmodel.OccasionViewModel;
import ir.evsavia.razavi.view.calendar.viewmodel.PrayerViewModel;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;
import ir.evsavia.razavi.view.calendar.viewmodel.ScheduleViewModel;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.TimePicker;
import ir.evsavia.razavi.view.components.datepicker.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class AddEditReminderActivity extends BaseActivity
{

    /**
     * Request code for the ringtone picker; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int CHOOSE_SOUND_REQ_CODE = 10;
    /**
     * Intent extra key for a serialized Reminder; its presence switches the screen into edit mode.
     */
    public static final String REMINDER = "reminder";
    DexterBuilder.MultiPermissionListener multiPermissionListener;
    Utils utils;
    AlarmHandler alarmHandler;
    /**
     * Chosen once in onCreate and never changed afterwards; it decides between update and insert
     * in SaveReminder.
     */
    private boolean isEditMode = false;
    ActivityAddEditReminderBinding binding;
    Reminder reminder;
    Context context;
    ReminderViewModel reminderViewModel;

    @BindView (R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView (R.id.img_back)
    LinearLayout img_back;

    @BindView (R.id.eventtitle)
    TextView eventTitle;
    /**
     * Filled only when the intent extras contain "reminderTitle"; otherwise the title stays null
     * and the id and type stay 0.
     */
    String reminder_title = null;
    int reminder_id, reminder_type;


    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult (requestCode, resultCode, data);
        // Results from other requests are ignored, including the battery settings screen opened
        // with request code 0, and so is a cancelled picker.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_SOUND_REQ_CODE)
        {
            Uri uri = (Uri) data.getParcelableExtra (android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null)
            {
                // The view model keeps the picked URI, and onClickChooseSound passes it back to
                // the picker as the current selection.
                reminderViewModel.setSound (uri);
            }
        }
    }


    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // context must be set before changeTheme runs, because changeTheme reads preferences and
        // colors through it.
        context = getApplicationContext ();
        binding = DataBindingUtil.setContentView (this, R.layout.activity_add_edit_reminder);
        // The bound views (root_layout, img_back) must exist before changeTheme changes their
        // backgrounds.
        ButterKnife.bind (this);
        setSupportActionBar (findViewById (R.id.toolbar));
        enableBackButton ();
        changeTheme ();
        DrawableLoader.load (this);
        utils = Utils.getInstance (this);
        alarmHandler = AlarmHandler.getInstance (this);
        // Without a lifecycle owner, the layout's LiveData expressions would not update when the
        // reminder is posted again.
        binding.setLifecycleOwner (this);
        // create() builds a new instance directly instead of going through ViewModelProvider.get,
        // so the view model is not kept in the activity's ViewModelStore.
        reminderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance (getApplication ()).create (ReminderViewModel.class);
        //an existing reminder is edited if one was passed in, otherwise a new reminder is created
        reminder = (Reminder) getIntent ().getSerializableExtra (REMINDER);
        Bundle b = getIntent ().getExtras ();
        if (b != null)
        {
            if (b.containsKey ("reminderTitle"))
            {
                // id and type are read only together with the title; if the title is missing, both
                // keep their default of 0.
                reminder_title = getIntent ().getStringExtra ("reminderTitle");
                reminder_id = getIntent ().getIntExtra ("reminderId", 0);
                reminder_type = getIntent ().getIntExtra ("reminderIdType", 0);
            }
        }

        if (reminder != null)
        {
            isEditMode = true;
        }
        else
        {
            if (b != null)
            {
                // Type 2 is also the type given to schedule events in onClickChooseEvent; such
                // reminders keep the title unchanged and take a description from the intent.
                if (reminder_type == 2)
                {
                    // Long.parseLong(String.valueOf(id)) widens the int id to a long, for example
                    // 42 becomes 42L.
                    reminder = new Reminder (reminder_title, getResources ().getString (R.string.silent), null, Long.parseLong (String.valueOf (reminder_id)), reminder_type);
                    reminder.setDescription (getIntent ().getStringExtra ("reminderDescription"));
                }
                else
                {
                    // Every other type gets a fixed prefix in front of the passed title.
                    reminder = new Reminder ("خواندن " + reminder_title, getResources ().getString (R.string.silent), null, Long.parseLong (String.valueOf (reminder_id)), reminder_type);
                }

                // Links the reminder to its source event with the same id, type and title that
                // came from the intent.
                reminder.setEvent (new Event (reminder_id, reminder_type, reminder_title));
            }
            else
            {
                // A new reminder with no extras starts with an empty title, so dateValidation
                // rejects it until the user types one.
                reminder = new Reminder ("", getResources ().getString (R.string.silent), null);
            }
        }

        setTitle (isEditMode ? R.string.edit_reminder : R.string.add_reminder);

        // The view model must hold the reminder before the binding is attached at 155, so the
        // layout never binds to an empty LiveData.
        reminderViewModel.setReminderLiveData (reminder);
        binding.setViewModel (reminderViewModel);
        reminderViewModel.getReminderLiveData ().observe (this, new Observer<Reminder> ()
        {
            @Override
            public void onChanged (Reminder reminder)
            {

            }
        });

        binding.setHandler (new ReminderHandler ()
        {
            @Override
            public void onAddEditReminder (View view, ReminderViewModel reminderViewModel, boolean isEditMode)
            {
                // The battery optimization check runs only on API 28 (P) and above; older versions
                // save directly.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                {
                    PowerManager pm = (PowerManager) getSystemService (POWER_SERVICE);
                    // A null PowerManager is treated like an exempt app, and the save goes ahead
                    // without asking.
                    if (pm == null || pm.isIgnoringBatteryOptimizations (getPackageName ()))
                    {
                        addEdit (reminderViewModel, isEditMode);
                    }
                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder (AddEditReminderActivity.this).setTitle ("تنظیم بهینه سازی باتری");
                        builder.setMessage ("برای نمایش یادآور در زمان مشخص شده باید بهینه سازی باتری برای اپلیکیشن رضوان را غیرفعال کنید. کافیست در صفحه تنظیمات دکمه مربوط به رضوان را خاموش نمایید.");
                        builder.setPositiveButton ("برو به تنظیمات", new DialogInterface.OnClickListener ()
                        {
                            @Override
                            public void onClick (DialogInterface dialogInterface, int i)
                            {
                                // On this path the reminder is not saved; the user has to press
                                // save again after returning from settings.
                                AddEditReminderActivity.this.startActivityForResult (new Intent (Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), 0);
                                dialogInterface.dismiss ();
                            }
                        });
                        builder.setNegativeButton ("خیر", new DialogInterface.OnClickListener ()
                        {
                            @Override
                            public void onClick (DialogInterface dialogInterface, int i)
                            {
                                dialogInterface.dismiss ();
                                addEdit (reminderViewModel, isEditMode);
                            }
                        });
                        // The dialog cannot be cancelled, so the user has to pick one of the two
                        // buttons.
                        builder.setCancelable (false);
                        AlertDialog alert = builder.create ();
                        alert.show ();
                    }
                }
                else addEdit (reminderViewModel, isEditMode);
            }

            // Both arguments are ignored; the reminder is always read again from the activity's
            // view model.
            private void addEdit (ReminderViewModel m, boolean isEditMode)
            {
                addAndInsertReminder ();
            }

            @Override
            public void onToggleWeekday (View view, int dayOfWeek, ReminderViewModel reminderViewModel)
            {
                Reminder reminder = reminderViewModel.getReminderLiveData ().getValue ();
                // Nothing happens only when dayOfWeek is -1 and the repeat mode is 0; otherwise -1
                // is mapped to index 0.
                if ((dayOfWeek != -1 || reminder.getRepeatMode () != 0))
                {
                    dayOfWeek = dayOfWeek == -1 ? 0 : dayOfWeek;
                    // Each entry of repeatType works as a 0/1 flag and is flipped, for example
                    // dayOfWeek 3 with repeatType[3] == 1 becomes 0.
                    if (reminder.getRepeatType ()[dayOfWeek] == 1)
                    {
                        reminder.setWeekDayRepeatType (dayOfWeek, 0);
                    }
                    else
                    {
                        reminder.setWeekDayRepeatType (dayOfWeek, 1);
                    }
                    // The same Reminder object is posted again so that observers and bindings see
                    // the change.
                    reminderViewModel.getReminderLiveData ().postValue (reminder);
                }
            }

            @Override
            public void onClickDate (View view, ReminderViewModel reminderViewModel)
            {
                final Reminder reminder = reminderViewModel.getReminderLiveData ().getValue ();
                DatePickerDialog datePicker = new DatePickerDialog ();
                datePicker.setOnDateSetListener (new DatePickerDialog.OnDateSetListener ()
                {
                    @Override
                    public void onDateSet (int year, int month, int day)
                    {
                        if (reminder.getAlarmDateTime () != null)
                        {
                            reminder.setEventTitle (null);
                            // The hour and minute are saved before the date changes so that
                            // setJustTime at 259 can restore them on the new date.
                            int hour = reminder.getAlarmDateTime ().getHour ();
                            int minute = reminder.getAlarmDateTime ().getMinute ();
                            reminder.getAlarmDateTime ().setJustDate (year, month, day);

                            if (reminder.getAlarmDateTime ().getDay () == new DateTime ().getDay ())
                            {
                                if (reminder.getAlarmDateTime ().getMonthNumber () == new DateTime (year, month, day).getMonthNumber ())
                                {
                                    reminder.setAlarmDateTime (new DateTime ());
                                }
                            }
                            else
                            {
                                reminder.setAlarmDateTime (new DateTime (year, month, day));
                            }
                            reminder.getAlarmDateTime ().setJustTime (hour, minute);
                        }
                        else
                        {
                            // With no earlier alarm time, the picked date is used together with
                            // whatever time a new DateTime for that date holds.
                            reminder.setAlarmDateTime (new DateTime (year, month, day));
                        }
                        reminderViewModel.getReminderLiveData ().postValue (reminder);
                    }
                });
                datePicker.setMinDate (new DateTime (1));
                datePicker.show (getFragmentManager (), "DatePicker");
            }

            @Override
            public void onClickTime (View view, ReminderViewModel reminderViewModel)
            {
                hideSoftKeyboard (view);
                final Reminder reminder = reminderViewModel.getReminderLiveData ().getValue ();
                int hour, minute;
                // The picker starts from the reminder's existing time, or from the current time if
                // no time is set yet.
                if (reminder.getAlarmDateTime () != null)
                {
                    hour = reminder.getAlarmDateTime ().getHour ();
                    minute = reminder.getAlarmDateTime ().getMinute ();
                }
                else
                {
                    f.a.a.a pcal = new f.a.a.g.a ();
                    hour = pcal.get (Calendar.HOUR_OF_DAY);
                    minute = pcal.get (Calendar.MINUTE);
                }
                TimePicker timePicker = TimePicker.newIns ((view1, hourOfDay, minuteOfHour) ->
                {
                    Log.i ("alarm", "time: " + hourOfDay + ":" + minuteOfHour);
                    if (reminder.getAlarmDateTime () != null)
                    {
                        reminder.getAlarmDateTime ().setJustTime (hourOfDay, minuteOfHour);
                    }
                    else
                    {
                        // Without an earlier date, the chosen time is applied to a new DateTime
                        // that holds the current date.
                        DateTime dt = new DateTime ();
                        dt.setJustTime (hourOfDay, minuteOfHour);
                        reminder.setAlarmDateTime (dt);
                    }
                    reminderViewModel.getReminderLiveData ().postValue (reminder);
                }, hour, minute, true);
                com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar currentTime = new com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar ();
                // The start time given to the picker is the current hour and minute in the
                // Asia/Tehran zone, not the device zone.
                currentTime.setTimeZone (TimeZone.getTimeZone ("Asia/Tehran"));
                timePicker.setStartTime (currentTime.get (Calendar.HOUR_OF_DAY), currentTime.get (Calendar.MINUTE));
                timePicker.show (getFragmentManager (), "TimePicker");
            }

            @Override
            public void onSetDone (View view, ReminderViewModel reminderViewModel, boolean isEditMode)
            {
                Reminder r = reminderViewModel.getReminderLiveData ().getValue ();
                // Flips the done flag either way, and the alarm is disabled in both directions.
                r.setDone (!r.isDone ());
                alarmHandler.disableAlarm (r);
                reminderViewModel.getReminderLiveData ().postValue (r);
            }

            @Override
            public void onClickChooseSound (View view, ReminderViewModel reminderViewModel)
            {
                Intent intent = new Intent (RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra (RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                // The picker lists alarm sounds, with the system's default alarm offered as the
                // default entry.
                intent.putExtra (RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri (RingtoneManager.TYPE_ALARM));
                intent.putExtra (RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra (RingtoneManager.EXTRA_RINGTONE_TITLE, getResources ().getString (R.string.choose_ringtone));
                if (reminderViewModel.getSound () != null)
                {
                    intent.putExtra (RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, reminderViewModel.getSound ());
                }
                // The picked sound comes back through onActivityResult under
                // CHOOSE_SOUND_REQ_CODE.
                startActivityForResult (intent, CHOOSE_SOUND_REQ_CODE);
            }

            @Override
            public void onClickChooseEvent (View view, ReminderViewModel reminderViewModel)
            {
                final ChooseEventDialog dialog = new ChooseEventDialog (AddEditReminderActivity.this, reminderViewModel);
                OccasionViewModel occasionViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance (getApplication ()).create (OccasionViewModel.class);
                ScheduleViewModel scheduleViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance (getApplication ()).create (ScheduleViewModel.class);
                PrayerViewModel prayerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance (getApplication ()).create (PrayerViewModel.class);
                // Events are looked up for the reminder's date, or for the current time when no
                // alarm date is set.
                final DateTime time = reminderViewModel.getReminderLiveData ().getValue ().getAlarmDateTime () == null
                        ? new DateTime ()
                        : reminderViewModel.getReminderLiveData ().getValue ().getAlarmDateTime ();
                final LiveData<? extends List<Occasion>> occasionsLiveData = occasionViewModel.getTodayOccasions (time);
                occasionsLiveData.observe (AddEditReminderActivity.this, new Observer<List<Occasion>> ()
                {
                    @Override
                    public void onChanged (List<Occasion> occasions)
                    {
                        // Special occasions for the same date are appended to the list the
                        // LiveData delivered before it is passed to the dialog.
                        occasions.addAll (Utils.getSpecialOccasions (time));
                        // The reminder passed to the dialog here and at 366 and 377 is the
                        // activity's field, the object set in onCreate.
                        dialog.setOccasions (Event.occasionToEventList (occasions), reminder);
                    }
                });

                final LiveData<? extends List<Conductor>> schedulesLiveData = scheduleViewModel.getAllSchedules (time.getDate ().getTime ());
                schedulesLiveData.observe (AddEditReminderActivity.this, new Observer<List<Conductor>> ()
                {
                    @Override
                    public void onChanged (List<Conductor> conductors)
                    {
                        List<Event> list = new ArrayList<> ();
                        for (int i = 0; i < conductors.size (); i++)
                        {
                            // Each schedule entry becomes an Event of type 2 that carries its id,
                            // description and place title.
                            list.add (new Event (conductors.get (i).getId (), 2, conductors.get (i).getDescription (), conductors.get (i).getPlaceTitle ()));
                        }
                        dialog.setSchedules (list, reminder);
                    }
                });

                final LiveData<? extends List<calendarPrayer>> prayersLiveData = prayerViewModel.getTodayPrayers (time);
                prayersLiveData.observe (AddEditReminderActivity.this, new Observer<List<calendarPrayer>> ()
                {
                    @Override
                    public void onChanged (List<calendarPrayer> prayers)
                    {
                        List<Event> list = Event.prayerToEventList (prayers);
                        dialog.setPrayers (list, reminder);
                    }
                });

                // Each open of the dialog adds three observers, and they are removed on dismiss so
                // they stop feeding a closed dialog.
                dialog.setOnDismissListener (d ->
                {
                    occasionsLiveData.removeObservers (AddEditReminderActivity.this);
                    schedulesLiveData.removeObservers (AddEditReminderActivity.this);
                    prayersLiveData.removeObservers (AddEditReminderActivity.this);
                });

                dialog.show ();

                // Called after show() because the window only has its final flags then; clearing
                // these flags lets the soft keyboard appear inside the dialog.
                dialog.getWindow ().clearFlags (
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                                .FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow ().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });

        // Tells the layout whether it is in edit mode, using the value decided earlier in
        // onCreate.
        binding.setIsEditMode (isEditMode);
    }

    private void addAndInsertReminder ()
    {
        Reminder reminder = reminderViewModel.getReminderLiveData ().getValue ();
        // Rejects a missing title or date before the past-time check, which needs a non-null alarm
        // time.
        if (!dateValidation (reminder))
        {
            return;
        }
        // A repeat mode of 1 with a time earlier than now is refused, except for reminders
        // imported from Google.
        if (reminder.getRepeatMode () == 1 && !reminder.isFromGoogle ())
        {
            DateTime time = new DateTime ();
            if (reminder.getAlarmDateTime ().getTime () < time.getTime ())
            {
                utils.showMessage (R.string.toast_do_not_set_clock_for_before);
                return;
            }
        }

        try
        {
            // Account id 0 is stored as the calendar account id; SaveReminder validates again and
            // writes the reminder.
            SaveReminder (0);
        }
        catch (Exception e)
        {
            // Any exception during the save is only printed; the activity stays open because
            // finish() is never reached.
            e.printStackTrace ();
        }
    }

    private void changeTheme ()
    {
        // Theme value 1 selects the dark background with the back button at alpha 60 of 255; any
        // other value uses the primary color at full opacity.
        if (PrefSettings.getInstance (context).getAppTheme () != 1)
        {
            changeThemeNormal ();
        }
        else
        {
            changeThemeSad ();
        }
    }

    private void changeThemeNormal ()
    {
        root_layout.setBackgroundColor (context.getResources ().getColor (R.color.colorPrimary));
        img_back.getBackground ().setAlpha (255);
    }

    private void changeThemeSad ()
    {
        root_layout.setBackgroundColor (context.getResources ().getColor (R.color.colorSadPrimaryDark));
        img_back.getBackground ().setAlpha (60);
    }

    /**
     * The title is checked before the date, so a reminder missing both shows only the title
     * message.
     */
    private boolean dateValidation (Reminder reminder)
    {
        if (reminder.getTitle () == null || reminder.getTitle ().length () == 0)
        {
            utils.showMessage (R.string.please_enter_title);
            return false;
        }
        else if (reminder.getAlarmDateTime () == null)
        {
            utils.showMessage (R.string.please_enter_date_time);
            return false;
        }
        else return true;
    }

    private void hideSoftKeyboard (View view)
    {
        // Uses the application context stored in onCreate, so it must not run before that field is
        // set.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService (
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow (view.getWindowToken (), 0);
    }


    private void showDialogAccountCalendar ()
    {
       // With at least one Google calendar account, the user picks one and its id is stored on the
       // reminder; with none, account 0 is used.
       if(reminderViewModel.getListAccounts().size() > 0)
       {
           ShowListAccountGoogleCalendar mm = new ShowListAccountGoogleCalendar (AddEditReminderActivity.this, reminderViewModel.getListAccounts (), new ShowListAccountGoogleCalendar.Listener () {
               @Override
               public void onMyEvent (int id)
               {
                   try
                   {
                       SaveReminder (id);
                   }
                   catch (Exception e)
                   {
                       e.printStackTrace ();
                   }
               }
           });
           mm.show ();

       }
       else
       {
           try
           {
               SaveReminder (0);
           }
           catch (Exception e)
           {
               e.printStackTrace ();
           }
       }

    }

    /**
     * Stores the account id before validating, so a rejected save still leaves the id on the view
     * model's reminder.
     */
    public void SaveReminder (int account_id)
    {
        Reminder reminder = reminderViewModel.getReminderLiveData ().getValue ();
        reminder.setCalendarAccountId (account_id);
        if (!dateValidation (reminder))
        {
            return;
        }
        if (reminder.getRepeatMode () == 1)
        {
            DateTime time = new DateTime ();
            // The past-time check here exempts Google reminders in the same way as
            // addAndInsertReminder.
            if (reminder.getAlarmDateTime ().getTime () < time.getTime () && !reminder.isFromGoogle ())
            {
                utils.showMessage (R.string.toast_do_not_set_clock_for_before);
                return;
            }
            // Insert or update is chosen the same way in both repeat branches; the only difference
            // is the past-time check above.
            if (isEditMode)
            {
                reminderViewModel.update (reminder);
            }
            else
            {
                reminderViewModel.insert (reminder);
            }
        }
        else
        {
            if (isEditMode)
            {
                reminderViewModel.update (reminder);
            }
            else
            {
                reminderViewModel.insert (reminder);
            }
        }
        // Reached only after insert or update; any failed validation returns earlier and keeps the
        // screen open.
        finish ();
    }

    @Override
    public void performRequest ()
    {

    }
}
