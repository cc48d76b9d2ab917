/*
 * Bottom sheet listing conductor sessions, each with type, title, place, start time in Tehran
 * time, Persian date and image. The host calls setValue with the list and a flag, then updateUI
 * once the view exists. onViewCreated builds the adapter, which reads conductorList directly. A
 * layout listener keeps the sheet fully expanded. The back button, shown only when the flag is
 * set, finishes the host activity. Cancelling or dismissing the sheet broadcasts "FINISH_ACTIVITY"
 * and clears the host HaramMap's fromConductor flag.
 */
package ir.evsavia.razavi.view.haramMap;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mapbox.mapboxsdk.Mapbox;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.Conductor;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Bottom sheet listing conductors on the haram map.
 */
public class ConductorDetailFragment extends BottomSheetDialogFragment {

    public static final String TAG = "ConductorDetailFragment";
    /**
     * Controls the back button: visible when true, gone otherwise.
     */
    private boolean fromConductor = false;
    /**
     * Shared with the adapter; while it is null the list shows no rows.
     */
    private List<Conductor> conductorList;

    private RecyclerView rvConductor;
    private ConductorMapAdapter adapter;
    private View backBtn;

    /**
     * Taken from the root view in onViewCreated. The adapter uses it to inflate rows, load fonts
     * and load images, so no row can be built before then.
     */
    private Context context;


    private Typeface typeface;

    /**
     * Creates a new instance of this fragment.
     *
     * @return the new fragment.
     */
    public static ConductorDetailFragment newInstance() {
        return new ConductorDetailFragment();
    }

    /**
     * Only stores the values and redraws nothing. Call updateUI afterwards once the view exists.
     */
    void setValue(List<Conductor> conductorList, boolean fromConductor) {
        this.fromConductor = fromConductor;
        this.conductorList = conductorList;
    }


