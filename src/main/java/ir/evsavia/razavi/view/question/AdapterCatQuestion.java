/*
 * Shows QuestionType categories in a RecyclerView. Each row shows its title in bold, and a tap
 * starts one of two activities for a result with request code 1 on the held Activity. setData
 * replaces the content with new QuestionType objects built from the given items, drops the first
 * one and redraws every row.
 */
package ir.evsavia.razavi.view.question;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.databinding.ItemQuestionCatBinding;
import ir.evsavia.razavi.model.QuestionType;
import ir.evsavia.razavi.view.calendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AdapterCatQuestion extends RecyclerView.Adapter<AdapterCatQuestion.ViewHolder> {
    private Activity context;
    private List<QuestionType> list;

    public final Activity getContext() {
        return this.context;
    }

    public final void setContext(Activity context) {
        this.context = context;
    }

    public final List<QuestionType> getList() {
        return this.list;
    }

    public final void setList(List<QuestionType> list) {
        this.list = list;
    }

    @Override
    public AdapterCatQuestion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemQuestionCatBinding itemBinding = ItemQuestionCatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdapterCatQuestion.ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(AdapterCatQuestion.ViewHolder holder, int position) {
        holder.bind(this.list.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each input item is wrapped in a new QuestionType. An empty data list leaves the list
     * empty. Example: three items in gives two
     * rows shown.
     */
    public final void setData(List<? extends QuestionType> data) {
        // The list is emptied in place, so a reference obtained from getList sees the new content.
        list.clear();
        int i = 0;

        for (int size = data.size(); i < size; ++i) {
            list.add(new QuestionType(data.get(i)));
        }

        // the first entry is not shown as a category
        if (!list.isEmpty()) list.remove(0);
        CollectionsKt.reverse(list);
        // Every row is redrawn, because no per-item change is tracked.
        notifyDataSetChanged();
    }

    public AdapterCatQuestion(Activity context) {
        super();
        this.context = context;
        this.list = new ArrayList<>();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemQuestionCatBinding itemBinding;

        public final void bind(QuestionType item) {
            TextView title = itemBinding.txtTitle;
            title.setText(item.getTitle());
            // The bold typeface is fetched again on each bind, using the adapter's current
            // context.
            itemBinding.txtTitle.setTypeface(Utils.setTypeFaceBold(getContext()));
            // Types without a marja go straight to identification, others choose a reference first
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent;
                    // Both targets get the same three extras: the typeId, the marja and the title.
                    // The result returns to the held Activity with request code 1.
                    if (item.getMarja() == 0) {
                        intent = new Intent(getContext(), EnterIdentificationActivity.class);
                        intent.putExtra("typeId", item.getId());
                        intent.putExtra("marja", item.getMarja());
                        intent.putExtra("title", item.getTitle());
                        getContext().startActivityForResult(intent, 1);
                    } else {
                        intent = new Intent(getContext(), ReferenceChooseActivity.class);
                        intent.putExtra("typeId", item.getId());
                        intent.putExtra("marja", item.getMarja());
                        intent.putExtra("title", item.getTitle());
                        getContext().startActivityForResult(intent, 1);
                    }

                }
            });
        }

        public ViewHolder(ItemQuestionCatBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
