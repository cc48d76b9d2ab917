/*
 * Shows a list of competition questions and saves the user's answers back onto the question
 * models. The control built into each row depends on the question type: type 1 shows a radio group
 * of answer options, type 0 shows a text box, and types 2 and 3 show a file-attach panel. The
 * voice-recording panel is built only after a recorded voice is deleted. Touches, deletes and file
 * picks go to listener objects that the host passes to the constructor. The host allows recording
 * through setResult and reports upload results through the static uploadError and uploadSuccess.
 * uploadError works on whichever holder was last stored in the static questionHolder field.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.culturalCompetitions.models.QuestionsModel;
import ir.evsavia.razavi.view.culturalCompetitions.voice.VoicePlayerView;

import java.util.ArrayList;
import java.util.List;

public class QuestionCompetitionListAdapter extends RecyclerView.Adapter<QuestionCompetitionListAdapter.QuestionHolder> {

    /**
     * Used to create the views built in code and to read resources; the inner holder class also
     * reads it to set its fonts.
     */
    Context context;
    /**
     * Last model passed to showFile; showFileView reads it, so it must be set before that call.
     */
    QuestionsModel currentModel;
    /**
     * The constructor replaces this with the caller's list instance, so get and size read that
     * list directly.
     */
    private List<QuestionsModel> questionsModels = new ArrayList<>();
    private OnItemClickListenerActionDown onItemClickListenerActionDown;
    private OnItemClickListenerActionUP onItemClickListenerActionUp;
    private OnItemClickListenerDeleteVoice onItemClickListenerDeleteVoice;
    private OnItemClickListenerPlayVoice onItemClickListenerPlayVoice;
    private onItemClickListenerUploadFile onItemClickListenerUploadFile;
    /**
     * Stays false until setResult(true); without it, touches on the record icon notify the host
     * but do not change the recording UI.
     */
    private boolean isPermissionVoice = false;
    private String fileNameUploaded = "";
    /**
     * Static, so every adapter instance shares it. showFile, showFileView and the upload click
     * overwrite it, and the static uploadError acts on whatever it holds at that moment.
     */
    public static QuestionHolder questionHolder;
    /**
     * Event times in milliseconds, taken from MotionEvent.getEventTime; the press length is
     * endTime minus startTime.
     */
    private long startTime = 0;
    private long endTime = 0;

    public QuestionCompetitionListAdapter(Context context, List<QuestionsModel> questionsModels, OnItemClickListenerActionDown onItemClickListenerActionDown,
                                          OnItemClickListenerActionUP onItemClickListenerActionUp,
                                          OnItemClickListenerDeleteVoice onItemClickListenerDeleteVoice,
                                          OnItemClickListenerPlayVoice onItemClickListenerPlayVoice,
                                          onItemClickListenerUploadFile onItemClickListenerUploadFile) {
        this.context = context;
        this.questionsModels = questionsModels;
        this.onItemClickListenerActionDown = onItemClickListenerActionDown;
        this.onItemClickListenerActionUp = onItemClickListenerActionUp;
        this.onItemClickListenerDeleteVoice = onItemClickListenerDeleteVoice;
        this.onItemClickListenerPlayVoice = onItemClickListenerPlayVoice;
        this.onItemClickListenerUploadFile = onItemClickListenerUploadFile;
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_question_list, parent, false);
        return new QuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        // This local hides the field of the same name. The click listeners below capture this
        // local, so each one acts on its own row's model.
        QuestionsModel currentModel = questionsModels.get(position);
        // Numbering starts at one: position 0 is shown as the label prefix followed by 1.
        int i = position + 1;
        holder.countQuestion.setText("سوال " + i);
        holder.titleQuestion.setText(currentModel.getTitle().trim());
        // Each type branch sets every optional view explicitly, because a recycled holder may last
        // have shown a different type. A type outside 0 to 3 matches no branch.
        if (currentModel.getType() == 1) {
            holder.show_suffix.setVisibility(View.GONE);
            showOptions(holder, currentModel);
            holder.txt_record_voice.setVisibility(View.GONE);
            holder.lineBarVisualizer.setVisibility(View.GONE);
            holder.show_file.setVisibility(View.GONE);
            holder.img_upload_error.setVisibility(View.GONE);
        }
        if (currentModel.getType() == 0) {
            holder.show_suffix.setVisibility(View.GONE);
            showEditText(holder, currentModel);
            holder.txt_record_voice.setVisibility(View.GONE);
            holder.lineBarVisualizer.setVisibility(View.GONE);
            holder.show_file.setVisibility(View.GONE);
            holder.img_upload_error.setVisibility(View.GONE);
        }

        // Types 2 and 3 both use the file panel; the record hint is made INVISIBLE, so it still
        // takes up space.
        if (currentModel.getType() == 2 || currentModel.getType() == 3) {
            showFile(holder, currentModel);
            holder.show_suffix.setVisibility(View.VISIBLE);
            holder.txt_record_voice.setVisibility(View.INVISIBLE);
            holder.lineBarVisualizer.setVisibility(View.GONE);
            holder.img_upload_error.setVisibility(View.GONE);
        }

        // This is attached on every bind, whatever the type. It clears the file id, tells the host
        // to delete the voice, and then calls showVoiceRecorder. Because fileId is now 0, that
        // call builds a fresh record panel.
        holder.lineBarVisualizer.setImgDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentModel.setFileId(0);
                onItemClickListenerDeleteVoice.onItemClickDeleteVoice(currentModel.getId(), currentModel.getTitle(), holder.lineBarVisualizer);
                showVoiceRecorder(holder, currentModel);
                holder.lineBarVisualizer.setVisibility(View.GONE);
            }
        });

        // Shows the progress bar again so it is ready for the next upload. Clearing fileId to 0
        // makes showFile rebuild the panel in its no-file form, 500 px wide with show_file hidden.
        holder.imgDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.show_file.setVisibility(View.GONE);
                holder.img.setVisibility(View.GONE);
                holder.progress.setVisibility(View.VISIBLE);
                holder.name_file.setText("");
                holder.img_upload_error.setVisibility(View.GONE);
                currentModel.setFileId(0);
                showFile(holder, currentModel);
            }
        });

    }

    /**
     * Shows the allowed suffixes with each '|' replaced by '-', so "jpg|png" is shown as
     * "jpg-png". It stores the model and holder in fields before showFileView reads them, then
     * picks the file-present layout when fileId is not 0.
     */
    private void showFile(QuestionHolder questionHolder, QuestionsModel currentModel) {
        questionHolder.show_suffix.setVisibility(View.VISIBLE);
        questionHolder.show_suffix.setText("پسوندهای مجاز=" + currentModel.getSuffix().replace("|", "-") + "");
        this.currentModel = currentModel;
        this.questionHolder = questionHolder;
        if (currentModel.getFileId() != 0) {
            showFileView(true, context, questionHolder);
        } else {
            showFileView(false, context, questionHolder);
        }

    }

    /**
     * Rebuilds the radio group from nothing, because linearOption is reused across binds. Each
     * button's id is the answer id, so the checkedId passed to the listener can be stored directly
     * as the model's answer. The button whose id equals the model's answerId starts out checked.
     */
    private void showOptions(QuestionHolder holder, QuestionsModel currentModel) {
        holder.linearOption.removeAllViews();

        RadioGroup radioButton = new RadioGroup(context);
        for (int i = 0; i < currentModel.getAnswers().size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setButtonDrawable(context.getResources().getDrawable(R.drawable.meal_radio_button_style));
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);
            params.setMargins(0, 10, 0, 0);
            button.setLayoutParams(params);
            button.setPadding(5, 20, 10, 0);
            button.setId(currentModel.getAnswers().get(i).getId());
            button.setText(currentModel.getAnswers().get(i).getTitle());
            button.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
            if (currentModel.getAnswerId() == currentModel.getAnswers().get(i).getId()) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
            radioButton.addView(button);
        }
        // The listener is attached only after the buttons have their starting checked state, so
        // that setup does not write to the model.
        radioButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            int count = 0;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                currentModel.setAnswerId(checkedId);
            }
        });
        holder.linearOption.addView(radioButton);
        holder.linearOption.setVisibility(View.VISIBLE);
        // Choice rows get a larger bottom margin (_90sdp) than the text and file rows (_20sdp).
        setMarginLinerOption(holder, (int) context.getResources().getDimension(R.dimen._90sdp));
    }

    /**
     * If the model already has a file id, shows the player and asks the host, through the ActionUp
     * listener, to load it. Otherwise builds a dotted 500 by 300 px panel with a record icon and a
     * hint.
     */
    private void showVoiceRecorder(QuestionHolder holder, QuestionsModel currentModel) {
        if (currentModel.getFileId() != 0) {
            holder.txt_record_voice.setVisibility(View.INVISIBLE);
            holder.lineBarVisualizer.setVisibility(View.VISIBLE);
            holder.linearOption.setVisibility(View.GONE);
            onItemClickListenerActionUp.onItemClickActionUp(currentModel.getId(), currentModel.getTitle(), holder.lineBarVisualizer);
        } else {
            holder.linearOption.removeAllViews();
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_record_voice));
            TextView txt = new TextView(context);
            LinearLayout li_record_sound = new LinearLayout(context);

            txt.setText(context.getResources().getString(R.string.txt_record_voice));
            li_record_sound.setGravity(Gravity.CENTER);
            li_record_sound.addView(icon);
            li_record_sound.addView(txt);
            li_record_sound.setOrientation(LinearLayout.VERTICAL);
            li_record_sound.setBackground(context.getResources().getDrawable(R.drawable.dotted));
            li_record_sound.setLayoutParams(new ViewGroup.LayoutParams(500, 300));
            li_record_sound.setPadding(100, 50, 100, 50);
            holder.linearOption.setGravity(Gravity.CENTER);
            holder.linearOption.addView(li_record_sound);
            holder.linearOption.setVisibility(View.VISIBLE);
            setMarginLinerOption(holder, (int) context.getResources().getDimension(R.dimen._20sdp));
            // Touches on the icon go to handleVoiceTouch, which receives the panel so it can
            // restyle or empty it.
            icon.setOnTouchListener((view, motionEvent)
                    -> handleVoiceTouch(currentModel, li_record_sound, holder, view, motionEvent));
            icon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isPermissionVoice) {
                        li_record_sound.removeAllViews();
                        holder.txt_record_voice.setVisibility(View.INVISIBLE);
                        holder.lineBarVisualizer.setVisibility(View.VISIBLE);
                        holder.linearOption.setVisibility(View.GONE);
                        onItemClickListenerActionUp.onItemClickActionUp(currentModel.getId(), currentModel.getTitle(), holder.lineBarVisualizer);
                    }
                    return false;
                }
            });
        }
    }

    // Pressing starts a recording; releasing after more than a second ends it, a shorter press shows a hint.
    private boolean handleVoiceTouch(QuestionsModel currentModel, LinearLayout li_record_sound, QuestionHolder holder, View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The host is notified on every press, even without permission; only the visual
                // switch to the lined background waits for isPermissionVoice.
                startTime = motionEvent.getEventTime();
                onItemClickListenerActionDown.onItemClickActionDown(currentModel.getId(), currentModel.getTitle());
                if (isPermissionVoice) {
                    li_record_sound.setBackground(context.getResources().getDrawable(R.drawable.lined));
                    holder.txt_record_voice.setVisibility(View.VISIBLE);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                endTime = motionEvent.getEventTime();
                // Only a press longer than 1000 ms counts. For example, a press from 5000 to 6200
                // gives 1200 and finishes the recording, while a release at 5800 gives 800, which
                // restores the dotted style and shows the hint toast. Exactly 1000 counts as
                // short. Other actions such as MOVE fall through the switch with no effect.
                if (endTime - startTime > 1000) {
                    if (isPermissionVoice) {
                        li_record_sound.removeAllViews();
                        holder.txt_record_voice.setVisibility(View.INVISIBLE);
                        holder.lineBarVisualizer.setVisibility(View.VISIBLE);
                        holder.linearOption.setVisibility(View.GONE);
                        onItemClickListenerActionUp.onItemClickActionUp(currentModel.getId(), currentModel.getTitle(), holder.lineBarVisualizer);
                    }
                } else {
                    li_record_sound.setBackground(context.getResources().getDrawable(R.drawable.dotted));
                    holder.txt_record_voice.setVisibility(View.INVISIBLE);
                    Toast.makeText(context, context.getResources().getString(R.string.toast_explain_record_voice), Toast.LENGTH_LONG).show();
                }
            }
        }
        // Returning true for every event keeps the icon receiving the gesture; the UP event
        // arrives only because DOWN was consumed.
        return true;
    }

    /**
     * Replaces linearOption's layout params with MATCH_PARENT in both directions. Left, top and
     * right margins are fixed dimensions, and only the bottom margin comes from the caller.
     */
    private void setMarginLinerOption(QuestionHolder holder, int bottom) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.setMargins((int) context.getResources().getDimension(R.dimen._10sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._20sdp), bottom);
        holder.linearOption.setLayoutParams(linearParams);
    }

    /**
     * Builds a new 500 px high text box, filled in from the model's saved answer. The old box and
     * its watcher are removed with removeAllViews, and each edit of the new box is written back to
     * the model in afterTextChanged.
     */
    private void showEditText(QuestionHolder holder, QuestionsModel currentModel) {
        holder.linearOption.removeAllViews();
        EditText editText = new EditText(context);
        editText.setBackground(context.getResources().getDrawable(R.drawable.edit_text_background));
        editText.setText(currentModel.getDescriptiveAnswer());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                500);
        params.setMargins(0, 10, 0, 0);
        editText.setLayoutParams(params);
        editText.setGravity(Gravity.TOP);
        holder.linearOption.addView(editText);
        holder.linearOption.setVisibility(View.VISIBLE);
        setMarginLinerOption(holder, (int) context.getResources().getDimension(R.dimen._20sdp));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentModel.setDescriptiveAnswer(s.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionsModels.size();
    }

    /**
     * Only copies the flag; later touches on the record icon check it.
     */
    public void setResult(Boolean result) {
        if (result) {
            isPermissionVoice = true;
        } else {
            isPermissionVoice = false;
        }
    }

    /**
     * Uses the static holder, so the error icon appears on the row most recently stored there. The
     * method needs that field to be set already.
     */
    public static void uploadError() {
        questionHolder.progress.setVisibility(View.GONE);
        questionHolder.img_upload_error.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike uploadError, it takes the row to update as an argument instead of reading the static
     * field.
     */
    public static void uploadSuccess(QuestionHolder questionHolder) {
        questionHolder.img.setVisibility(View.VISIBLE);
        questionHolder.progress.setVisibility(View.GONE);
        questionHolder.img_upload_error.setVisibility(View.GONE);
    }

    /**
     * Builds the attach panel. When a file is present it spans the full width and show_file is
     * visible; otherwise it is 500 px wide and show_file is hidden.
     */
    public void showFileView(boolean isVisibilityShowFile, Context context, QuestionHolder questionHolder) {
        this.questionHolder = questionHolder;
        // Captured when the panel is built, so a later click acts on this row's model even after
        // showFile has moved currentModel to another row.
        final QuestionsModel model = currentModel;
        questionHolder.linearOption.removeAllViews();
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file));
        TextView txt = new TextView(context);
        LinearLayout li_record_sound = new LinearLayout(context);
        this.questionHolder.lineBarVisualizer.setVisibility(View.GONE);

        txt.setText(context.getResources().getString(R.string.txt_add_file));
        li_record_sound.setGravity(Gravity.CENTER);
        li_record_sound.addView(icon);
        li_record_sound.addView(txt);
        li_record_sound.setOrientation(LinearLayout.VERTICAL);
        li_record_sound.setBackground(context.getResources().getDrawable(R.drawable.dotted));
        ViewGroup.LayoutParams lytParam;
        if (isVisibilityShowFile) {
            lytParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 270);
            questionHolder.show_file.setVisibility(View.VISIBLE);
        } else {
            lytParam = new ViewGroup.LayoutParams(500, 270);
            questionHolder.show_file.setVisibility(View.GONE);
        }
        li_record_sound.setLayoutParams(lytParam);
        li_record_sound.setPadding(100, 40, 100, 50);
        questionHolder.linearOption.setGravity(Gravity.CENTER);

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click starts an upload only for file types that have no file yet; if a file is
                // already attached, the click shows a hint instead.
                if (model.getType() == 2 || model.getType() == 3) {
                    if (model.getFileId() == 0) {
                        // Storing this row here makes a later uploadError mark this row.
                        QuestionCompetitionListAdapter.questionHolder = questionHolder;
                        onItemClickListenerUploadFile.onItemClickUploadFile(model.getId(), questionHolder.name_file, questionHolder.show_file, questionHolder);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.toast_explain_upload_file), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        questionHolder.linearOption.addView(li_record_sound);
        questionHolder.linearOption.setVisibility(View.VISIBLE);
        setMarginLinerOption(questionHolder, (int) context.getResources().getDimension(R.dimen._20sdp));
    }

    public interface OnItemClickListenerActionDown {
        /**
         * Called on each press of the record icon, with the question's id and title.
         */
        void onItemClickActionDown(int questionId, String questionTitle);
    }

    public interface OnItemClickListenerActionUP {
        /**
         * Called when a recording should end or an existing voice should load into the given
         * player view.
         */
        void onItemClickActionUp(int questionId, String questionTitle, VoicePlayerView lineBarVisualizer);
    }

    public interface OnItemClickListenerDeleteVoice {
        void onItemClickDeleteVoice(int questionId, String title, VoicePlayerView lineBarVisualizer);
    }

    public interface OnItemClickListenerPlayVoice {
        void onItemClickPlayVoice(int position, String textNameUploadedFile, VoicePlayerView lineBarVisualizer);
    }

    public interface onItemClickListenerUploadFile {
        /**
         * Receives the row's file-name view, the show_file layout and the holder, so the host can
         * fill them in once the upload finishes.
         */
        void onItemClickUploadFile(int position, TextView textNameUploadedFile, LinearLayout showFileLayout, QuestionHolder questionHolder);
    }

    /**
     * Not a static class, so it can read the adapter's context when it sets its fonts.
     */
    public class QuestionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_count_question)
        AppCompatTextView countQuestion;//شمارنده سوال
        @BindView(R.id.txt_title_question)
        AppCompatTextView titleQuestion;// متن سوال
        @BindView(R.id.linear_option)
        LinearLayout linearOption;// محل نمایش گزینه های سوال
        @BindView(R.id.txt_record_voice)
        AppCompatTextView txt_record_voice;// توضیحات روی افرا ضبط صدا
        @BindView(R.id.line_bar_visualizer)
        VoicePlayerView lineBarVisualizer;// افرا ضبط صدا
        @BindView(R.id.show_file)
        LinearLayout show_file;
        @BindView(R.id.name_file)
        TextView name_file;
        @BindView(R.id.img_delete_file)
        AppCompatImageView imgDeleteFile;
        @BindView(R.id.row_attach_file_cpb_progress)
        ProgressBar progress;
        @BindView(R.id.img)
        AppCompatImageView img;
        @BindView(R.id.img_upload_error)
        AppCompatImageView img_upload_error;
        @BindView(R.id.show_suffix)
        AppCompatTextView show_suffix;



        public QuestionHolder(View itemView) {
            super(itemView);
            // Must run before the setTypeface calls, because it fills the fields those calls use.
            ButterKnife.bind(this, itemView);
            countQuestion.setTypeface(Utils.setTypeFaceBold(context));
            titleQuestion.setTypeface(Utils.setTypeFaceBold(context));
        }

    }
}
