/*
 * Shows references as check boxes and records which ones the user has checked. Rows are bound from
 * the model list, and an optional filter list pre-checks rows whose id matches. A third list
 * starts empty and collects checked items through each holder's check-change listener;
 * getListReference hands it out. Because setChecked during binding runs that same listener
 * whenever the state changes, binding also updates the collection.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.ReligiousQuestionReference;

import java.util.ArrayList;
import java.util.List;

public class ReligiousQuestionReferenceAdapter extends RecyclerView.Adapter<ReligiousQuestionReferenceAdapter.ReferenceHolder> {

    private List<ReligiousQuestionReference> references;
    /**
     * Items currently checked, in the order they were checked; getListReference returns this list
     * itself.
     */
    private List<ReligiousQuestionReference> addReference;

    @Override
    public int getItemCount() {
        return references.size();
    }

    private List<ReligiousQuestionReference> referencesFilter = new ArrayList<>();

    public ReligiousQuestionReferenceAdapter(List<ReligiousQuestionReference> model, List<ReligiousQuestionReference> filter) {
        references = model;
        referencesFilter = filter;
        addReference = new ArrayList<>();
    }

    public List<ReligiousQuestionReference> getListReference() {
        return addReference;
    }

    @Override
    public void onBindViewHolder(final ReferenceHolder holder, int position) {
        final ReligiousQuestionReference current = references.get(position);
        holder.name.setText(current.getName());
        // Reset from the checked list first so a recycled holder does not keep the previous row's
        // state; membership uses the model's equals.
        holder.name.setChecked(addReference.contains(current));
        // A matching id only ever checks the box, never unchecks it, and this runs after the reset
        // so it overrides it.
        if (referencesFilter != null) {
            for (int i = 0; i < referencesFilter.size(); i++) {
                if (referencesFilter.get(i).getId() == current.getId()) {
                    holder.name.setChecked(true);
                }
            }
        }
    }

    @Override
    public ReferenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_filter_items, parent, false);
        return new ReferenceHolder(itemView);
    }


    public class ReferenceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_name)
        CheckBox name;

        public ReferenceHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // The row is looked up by the holder's current adapter position rather than a
                    // captured index, so the listener follows the holder when it is reused for
                    // another row.
                    int position = getAdapterPosition();
                    ReligiousQuestionReference clickedDataItem = references.get(position);
                    if (b) {
                        if (!addReference.contains(clickedDataItem)) {
                            addReference.add(clickedDataItem);
                        }
                    } else {
                        addReference.remove(clickedDataItem);

                    }
                }
            });
        }
    }
}
