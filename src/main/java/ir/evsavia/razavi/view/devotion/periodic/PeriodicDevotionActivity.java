/*
 * Hosts the periodic devotion fragment and serves its IPeriodicDevotionFragmentCallback requests:
 * showing or hiding the delete menu item, and saving. Saving queues the periodic calculator job
 * and closes the screen. On Android 9 and later it first offers to exempt the app from battery
 * optimization. The screen also requests nazr types through JobManager and receives the outcome as
 * EventBus events on the main thread, passing the list to the fragment or showing a retry on
 * error. Theme colors come from PrefSettings, and the delete item's starting visibility comes from
 * PrefPeriodicDevotion.
 */
package ir.evsavia.razavi.view.devotion.periodic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.PeriodicDevotionJob;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.NazrTypesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.nazr.GetNazrTypesJob;
import ir.evsavia.razavi.logic.webservices.models.NazrType;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeriodicDevotionActivity extends BaseActivity implements IPeriodicDevotionFragmentCallback {
    /**
     * Incoming events are matched by these ids, so another job queued with the same id would be
     * handled as if it were this screen's.
     */
    private static final int JOB_ID_GET_DEVOTION_TYPES = 107002;
    private static final int JOB_ID_PERIODIC_DEVOTION_CALCULATOR = 114001;
    private PeriodicDevotionFragment mFragment;
    private MenuItem mDeletePeriodicMenuItem;
    private View mRootView;
    /**
     * Holds the application context, not the activity, and is set only in onCreate; changeTheme
     * relies on it being assigned first.
     */
    private Context context;

    /**
     * Package-private so the binding class in this package can assign it; ButterKnife.bind fills
     * it in onCreate.
     */
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView(R.id.img_back)
    CoordinatorLayout img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodic_devotion);
        ButterKnife.bind(this);
        context = getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        mRootView = findViewById(R.id.root_view);
        // The fragment is declared in the layout and found by id after setContentView; if it were
        // missing, setCallback would throw.
        mFragment = (PeriodicDevotionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        mFragment.setCallback(this);

        // Runs last because it needs both the views bound by ButterKnife.bind and the context
        // field set above.
        changeTheme();
    }

    private void changeTheme() {

        PrefSettings prefSettings = PrefSettings.getInstance(context);
        // Only theme value 1 selects the sad palette; every other value uses the normal one.
        if (prefSettings.getAppTheme() != 1)
            changeThemeNormal();
        else
            changeThemeSad();
    }

    private void changeThemeNormal(){
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha((255));

    }

    private void changeThemeSad(){
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Drawable alpha runs from 0 to 255, so the normal theme shows the back image fully opaque
        // and the sad one at 60, about a quarter.
        img_back.getBackground().setAlpha((60));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_periodic_devotion, menu);
        mDeletePeriodicMenuItem = menu.findItem(R.id.action_delete_periodic);
        // The delete item starts visible whenever the saved period state is anything other than
        // EMPTY; later changes arrive through onChangeMenuItem.
        mDeletePeriodicMenuItem.setVisible(PrefPeriodicDevotion.getInstance(getApplicationContext()).getPeriodState() != PeriodicDevotionFragment.PeriodStateEnum.EMPTY);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete_periodic) {
            showDeleteAlertDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChangeMenuItem(boolean isDeleteVisible) {
        // Before the options menu exists the item is null and the call is ignored;
        // onCreateOptionsMenu then sets visibility from preferences instead.
        if (mDeletePeriodicMenuItem != null)
            mDeletePeriodicMenuItem.setVisible(isDeleteVisible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the keyboard each time the screen returns to the foreground, not only on first
        // start.
        hideSoftKeyboard(PeriodicDevotionActivity.this);

    }

    private void showDeleteAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.do_you_want_to_delete_periodic_devotion);
        // Only the yes button has a handler, which passes to the fragment's clearAndDelete. The no
        // button's null listener just closes the dialog.
        alertDialog.setPositiveButton(R.string.action_yes, (dialog, which) -> onDeleteConfirmed(dialog, which))
                .setNegativeButton(R.string.action_no_kheir, null);
        alertDialog.setCancelable(false);
        AlertDialog ad = alertDialog.create();
        ImageLoader.showDialog(getApplicationContext(), ad, null);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        mFragment.clearAndDelete();
    }

    @Override
    public void onSaveClicked() {
        // On API 28 and later, if PowerManager reports the app is still subject to battery
        // optimization, a dialog offers the settings screen before saving. Otherwise, including
        // when the service is unavailable, the reminder is saved at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null && !pm.isIgnoringBatteryOptimizations(getPackageName())) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                        .setTitle("تنظیم بهینه سازی باتری");
                alertDialog.setMessage("برای نمایش یادآور در زمان مشخص شده باید بهینه سازی باتری برای اپلیکیشن رضوان را غیرفعال کنید. کافیست در صفحه تنظیمات دکمه مربوط به رضوان را خاموش نمایید.");
                alertDialog.setPositiveButton("برو به تنظیمات", (dialog, which) -> onOpenBatterySettingsClicked(dialog, which));
                alertDialog.setNegativeButton("خیر", (dialog, which) -> onBatteryDialogDismissed(dialog, which));
                alertDialog.setCancelable(false);
                alertDialog.create().show();
            } else {
                saveDevotionReminder();
            }
        } else {
            saveDevotionReminder();
        }
    }

    /**
     * Opens the system battery optimization settings and closes the dialog. This path does not
     * call saveDevotionReminder, and the screen stays open.
     */
    private void onOpenBatterySettingsClicked(DialogInterface dialog, int which) {
        Intent chrono = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        startActivityForResult(chrono, 0);
        dialog.dismiss();
    }

    /**
     * Declining the exemption still saves the reminder, after the dialog is closed.
     */
    private void onBatteryDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        saveDevotionReminder();
    }

    private void saveDevotionReminder() {
        // The job is queued through the application context before finish(), so the manager is not
        // handed this closing activity.
        JobManager.getInstance(getApplicationContext()).addJob(new PeriodicDevotionJob(JOB_ID_PERIODIC_DEVOTION_CALCULATOR));
        shortToast("اطلاعات پرداخت دوره\u200cای با موفقیت ذخیره و در زمان\u200cهای مقرر به شما اطلاع داده خواهد شد.");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent response) {
        // Every ResponseEvent reaches this subscriber, so only the nazr types job is handled. The
        // cast assumes events with that id are always NazrTypesEvent.
        if (response.getJobId() == JOB_ID_GET_DEVOTION_TYPES) {
            hideLoading();
            NazrTypesEvent nazrTypesEvent = (NazrTypesEvent) response;
            // A non-empty list goes to the fragment, while an empty one makes the fragment fall
            // back to selectType. Both branches skip the call when no fragment is held.
            if (nazrTypesEvent.getResult().getNazrTypeList().size() != 0) {
                if (mFragment != null) {
                    mFragment.setModelList(nazrTypesEvent.getResult().getNazrTypeList());
                }
            } else {
                if (mFragment != null) {
                    mFragment.selectType();
                }
            }
        }
    }

    @Override
    public void performRequest() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        // The stack trace is printed for every error event, but only failures of the nazr types
        // job hide the loading state and show an error with a retry action.
        errorEvent.getThrowable().printStackTrace();
        if (errorEvent.getJobId() == JOB_ID_GET_DEVOTION_TYPES) {
            hideLoading();

            showError(this, errorEvent.getThrowable(), mRootView, (view) -> onRetryLoadClicked(view));
        }
    }

    private void onRetryLoadClicked(View view) {
        NazrType lastClickedNazrType;
        // Retrying re-requests types for the fragment's last clicked nazr type, or -1 when there
        // is no fragment or nothing was clicked; a last click on type id 5 retries with 5.
        getNazrTypes((mFragment != null && (lastClickedNazrType = mFragment.lastClickedNazrType) != null) ? lastClickedNazrType.getId() : -1);
    }

    public void getNazrTypes(long id) {
        // Queued under JOB_ID_GET_DEVOTION_TYPES, so its outcome arrives through the two
        // onMessageEvent handlers above.
        JobManager.getInstance(this).addJob(new GetNazrTypesJob(JOB_ID_GET_DEVOTION_TYPES, id));
    }

    /**
     * hide keyboard
     */
    public void hideSoftKeyboard(Activity activity) {
        // The junk EditText serves as a focus holder. When nothing, or a view that is not an
        // EditText, has focus, it takes focus, and its window token is then used to hide the
        // keyboard. The layout must contain R.id.junk_editText, or the calls below throw.
        EditText editText = (EditText) findViewById(R.id.junk_editText);
        if (activity.getCurrentFocus() == null || !(activity.getCurrentFocus() instanceof EditText)) {
            editText.requestFocus();
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The window's soft input mode is also set to always hidden, so the keyboard stays closed
        // when the window regains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }
}