    /**
     * Relies on backBtn and adapter, which exist only after onViewCreated. With no list it returns
     * without touching them.
     */
    void updateUI() {
        if (null == conductorList) {
            return;
        }
        backBtn.setVisibility(fromConductor ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same theme choice as the pilgrim-guide sheet: values 0 and 1 each set a style, and any other
     * value sets none.
     */
    public void onActivityCreateSetTheme() {
        switch (PrefSettings.getInstance(Mapbox.getApplicationContext()).getAppTheme()) {
            case 0:
                setStyle(0, R.style.CustomBottomSheetDialogTheme);
                break;
            case 1:
                setStyle(0, R.style.CustomBottomSheetDialogThemeSad);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreateSetTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onActivityCreateSetTheme();
        return inflater.inflate(R.layout.conductor_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        context = v.getContext();
        rvConductor = v.findViewById(R.id.rv_conductors);
        // show a vertical list of conductors
        rvConductor.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new ConductorMapAdapter();
        rvConductor.setAdapter(adapter);

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum).ttf");

        // expand bottom sheet
        v.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> expandBottomSheet(v));

        backBtn = v.findViewById(R.id.back_btn);
        backBtn.setVisibility(fromConductor ? View.VISIBLE : View.GONE);
        backBtn.setOnClickListener(this::finishHostActivity);

        v.findViewById(R.id.img_close).setOnClickListener(this::dismissOnClick);

        updateUI();

    }

    /**
     * getDialog is a BottomSheetDialog here, and design_bottom_sheet is the material library's
     * sheet container. Making the sheet non-hideable stops a swipe from hiding it, and a peek
     * height equal to the content height keeps the sheet from collapsing to a smaller size.
     */
    private void expandBottomSheet(@NonNull final View v) {
        // force expand view
        final BottomSheetDialog d = (BottomSheetDialog) getDialog();
        final FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bsb = BottomSheetBehavior.from(bottomSheet);
        bsb.setHideable(false);
        bsb.setState(BottomSheetBehavior.STATE_EXPANDED);
        bsb.setPeekHeight(v.getHeight());
    }

    /**
     * getActivity returns null once the fragment is detached, so the check keeps the finish call
     * from failing.
     */
    private void finishHostActivity(View v) {
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    /**
     * Called from both onCancel and onDismiss. Cancelling a dialog also dismisses it, so this can
     * run twice for one close. The cast requires the host activity to be HaramMap.
     */
    private void finishConductorActivity() {
        if (null != getActivity()) {
            getActivity().sendBroadcast(new Intent("FINISH_ACTIVITY"));
            ((HaramMap) getActivity()).fromConductor = false;
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(TAG, "canceled");
        finishConductorActivity();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Log.d(TAG, "dismissed");
        finishConductorActivity();
    }

    private class ConductorMapAdapter extends RecyclerView.Adapter<ConductorMapAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_conductor_map, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            final Conductor conductor = conductorList.get(i);

            // Hides the separator under the last row only.
            if (conductorList.size() == 1 || i == conductorList.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            Log.e("asd", conductor.toString());
            viewHolder.txtType.setText(conductor.getFormatTitle());
            // Shows the subject when it is non-empty and falls back to the title; getSubject must
            // not return null.
            viewHolder.txtTitle.setText(conductor.getSubject().isEmpty() ? conductor.getTitle() : conductor.getSubject());
            viewHolder.txt_location.setText(conductor.getPlaceTitle());

            // Hour and minute are read in the Asia/Tehran zone whatever the device zone is, so a
            // start at 14:05 Tehran time gives hour 14.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
            calendar.setTimeInMillis(conductor.getStartDate());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            StringBuilder time = new StringBuilder();
            // Hours 12 to 23 get the Persian after-noon label and hours 0 to 11 the before-noon
            // label. The digits stay in 24-hour form, e.g. 14:05 rather than 02:05, each wrapped
            // in its own grey font tag.
            if (hour >= 12) {
                time
                        .append("<font color='#606060'>")
                        .append(String.format("%02d:%02d", hour, calendar.get(Calendar.MINUTE)))
                        .append(" </font>")
                        .append("<font color='#c1c1c1'> بعد از ظهر").append("</font>");
            } else {
                time
                        .append("<font color='#606060'>")
                        .append(String.format("%02d:%02d", hour, calendar.get(Calendar.MINUTE)))
                        .append(" </font>")
                        .append("<font color='#c1c1c1'> قبل از ظهر").append("</font>");
            }
            // The flagged fromHtml overload exists only from API 24; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.txt_time.setText(Html.fromHtml(time.toString(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolder.txt_time.setText(Html.fromHtml(time.toString()));
            }

            // The description gets a second line holding the Persian weekday name and full date
            // for the same start time.
            DateTime.PersianDate persian = new DateTime(conductor.getStartDate()).getPersian();
            String longDate = persian.getWeekDayName() + " " + persian.getFullDate();

            String description = conductor.getDescription()
                    + "\n" +
                    longDate;

            viewHolder.txtDescription.setText(description);

            // Sets a local drawable at once, before the remote load starts.
            viewHolder.img.setImageResource(R.drawable.btn_conductor_date);

            // The conductor's image path is appended to a fixed base URL. ImageLoader is then
            // given the full URL, a placeholder drawable and the value 18.
            String imgUrl = "https://media.example/" + conductor.getImageUrl();
            ImageLoader.loadImage(context, viewHolder.img, imgUrl, R.drawable.placeholder_conductor, 18);

        }

        @Override
        public int getItemCount() {
            // Null-safe, so the list reports zero rows until setValue supplies a list.
            return null == conductorList ? 0 : conductorList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtType, txtTitle, txt_time, txt_location, txtDescription;
            ImageView img;
            View line;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtType = itemView.findViewById(R.id.txtType);
                txtTitle = itemView.findViewById(R.id.txtTitle);
                txt_time = itemView.findViewById(R.id.txt_time);
                txt_location = itemView.findViewById(R.id.txt_location);
                txtDescription = itemView.findViewById(R.id.txtDescription);
                img = itemView.findViewById(R.id.img);
                line = itemView.findViewById(R.id.line);

                // The bold font is loaded from assets for each new holder and applied to the title
                // and type.
                Typeface robotoFont = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

                txtTitle.setTypeface(robotoFont);
                // TextView scrolls marquee text only for selected views, so the title, type and
                // location are marked selected and focusable.
                txtTitle.setSelected(true);
                txtTitle.setFocusable(true);

                txtType.setTypeface(robotoFont);
                txtType.setSelected(true);
                txtType.setFocusable(true);

                txt_location.setSelected(true);
                txt_location.setFocusable(true);

            }
        }
    }
}
