/*
 * Turns each ReligiousQuestion into a list row showing its title, question text, Persian date,
 * question type and answer status. It also colors the status and the title from the answer state,
 * the seen state and the theme saved in PrefSettings. Row views are recycled, so every field is
 * set again on each call.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.theme.ThemeColors;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.Calendar;
import java.util.List;

public class QuestionListAdapter extends ArrayAdapter<ReligiousQuestion> {
    private Context context;

    public QuestionListAdapter(Context context, List<ReligiousQuestion> questionList) {
        // The resource id 0 is never used, because getView inflates cell_religious_question
        // itself.
        super(context, 0, questionList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReligiousQuestion question = getItem(position);

        // A recycled row is reused as it is, and only a null convertView inflates a new one
        // without attaching it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_religious_question, parent, false);
        }
        TextView txtTitle = convertView.findViewById(R.id.txtTitle);
        TextView txtDate = convertView.findViewById(R.id.txtDate);
        TextView txtDesc = convertView.findViewById(R.id.txtDesc);
        TextView txtStatus = convertView.findViewById(R.id.txtStatus);
        TextView txt_question_type = convertView.findViewById(R.id.txt_question_type);

        ImageView img1 = convertView.findViewById(R.id.imageView7);
        ImageView img2 = convertView.findViewById(R.id.imageView8);
        ConstraintLayout rootLayout = convertView.findViewById(R.id.root_layout);

        img1.setBackgroundResource(R.drawable.ic_calendar_religious_question);
        img2.setBackgroundResource(R.drawable.ic_religious_question_more);

        txtDate.setGravity(Gravity.CENTER_VERTICAL);

        txtTitle.setText(question.getTitle());
        txtDesc.setText(question.getQuestion());
        Calendar date = Calendar.getInstance();
        // getDate is read as epoch milliseconds and converted to a Persian calendar string for
        // display.
        date.setTimeInMillis(question.getDate());

        txtDate.setText(DateConverter.toPersianDate(context, date).format());


        // The status text set here is set again to the same value inside the branch below.
        txtStatus.setText(question.isAnswered() ? this.context.getResources().getString(R.string.answered) :
                this.context.getResources().getString(R.string.wait_for_answer));
        int color;
        if (question.isAnswered()) {
            txtStatus.setText(this.context.getResources().getString(R.string.answered));
            int answered;
            // Only theme values 0 and 1 set a status color; for any other value the row keeps
            // whatever text color it already had.
            switch (PrefSettings.getInstance(this.context).getAppTheme()) {
                case 0:
                    color = this.context.getResources().getColor(R.color.textColor);
                    txtStatus.setTextColor(color);
                    break;
                case 1:
                    answered = this.context.getResources().getColor(R.color.greenButtonNormalSad);
                    txtStatus.setTextColor(answered);
                    break;
            }
        } else {
            txtStatus.setText(this.context.getResources().getString(R.string.wait_for_answer));
            switch (PrefSettings.getInstance(this.context).getAppTheme()) {
                case 0:
                    int waitForAnswer = this.context.getResources().getColor(R.color.colorAccent);
                    txtStatus.setTextColor(waitForAnswer);
                    break;
                case 1:
                    txtStatus.setTextColor(ThemeColors.waitColor);
                    break;
            }
        }

        // The type text is cleared first so a recycled row does not show a stale type; a null type
        // or a type other than 1 or 2 leaves it empty.
        txt_question_type.setText("");
        if (question.getType() != null) {
            if (question.getType() == 1) {
                txt_question_type.setText(this.context.getString(R.string.question_type) + this.context.getString(R.string.religious));
            } else if (question.getType() == 2) {
                txt_question_type.setText(this.context.getString(R.string.question_type) + this.context.getString(R.string.faith));
            }
        }
        // Title colors: an answered but unseen question is red, an answered and seen one is black
        // in theme 1 and textColor otherwise, and an unanswered one is always black.
        if (question.isAnswered()) {
            if (question.isSeen()) {
                switch (PrefSettings.getInstance(this.context).getAppTheme()) {
                    case 1:
                        color = this.context.getResources().getColor(R.color.black);
                        break;
                    default:
                        color = this.context.getResources().getColor(R.color.textColor);
                        break;
                }
            } else {
                color = this.context.getResources().getColor(R.color.red_text);
            }

            txtTitle.setTextColor(color);
        } else {
            txtTitle.setTextColor(this.context.getResources().getColor(R.color.black));
        }


        return convertView;
    }
}
