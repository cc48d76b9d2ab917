/*
 * Bottom sheet that lists sort filters as single-choice rows and reports the chosen sort to its
 * host. The host passes rows in through setValues, which copies them, and passes a
 * FilterClickListener. Tapping a row makes it the only selected one. The apply button sends the
 * selected row's sort type to the listener and closes the sheet. The dialog style and button
 * background follow the app theme setting, where a value of 1 picks the alternate look.
 */
package ir.evsavia.razavi.view.parking;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParkingBSDFragment extends BottomSheetDialogFragment {

    /***
     *
     * filter settings bottom sheet dialog fragment
     */


    private List<ParkingFilter> filters = new ArrayList<>();
    /**
     * Null until onViewCreated loads it from assets; every row bind applies it.
     */
    private Typeface typeface;
    /**
     * Created together with the fragment, so setValues can notify it before the list view is
     * attached.
     */
    private FormatAdapter formatAdapter = new FormatAdapter();
    /**
     * Starts as null and is set only when the apply button finds a selected row.
     */
    private ParkingActivity.SortType sortType = null;
    private FilterClickListener listener;
    public static final String TAG = "ParkingBSDFragment";

    /**
     * Runs on every global layout of the content and forces the sheet into its expanded state
     * instead of a partly open one. Hideable lets the user dismiss the sheet by dragging it down.
     */
    private void expandBottomSheet() {
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog())
                .findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior mBehavior =
                BottomSheetBehavior.from(bottomSheet);
        mBehavior.setHideable(true);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The last selected row wins, although row clicks leave at most one row selected. With no
     * selection the listener receives null, which onSortSelected ignores. The listener must be set
     * before this runs, as showSortListBottomSheet does.
     */
    private void onFilterButtonClicked(View view) {
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).isSelected()) {
                sortType = filters.get(i).getSortType();
            }
        }
        listener.onItemClick(sortType);
        dismiss();
    }

    public static ParkingBSDFragment newInstance() {
        return new ParkingBSDFragment();
    }

    /**
     * Picks the dialog style before the dialog is created; an app theme value of 1 selects the
     * alternate style.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrefSettings.getInstance(getContext()).getAppTheme() == 1)
            setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogThemeSad);
        else
            setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_parking,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        typeface = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/IRANSans(FaNum).ttf");
        // Expansion waits for layout, when the dialog's bottom sheet frame can be found.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> expandBottomSheet());
        view.findViewById(R.id.img_close)
                .setOnClickListener(
                        clickedView -> onCloseClicked(clickedView)
                );

        AppCompatButton btn_filter = (AppCompatButton) view.findViewById(R.id.btn_filter);
        // The icon span covers character 0, so the leading space is drawn as the icon and the
        // remaining spaces pad the label.
        SpannableString ss1 = new SpannableString("  اعمال فیلتر  ".toUpperCase(Locale.US));
        Drawable d = VectorDrawableCompat.create(getResources(),
                R.drawable.ic_correct,
                getContext().getTheme());
        // Sizes the icon to the button's text size in pixels, so it lines up with the label.
        d.setBounds(0, 0, (int) btn_filter.getTextSize(), (int) btn_filter.getTextSize());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        ss1.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Clears the button's text transformation so the spanned label and its icon are shown as
        // given.
        btn_filter.setTransformationMethod(null);
        btn_filter.setText(ss1);
        if (PrefSettings.getInstance(getContext()).getAppTheme() == 1) {
            btn_filter.setBackgroundDrawable(
                    getContext().getResources().getDrawable(R.drawable.btn_theme_sad));
        } else {
            btn_filter.setBackgroundDrawable(
                    getContext().getResources().getDrawable(R.drawable.round_rect_back_green));
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(formatAdapter);
        btn_filter.setOnClickListener(clickedView -> onFilterButtonClicked(clickedView));

    }

    public class FormatAdapter extends RecyclerView.Adapter<FormatAdapter.MyViewHolder> {
        @Override
        public int getItemCount() {
            return filters.size();
        }

        /**
         * Clears every row before marking the tapped one, so at most one row is selected, then
         * redraws all rows to update their radio icons.
         */
        private void onFilterItemClicked(ParkingFilter filter, View view) {
            for (int i = 0; i < filters.size(); i++) {
                filters.get(i).setSelected(false);
            }

            filter.setSelected(true);
            formatAdapter.notifyDataSetChanged();
        }

        /**
         * Reads the row at the holder's current adapter position. A bold title and a checked radio
         * mark the selected row. The click listener captures this row's filter object.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ParkingFilter filter =
                    filters.get(holder.getAdapterPosition());
            holder.txt_title.setText(filter.getTitle());
            if (filter.isSelected()) {
                holder.txt_title.setTypeface(typeface, Typeface.BOLD);
                holder.txt_title.setTextColor(Color.parseColor("#757575"));
                holder.chk_select.setBackgroundResource(R.drawable.ic_radio);
            } else {
                holder.txt_title.setTypeface(typeface, Typeface.NORMAL);
                holder.txt_title.setTextColor(Color.parseColor("#848484"));
                holder.chk_select.setBackgroundResource(R.drawable.ic_radio_uncheck);
            }
            holder.root.setOnClickListener(clickedView ->
                    onFilterItemClicked(filter, clickedView)
            );
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_filter_parking,
                            parent, false);
            return new MyViewHolder(itemView);
        }

        class MyViewHolder
                extends RecyclerView.ViewHolder {
            private LinearLayout root;
            private AppCompatTextView txt_title;
            private View chk_select;

            MyViewHolder(View view) {
                super(view);
                root = view.findViewById(R.id.root);
                txt_title = view.findViewById(R.id.txt_title);
                chk_select = view.findViewById(R.id.chk_select);
            }
        }
    }

    void setFilterClickListener(
            ParkingBSDFragment.FilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies each row with the copy constructor, so selections made in the sheet do not change the
     * host's list. The adapter is refreshed even when the view is not shown yet.
     */
    void setValues(List<ParkingFilter> filters) {
        this.filters.clear();
        for (int i = 0; i < filters.size(); i++) {
            this.filters.add(
                    new ParkingFilter(
                            filters.get(i)));

        }
        formatAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the applied sort type, or null when no row was selected.
     */
    public interface FilterClickListener {
        void onItemClick(ParkingActivity.SortType filter);
    }
}
