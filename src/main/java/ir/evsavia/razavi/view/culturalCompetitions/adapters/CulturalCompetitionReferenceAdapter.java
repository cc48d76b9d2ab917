/*
 * Lists competition references; each row shows a title and the same download label. The adapter
 * only renders the rows and leaves the action to its caller. A tap on the label looks up the item
 * at the row's current position and hands its id, title and url to the OnItemDownloadClickListener
 * given at construction.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.culturalCompetitions.models.ReferenceModel;

import java.util.ArrayList;
import java.util.List;

public class CulturalCompetitionReferenceAdapter extends RecyclerView.Adapter<CulturalCompetitionReferenceAdapter.Reference> {
    Context context;
    /**
     * The empty list is replaced by the constructor argument, which is kept by reference.
     */
    private List<ReferenceModel> references = new ArrayList<>();
    private OnItemDownloadClickListener onItemDownloadClickListener;

    public CulturalCompetitionReferenceAdapter(Context context, List<ReferenceModel> references, OnItemDownloadClickListener onItemDownloadClickListener) {
        this.context = context;
        this.references = references;
        this.onItemDownloadClickListener = onItemDownloadClickListener;
    }

    @Override
    public int getItemCount() {
        return references.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Reference holder, int position) {
        final ReferenceModel reference = references.get(position);
        holder.title.setText(reference.getTitle());
        // Every row gets the same label resource; the real url is not displayed but read from the
        // model on click.
        holder.url.setText(context.getResources().getText(R.string.txt_url_download));

    }

    @NonNull
    @Override
    public Reference onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reference_item, parent, false);
        return new Reference(v);
    }

    /**
     * Callback for download taps; it receives the model's fields rather than a position, so the
     * caller needs no access to the list.
     */
    public interface OnItemDownloadClickListener {
        void onItemDownloadClick(int id, String title, String url);
    }

    public class Reference extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        AppCompatTextView title;
        @BindView(R.id.url)
        AppCompatTextView url;

        public Reference(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            title.setTypeface(Utils.setTypeFaceBold(context));
            url.setTypeface(Utils.setTypeFaceBold(context));

            // Only the label reacts to taps; the title does not.
            url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    final ReferenceModel m = references.get(position);
                    onItemDownloadClickListener.onItemDownloadClick(m.getId(), m.getTitle(), m.getUrl());
                }
            });
        }
    }
}
