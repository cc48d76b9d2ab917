/*
 * Shows references as cards with a bold title and a loaded image, and reports a tapped card's
 * model to a listener. The adapter only reads the list given to its constructor. The listener must
 * be set with setOnItemClickListener before any row is tapped, because the click handler calls it
 * without a null check.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.ReligiousQuestionReference;
import ir.evsavia.razavi.view.calendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReligiousReferencesadapter extends RecyclerView.Adapter<ReligiousReferencesadapter.ReferenceHolder> {

    private List<ReligiousQuestionReference> references;
    /**
     * Used for the typeface and the image loader during binding.
     */
    Context context;
    private OnItemClickListener onItemClickListener;
    private List<ReligiousQuestionReference> addReference;

    @Override
    public int getItemCount() {
        return references.size();
    }

    public ReligiousReferencesadapter(List<ReligiousQuestionReference> model, Context context) {
        this.references = model;
        this.context = context;
        addReference = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ReferenceHolder holder, int position) {
        final ReligiousQuestionReference current = references.get(position);
        holder.name.setText(current.getName());
        holder.name.setTypeface(Utils.setTypeFaceBold(context));
        ImageLoader.loadImage(context, holder.img, current.getImage(), R.drawable.placeholder_slider, 18);

        // A new click listener is set on every bind and captures this row's model. A recycled
        // holder therefore reports the item it now shows, not the one it was created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(current);
            }
        });
    }

    @Override
    public ReferenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.references_items, parent, false);
        return new ReferenceHolder(itemView);
    }


    public interface OnItemClickListener {
        /**
         * Receives the model of the tapped row.
         */
        void onItemClick(ReligiousQuestionReference model);
    }

    public class ReferenceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView name;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.root)
        LinearLayout root;


        public ReferenceHolder(View v) {
            super(v);
            // Fills name, img and root from the row view; they are null until this returns.
            ButterKnife.bind(this, v);

        }
    }
}
