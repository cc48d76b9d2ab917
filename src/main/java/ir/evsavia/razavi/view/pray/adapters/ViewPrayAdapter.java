/*
 * Shows prayer text rows, each with an Arabic line and a translation line in justified text views.
 * A field counts as usable only if it is non-null and at least five characters long after
 * trimming, and a row with neither usable field hides its layout. Translation visibility is then
 * decided a second time from the adapter-wide show_translate flag. The flag and the font sizes
 * change through Translate and setFontSize, which rebind every row.
 */
package ir.evsavia.razavi.view.pray.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codesgood.views.JustifiedTextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.model.database.models.prayers;

import java.util.List;

public class ViewPrayAdapter extends RecyclerView.Adapter<ViewPrayAdapter.ViewPrayHolder> {

    private Context context;
    private List<prayers> prayersList;
    private LayoutInflater layoutInflater;
    private Typeface mTypeface;
    /**
     * Index 0 sizes the Arabic text and index 1 the translation; index 2 is not read here.
     */
    private int[] mFontSizes = new int[]{25, 18, 16};
    private boolean show_translate = true;

    public ViewPrayAdapter(Context context, List<prayers> prayersList) {
        this.context = context;
        this.prayersList = prayersList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void Translate(boolean condiotional){
        this.show_translate = condiotional;
        notifyDataSetChanged();
    }

    public int[] getFontSizes() {
        return mFontSizes;
    }

    @Override
    public int getItemCount() {
        return prayersList.size();
    }

    public boolean getTranslate() {
        return show_translate;
    }

    public void setFontSize(int[] fontSizes) {
        mFontSizes = fontSizes;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPrayHolder holder, int position) {
        prayers pray = prayersList.get(position);

        // Length is measured after trimming, so "  abcd  " has length 4 and is rejected, while
        // "abcde" is accepted.
        boolean acceptedArabic = (pray.getArabic() != null && !pray.getArabic().trim().isEmpty() && pray.getArabic().trim().length() >= 5);
        boolean acceptedTranslate = (pray.getTranslate() != null && !pray.getTranslate().trim().isEmpty() && pray.getTranslate().trim().length() >= 5);

        if (!acceptedArabic && !acceptedTranslate) {
            holder.root_layout.setVisibility(View.GONE);
        } else {
            holder.root_layout.setVisibility(View.VISIBLE);
            if (acceptedArabic) {
                holder.txtArabic.setVisibility(View.VISIBLE);
                holder.txtArabic.setText(DigitFormatter.formatText(pray.getArabic()));
            } else {
                holder.txtArabic.setVisibility(View.GONE);
            }

            if (acceptedTranslate) {
                holder.txtTranslate.setVisibility(View.VISIBLE);
                holder.txtTranslate.setText(pray.getTranslate());
            } else {
                holder.txtTranslate.setVisibility(View.GONE);
            }
        }

        // This block overrides the translation visibility set above. With show_translate off, a
        // row whose Arabic is usable hides its translation, and a row whose Arabic is not usable
        // shows it, even if the translation itself failed the length check.
        if (show_translate && acceptedTranslate) {
            holder.txtTranslate.setVisibility(View.VISIBLE);
            holder.txtTranslate.setText(pray.getTranslate());
        } else {
            if (!acceptedArabic) {
                holder.txtTranslate.setVisibility(View.VISIBLE);
                holder.txtTranslate.setText(pray.getTranslate());
            } else {
                holder.txtTranslate.setVisibility(View.GONE);
            }
        }


        holder.txtTranslate.setTextSize(getFontSizes()[1]);
        holder.txtArabic.setTextSize(getFontSizes()[0]);

        // rows of parent categories 4 and 5 keep their layout background
        if (pray.getParentCode() != 4 && pray.getParentCode() != 5) {
            // Position parity picks the colour, so row 0 is white and row 1 is light grey.
            if ((position) % 2 == 0) {
                holder.root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            else {
                holder.root_layout.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
        }
    }

    @NonNull
    @Override
    public ViewPrayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_pray_row_list, parent, false);
        return new ViewPrayHolder(view);
    }

    class ViewPrayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_arabic)
        JustifiedTextView txtArabic;
        @BindView(R.id.txt_translate)
        JustifiedTextView txtTranslate;
        @BindView(R.id.root_layout)
        LinearLayout root_layout;

        public ViewPrayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each new holder builds a typeface and overwrites the adapter's shared mTypeface
            // field.
            mTypeface = Typeface.createFromAsset(txtArabic.getContext().getAssets(),
                    txtArabic.getContext().getResources().getString(R.string.uthmani_font_path));
            txtArabic.setTypeface(mTypeface);
        }
    }
}
