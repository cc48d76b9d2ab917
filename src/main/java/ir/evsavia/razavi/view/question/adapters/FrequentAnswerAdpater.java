/*
 * Shows a list of FrequentQuestionAnswer items, each as a bold reference name above its answer
 * text. RecyclerView asks for the count, inflates one row layout per holder, and binds the item at
 * each position into that holder's two text views.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.FrequentQuestionAnswer;
import ir.evsavia.razavi.view.calendar.utils.Utils;

import java.util.List;

public class FrequentAnswerAdpater extends RecyclerView.Adapter<FrequentAnswerAdpater.FrequentAnswerHolder> {
    Context context;
    /**
     * Kept by reference, not copied, so the owner must notify the adapter after changing it.
     */
    List<FrequentQuestionAnswer> answers;

    public FrequentAnswerAdpater(List<FrequentQuestionAnswer> answers, Context context) {
        this.answers = answers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public void onBindViewHolder(final FrequentAnswerHolder holder, final int position) {
        FrequentQuestionAnswer frequentQuestionAnswer = answers.get(position);
        holder.referenceName.setTypeface(Utils.setTypeFaceBold(context));
        // A null reference gives an empty name. The empty text is written rather than skipped, so
        // a recycled row does not keep the name from its previous item.
        if (frequentQuestionAnswer.getReference() != null) {
            holder.referenceName.setText(frequentQuestionAnswer.getReference().getName());
        } else {
            holder.referenceName.setText("");
        }
        holder.referenceAnswer.setText(frequentQuestionAnswer.getAnswer());

    }

    @Override
    public FrequentAnswerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frequent_answer_adapter, viewGroup, false);

        FrequentAnswerHolder vh = new FrequentAnswerHolder(v);
        return vh;
    }

    public class FrequentAnswerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reference_name)
        TextView referenceName;

        @BindView(R.id.reference_answer)
        TextView referenceAnswer;

        public FrequentAnswerHolder(View itemView) {
            super(itemView);
            // Fills referenceName and referenceAnswer from itemView; both stay null until this
            // runs.
            ButterKnife.bind(this, itemView);


        }
    }


}
