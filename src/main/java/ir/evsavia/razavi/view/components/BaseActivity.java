/*
 * Base for the app's screens, with shared setup and user-feedback helpers. onCreate applies the
 * theme before super.onCreate, registers with EventBus and forces right-to-left layout. Then
 * onPostCreate picks a tile-message type from the concrete subclass and queues a TileMessageJob
 * for it. The TilesMessageEvent handler shows only results whose job id matches, filtered by the
 * installed version code. Toasts appear only while mIsInForeground is set: onCreate and onResume
 * set it and onPause clears it. Subclasses supply performRequest, which startRequest calls only
 * when a network is available.
 */
package ir.evsavia.razavi.view.components;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import lib.inflation.context.wrapper.InflationContextWrapper;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.view.devotion.NewDevotionActivity;
import ir.evsavia.razavi.view.dining.DiningActivity;
import ir.evsavia.razavi.view.education.activities.EducationActivity;
import ir.evsavia.razavi.view.khadem.KhademActivity;
import ir.evsavia.razavi.view.mainnew.MainActivity;
import ir.evsavia.razavi.view.map.MapActivity;
import ir.evsavia.razavi.view.messages.MessagesActivity;
import ir.evsavia.razavi.view.player.TVActivity;
import ir.evsavia.razavi.view.profile.NewProfileActivity;
import ir.evsavia.razavi.view.registration.NewRegistrationActivity;
import ir.evsavia.razavi.view.support.FeedbackActivity;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.TilesMessageEvent;
import ir.evsavia.razavi.logic.jobs.tasks.messages.TileMessageJob;
import ir.evsavia.razavi.logic.firebase.CrashReporter;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.logic.webservices.enums.TileMessageType;
import ir.evsavia.razavi.logic.webservices.models.GetTilesMessageModel;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Base job id; getTileMessage adds the type's ordinal, so a type with ordinal 2 gets 123102
     * and each type has its own id.
     */
    public static final int JOB_ID_TILE_MESSAGE = 123100;

    private static final String TAG = BaseActivity.class.getCanonicalName();
    /**
     * Set to this in InitBase. The dialog builders use it, so they need onCreate to have run.
     */
    private Activity activity;
    private Snackbar snackbar;
    /**
     * Keeps the last toast so the next one can cancel it instead of queuing behind it.
     */
    private Toast toast;
    /**
     * Stays 0 when the subclass matches none of the branches in getTileMessage; incoming events
     * are compared with it.
     */
    private int private_message_job_id;
    protected FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Foreground flag that the toast helpers read through checkDrawOverlayPermission.
     */
    private AtomicBoolean mIsInForeground = new AtomicBoolean(false);

    /**
     * Runs last in onCreate, so activity and mFirebaseAnalytics are null before then.
     */
    private void InitBase() {

        activity = this;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Layout direction can only be read and set from API 17. Only an LTR root is switched to
        // RTL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final View rootView = getWindow().getDecorView();
            int layoutDirection = rootView.getLayoutDirection();
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR)
                rootView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

    }

    private void showLongToastInternal(CharSequence text) {
        // Nothing happens while finishing or in the background. Otherwise the old toast is
        // cancelled even when text is null, and only then is a new one shown.
        if (!isFinishing() && checkDrawOverlayPermission()) {
            if (toast != null) {
                toast.cancel();
            }
            if(text != null) {
                toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * show a long duration toast with activity as context
     *
     * @param textRes string text resource id
     */
    private void showLongToastResInternal(int textRes) {
        if (!isFinishing() && checkDrawOverlayPermission()) {
            if (toast != null) {
                toast.cancel();
            }
            // The value -1 means no resource: the old toast is cancelled and no new one appears.
            if(textRes != -1) {
                toast = Toast.makeText(this, textRes, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * show a short duration toast with activity as context
     *
     * @param text text to be toasted
     */
    private void showShortToastInternal(CharSequence text) {
        if (!isFinishing() && checkDrawOverlayPermission()) {
            if (toast != null) {
                toast.cancel();
            }
            if(text !=  null) {
                toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    private void getTileMessage() {
        // The instanceof chain stops at the first match. A screen that extends two listed classes
        // gets the earlier type, and a screen matching none queues no job.
        if (this instanceof TVActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.LIVE.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.LIVE));
        } else if (this instanceof MapActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.MAP.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.MAP));
        } else if (this instanceof NewDevotionActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.DEVOTION.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.DEVOTION));
        } else if (this instanceof DiningActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.MEHMANSARA.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.MEHMANSARA));
        } else if (this instanceof KhademActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.KHADEM.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.KHADEM));
        } else if (this instanceof NewRegistrationActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.REGISTRATION.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.REGISTRATION));
        } else if (this instanceof FeedbackActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.REPORT.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.REPORT));
        } else if (this instanceof EducationActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.EDUCATION.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.EDUCATION));
        }else if (this instanceof NewProfileActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.PROFILE.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.PROFILE));
        }else if (this instanceof MessagesActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.MESSAGE.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.MESSAGE));
        }else if (this instanceof MainActivity) {
            private_message_job_id = JOB_ID_TILE_MESSAGE + TileMessageType.MAIN.ordinal();
            JobManager.getInstance(getApplicationContext()).addJob(new TileMessageJob(private_message_job_id, TileMessageType.MAIN));
        }
    }

    /**
     * show a short duration toast with activity as context
     *
     * @param textRes string text resource id
     */
    private void showShortToastResInternal(int textRes) {
        if (!isFinishing() && checkDrawOverlayPermission()) {
            if (toast != null) {
                toast.cancel();
            }

            if(textRes != -1) {
                toast = Toast.makeText(this, textRes, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    private void openTileLink(GetTilesMessageModel.GetTilesMessageResult tilesMessage, View view) {
        String link = tilesMessage.getLink();

        if ((!link.startsWith("http://")) && !link.startsWith("https://"))
            link = "http://" + link;

        Intent privateOnlineBuyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(privateOnlineBuyIntent);
    }


    /**
     * Close action for tiles that cannot be used; it ignores its arguments and finishes the
     * screen.
     */
    private void finishActivity(DialogInterface dialog, int which) {
        finish();
    }

    private void dismissAndFinish(DialogInterface dialog, int which) {

        dialog.dismiss();

         activity.finish();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTranslucentStatusBarLollipop(Window window, int color) {
        window.setStatusBarColor(color);
    }

    private void show(GetTilesMessageModel.GetTilesMessageResult tile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        String message = tile.getText();

        builder.setMessage(message);

        // A usable tile gets an accept button that only dismisses. Otherwise the only positive
        // action closes the screen, and since the dialog is not cancelable the user cannot stay on
        // it.
        if (tile.isCanUse()) {
            builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.accept), (dialog, which) -> dialog.dismiss());
        } else {
            builder.setCancelable(false);
            builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.action_close), (dialog, id) -> finishActivity(dialog, id));
        }

        // The neutral button is added only for a non-empty link, and with no builder listener.
        if (tile.getLink() != null && !tile.getLink().isEmpty())
            builder.setNeutralButton(R.string.open_link, null);


        AlertDialog dialog = builder.create();

        ImageLoader.showDialog(activity, dialog, null);
        // Setting the listener on the button itself, not through the builder, means a click opens
        // the link without the dialog's automatic dismiss.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(view -> openTileLink(tile, view));

    }

    private void dismissSnackbar(View view) {
        snackbar.dismiss();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every subclass inflates its views through the wrapped context.
        super.attachBaseContext(InflationContextWrapper.wrap(newBase));
    }

    /**
     * Returns only the foreground flag; no system permission is queried.
     */
    public boolean checkDrawOverlayPermission() {

        return mIsInForeground.get();
    }

    protected void disableView(View view) {
        view.setEnabled(false);
    }

    protected void enableBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    /**
     * change the view to enabled state
     *
     * @param view view to be enabled
     */
    protected void enableView(View view) {
        view.setEnabled(true);
    }

    protected void errorDisplay(Context context, Throwable error, View view, View.OnClickListener retryListener) {

        // A null error gets the generic error message.
        if (error == null) {
            showDialogError(context, getResources().getString(R.string.error), view, retryListener);
            return;
        }
        // SSLHandshakeException and SocketTimeoutException are IOException subclasses, so they
        // must be tested before the IOException branch or their specific messages would never
        // show.
        if (error instanceof SSLHandshakeException) {
            showDialogError(context, getString(R.string.no_server_access), view, retryListener);
        } else if (error instanceof SocketTimeoutException) {
            showDialogError(context, getResources().getString(R.string.msg_socket_time_out), view, retryListener);
        } else if (error instanceof IOException) {
            showDialogError(context, getResources().getString(R.string.msg_check_internet_connection), view, retryListener); // got disconnected
        } else if (error instanceof OutOfMemoryError) {
            showDialogError(context, getResources().getString(R.string.msg_OOM_error), view, retryListener);
        } else if (error instanceof WebserviceException) {
            WebserviceException exception = (WebserviceException) error;
            // For service errors, codes 502 and 500 map to fixed strings. Other codes show the
            // exception's message, or the generic text when it is null.
            if (exception.getCode() == 502) {
                showDialogError(context, getString(R.string.no_server_access), view, retryListener);
            }else if (exception.getCode() == 500) {
                showDialogError(context, getString(R.string.no_server_access_500), view, retryListener);
            } else if (error.getMessage() != null) {
                showDialogError(context, "" + error.getMessage(), view, retryListener);
            } else {
                showDialogError(context, getResources().getString(R.string.error), view, retryListener);
            }
        } else if (error.getMessage() != null) {
            showDialogError(context, "" + error.getMessage(), view, retryListener);
        } else {
            showDialogError(context, getResources().getString(R.string.error), view, retryListener);
        }
    }

    public FragmentManager getFragManager() {
        return getSupportFragmentManager();
    }

    public void hideLoading() {

        MyProgressDialog.getInstance(this).dismiss();

    }

    /**
     * hide active snackbar if exists
     */
    protected void hideSnackbar() {
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
    }

    public Boolean isInternetAvailable() {
        return NetworkUtils.isNetworkAvailable(activity);
    }

    /**
     * post a task to ui thread to show long toast
     *
     * @param text text to be toasted
     */
    public void longToast(CharSequence text) {
        runOnUiThread(() -> BaseActivity.this.showLongToastInternal(text));
    }

    public void onActivityCreateSetTheme() {
        // Stored theme 0 or 1 picks a style. Any other value applies nothing extra.
        switch (PrefSettings.getInstance(getApplicationContext()).getAppTheme()) {
            case 0:
                getTheme().applyStyle(R.style.NoActionBarMaterial, true);
                break;
            case 1:
                getTheme().applyStyle(R.style.SadThemeNoActionBarMaterial, true);
                break;
        }


    }

    @Override
    public void onBackPressed() {
        // With a snackbar visible, back only dismisses it; a second press leaves the screen.
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate so that views inflated afterwards use
        // it.
        onActivityCreateSetTheme();
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Set here as well as in onResume, so toasts work during creation.
        mIsInForeground.set(true);
        // Balanced by unregister in onDestroy. Without it, events posted after the screen is gone
        // would still reach it.
        EventBus.getDefault().register(this);
        InitBase();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Under EventBus's default event inheritance, this receives every posted event and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TilesMessageEvent messageEvent) {

        // Ids are per type, so every live screen of the same type reacts to the same event.
        if (private_message_job_id == messageEvent.getJobId()) {
            try {
                showPageMessages(messageEvent.getResults());
            } catch (Exception e) {

                // Failures, including unparsable version bounds, are reported instead of crashing
                // the main thread.
                CrashReporter.report(getApplicationContext(), e, "");
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button goes through onBackPressed, so the snackbar rule above applies to it too.
        if (id == android.R.id.home) {
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInForeground.set(false);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // onPostCreate follows the subclass's onCreate, so the job is queued after the subclass
        // has set up its views.
        getTileMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInForeground.set(true);
    }

    /**
     * Implemented by each screen to start its network work. startRequest calls it.
     */
    public abstract void performRequest();

    protected void setTranslucentStatusBar(final Window window, int color) {

        if (window == null)
            return;

        // The status bar color can only be set from API 21. Older devices and a null window are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setTranslucentStatusBarLollipop(window, color);
    }

    /**
     * post a task to ui thread to show short toast
     *
     * @param text text to be toasted
     */
    public void shortToast(CharSequence text) {
        runOnUiThread(() -> BaseActivity.this.showShortToastInternal(text));
    }

    protected void showCustomSnackBarError(Context context, String message, View view, String messageButton, View.OnClickListener retryListener) {
        // Duration is 30000 ms, so the snackbar stays up for 30 seconds unless dismissed.
        Snackbar mySnackbar = Snackbar.make(view, message,
                30000);
        mySnackbar.setAction(messageButton, retryListener);
        mySnackbar.setActionTextColor(Color.CYAN);
        // Stored so onBackPressed and hideSnackbar can dismiss it.
        snackbar = mySnackbar;

        TextView mainTextView = (TextView) (snackbar.getView()).findViewById(R.id.snackbar_text);
        mainTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));

        snackbar.show();
    }

    public void showDialogError(Context context, String message, View view, View.OnClickListener retryClicked) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(message);

        // With no retry listener the positive button only dismisses. With one, it calls the
        // listener with the given view.
        if (retryClicked == null) {
            builder.setPositiveButton(context.getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    dialog.dismiss();
                }
            });
        } else {

            builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    retryClicked.onClick(view);
                }
            });
        }

        // Always present; it dismisses without retrying.
        builder.setNegativeButton(getApplicationContext().getResources().getString(R.string.action_deny), (dialog, id) -> dialog.dismiss());

        AlertDialog dialog = builder.create();

        ImageLoader.showDialog(context, dialog, null);
    }

    public void showDialogErrorAndFinish(Context context, String message, View view, View.OnClickListener retryClicked) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(message);

        if (retryClicked == null) {
            builder.setPositiveButton(context.getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    dialog.dismiss();
                }
            });
        } else {

            builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    retryClicked.onClick(view);
                }
            });
        }

        // Unlike showDialogError, the negative button also finishes the screen after dismissing.
        builder.setNegativeButton(getApplicationContext().getResources().getString(R.string.action_deny), (dialog, id) -> dismissAndFinish(dialog, id));

        AlertDialog dialog = builder.create();

        ImageLoader.showDialog(context, dialog, null);
    }

    /**
     * show a simple message dialog with accept button
     */

    public void showDialogInfo(Context context, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(message);

        builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.action_confirm), (dialog, id) -> dialog.dismiss());

        AlertDialog dialog = builder.create();

        ImageLoader.showDialog(context, dialog, null);
    }

    public void showError(Context context, Throwable error, final View view, View.OnClickListener retryListener) {
        errorDisplay(context, error, view, retryListener);
    }

    public void showLoading() {

        MyProgressDialog.getInstance(this).show();

    }

    /**
     * Unlike longToast, this runs on the calling thread, skips the finishing and foreground checks
     * and does not cancel the previous toast.
     */
    public void showLongToast(CharSequence text) {
        if(text != null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void showPageMessages(GetTilesMessageModel.GetTilesMessageResult[] bottomMessages) throws PackageManager.NameNotFoundException {

        // Null or empty results show nothing.
        if (bottomMessages == null || bottomMessages.length == 0) {// no MESSAGE
            Log.d("FFF", "NO MESSAGE");
            return;
        } else {
            Log.d("FFF", "MESSAGE SIZE: " + bottomMessages.length);
        }

        PackageManager manager = this.getPackageManager();

        PackageInfo info = manager.getPackageInfo(
                this.getPackageName(), 0);

        // Only the first result is considered, and both bounds are inclusive. Example: version
        // code 40 with bounds "30" and "45" shows it; version code 46 does not.
        if (info.versionCode >= Integer.parseInt(bottomMessages[0].getMinAppVersion()) && info.versionCode <= Integer.parseInt(bottomMessages[0].getMaxAppVersion())) {
            show(bottomMessages[0]);
        }

    }

    /**
     * show error in a Snacbar with the given text message and setting retryListener to
     * button click event.
     *
     * @param message text to be set on snackbar
     * @param retryListener method to be invoked on retry action click event
     */
    protected void showSnackBarError(Context context, String message, View view, View.OnClickListener retryListener) {
        // Without a retry listener, the action button just dismisses the snackbar.
        if (retryListener == null) {
            Snackbar mySnackbar = Snackbar.make(view, message,
                    30000);
            mySnackbar.setAction(context.getResources().getString(R.string.accept), view1 -> dismissSnackbar(view1));
            snackbar = mySnackbar;
        } else {
            Snackbar mySnackbar = Snackbar.make(view, message,
                    30000);
            mySnackbar.setAction(context.getResources().getString(R.string.retry), retryListener);
            snackbar = mySnackbar;
        }
        // Applies to whichever snackbar was built above; both share the color and text styling.
        snackbar.setActionTextColor(Color.CYAN);

        TextView mainTextView = (TextView) (snackbar.getView()).findViewById(R.id.snackbar_text);
        mainTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));

        snackbar.show();
    }

    /**
     * call {@link #performRequest()} method if internet access is available
     */
    public void startRequest(View rootView) {
        // With no network, performRequest is skipped and nothing is shown.
        if (isInternetAvailable()) {
            performRequest();
        }
    }

    /**
     * post a task to ui thread to show long toast
     *
     * @param textRes string text resource id
     */
    public void longToast(int textRes) {
        // Posted to the UI thread, so it may be called from any thread.
        runOnUiThread(() -> BaseActivity.this.showLongToastResInternal(textRes));
    }

    /**
     * post a task to ui thread to show short toast
     *
     * @param textRes string text resource id
     */
    public void shortToast(int textRes) {
        runOnUiThread(() -> BaseActivity.this.showShortToastResInternal(textRes));
    }

}
