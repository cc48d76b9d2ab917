/*
 * Shows one row per guide entry, colored by the app theme, and opens an entry's content when its
 * row is tapped. Each new holder loads the font and sets its first color, and each bind sets the
 * text and color again, because a recycled holder may show a different entry. On a tap, the entry
 * is picked on the UI thread and a worker thread reads its content from the Repository. The start
 * of the content activity is then posted back through the context cast to Activity, so the adapter
 * must be given an Activity.
 */
package ir.evsavia.razavi.view.pilgrim_guide.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.PilgrimGuide;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.pilgrim_guide.ShowPilgrimGuideContentActiviy;

import java.util.List;

public class PilgrimguideListAdapter extends RecyclerView.Adapter<PilgrimguideListAdapter.ParentListHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<PilgrimGuide> pilgrimGuideLists;
    /**
     * Each new holder overwrites this with a freshly loaded typeface, so only the latest one is
     * kept.
     */
    private Typeface mTypeface;

    public PilgrimguideListAdapter(Context context, List<PilgrimGuide> pilgrimGuideLists) {
        this.context = context;
        this.pilgrimGuideLists = pilgrimGuideLists;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor; the reference is stored, not copied.
        return pilgrimGuideLists.size();
    }

    @Override
    public void onBindViewHolder(ParentListHolder holder, int position) {
        PilgrimGuide pilgrimGuide = pilgrimGuideLists.get(position);
        holder.txt_name.setText(pilgrimGuide.getNamePilgrimGuide().trim());
        // Theme value 1 selects black text and any other value selects text_color, the same rule
        // the holder constructor uses.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.black));
        }

    }

    @Override
    public ParentListHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = layoutInflater.inflate(R.layout.pilgrimuid_item, viewGroup, false);
        return new ParentListHolder(view);
    }

    class ParentListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.root_layout)
        RelativeLayout root_layout;


        public ParentListHolder(View itemView) {
            super(itemView);
            // Must run before the lines below, since txt_name and root_layout are null until the
            // binding assigns them.
            ButterKnife.bind(this, itemView);
            // The font's asset path is read from a string resource.
            mTypeface = Typeface.createFromAsset(txt_name.getContext().getAssets(), txt_name.getContext().getResources().getString(R.string.iranSans_font));
            txt_name.setTypeface(mTypeface);
            if (PrefSettings.getInstance(context).getAppTheme() == 1) {
                txt_name.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                txt_name.setTextColor(context.getResources().getColor(R.color.text_color));
            }

            root_layout.setOnClickListener(new View.OnClickListener() {
                private void launchIntent(Intent intent) {
                    context.startActivity(intent);
                }

                // Loads the guide content from the database and opens it on the UI thread
                private void openGuideContent(PilgrimGuide i) {
                    Intent intent = new Intent(context, ShowPilgrimGuideContentActiviy.class);
                    // NEW_TASK lets startActivity accept the context even when it is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", i.getNamePilgrimGuide().trim());
                    // The database read happens here on the worker thread, so the content is part
                    // of the extras before anything runs on the UI thread.
                    intent.putExtra("content", new Repository(context).getPilgrimContent(i.getId()));
                    ((Activity) context).runOnUiThread(() -> launchIntent(intent));

                }

                @Override
                public void onClick(View view) {
                    // The position is read and the entry captured on the UI thread at click time,
                    // so the worker thread uses the entry that was tapped.
                    int i = getAdapterPosition();
                    PilgrimGuide mc = pilgrimGuideLists.get(i);
                    // Each tap starts a new thread, which keeps the repository read off the UI
                    // thread.
                    new Thread(() -> {
                        openGuideContent(mc);
                    }).start();


                }
            });

        }


    }
}
