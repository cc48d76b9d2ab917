/*
 * Lists the user's own ReligiousQuestion items with title, text, Persian date, answer status,
 * question type and a delete action. Each bind also colours the status and title from the answered
 * and seen flags and from the app theme. Delete taps go to the OnDeleteListener given at
 * construction. Row taps go to an optional OnItemClickListener set afterwards.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.theme.ThemeColors;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.calendar.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class MyQuestionListAdapter extends RecyclerView.Adapter<MyQuestionListAdapter.MYQuestionHolder> {
    List<ReligiousQuestion> frequentQuestion;
    Context context;
    private OnDeleteListener mListener;
    private String textSearch = "";

    public MyQuestionListAdapter(List<ReligiousQuestion> frequentQuestion, Context context, OnDeleteListener onDeleteListener, String text) {
        this.frequentQuestion = frequentQuestion;
        this.context = context;
        mListener = onDeleteListener;
        textSearch = text;
    }

    @Override
    public int getItemCount() {
        return frequentQuestion.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Stays null until setOnItemClickListener is called; until then, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the question whose delete button was tapped; that button is visible only for
     * unanswered questions.
     */
    public interface OnDeleteListener {
        void onDelete(ReligiousQuestion religiousQuestion);
    }

    public interface OnItemClickListener {
        void onItemClick(ReligiousQuestion religiousQuestion);
    }

    @Override
    public void onBindViewHolder(final MYQuestionHolder holder, final int position) {
        final ReligiousQuestion question = frequentQuestion.get(position);
        holder.txtDate.setGravity(Gravity.CENTER_VERTICAL);
        holder.txtTitle.setText(question.getTitle());
        holder.txtTitle.setTypeface(Utils.setTypeFaceBold(context));
        holder.txtDesc.setText(question.getQuestion());

        // The stored date is read as milliseconds since the epoch, turned into a Calendar, then
        // converted to a Persian date for display.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(question.getDate());
        PersianDate persianDate = DateConverter.convert(context, calendar);
        holder.txtDate.setText(persianDate.format());
        holder.txtStatus.setText(question.isAnswered() ?
                context.getResources().getString(R.string.answered) :
                context.getResources().getString(R.string.wait_for_answer));
        int appTheme = PrefSettings.getInstance(context).getAppTheme();
        // Answered questions hide delete, and waiting ones show it. Themes 0 and 1 each set a
        // status colour; for any other theme value the colour is left as it was, which on a
        // recycled row is the previous item's.
        if (question.isAnswered()) {
            holder.txtStatus.setText(context.getResources().getString(R.string.answered));
            holder.txtdelete.setVisibility(View.GONE);
            if (appTheme == 0) {
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (appTheme == 1) {
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.greenButtonNormalSad));
            }
        } else {
            holder.txtStatus.setText(context.getResources().getString(R.string.wait_for_answer));
            holder.txtdelete.setVisibility(View.VISIBLE);
            if (appTheme == 0) {
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.text_color));
            } else if (appTheme == 1) {
                holder.txtStatus.setTextColor(ThemeColors.waitColor);
            }
        }

        // Cleared first, so a recycled row shows nothing when the type is null or is neither 1 nor
        // 2. Type 1 appends the religious label to the question_type prefix, and type 2 appends
        // the faith label.
        holder.txtQuestionType.setText("");
        if (question.getType() != null) {
            if (question.getType() == 1) {
                holder.txtQuestionType.setText(context.getString(R.string.question_type) + context.getString(R.string.religious));
            } else if (question.getType() == 2) {
                holder.txtQuestionType.setText(context.getString(R.string.question_type) + context.getString(R.string.faith));
            }
        }

        // The listener captures this bind's question, so a tap reports the item currently shown in
        // the row.
        holder.txtdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDelete(question);
            }
        });

        // An answered question not yet seen gets a red_text title. Once seen, it follows the
        // theme: black for theme 1, textColor otherwise. Unanswered questions always get a black
        // title.
        if (question.isAnswered()) {
            if (question.isSeen()){
                if (appTheme == 1) {
                    holder.txtTitle.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    holder.txtTitle.setTextColor(context.getResources().getColor(R.color.textColor));
                }
            }else{
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.red_text));
            }
        } else {
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.black));
        }




        setListener(holder, question);

    }

    /**
     * The row click is attached on each bind so the handler refers to the item now in the row.
     * onItemClickListener is read at tap time, so a listener set after binding still receives
     * taps.
     */
    private void setListener(final MYQuestionHolder itemHolder, final ReligiousQuestion item) {
        itemHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public MYQuestionHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_religious_question, viewGroup, false);
        MYQuestionHolder vh = new MYQuestionHolder(v);
        return vh;
    }

    public class MYQuestionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView txtTitle;

        @BindView(R.id.txtDate)
        TextView txtDate;

        @BindView(R.id.txtDesc)
        TextView txtDesc;

        @BindView(R.id.txtStatus)
        TextView txtStatus;

        @BindView(R.id.txtdelete)
        TextView txtdelete;

        @BindView(R.id.txt_question_type)
        TextView txtQuestionType;

        @BindView(R.id.root_layout)
        ConstraintLayout rootLayout;

        public MYQuestionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets a theme-based title colour when the holder is created; onBindViewHolder sets
            // the title colour again on every bind.
            int appTheme = PrefSettings.getInstance(context).getAppTheme();
            if (appTheme == 1) {
                txtTitle.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                txtTitle.setTextColor(context.getResources().getColor(R.color.textColor));
            }

        }
    }




}
