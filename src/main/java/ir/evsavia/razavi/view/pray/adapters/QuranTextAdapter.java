/*
 * Binds a list of Quran verse rows into a RecyclerView: each row shows the Arabic text in a
 * typeface loaded from assets, an optional translation line, and a marker icon where the hizb or
 * juz differs from the row above. Font sizes and translation visibility are adapter-wide state,
 * and Translate and setFontSize change it and then call notifyDataSetChanged so every visible row
 * is rebound with the new values. Rows alternate between two background colours by position
 * parity.
 */
package ir.evsavia.razavi.view.pray.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.DrawableLoader;
import ir.evsavia.razavi.model.database.models.Quran;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.List;

public class QuranTextAdapter extends RecyclerView.Adapter<QuranTextAdapter.QuranTextHolder> {

    Context context;
    LayoutInflater layoutInflater;
    List<Quran> quranTexts;
    private Typeface mTypeface;
    /**
     * Index 0 sizes the Arabic text and index 1 the translation; index 2 is not read by this
     * adapter. A replacement array passed to setFontSize needs at least two entries or binding
     * throws.
     */
    private int[] mFontSizes = new int[]{28, 16, 16};
    private PrefSettings prefSettings;
    private boolean show_translate = true;


    public QuranTextAdapter(Context context, List<Quran> quranTexts) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.quranTexts = quranTexts;
        prefSettings =PrefSettings.getInstance(context);

    }

    /**
     * Changes the translation setting for all rows at once; the full rebind is what applies it to
     * rows already on screen.
     */
    public void Translate(boolean condiotional){
        this.show_translate = condiotional;
        notifyDataSetChanged();
    }

    /**
     * Returns the live array, so changing its entries takes effect only when rows are next bound,
     * because nothing calls notifyDataSetChanged.
     */
    public int[] getFontSizes() {
        return mFontSizes;
    }

    @Override
    public int getItemCount() {
        return quranTexts.size();
    }

    public boolean getTranslate() {
        return show_translate;
    }

    public void setFontSize(int[] fontSizes) {
        mFontSizes = fontSizes;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuranTextHolder holder, int position) {
        Quran sooreText = quranTexts.get(position);
        // The first row has no previous row to compare against, so its icon is always hidden.
        if (position > 0) {
            // A hizb change takes precedence, and a juz change is checked only when the hizb
            // matches. For example, rows with hizb 3, 3, 4 show the icon only on the third row.
            if (quranTexts.get(position).getHizb() != quranTexts.get(position - 1).getHizb()) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setBackground(DrawableLoader.loadDrawable(R.drawable.ic_symbol,context));
                // Padding is cleared only on the paths that show the icon. The hidden-icon paths
                // leave whatever padding the recycled view already has.
                holder.sura.setPadding(0,0,0,0);
            } else if (quranTexts.get(position).getJuz() != quranTexts.get(position - 1).getJuz()) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setBackground(DrawableLoader.loadDrawable(R.drawable.ic_symbol,context));
                holder.sura.setPadding(0,0,0,0);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // Verse 0 rows get no number. Other rows get the formatted verse number appended between
        // ornate brackets, so verse 12 ends with ﴿12﴾ once it has passed through
        // DigitFormatter.formatNumber.
        if (sooreText.getVerse()==0)
            holder.sura.setText(DigitFormatter.formatText(sooreText.getArabic()));
        else
        holder.sura.setText(DigitFormatter.formatText(sooreText.getArabic()) + "﴿" + DigitFormatter.formatNumber(sooreText.getVerse() + "") + "﴾");

        // Visibility is set on both branches because recycled holders keep the state of their
        // previous row.
        if (show_translate) {
            holder.txt_translate.setVisibility(View.VISIBLE);
            holder.txt_translate.setText(sooreText.getTranslate());
        } else {
            holder.txt_translate.setVisibility(View.GONE);
        }

        holder.sura.setTextSize(getFontSizes()[0]);
        holder.txt_translate.setTextSize(getFontSizes()[1]);
        // Even positions are white and odd positions light grey, so position 0 is white and
        // position 1 is grey.
        if (position % 2 == 0) {
            holder.root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.root_layout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }

    }

    @NonNull
    @Override
    public QuranTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.quran_text_item, parent, false);
        // This switch is global to AppCompat, not per view, and it is set again for every holder
        // created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        return new QuranTextHolder(view);
    }


    class QuranTextHolder extends RecyclerView.ViewHolder {
        AppCompatTextView sura;
        AppCompatTextView txt_translate;
        LinearLayout root_layout;
        TextView hezb;
        TextView joze;
        LinearLayout linear_hezb;
        ImageView icon;
        QuranTextHolder(View itemView) {
            super(itemView);
            sura = itemView.findViewById(R.id.txt_sura);
            txt_translate = itemView.findViewById(R.id.txt_translate);
            root_layout = itemView.findViewById(R.id.root_layout);
            hezb = itemView.findViewById(R.id.hezb);
            joze = itemView.findViewById(R.id.joze);
            linear_hezb = itemView.findViewById(R.id.linear_hezb);
            icon = itemView.findViewById(R.id.icon);
            // A new typeface is built for each holder, and each one overwrites the adapter's
            // shared mTypeface field.
            mTypeface = Typeface.createFromAsset(sura.getContext().getAssets(),
                    sura.getContext().getResources().getString(R.string.uthmani_font_path));
            sura.setTypeface(mTypeface);

            // The theme is read once when the holder is created, so rows recycled after a theme
            // change keep their old colour. Theme 1 uses black.
            if (PrefSettings.getInstance(QuranTextAdapter.this.context).getAppTheme() == 1) {
                sura.setTextColor(QuranTextAdapter.this.context.getResources().getColor(R.color.black));
            } else {
                sura.setTextColor(QuranTextAdapter.this.context.getResources().getColor(R.color.textColor));
            }
        }
    }
}
