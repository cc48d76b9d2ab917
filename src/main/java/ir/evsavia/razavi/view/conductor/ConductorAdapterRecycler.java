/*
 * Lists conductor programme items as cards, each showing a title, a tappable location, a Tehran
 * start time, a description and a remote image. The adapter reads from the caller's list and never
 * changes it. Tapping the location registers the hosting ConductorActivity's receiver and opens
 * the shrine map for that item. Tapping the reminder icon shows a confirmation dialog; confirming
 * dismisses it and starts AddEditReminderActivity with extras built from the item and the row's
 * displayed time. The context must be a ConductorActivity, because openMap casts it.
 */
package ir.evsavia.razavi.view.conductor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.Conductor;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.calendar.view.AddEditReminderActivity;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ConductorAdapterRecycler  extends RecyclerView.Adapter<ConductorAdapterRecycler.MyViewHolder> {
    /**
     * Backing list read by position in onBindViewHolder and by size in getItemCount; the adapter
     * holds a reference to it and never modifies it.
     */
    private List<Conductor> data;
    private Context context;

    public ConductorAdapterRecycler(Context context, List<Conductor> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Precondition: context must be a ConductorActivity, or the casts throw ClassCastException.
     * The receiver is registered for "FINISH_ACTIVITY" before the map is started, so it is already
     * listening when the map screen runs.
     */
    private void openMap(Conductor conductor, View v) {
        ContextCompat.registerReceiver(context, ((ConductorActivity) context).broadcastReceiver, new IntentFilter("FINISH_ACTIVITY"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ActivityHelper.startHaramMapWithConductor(context, conductor);
    }

    /**
     * Called only from the dialog's confirm button. It packs the reminder fields into the intent,
     * closes the dialog and then starts the editor.
     */
    private void addReminder(Conductor conductor, MyViewHolder holder, AlertDialog dialog, View v) {
        Intent i = new Intent(context, AddEditReminderActivity.class);
        i.putExtra("reminderTitle", conductor.getDescription());
        // The id is cast to int before it goes into the extras, so the receiving screen must read
        // it back as an int extra.
        i.putExtra("reminderId", (int) conductor.getId());
        i.putExtra("reminderIdType", 2);
        // The description has three lines: title, the time text currently shown in this row, and
        // the place title. The time text is the plain text of the HTML spans set in
        // onBindViewHolder, for example "13:05 " followed by the after-noon label.
        i.putExtra("reminderDescription", conductor.getTitle() + "\n"+holder.txt_time.getText().toString()+"\n" + conductor.getPlaceTitle());
        dialog.dismiss();
        this.context.startActivity(i);
    }

    /**
     * Builds the confirmation dialog from dialogue_add_reminder, with the question text built
     * around the item's description. Cancel only dismisses it. Confirm hands the same dialog to
     * addReminder, which dismisses it itself.
     */
    private void showAddReminderDialog(Conductor conductor, MyViewHolder holder, View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomPopupDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialogue_add_reminder, null);
        TextView txtConfirm = (TextView) dialogView.findViewById(R.id.txtConfirm);
        TextView txtcancel = (TextView) dialogView.findViewById(R.id.txtcancel);

        TextView txtask = (TextView) dialogView.findViewById(R.id.txtask);
        txtask.setText("آیا قصد دارید "+conductor.getDescription()+" را به عنوان یادآور به تقویم اضافه کنید؟");

        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();

        txtcancel.setOnClickListener((view) -> {
            alertDialog.dismiss();
        });
        txtConfirm.setOnClickListener((view) -> {
            addReminder(conductor, holder, alertDialog, view);
        });
        // The dialog is shown through ImageLoader.showDialog rather than alertDialog.show().
        ImageLoader.showDialog( context,alertDialog, null);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int listPosition) {
        // Every value below comes from the item at this position, and every listener set here
        // captures that same item.
        Conductor conductor = data.get(listPosition);

         // The bold font is loaded from assets on every bind.
         Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        holder.txtTitle.setTypeface(typeface);
        // The subject is preferred as the heading, and the title is used when the subject is null
        // or empty.
        if (conductor.getSubject()!=null && !conductor.getSubject().isEmpty()) {
            holder.txtTitle.setText(conductor.getSubject());
        } else {
            holder.txtTitle.setText(conductor.getTitle());
        }
        holder.txtTitle.setSelected(true);
        holder.txtTitle.setFocusable(true);

        // The location text is coloured and made tappable only when the item has a place.
        if (conductor.getPlace() != null) {
            holder.txt_location.setTextColor(context.getResources().getColor(R.color.blue_holiday));
            holder.txt_location.setOnClickListener(v -> openMap(conductor, v));
        } else {
            holder.txt_location.setTextColor(holder.locationColors);
            holder.txt_location.setOnClickListener(null);
            holder.txt_location.setClickable(false);
        }
        // Theme value 1 gets a black title; every other value gets the normal text colour.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.text_color_normal));
        }else {
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.txt_location.setText(conductor.getPlaceTitle());
        holder.txt_location.setSelected(true);
        holder.txt_location.setFocusable(true);

        // start time in Tehran as HH:mm followed by a before/after noon label
        Calendar timeCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        // Example: a start time whose Tehran hour is 9 and minute 30 gives "09:30" with the
        // before-noon label. Hour 13, minute 5 gives "13:05" with the after-noon label. The hour
        // stays in 24-hour form either way.
        timeCal.setTimeInMillis(conductor.getStartDate());
        StringBuilder stringBuilder;
        if (timeCal.get(Calendar.HOUR_OF_DAY) >= 12)
            stringBuilder = new StringBuilder(
                    "<font color='#606060'>" + String.format("%02d:%02d", timeCal.get(Calendar.HOUR_OF_DAY), timeCal.get(Calendar.MINUTE)) + " </font>"+
                    "<font color='#c1c1c1'> بعد از ظهر</font>");
        else
            stringBuilder = new StringBuilder("<font color='#606060'>" + String.format("%02d:%02d", timeCal.get(Calendar.HOUR_OF_DAY), timeCal.get(Calendar.MINUTE)) + " </font>"+
                    "<font color='#c1c1c1'> قبل از ظهر</font>");
        // From API 24 the two-argument fromHtml with compact mode is used; older devices use the
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            holder.txt_time.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.txt_time.setText(Html.fromHtml(stringBuilder.toString()));
        }

        holder.txtDescription.setText(conductor.getDescription());
        // The default drawable is set before the load starts, so a recycled row doesn't keep the
        // previous item's image.
        holder.img.setImageResource(R.drawable.btn_conductor_date);
        new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(), new RoundedCorners(16));
        // The image path from the item is appended to a fixed base address and loaded with a
        // placeholder drawable.
        ImageLoader.loadImage(context, holder.img, "https://images.example/" + conductor.getImageUrl(), R.drawable.placeholder_conductor, 18);

        // The holder is passed along so that, on confirm, addReminder can read this row's
        // displayed time text.
        holder.imgReminder.setOnClickListener(v -> showAddReminderDialog(conductor, holder, v));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_conductor_new, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Looks up each cell_conductor_new child once per inflated row, so binds reuse the references
     * instead of searching again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView direction;
        private TextView txtTitle;
        private TextView txt_time;
        private TextView txt_location;
        private TextView txtDescription;
        private AppCompatImageView img;
        private AppCompatImageView imgReminder;
        private ColorStateList locationColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            direction = (CardView) itemView.findViewById(R.id.direction);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            txt_location = (TextView) itemView.findViewById(R.id.txt_location);
            locationColors = txt_location.getTextColors();
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            img = (AppCompatImageView) itemView.findViewById(R.id.img);
            imgReminder = (AppCompatImageView) itemView.findViewById(R.id.imgReminder);
        }
    }
}
