/*
 * Lists chapters in a RecyclerView, one row per ChapterProperty, showing its name in a font loaded
 * from assets, its verse count, its 1-based index and its nozol value. A tap opens
 * ShowSooreActivity for that chapter's id and name. A long press passes the same id and name to
 * the OnItemLongClickListener given to the constructor. The colour of the name text follows the
 * app theme setting, read when each holder is created.
 */
package ir.evsavia.razavi.view.pray.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.model.database.models.ChapterProperty;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.pray.ShowSooreActivity;

import java.util.List;

public class ChapterPropertyAdapter extends RecyclerView.Adapter<ChapterPropertyAdapter.ChapterPropertyHolder> {

    Context context;
    List<ChapterProperty> chapterProperties;
    LayoutInflater layoutInflater;
    private Typeface mTypeface;
    /**
     * Must be non-null, because the long-press handler calls it without a check.
     */
    private OnItemLongClickListener onItemLongClickListener;
    public ChapterPropertyAdapter(Context context, List<ChapterProperty> chapterProperties, OnItemLongClickListener onItemLongClickListener) {
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.chapterProperties=chapterProperties;
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return chapterProperties.size();
    }

    @Override
    public void onBindViewHolder( ChapterPropertyHolder holder, int position) {
        ChapterProperty chapterProperty = chapterProperties.get(position);

        holder.name_chapter.setText(chapterProperty.getName());
        // The count and the verse label are joined before DigitFormatter.format, so the formatter
        // receives the whole string, e.g. "7 " followed by the label.
        holder.verse.setText(DigitFormatter.format(chapterProperty.getVerse() + " " + context.getString(R.string.txt_Verse)));
        // Rows are numbered from 1, so position 0 shows 1.
        holder.position.setText(DigitFormatter.format(String.valueOf(position+1)));
        holder.nozol.setText(chapterProperty.getNozol());

    }

    @Override
    public ChapterPropertyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= layoutInflater.inflate(R.layout.chapter_property_item, parent, false);
        return new ChapterPropertyHolder(view);
    }
    /**
     * Receives the chapter id and name of a long-pressed row.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int code, String name);
    }
    
    class ChapterPropertyHolder extends RecyclerView.ViewHolder {

        TextView name_chapter,verse, position, nozol;
        RelativeLayout root_layout;

        ChapterPropertyHolder(View itemView) {
            super(itemView);

            name_chapter = itemView.findViewById(R.id.name_chapter);
            root_layout = itemView.findViewById(R.id.root_layout);
            verse = itemView.findViewById(R.id.verse);
            position = itemView.findViewById(R.id.position);
            nozol = itemView.findViewById(R.id.nozol);

            // Loaded from the asset path in the uthmani_font_path string each time a holder is
            // created, and stored in the adapter's shared field.
            mTypeface = Typeface.createFromAsset(name_chapter.getContext().getAssets(),
                    name_chapter.getContext().getResources().getString(R.string.uthmani_font_path));

            name_chapter.setTypeface(mTypeface);
            position.setBackgroundResource(R.drawable.ic_chaptercounter);

            // Theme 1 gives black names and any other value the regular text colour; this is set
            // once per holder, not on each bind.
            if (PrefSettings.getInstance(context).getAppTheme() == 1){
                name_chapter.setTextColor(context.getResources().getColor(R.color.black));
            }else {
                name_chapter.setTextColor(context.getResources().getColor(R.color.text_color));
            }

            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's position in the adapter at click time, so the intent
                    // reflects the row's current place in the list.
                    int getPosition = getAdapterPosition();
                    Intent intent = new Intent(context, ShowSooreActivity.class);
                    // Needed because context may not be an activity, and starting an activity from
                    // a non-activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sooreID", chapterProperties.get(getPosition).getId());
                    intent.putExtra("sooreName", chapterProperties.get(getPosition).getName());
                    intent.putExtra("flag", 0);
                    context.startActivity(intent);
                }
            });
            root_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                    public boolean onLongClick(View v) {
                    int getPosition = getAdapterPosition();
                    ChapterProperty chapterProperty = chapterProperties.get(getPosition);
                    onItemLongClickListener.onItemLongClick(chapterProperty.getId(), chapterProperty.getName());
                    // Returning true consumes the long press so that the plain click listener does
                    // not fire as well.
                    return true;
                }
            });

        }
    }

}
