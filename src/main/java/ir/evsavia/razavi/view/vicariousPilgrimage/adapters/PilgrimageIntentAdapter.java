/*
 * Lists IntentModel names as simple text rows and passes the tapped row's model to the caller
 * through OnItemClickListener; the caller decides what happens next. onCreateViewHolder inflates
 * list_simple_text_item, and IntentHolder binds txt_name and root_layout and attaches the click
 * handler once per holder. onBindViewHolder only sets the name text.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.IntentModel;

import java.util.List;

/**
 * The PilgrimageIntentAdapter display intent names
 */
public class PilgrimageIntentAdapter extends RecyclerView.Adapter<PilgrimageIntentAdapter.IntentHolder> {
    Context context;
    /**
     * The caller's list is used directly, so positions from the RecyclerView index straight into
     * it.
     */
    List<IntentModel> intentModels;
    /**
     * Invoked on every row tap, so it must be non-null.
     */
    private PilgrimageIntentAdapter.OnItemClickListener onItemClickListener;

    /**
     * @param context             getActivity
     * @param intentModels        list
     * @param onItemClickListener item click listener
     */
    public PilgrimageIntentAdapter(Context context, List<IntentModel> intentModels, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.intentModels = intentModels;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * @return int intentModels size
     */
    @Override
    public int getItemCount() {
        return intentModels.size();
    }

    /**
     * @param holder   IntentHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(PilgrimageIntentAdapter.IntentHolder holder, int position) {
        IntentModel currentItem = intentModels.get(position);
        holder.txt_name.setText(currentItem.getName());
    }

    @Override
    public PilgrimageIntentAdapter.IntentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_simple_text_item, parent, false);
        return new PilgrimageIntentAdapter.IntentHolder(view);
    }

    class IntentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        AppCompatTextView txt_name;
        @BindView(R.id.root_layout)
        ConstraintLayout root_layout;

        public IntentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder; it looks up the model at tap time, so it
            // always matches the row the holder currently shows.
            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the tap happens, because the holder may have been rebound to
                    // another row since it was created.
                    int position = getAdapterPosition();
                    IntentModel intent = intentModels.get(position);
                    onItemClickListener.OnItemClick(intent);
                }
            });
        }
    }

    /**
     * Implemented by the screen that hosts the list; it receives the IntentModel object itself,
     * not its position.
     */
    public interface OnItemClickListener {
        void OnItemClick(IntentModel intentModel);
    }
}
