/*
 * Shows a read-only list of answer sheets, one row per sheet, with its question text and answer
 * text. The adapter does not change anything: getItemCount and each bind read the list given to
 * the constructor, in order.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.culturalCompetitions.models.AnswerSheet;

import java.util.List;

public class ShowAnswerAdapter extends RecyclerView.Adapter<ShowAnswerAdapter.AnswerViewHolder> {

    /**
     * Holds the caller's list instance; its size is the row count, and each position reads the
     * entry with the same index.
     */
    List<AnswerSheet> answerSheets;
    Context context;

    public ShowAnswerAdapter(Context context, List<AnswerSheet> answerSheets) {
        this.answerSheets = answerSheets;
        this.context = context;
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_show_answer, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        // Text is set on every bind, so a recycled row never keeps the previous sheet's values.
        AnswerSheet answer = answerSheets.get(position);
        holder.question.setText(answer.getQuestion());
        holder.answer.setText(answer.getAnswer());
    }

    @Override
    public int getItemCount() {
        return answerSheets.size();
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question)
        AppCompatTextView question;
        @BindView(R.id.answer)
        AppCompatTextView answer;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            // Fills the two annotated text-view fields from the row before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
