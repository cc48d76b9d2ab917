/*
 * Shows Quran search results as a numbered list, highlighting the query in the translation, the
 * Arabic text or both, chosen by flagSearch. Translation matching finds only the first exact
 * substring. Arabic matching builds a regular expression that lets diacritic marks follow each
 * searched letter, so a query typed without marks still matches vowelled text and every occurrence
 * is highlighted. Tapping a row opens ShowSooreActivity at that result's chapter and verse.
 */
package ir.evsavia.razavi.view.pray.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.model.database.models.JoinQuranChapter;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.pray.ShowSooreActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultSearchQuranAdapter extends RecyclerView.Adapter<ResultSearchQuranAdapter.QuranTextHolder> {

    Context context;
    LayoutInflater layoutInflater;
    List<JoinQuranChapter> quranTexts;
    /**
     * 1 shows only the translation, 2 only the Arabic, and 3 both. Any other value leaves the two
     * text views as the recycled holder last had them.
     */
    private int flagSearch;
    private String textSearch;

    /**
     * Only index 2 is read here, and it sizes all three text views.
     */
    private int[] mFontSizes = new int[]{28, 16, 16};
    int similarity = 1;

    public ResultSearchQuranAdapter(Context context, List<JoinQuranChapter> quranTexts, int flagSearch, String textSearch, int similarity) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.quranTexts = quranTexts;
        this.flagSearch = flagSearch;
        this.textSearch = textSearch;
        this.similarity = similarity;
    }

    /**
     * Highlights only the first occurrence of textSearch, and the match is case-sensitive. For
     * text "abcabc" and query "bc" the span covers 1 to 3. A null query makes indexOf throw; the
     * exception is caught and the text comes back without a highlight.
     */
    private SpannableStringBuilder getSpan(String text) {
        SpannableStringBuilder spanString = new SpannableStringBuilder(text);
        try {

            int istart = text.indexOf(textSearch);
            // When there is no match, istart is -1 and iend is meaningless, but iend is only used
            // after the istart check.
            int iend = istart + textSearch.length();
            if (istart >= 0) {
                spanString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.SecondColor)), istart, iend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }


    /**
     * For a query "بسم" the loop builds ب(\p{M})*س(\p{M})*م(\p{M})*, so each letter may carry any
     * number of combining marks. A pattern that fails to compile is caught, and the text is
     * returned unhighlighted.
     */
    private SpannableStringBuilder getSpanArabic(String text, int i) {
        SpannableStringBuilder spanString = new SpannableStringBuilder(text);
        try {

            // every searched letter may be followed by any number of diacritic marks
            char[] arSplit = textSearch.toCharArray();
            StringBuilder newNumPattern = new StringBuilder("");
            for (Character num : arSplit) {
                newNumPattern.append(num);
                newNumPattern.append("(\\p{M})*");
            }
            Pattern sPattern = Pattern.compile(newNumPattern.toString());

            Matcher m = sPattern.matcher(text);

            // Each find resumes after the previous match, so every non-overlapping occurrence gets
            // its own span.
            while (m.find()) {
                int istart = m.start();
                int iend = m.end();
                if (iend > text.length()){
                    iend = istart + textSearch.length() + 2;
                }
                if (istart >= 0)
                    spanString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.SecondColor)), istart, iend, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }

    public int[] getFontSizes() {
        return mFontSizes;
    }

    @Override
    public int getItemCount() {
        return quranTexts.size();
    }

    public void setFontSize(int[] fontSizes) {
        mFontSizes = fontSizes;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuranTextHolder holder, int position) {
        JoinQuranChapter sooreText = quranTexts.get(position);
        // The row number is 1-based, so position 0 shows 1 after passing through
        // DigitFormatter.formatNumber.
        holder.position.setText(DigitFormatter.formatNumber("" + (position + 1)));
        switch (flagSearch) {
            case 1:
                holder.txt_translate.setVisibility(View.VISIBLE);
                holder.sura.setVisibility(View.GONE);
                holder.txt_translate.setText(getSpan(sooreText.getTranslate()));
                break;
            case 2:
                holder.txt_translate.setVisibility(View.GONE);
                holder.sura.setVisibility(View.VISIBLE);
                holder.sura.setText(getSpanArabic(sooreText.getArabic(), position));
                break;
            case 3:
                holder.txt_translate.setVisibility(View.VISIBLE);
                holder.txt_translate.setText(getSpan(sooreText.getTranslate()));
                holder.sura.setVisibility(View.VISIBLE);
                holder.sura.setText(getSpanArabic(sooreText.getArabic(), position));
                break;
        }


        // Shows the chapter name, a fixed label, and then the raw verse number with no space
        // before it.
        holder.detail.setText(sooreText.getChapterName() + " آیه" + sooreText.getVerse());
        holder.detail.setTextSize(getFontSizes()[2]);
        holder.sura.setTextSize(getFontSizes()[2]);
        holder.txt_translate.setTextSize(getFontSizes()[2]);

    }

    @NonNull
    @Override
    public QuranTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.result_search_pray_adapter, parent, false);
        return new QuranTextHolder(view);
    }


    class QuranTextHolder extends RecyclerView.ViewHolder {
        TextView sura;
        TextView txt_translate;
        LinearLayout root_layout;
        TextView detail;
        TextView position;

        QuranTextHolder(View itemView) {
            super(itemView);
            sura = itemView.findViewById(R.id.txt_sura);
            txt_translate = itemView.findViewById(R.id.txt_translate);
            root_layout = itemView.findViewById(R.id.root_layout);
            detail = itemView.findViewById(R.id.detail);
            position = itemView.findViewById(R.id.position);

            // The theme is read only at holder creation. Theme 1 uses black for both the Arabic
            // text and the detail line.
            if (PrefSettings.getInstance(ResultSearchQuranAdapter.this.context).getAppTheme()==1) {
                sura.setTextColor(ResultSearchQuranAdapter.this.context.getResources().getColor(R.color.black));
                detail.setTextColor(ResultSearchQuranAdapter.this.context.getResources().getColor(R.color.black));
            }
            else {
                sura.setTextColor(ResultSearchQuranAdapter.this.context.getResources().getColor(R.color.textColor));
                detail.setTextColor(ResultSearchQuranAdapter.this.context.getResources().getColor(R.color.textColor));
            }

            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the list rather than the one it had when bound.
                    int position = getAdapterPosition();
                    Intent intent = new Intent(context, ShowSooreActivity.class);
                    // NEW_TASK lets startActivity succeed when the stored context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sooreID", quranTexts.get(position).getChapter());
                    intent.putExtra("sooreName", quranTexts.get(position).getChapterName());
                    // The verse number is sent under the "flag" extra, next to the chapter id and
                    // chapter name.
                    intent.putExtra("flag", quranTexts.get(position).getVerse());
                    context.startActivity(intent);
                }
            });

        }
    }
}
