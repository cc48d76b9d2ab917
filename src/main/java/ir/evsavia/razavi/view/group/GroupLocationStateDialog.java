/*
 * Shows a dialog that reports the state of location sending. It reads GPS and permission state
 * from LocationUtils and the stored time limit and boundary from PrefSettings. The buttons offered
 * depend on that state.
 */
package ir.evsavia.razavi.view.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;

public class GroupLocationStateDialog {

    public static void show(Activity activity, DialogInterface.OnDismissListener dismissListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_group_location_state, null, false);
        builder.setView(view);
        // The dialog can't be closed by back or an outside touch, so only the buttons close it.
        builder.setCancelable(false);

        TextView gpsStateTextView = view.findViewById(R.id.gps_state_textView);
        TextView permissionStateTextView = view.findViewById(R.id.permission_state_textView);
        TextView locationStateTextView = view.findViewById(R.id.location_state_textView);
        TextView boundaryStateTextView = view.findViewById(R.id.boundary_state_textView);

        // The turn-on-GPS button is added only while GPS is off; it dismisses the dialog before
        // opening the system GPS settings.
        if (!LocationUtils.isGpsEnabled(activity))
            builder.setPositiveButton(R.string.action_turn_on_gps, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                LocationUtils.openGpsSettings(activity);
            });

        builder.setNeutralButton(R.string.action_location_settings, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            ActivityHelper.startSettingsActivity(activity, 5);
        });

        // cancel also dismisses the dialog, so the dismiss listener set below runs for all three
        // buttons.
        builder.setNegativeButton(R.string.action_close, (dialogInterface, i) -> dialogInterface.cancel());

        final AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(dismissListener);
        // The text views are filled after this call; that still works because they belong to the
        // view that was already set on the builder.
        ImageLoader.showDialog(activity, dialog, "وضعیت ارسال موقعیت مکانی");

        String timeLimit;
        String boundaryStatus;
        // Long.MAX_VALUE means no end time and gets the unlimited label. A time already past gets
        // the no-window label. Any later time is shown as a formatted date.
        long time = PrefSettings.getInstance(activity).getSendLocationTillTime();
        if (time == Long.MAX_VALUE)
            timeLimit = "بدون محدودیت زمانی";
        else if (time < System.currentTimeMillis())
            timeLimit = "هیچ بازه زمانی";
        else
            timeLimit = String.format("تا %s", DateFormatter.format(activity, time));

        CharSequence[] charSequences = new CharSequence[]{
                activity.getString(R.string.everywhere),
                activity.getString(R.string.in_holy_shrine),
                activity.getString(R.string.in_mashhad)
        };
        // The enum's ordinal indexes these three labels, so the enum's declaration order must
        // match this array. An ordinal of 3 or more throws ArrayIndexOutOfBoundsException.
        boundaryStatus = charSequences[PrefSettings.getInstance(activity).getSendLocationBoundaryState().ordinal()].toString();

        // The GPS and permission rows appear only when there is a problem to report; otherwise
        // they are set to GONE.
        if (!LocationUtils.isGpsEnabled(activity))
            gpsStateTextView.setText(String.format("وضعیت GPS: %s", "خاموش"));
        else
            gpsStateTextView.setVisibility(View.GONE);

        if (!LocationUtils.hasLocationPermission(activity))
            permissionStateTextView.setText(String.format("مجوز دریافت GPS: %s", "عدم اجازه"));
        else
            permissionStateTextView.setVisibility(View.GONE);

        locationStateTextView.setText(String.format("محدوده زمانی مجاز: %s", timeLimit));
        boundaryStateTextView.setText(String.format("محدوده مکانی مجاز: %s", boundaryStatus));

    }

}
