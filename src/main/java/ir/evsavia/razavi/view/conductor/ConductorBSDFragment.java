/*
 * Shows a bottom sheet where the user ticks conductor places and formats as filters. setValues
 * fills the sheet's own lists with new objects built from the caller's items, so ticking boxes
 * works on those objects and not on the objects the caller passed in. Both adapters read those
 * fields directly. Their shared item listener only updates the "clear filter" label. Apply gathers
 * the ids of the ticked items, and clear unticks everything and reports empty id lists. Both then
 * pass the ids and the sheet's lists to the FilterClickListener and dismiss the sheet.
 * setFilterClickListener must be called before the user can apply or clear, because listener is
 * used without a null check.
 */
package ir.evsavia.razavi.view.conductor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mapbox.mapboxsdk.Mapbox;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.ConductorFormat;
import ir.evsavia.razavi.model.ConductorPlace;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConductorBSDFragment extends BottomSheetDialogFragment {

    public static final String TAG = "ConductorBSDFragment";

    /**
     * These list objects are never reassigned. setValues clears and refills them, and the adapters
     * index them directly, so any refill must be followed by notifyDataSetChanged.
     */
    private List<ConductorFormat> formats = new ArrayList<>();
    private List<ConductorPlace> places = new ArrayList<>();

    private AppCompatTextView txt_clear_filter;

    private Typeface typeface;
    /**
     * Recomputed by setValues: true when any incoming item is selected, false otherwise.
     * onViewCreated and setValues read it to decide the label's visibility.
     */
    private boolean showClearFiler = false;
    /**
     * Must be set before apply or clear runs; both call it without a null check.
     */
    private FilterClickListener listener;
    private FormatAdapter formatAdapter;
    private PlacesAdapter placesAdapter;

    /**
     * Runs on every global layout pass. It finds the design_bottom_sheet frame of the
     * BottomSheetDialog, makes it not hideable, sets STATE_EXPANDED, and passes the content's
     * current height as the peek height.
     */
    private void setupBottomSheet(View v) {
        FrameLayout frameLayout = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(v.getHeight());
    }

    private void closeSheet(View v) {
        dismiss();
    }

    /**
     * Unticks every copy and refreshes both lists. It then reports two empty id lists together
     * with the now unticked copies, so the caller gets no active filter.
     */
    private void clearFilters(View v) {
        for (int i = 0; i < places.size(); i++) {
            places.get(i).setSelect(false);
        }
        for (int i = 0; i < formats.size(); i++) {
            formats.get(i).setSelect(false);
        }
        placesAdapter.notifyDataSetChanged();
        formatAdapter.notifyDataSetChanged();

        List<Integer> placeIds = new ArrayList<>();
        List<Integer> formatIds = new ArrayList<>();

        listener.onItemClick(placeIds, formatIds, places, formats);
        dismiss();
    }

    /**
     * Shows the label when at least one place or format is ticked, and hides it otherwise.
     * INVISIBLE is used rather than GONE, so the label keeps its space and the layout doesn't
     * shift.
     */
    private void updateClearFilterVisibility() {
        boolean showFilter = false;
        for (int i = 0; i < formats.size(); i++) {
            if (formats.get(i).isSelect()) {
                showFilter = true;
            }
        }

        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).isSelect()) {
                showFilter = true;
            }
        }
        if (showFilter) {
            txt_clear_filter.setVisibility(View.VISIBLE);
            txt_clear_filter.setTextColor(getResources().getColor(R.color.conductor_selected_date_day));
        } else {
            txt_clear_filter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: places with ids 3 (ticked) and 5 (not ticked) and a format with id 1 (ticked) give
     * placeIds [3] and formatIds [1]. The full lists are passed as well, with their tick flags.
     */
    private void applyFilter(View v) {
        List<Integer> placeIds = new ArrayList<>();
        List<Integer> formatIds = new ArrayList<>();

        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).isSelect()) {
                placeIds.add(places.get(i).getPlaceId());
            }
        }

        for (int i = 0; i < formats.size(); i++) {
            if (formats.get(i).isSelect()) {
                formatIds.add(formats.get(i).getFormatId());
            }
        }

        listener.onItemClick(placeIds, formatIds, places, formats);

        dismiss();
    }

    public static ConductorBSDFragment newInstance() {
        return new ConductorBSDFragment();
    }

    void setFilterClickListener(FilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Theme 0 picks the default sheet style and theme 1 the alternate one; any other value leaves
     * the style unchanged. The preference is read through the application context obtained from
     * Mapbox.
     */
    public void onActivityCreateSetTheme() {
        // Get theme
        switch (PrefSettings.getInstance(Mapbox.getApplicationContext()).getAppTheme()) {
            case 0:
                setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
                break;
            case 1:
                setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogThemeSad);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects the dialog if it runs before the dialog is created, which is why
        // it is called here in onCreate.
        onActivityCreateSetTheme();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onActivityCreateSetTheme();
        return inflater.inflate(R.layout.bottom_sheet_conductor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum).ttf");
        // This listener is never removed, so the sheet's expanded state and peek height are applied
        // again on every layout pass with the current height.
        v.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            setupBottomSheet(v);
        });
        v.findViewById(R.id.img_close).setOnClickListener(this::closeSheet);

        txt_clear_filter = v.findViewById(R.id.txt_clear_filter);
        // The label is only ever made visible here; when no incoming item was selected, its
        // starting visibility comes from the layout.
        if (showClearFiler) {
            txt_clear_filter.setVisibility(View.VISIBLE);
        }
        txt_clear_filter.setOnClickListener(this::clearFilters);

        // Both adapters share this callback, so ticking a place or a format re-evaluates the clear
        // label against both lists.
        OnItemClickListener onItemClickListener = () -> {
            updateClearFilterVisibility();
        };

        formatAdapter = new FormatAdapter(onItemClickListener);
        placesAdapter = new PlacesAdapter(onItemClickListener);

        AppCompatButton btn_filter = v.findViewById(R.id.btn_filter);

        // The leading spaces are there for the icon: the span below replaces the first space with
        // the icon, and the rest give a gap before the text.
        SpannableString saveButtonText = new SpannableString("   " + "اعمال فیلتر".toUpperCase(Locale.US) + "  ");
        Drawable done = VectorDrawableCompat.create(getResources(), R.drawable.ic_correct, getContext().getTheme());
        // The icon is sized to the button's text size so it matches the glyph height. An ImageSpan
        // drawable needs bounds to be drawn.
        done.setBounds(0, 0, (int) btn_filter.getTextSize(), (int) btn_filter.getTextSize());
        ImageSpan imageSpan = new ImageSpan(done, ImageSpan.ALIGN_BASELINE);
        saveButtonText.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The button's text transformation (such as all-caps) is removed, so the spannable text
        // and its icon appear exactly as built.
        btn_filter.setTransformationMethod(null);
        btn_filter.setText(saveButtonText);

        if (PrefSettings.getInstance(getContext()).getAppTheme() == 1) {
            btn_filter.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_theme_sad));
        } else {
            btn_filter.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.round_rect_back_green));
        }

        RecyclerView recycler_places = v.findViewById(R.id.recycler_places);
        RecyclerView recycler_formats = v.findViewById(R.id.recycler_formats);

        LinearLayoutManager placesLayoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager formatsLayoutManager = new LinearLayoutManager(getActivity());

        recycler_places.setLayoutManager(placesLayoutManager);
        recycler_formats.setLayoutManager(formatsLayoutManager);

        // Nested scrolling is turned off so the two lists don't scroll on their own inside the
        // sheet.
        recycler_places.setNestedScrollingEnabled(false);
        recycler_formats.setNestedScrollingEnabled(false);

        recycler_places.setAdapter(placesAdapter);
        recycler_formats.setAdapter(formatAdapter);

        btn_filter.setOnClickListener(this::applyFilter);
    }

    /**
     * May be called before or after the view exists. The adapters are created only in
     * onViewCreated, so they are null-checked here. Example: with two incoming places, one of them
     * selected, this list ends up with two new objects and showClearFiler becomes true.
     */
    void setValues(List<ConductorFormat> formats, List<ConductorPlace> places) {
        this.formats.clear();
        this.places.clear();
        showClearFiler = false;

        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).isSelect()) {
                showClearFiler = true;
            }
            this.places.add(new ConductorPlace(places.get(i)));
        }

        for (int i = 0; i < formats.size(); i++) {
            if (formats.get(i).isSelect()) {
                showClearFiler = true;
            }
            this.formats.add(new ConductorFormat(formats.get(i)));
        }

        if (txt_clear_filter != null) {
            txt_clear_filter.setVisibility(showClearFiler ? View.VISIBLE : View.INVISIBLE);
        }

        if (formatAdapter != null) {
            formatAdapter.notifyDataSetChanged();
        }

        if (placesAdapter != null) {
            placesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the ticked ids and the sheet's full lists, whose tick flags the caller can keep and
     * pass back to setValues.
     */
    public interface FilterClickListener {
        void onItemClick(List<Integer> placeIds, List<Integer> formatids,
                         List<ConductorPlace> places, List<ConductorFormat> formats);
    }

    /**
     * Fires after any tick change; the only implementation updates the clear label.
     */
    public interface OnItemClickListener {
        void OnItemClick();
    }

    public class FormatAdapter extends RecyclerView.Adapter<FormatAdapter.MyViewHolder> {

        private OnItemClickListener onItemClickListener;

        private FormatAdapter(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Flips the item's flag and restyles the row in place without notifying the adapter, so
         * the CheckBox's own toggle and the flag stay in step. Bold and a darker grey mean ticked.
         */
        private void toggleFormat(ConductorFormat conductorFormat, MyViewHolder holder, View v) {
            conductorFormat.setSelect(!conductorFormat.isSelect());
            if (conductorFormat.isSelect()) {
                holder.chk_select.setTypeface(typeface, Typeface.BOLD);
                holder.chk_select.setTextColor(Color.parseColor("#757575"));
            } else {
                holder.chk_select.setTypeface(typeface, Typeface.NORMAL);
                holder.chk_select.setTextColor(Color.parseColor("#848484"));
            }
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClick();
            }
        }

        @Override
        public int getItemCount() {
            return formats.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int listPosition) {
            // The item is read by the holder's adapter position. The click listener below captures
            // that item object, so a tap changes the item in formats itself.
            ConductorFormat conductorFormat = formats.get(holder.getAdapterPosition());
            holder.chk_select.setText(conductorFormat.getFormatTitle());
            holder.chk_select.setChecked(conductorFormat.isSelect());
            if (conductorFormat.isSelect()) {
                holder.chk_select.setTypeface(typeface, Typeface.BOLD);
                holder.chk_select.setTextColor(Color.parseColor("#757575"));
            } else {
                holder.chk_select.setTypeface(typeface, Typeface.NORMAL);
                holder.chk_select.setTextColor(Color.parseColor("#848484"));
            }
            holder.chk_select.setOnClickListener(v -> toggleFormat(conductorFormat, holder, v));

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_filter_conductor, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private CheckBox chk_select;

            MyViewHolder(View itemView) {
                super(itemView);
                chk_select = itemView.findViewById(R.id.chk_select);
            }
        }
    }

    public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.MyViewHolder> {

        private OnItemClickListener onItemClickListener;

        private PlacesAdapter(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Same as toggleFormat, except that the listener is called without a null check; the only
         * construction passes the non-null lambda from onViewCreated.
         */
        private void togglePlace(ConductorPlace conductorPlace, MyViewHolder holder, View v) {
            conductorPlace.setSelect(!conductorPlace.isSelect());
            if (conductorPlace.isSelect()) {
                holder.chk_select.setTypeface(typeface, Typeface.BOLD);
                holder.chk_select.setTextColor(Color.parseColor("#757575"));
            } else {
                holder.chk_select.setTypeface(typeface, Typeface.NORMAL);
                holder.chk_select.setTextColor(Color.parseColor("#848484"));
            }
            onItemClickListener.OnItemClick();
        }

        @Override
        public int getItemCount() {
            return places.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int listPosition) {
            // The tick state shown comes from the item's flag, so rows stay correct after
            // recycling or after clearFilters notifies the adapter.
            ConductorPlace conductorPlace = places.get(holder.getAdapterPosition());
            holder.chk_select.setText(conductorPlace.getPlaceTitle());
            holder.chk_select.setChecked(conductorPlace.isSelect());
            if (conductorPlace.isSelect()) {
                holder.chk_select.setTypeface(typeface, Typeface.BOLD);
                holder.chk_select.setTextColor(Color.parseColor("#757575"));
            } else {
                holder.chk_select.setTypeface(typeface, Typeface.NORMAL);
                holder.chk_select.setTextColor(Color.parseColor("#848484"));
            }
            holder.chk_select.setOnClickListener(v -> togglePlace(conductorPlace, holder, v));
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_filter_conductor, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private CheckBox chk_select;

            MyViewHolder(View itemView) {
                super(itemView);
                chk_select = itemView.findViewById(R.id.chk_select);
            }
        }
    }
}
