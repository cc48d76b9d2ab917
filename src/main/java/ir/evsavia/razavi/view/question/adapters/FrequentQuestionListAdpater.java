/*
 * Lists FrequentQuestion items, highlighting the search text in each question and collapsing the
 * question to two lines and the joined reference names to one. Binding first sets the texts and
 * the collapsed form, then posts a check that runs after layout and shows a "more" button only
 * when either text was cut short. Pressing that button expands both views in place. Tapping a row
 * opens FrequentQuestionDetail with the question's id.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.FrequentQuestion;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.question.FrequentQuestionDetail;

import java.util.List;

public class FrequentQuestionListAdpater extends RecyclerView.Adapter<FrequentQuestionListAdpater.FrequentQuestionHolder> {
    List<FrequentQuestion> frequentQuestion;
    Context context;
    private String textSearch = "";

    public FrequentQuestionListAdpater(List<FrequentQuestion> frequentQuestion, Context context, String text) {
        this.frequentQuestion = frequentQuestion;
        this.context = context;
        textSearch = text;
        setHasStableIds(true);
    }

    /**
     * Only the first occurrence of textSearch gets a SecondColor background. With text "abcab" and
     * textSearch "ab", indexStart is 0 and indexEnd is 2, so only the first two characters are
     * marked. When the text is not found, indexOf returns -1 and no span is added. Any exception
     * is printed, and the builder is returned without a span.
     */
    private SpannableStringBuilder getSpan(String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        try {
            int indexStart = text.indexOf(textSearch);
            int indexEnd = indexStart + textSearch.length();
            if (indexStart >= 0) {
                int color = context.getResources().getColor(R.color.SecondColor);
                spannableStringBuilder.setSpan(
                        new BackgroundColorSpan(
                                color),
                        indexStart,
                        indexEnd,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }

    @Override
    public int getItemCount() {
        return frequentQuestion.size();
    }

    @Override
    public void onBindViewHolder(final FrequentQuestionHolder holder, final int position) {
        // The collapsed form is reset on every bind, because the more button may have removed the
        // ellipsis and line limits on this holder for an earlier item.
        holder.question_text.setSingleLine(false);
        holder.question_text.setEllipsize(TextUtils.TruncateAt.END);
        holder.question_text.setLines(2);
        holder.linear_reference.setSingleLine(false);
        holder.linear_reference.setEllipsize(TextUtils.TruncateAt.END);
        holder.linear_reference.setLines(1);


        FrequentQuestion frequentQuestion2 = frequentQuestion.get(position);
        holder.question_text.setText(getSpan(frequentQuestion2.getQuestion()));
        // Joins the names of answers that carry a reference, separated by "، ", and skips answers
        // without one. Answers with references A and B plus one without give "A، B".
        if (frequentQuestion2.getAnswers() != null) {
            StringBuilder stringBuilder = new StringBuilder("");
            if (frequentQuestion2.getAnswers().size() > 0) {
                for (int i = 0; i < frequentQuestion2.getAnswers().size(); i++) {
                    if (frequentQuestion2.getAnswers().get(i).getReference() != null) {
                        holder.linear_reference.setVisibility(View.VISIBLE);
                        if (stringBuilder.toString().length() > 0) {
                            stringBuilder.append("، ");
                        }
                        stringBuilder.append(frequentQuestion2.getAnswers().get(i).getReference().getName());
                    } else {
                        holder.linear_reference.setVisibility(View.GONE);
                        holder.linear_reference.setText("");
                    }
                }
                // This final write decides visibility: the view is shown only if at least one name
                // was joined, whatever the loop set for individual answers.
                holder.linear_reference.setVisibility(stringBuilder.length() > 0 ? View.VISIBLE : View.GONE);
                holder.linear_reference.setText(stringBuilder.toString());
            } else {
                holder.linear_reference.setVisibility(View.GONE);
                holder.linear_reference.setText("");
            }
        } else {
            holder.linear_reference.setVisibility(View.GONE);
            holder.linear_reference.setText("");
        }

        /* set visibility of more button */

        holder.question_text.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays the check until after layout, when getLayout can return a layout.
                // The one-element arrays let the inner lambda write the flags, since captured
                // locals must be effectively final.
                final boolean[] isQuestionEllipsized = new boolean[1];
                final boolean[] isReferenceEllipsized = new boolean[1];
                // The question counts as cut short when its text differs from the layout's text,
                // ignoring case. With no layout yet, the flag stays false.
                if (holder.question_text.getLayout() != null) {
                    isQuestionEllipsized[0] = !holder.question_text.getText().
                            toString().equalsIgnoreCase(holder.question_text.getLayout().
                            getText().toString());
                }
                // Posted again so the reference view is checked after its own layout. A hidden
                // reference view, or one not yet laid out, counts as not cut short.
                holder.linear_reference.post(() -> {
                    if (holder.linear_reference.getLayout() != null) {
                        if (holder.linear_reference.getVisibility() != View.GONE) {
                            isReferenceEllipsized[0] = !holder.linear_reference.getText().
                                    toString().equalsIgnoreCase(holder.linear_reference.getLayout().
                                    getText().toString());
                        } else {
                            isReferenceEllipsized[0] = false;
                        }

                    } else {
                        isReferenceEllipsized[0] = false;

                    }

                    // The more button shows when either text was cut short, and hides only when
                    // neither was.
                    if (!isQuestionEllipsized[0] && !isReferenceEllipsized[0]) {
                        /* no ellipsized so hide more button */
                        holder.more_text.setVisibility(View.GONE);
                    } else {
                        holder.more_text.setVisibility(View.VISIBLE);

                    }
                });


            }
        });

        // Expanding lasts until the holder is bound again, because the next bind restores the
        // ellipsis and line limits.
        holder.more_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                holder.question_text.setEllipsize(null); // remove ellipsize
                holder.question_text.setMaxLines(Integer.MAX_VALUE);
                holder.linear_reference.setEllipsize(null); // remove ellipsize
                holder.linear_reference.setMaxLines(Integer.MAX_VALUE);
                holder.more_text.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public FrequentQuestionHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.religious_questions_item, viewGroup, false);

        FrequentQuestionHolder vh = new FrequentQuestionHolder(v);
        return vh;
    }

    public class FrequentQuestionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question_text)
        TextView question_text;

        @BindView(R.id.more_text)
        TextView more_text;

        @BindView(R.id.root_view)
        LinearLayout root_view;

        @BindView(R.id.linear_reference)
        TextView linear_reference;


        public FrequentQuestionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs once per holder, not on each bind: theme 1 gives black question text, and any
            // other value gives textColor.
            int appTheme = PrefSettings.getInstance(context).getAppTheme();
            if (appTheme == 1) {
                question_text.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                question_text.setTextColor(context.getResources().getColor(R.color.textColor));
            }
            question_text.setTypeface(Utils.setTypeFaceBold(context));

            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind, so it reflects the
                    // row's current place in the adapter.
                    int position = getAdapterPosition();
                    Intent i = new Intent(context, FrequentQuestionDetail.class);
                    // FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an
                    // activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("slider", "slider");
                    i.putExtra("id", frequentQuestion.get(position).getId());
                    context.startActivity(i);
                }
            });
        }
    }


}
