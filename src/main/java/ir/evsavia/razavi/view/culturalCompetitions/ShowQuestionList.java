/*
 * Shows one cultural competition's questions one at a time in a horizontal list that cannot be
 * swiped, collects the answers (choices, text, recorded voice or an uploaded file) and submits
 * them together as one quiz answer. On create it checks login and profile completeness, then fills
 * the list from the static culturalCompetition, joining every reference's questions into
 * questionsModelList. The field position is the shared cursor: the next and previous buttons move
 * it, file uploads attach their result to the question at it, and stepping one past the last
 * question triggers submission. Uploads and the submission run as jobs, and their outcomes come
 * back through the @Subscribe methods and the WebServiceCallback methods. Voice recordings are
 * stored in the external cache directory under a name built from the competition and question ids
 * and kept in the static fileName.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.vincent.filepicker.activity.AudioPickActivity;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.AudioFile;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.IdGenerator;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.UploadJobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.QuizAnswerResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.UploadResponseEvent;
import ir.evsavia.razavi.logic.jobs.tasks.competition.SendQuizAnswerJob;
import ir.evsavia.razavi.logic.jobs.tasks.competition.UploadFileJob;
import ir.evsavia.razavi.logic.webservices.callbacks.WebServiceCallback;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.FilePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.IFilePickerCallback;
import ir.evsavia.razavi.view.components.ShowAlertDialog;
import ir.evsavia.razavi.view.culturalCompetitions.adapters.QuestionCompetitionListAdapter;
import ir.evsavia.razavi.view.culturalCompetitions.models.AnswerQuizList;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetition;
import ir.evsavia.razavi.view.culturalCompetitions.models.QuestionsModel;
import ir.evsavia.razavi.view.culturalCompetitions.models.QuizAnswers;
import ir.evsavia.razavi.view.culturalCompetitions.models.ReferenceModel;
import ir.evsavia.razavi.view.culturalCompetitions.voice.VoicePlayerView;
import ir.evsavia.razavi.view.profile.NewProfileActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class ShowQuestionList extends BaseActivity implements IFilePickerCallback , WebServiceCallback{

     /**
      * Holds the application context set in onCreate; it is used for strings, the adapter,
      * typefaces and picker intents.
      */
     Context context;
    /**
     * The job ids below are the keys the two onMessageEvent subscribers switch on to tell which
     * job an error or response belongs to.
     */
    private static final int JOB_ID_UPLOAD_FILE = 151001;

    private static final int JOB_ID_SEND_QUIZ_ANSWER = 152001;
    private static final int JOB_ID_UPLOAD_VOICE = 153001;

    private UploadJobManager mUploadJobManager;

    /**
     * Subtracted from MAX_FILE_NUM to give each picker's MaxNumber extra, so it limits how many
     * more files may be chosen.
     */
    private int _files_number = 0;
    /**
     * Starting total, in kilobytes, that isFilesSizeAccepted adds the newly picked files to.
     */
    private long _files_size = 0;
    @BindView(R.id.question_list)
   RecyclerView questionList;
   @BindView(R.id.btn_next_question)
    AppCompatButton btn_next_question;
    @BindView(R.id.btn_prev_question)
    AppCompatTextView btn_prev_question;
    @BindView(R.id.img_competition)
   ImageView imgCompetition;
   @BindView(R.id.title_competition)
   AppCompatTextView titleCompetition;
   @BindView(R.id.li_top)
   LinearLayout li_top;

    /**
     * Must be set before this activity starts, because setData reads its image, name and
     * references, and its id names voice files and becomes the submitted quiz id.
     */
    public static GetCulturalCompetition culturalCompetition;
    List<QuestionsModel> questionsModelList=new ArrayList<>();
    QuestionCompetitionListAdapter questionListAdapter;
    MediaPlayer mediaPlayer;

    /**
     * Index in questionsModelList of the visible question; nextQuestion may push it to size(),
     * which is the signal to submit, and upload results are stored against it.
     */
    int position=0;
    LinearLayoutManager layoutManager;

    /**
     * Relative voice file name starting with "/", appended to path; every voice callback rebuilds
     * it before recording, playing or deleting, and it is cleared in onCreate and on the upload
     * path.
     */
    public static String fileName = "";
    private static final String LOG_TAG = "AudioRecordTest";
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    private boolean permissionToRecordAccepted = false;
    private MediaRecorder recorder = null;
    public static boolean voiceUploaded=false;
     private String path="";
     private static final int update_list=1;
    public static final int RC_FILE_PICKER_PERM = 321;
    public static final int PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST = 13;
    private static final int MAX_FILE_NUM = 1;
    /**
     * 5*10 gives 50 MB, which isFilesSizeAccepted compares as 50 * 1024 = 51200 KB.
     */
    private static final int MAX_FILES_SIZE_MB = 5*10;


    /**
     * Label handed over by the adapter's upload click; onAddViewClick writes the picked file's
     * name into it and onUploadError clears it.
     */
    TextView showFileName;
    /**
     * Rebuilt from scratch in nextQuestion each time a submission is assembled.
     */
    private List<QuizAnswers> quizAnswersList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_question_list);
        ButterKnife.bind(this);
         context= getApplicationContext();
         // Needs li_top, so it must run after ButterKnife.bind.
         setKeyboardOpenListener();
        // Recordings are written to, played from and deleted in this directory.
        path= getExternalCacheDir().getAbsolutePath();
        fileName="";
          mUploadJobManager = UploadJobManager.getInstance(this);
         // Only the fully logged-in path with a national code ends in setData, so the list is
         // populated there or not at all.
         checkLogin();
    }

    /**
     * Has three outcomes: not logged in shows a toast, opens registration with request code 8 and
     * finishes; logged in without a national code shows a dialog that opens the profile or closes
     * the screen; otherwise the questions are shown. It runs again after the profile screen
     * returns.
     */
    private void checkLogin() {
        if(!PrefSettings.getInstance(getApplicationContext()).isLogin()){
            longToast(R.string.you_should_register_to_use_this);
            ActivityHelper.startNewRegistrationActivity(this,8);
         finish();
        }else {
            // An empty national code is treated as an incomplete profile.
            if (PrefSettings.getInstance(getApplicationContext()).getNationalCodeUser().equals("")) {
                new ShowAlertDialog(this,
                        context.getResources().getString(R.string.txt_check_profile),
                        context.getResources().getString(R.string.txt_complete_profile),
                        context.getResources().getString(R.string.skip), "",
                        R.drawable.ic_check_profile,
                        new ShowAlertDialog.OnItemSelected() {
                            @Override
                            public void onItemSelected() {
                                // Request code 3 makes onActivityResult run checkLogin again, so a
                                // completed profile leads on to setData.
                                showProfileActivity();
                            }
                        },
                        new ShowAlertDialog.onCancelForEverSelected() {
                            @Override
                            public void onCancelForEverSelected() {
                                // Both the skip choice and cancelling the dialog close the
                                // activity, because the questions are never loaded without a
                                // profile.
                                finish();
                            }
                        },
                        new ShowAlertDialog.onCancelDialog() {
                            @Override
                            public void onCancelDialog() {finish();
                            }
                        }
                ).show();
            } else {
                setData();

            }
                }

    }

    /**
     * The picker needs both CAMERA and READ_EXTERNAL_STORAGE; if either is missing, both are
     * requested under code 13, and onRequestPermissionsResult opens the picker once both are
     * granted.
     */
    private void attachButtonClicked(LinearLayout li_option) {
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST);
        } else {

            showFilePicker();
        }
    }
    /**
     * Rejects the whole batch when the combined size exceeds the limit, hiding the loading shown
     * by onActivityResult; otherwise each file's name is shown and an upload job is queued for the
     * current question.
     */
    private void onAddViewClick(List<File> files, int mediaType) {
        if (!isFilesSizeAccepted(files)) {
            hideLoading();
            longToast(R.string.error_file_size);
        } else {
            for (int i = 0; i < files.size(); i++) {
                int id = Math.abs(IdGenerator.getInstance().nextId());

                String fileName = files.get(i).getName();
                // getName has no '/', so lastIndexOf gives -1 and substring(0) keeps the whole
                // name, e.g. "a.pdf" stays "a.pdf".
                String fileNameOnly = fileName.substring(fileName.lastIndexOf('/') + 1);
                showFileName.setText(fileNameOnly);
              // file_id holds the id of the question at position, which is passed as UploadFile's
              // question_id.
              int file_id=questionsModelList.get(position).getId();

                // The competition id goes in as the job's id argument, next to the question id.
                UploadFile(JOB_ID_UPLOAD_FILE, culturalCompetition.getId(),file_id, files.get(i));
            }
       }
    }

    private void setData() {
        ImageLoader.loadImage(context, imgCompetition, culturalCompetition.getImage(), R.drawable.placeholder_competition, 18);
        titleCompetition.setText(culturalCompetition.getName());
        titleCompetition.setTypeface(Utils.setTypeFaceBold(context));
        // Questions are appended reference by reference in order, and this order defines the
        // indices position walks through.
        questionsModelList = new ArrayList<>();

          for ( ReferenceModel referenceModel:culturalCompetition.getReferences()){
              questionsModelList.addAll(referenceModel.getQuestionsModels());
          }
        // With a single question, position 0 equals size - 1, so the button shows the register
        // label at once; with an empty list, size - 1 is -1 and the next label is shown.
        if (position == questionsModelList.size() - 1) {
            btn_next_question.setText(context.getResources().getString(R.string.register_question_list));

        } else {
            btn_next_question.setText(context.getResources().getString(R.string.next_question));
        }

        // The adapter's callbacks are: press starts recording, release stops it and loads the file
        // into the player, then delete, play, and the file-upload click.
        questionListAdapter = new QuestionCompetitionListAdapter(context, questionsModelList,
                new QuestionCompetitionListAdapter.OnItemClickListenerActionDown() {
                    @Override
                    public void onItemClickActionDown(int id,String filePath) {
                        // For competition 7 and question 42 this gives "/7question42.3gp"; each
                        // callback rebuilds the same pattern, so a question's recording, playback
                        // and deletion all use one file.
                        fileName =  "/" +  culturalCompetition.getId() + "question" + id + ".3gp";

                        // Recording starts only after the permission check passes.
                        checkPermission();
                    }
                }, new QuestionCompetitionListAdapter.OnItemClickListenerActionUP() {
            @Override
            public void onItemClickActionUp(int id,String filePath, VoicePlayerView voicePlayerView) {
                // Recording is stopped and released before the player is pointed at the file, so
                // the player reads a finished recording.
                stopRecording();

                fileName =  "/" +  culturalCompetition.getId() + "question" + id + ".3gp";
             playVoice(voicePlayerView);

            }
        }, new QuestionCompetitionListAdapter.OnItemClickListenerDeleteVoice() {
            @Override
            public void onItemClickDeleteVoice(int id,String filePath, VoicePlayerView voicePlayerView) {
                // Playback is stopped before the file it reads is removed.
                stopPlayVoice(voicePlayerView);
                fileName =  "/" +  culturalCompetition.getId() + "question" + id + ".3gp";
                deleteVoice();

            }
        }, new QuestionCompetitionListAdapter.OnItemClickListenerPlayVoice() {
            @Override
            public void onItemClickPlayVoice(int id, String filePath, VoicePlayerView voicePlayerView) {
                fileName =  "/" +  culturalCompetition.getId() + "question" + id + ".3gp";

                playVoice(voicePlayerView);
            }
        },new QuestionCompetitionListAdapter.onItemClickListenerUploadFile() {
            @Override
            public void onItemClickUploadFile(int position, TextView showFileName, LinearLayout li_option, QuestionCompetitionListAdapter.QuestionHolder questionHolder) {
                fileName="";
                // The label and the holder are kept for later callbacks: onAddViewClick writes to
                // the label, and onUploadFinish updates the holder once the picked file has been
                // uploaded.
                ShowQuestionList.this.showFileName=showFileName;
                attachButtonClicked(li_option);
                ShowQuestionList.this.questionHolder=questionHolder;
            }
        });

        // Both scroll directions are disabled, so the list moves only through scrollToPosition
        // from the previous and next buttons.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        // Resets the reverse flag given in the constructor, so item 0 sits at the start and
        // scrollToPosition(position) follows questionsModelList order.
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        questionList.setLayoutManager(layoutManager);
        questionList.setAdapter(questionListAdapter);
        questionList.setNestedScrollingEnabled(false);


    }

    /**
     * View holder of the question whose upload button was last pressed; onUploadFinish passes it
     * back to the adapter.
     */
    QuestionCompetitionListAdapter.QuestionHolder questionHolder;
    /**
     * fileName already starts with "/", so the child path contains "//", which java.io.File
     * normalizes to the same file the recorder wrote; fileName is cleared afterwards.
     */
    private void deleteVoice() {
        File root = new File(path);
        File file = new File(root, "/" + fileName);
        if (file.exists()) {
            file.delete();
        }
        fileName = "";
    }

    /**
     * Loads the question's recording into the player view; failures such as a missing file are
     * only logged.
     */
    private void playVoice(VoicePlayerView voicePlayerView) {


        try {
            Log.e(LOG_TAG, "fileNamerecord" + fileName);
            voicePlayerView.setAudio(path + fileName);
           } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * The permission set comes from ImageLoader.createPermissionRequest; the adapter is told the
     * outcome through setResult so it can react to a denied request.
     */
    private void checkPermission() {

        ImageLoader.createPermissionRequest(ShowQuestionList.this).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {

                    startRecording();
                    questionListAdapter.setResult(true);

                } else {
                    questionListAdapter.setResult(false);

                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continues straight to the system prompt without showing any rationale.
                permissionToken.continuePermissionRequest();
            }
        }).check();

    }
    /**
     * Releases any previous recorder first so only one holds the microphone. MediaRecorder needs
     * source, then format, then output file and encoder, then prepare before start; calling them
     * out of order throws IllegalStateException.
     */
    private void startRecording() {
        try {
            if (recorder != null) {
                recorder.release();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setOutputFile(path + fileName);

                Log.e(LOG_TAG, "fileNameRecord" +   fileName);
 recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                // If prepare fails, the recorder is released and nulled so a later stopRecording
                // finds nothing to stop.
                recorder.prepare();
            } catch (IOException e) {
                Log.e(LOG_TAG, "prepare() failed");
                recorder.release();
                recorder = null;
                return;
            }
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }


    }
    /**
     * Stops only a player that is playing; errors, such as the view having no player yet, are
     * printed and ignored.
     */
    private void stopPlayVoice(VoicePlayerView voicePlayerView) {
        try {

            if(voicePlayerView.getMediaPlayer().isPlaying())
           voicePlayerView.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * stop throws when little or no audio was captured or when recorder is null; the exception is
     * printed, and finally still releases and nulls any recorder so the next recording starts
     * clean.
     */
    private void stopRecording() {
        try {
        recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }
    /**
     * On every layout pass, compares the visible window frame with the root view height to tell
     * whether the soft keyboard is open.
     */
    private void setKeyboardOpenListener() {
        li_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                li_top.getWindowVisibleDisplayFrame(r);
                int screenHeight = li_top.getRootView().getHeight();
                // For example, a root view 2000 px high with a visible bottom of 1200 gives 800,
                // which is above 300, so the keyboard counts as open.
                int keypadHeight = screenHeight - r.bottom;
                Log.d("keyboard", "keypadHeight = " + keypadHeight);

                // more than 15% of the screen hidden is taken as an open keyboard
                if (keypadHeight > screenHeight * 0.15) {
                    // The flag makes this edge-triggered: the change handler runs only when the
                    // state flips, not on every layout pass.
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                } else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;

                        // Showing the buttons again is delayed by 200 ms after the keyboard
                        // closes.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                onKeyboardVisibilityChanged(false);
                            }
                        }, 200);
                    }
                }
            }
        });
    }
    boolean isKeyboardShowing = false;
    /**
     * Hides both navigation buttons while the keyboard is up; on close it shows them again and
     * fades them in over one second.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        Log.e("keyboard ", opened ? "opened" : "closed");
        if (opened) {
           btn_prev_question.setVisibility(View.GONE);
            btn_next_question.setVisibility(View.GONE);
        } else {
             AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
            animation1.setDuration(1000);
            animation1.setRepeatCount(0);
             btn_prev_question.setVisibility(View.VISIBLE);
            btn_next_question.setVisibility(View.VISIBLE);
             btn_prev_question.startAnimation(animation1);
            btn_next_question.startAnimation(animation1);
        }
    }

    @ Override
    public void onTypeSelected(int type) {
        switch (type) {
            case 0:
                // Write-storage permission is requested here, but the picker is started right away
                // without waiting for the answer.
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker), RC_FILE_PICKER_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                Intent intent2 = new Intent(context, NormalFilePickActivity.class);
                intent2.putExtra("MaxNumber", MAX_FILE_NUM - _files_number);
                // Limits the document picker to spreadsheet, word processor, slide and PDF
                // extensions.
                intent2.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
                startActivityForResult(intent2, 1024);
                break;
            case 2:
                Intent intent3 = new Intent(context, ImagePickActivity.class);
                intent3.putExtra("MaxNumber", MAX_FILE_NUM - _files_number);
                // IsNeedCamera lets the user capture a new image from inside the picker.
                intent3.putExtra("IsNeedCamera", true);
                startActivityForResult(intent3, 256);
                break;
            case 3:
                Intent intent4 = new Intent(context, VideoPickActivity.class);
                intent4.putExtra("IsNeedCamera", true);
                intent4.putExtra("MaxNumber", MAX_FILE_NUM - _files_number);
                startActivityForResult(intent4, 512);
                break;
            case 1:
                Intent intent5 = new Intent(context, AudioPickActivity.class);
                // IsNeedRecorder lets the user record a new clip from inside the picker.
                intent5.putExtra("IsNeedRecorder", true);
                intent5.putExtra("MaxNumber", MAX_FILE_NUM - _files_number);
                startActivityForResult(intent5, 768);
                break;
        }
    }

    @ Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Loading is shown for any result that is not a cancel. Branches that find no files hide
        // it, and an upload hides it when it finishes or fails.
        if (resultCode != RESULT_CANCELED) showLoading();
        if (requestCode == 3) {
            hideLoading();
            checkLogin();

        }
        switch (requestCode) {
            case 256:
                if (resultCode == RESULT_OK) {

                    // Each picker returns its selection under its own extra key, turned here into
                    // plain File objects.
                    ArrayList<ImageFile> list1 =  intent.getParcelableArrayListExtra("ResultPickImage");
                    if (list1 != null && list1.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < list1.size(); i++) {
                            files.add(new File(list1.get(i).getPath()));
                        }
                        // The media type codes 101 to 104 mark image, video, audio and document
                        // picks.
                        onAddViewClick(files, 101);

                    } else {
                        hideLoading();
                    }

                }
                break;
            case 512:
                if (resultCode == RESULT_OK) {

                    ArrayList<VideoFile> list2 = intent.getParcelableArrayListExtra("ResultPickVideo");
                    if (list2 != null && list2.size() > 0) {
                        List<File> list = new ArrayList<>();
                        for (int i = 0; i < list2.size(); i++) {
                            list.add(new File(list2.get(i).getPath()));
                        }
                        onAddViewClick(list, 102);

                    } else {
                        hideLoading();
                    }

                }
                break;
            case 768:
                if (resultCode == RESULT_OK) {

                    ArrayList<AudioFile> list3 = intent.getParcelableArrayListExtra("ResultPickAudio");
                    if (list3 != null && list3.size() > 0) {
                        List<File> list = new ArrayList<>();

                        for (int i = 0; i < list3.size(); i++) {
                            list.add(new File(list3.get(i).getPath()));
                        }
                        onAddViewClick(list, 103);
                    } else {
                        hideLoading();
                    }

                }

                break;
            case 1024:
                if (resultCode == RESULT_OK) {

                    ArrayList<NormalFile> list4 = intent.getParcelableArrayListExtra("ResultPickFILE");
                    if (list4 != null && list4.size() > 0) {
                        List<File> list = new ArrayList<>();

                        for (int i = 0; i < list4.size(); i++) {
                            list.add(new File(list4.get(i).getPath()));
                        }
                        onAddViewClick(list, 104);
                    } else {
                        hideLoading();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * The bottom sheet reports the chosen type back through onTypeSelected.
     */
    public void showFilePicker() {
        FilePickerBottomSheetDialogFragment bottomSheetDialogFragment = new FilePickerBottomSheetDialogFragment();
        bottomSheetDialogFragment.setFilePickerCallback(this);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }
    /**
     * request_id becomes the job id matched in the subscribers; the activity is passed as the
     * job's callback, together with the current position.
     */
    public void UploadFile( Integer request_id,int id, int question_id,File file) {
        UploadFileJob job = new UploadFileJob(
                request_id, id,question_id,file,this,position);

         mUploadJobManager.addJob(job);

    }

    /**
     * Steps back one question, restores the next label and stops the activity's mediaPlayer if one
     * is playing; the button hides itself once the first question is reached.
     */
    @OnClick(R.id.btn_prev_question)
    public void prevQuestion() {
        if (position != 0) {
            btn_next_question.setText(context.getResources().getString(R.string.next_question));
position--;
                questionList.scrollToPosition(position);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }


        }

        if (position == 0) {
            btn_prev_question.setVisibility(View.GONE);
        }


    }

    /**
     * With 3 questions, pressing moves position 0 to 1 to 2, and at 2 the button shows the
     * register label; pressing at 2 sets position to 3, which equals size and triggers submission.
     */
    @OnClick(R.id.btn_next_question)
    public void nextQuestion() {
        if (position < questionsModelList.size() - 1) {
 position++;
            questionList.scrollToPosition(position);

            if (position == questionsModelList.size() - 1) {
                btn_next_question.setText(context.getResources().getString(R.string.register_question_list));

            } else {
                btn_next_question.setText(context.getResources().getString(R.string.next_question));
            }
                  if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }


        } else if (position == questionsModelList.size() - 1) {

            // Stepping one past the end has no question to show; reaching size is what the block
            // below checks for.
            position = position+1;
        }
        // The previous button is shown once past the first question, but only when there is more
        // than one question.
        if (position > 0 && questionsModelList.size() > 1) {
            btn_prev_question.setVisibility(View.VISIBLE);

        }
     // Builds the submission from every question in the flattened list.
     if(position==questionsModelList.size()) {
         AnswerQuizList answerQuizList = new AnswerQuizList();
         quizAnswersList = new ArrayList<>();
         for (int i = 0; i < questionsModelList.size(); i++) {
            // A question is sent if it has any of a chosen answer, descriptive text or an uploaded
            // file id; one with 0, "" and 0 is left out.
            if (questionsModelList.get(i).getAnswerId() != 0

                    || !questionsModelList.get(i).getDescriptiveAnswer().equals("") || questionsModelList.get(i).getFileId()!=0) {
                 QuizAnswers quizAnswers=new QuizAnswers();
                 quizAnswers.setQuestionId(questionsModelList.get(i).getId());
                 quizAnswers.setAnswerId(questionsModelList.get(i).getAnswerId());
                 quizAnswers.setDescriptiveAnswer(questionsModelList.get(i).getDescriptiveAnswer());
                 quizAnswers.setFileId(questionsModelList.get(i).getFileId());
                 quizAnswersList.add(quizAnswers);

             }
                }
             // The competition id serves as the quiz id.
             answerQuizList.setQuizId(culturalCompetition.getId());
             answerQuizList.setAnswers(quizAnswersList);
             sendQuizAnswer(answerQuizList);
             }








    }

    /**
     * Sends only when at least one answer exists, using the general JobManager rather than the
     * upload manager. Otherwise position stays at size, so pressing next again rebuilds the list
     * and tries again.
     */
    private void sendQuizAnswer(AnswerQuizList answerQuizList) {
        if(answerQuizList.getAnswers().size()>0) {
            showLoading();
            SendQuizAnswerJob job = new SendQuizAnswerJob(
                    JOB_ID_SEND_QUIZ_ANSWER, answerQuizList);

            JobManager.getInstance(getApplicationContext()).addJob(job);


        }
        else
        {
            // A fixed message is shown when no question has an answer.
            showLongToast("\u067e\u0627\u0633\u062e \u0633\u0648\u0627\u0644\u0627\u062a \u062e\u0627\u0644\u06cc \u0627\u0633\u062a!");
        }
    }
    /**
     * An error goes to onUploadError, a response goes to onUploadFinish with the server's id and
     * URL, and anything else shows the event's message; the +"" makes a null message show as
     * "null" instead of throwing.
     */
    private void setupUploadResponse(ResponseEvent event) {
                final UploadResponseEvent uploadEvent = (UploadResponseEvent) event ;
                if (uploadEvent.hasError()) {
                    onUploadError(uploadEvent.getJobId());
                } else if (uploadEvent.getResponse() != null ) {
                    onUploadFinish(uploadEvent.getResponse().getId(),uploadEvent.getResponse().getUrl());
                } else {
                    showLongToast(uploadEvent.getMessage()+"");
                }

    }
    @ Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Each file adds length / 1024 with integer division, so 1500 bytes counts as 1 KB; a 30 MB
     * and a 25 MB file give 30720 + 25600 = 56320 KB, above 51200, so the batch is rejected.
     */
    public boolean isFilesSizeAccepted(List<File> files) {
        boolean accepted = false;

        long filesSize = _files_size;
        for (int i = 0; i < files.size(); i++) {
            filesSize += files.get(i).length() / 1024;
        }

        if (filesSize <= MAX_FILES_SIZE_MB * 1024L) {
            accepted = true;
        }

        return accepted;
    }

    @ Override
    public void onUploadProgress(Integer requestId, int progressPercent) {
    }
    @ Override
    public void onUploadError(Integer requestId) {
        hideLoading();
        QuestionCompetitionListAdapter.uploadError();
        showFileName.setText("");

    }
    /**
     * Confirms a successful submission; accepting closes the activity, while the other two
     * callbacks are empty and just dismiss the dialog.
     */
    private void showDialog(){ new ShowAlertDialog(this,
            context.getResources().getString(R.string.dialog_after_success_send_answer_quiz),
            context.getResources().getString(R.string.accept),"","",
            R.drawable.ic_send_answer,
            new ShowAlertDialog.OnItemSelected() {
                @Override
                public void onItemSelected() {
                      finish();
                }
            },
            new ShowAlertDialog.onCancelForEverSelected() {
                @Override
                public void onCancelForEverSelected() {

                }
            },
            new ShowAlertDialog.onCancelDialog() {
                @Override
                public void onCancelDialog() {
                }
            }
    ).show();}

    /**
     * The server id, cast from long to int, becomes the file id of whichever question is at
     * position when the result arrives; nextQuestion later sends it as that question's answer.
     */
    public void onUploadFinish(long requestId, String path) {
       hideLoading();
        questionsModelList.get(position).setFileId((int) requestId);
          QuestionCompetitionListAdapter.uploadSuccess(questionHolder);
        voiceUploaded=false;
        Log.e("uploadFile", position+"");

         questionListAdapter.showFileView(true,context,questionHolder);


     }

    /**
     * Request code 3 ties the return from the profile screen to onActivityResult.
     */
    private void showProfileActivity() {

        Intent intent = new Intent(context, NewProfileActivity.class);
        startActivityForResult(intent, 3);
    }

    @ Override
    public void performRequest() {

    }
    /**
     * Dispatches job failures by job id after printing the stack trace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getThrowable().printStackTrace();
        switch (event.getJobId()) {
            case JOB_ID_UPLOAD_FILE:
                hideLoading();
                QuestionCompetitionListAdapter.uploadError();
                showLongToast(""+context.getResources().getString(R.string.toast_error_upload_file));
                  break;
            case JOB_ID_UPLOAD_VOICE:
                hideLoading();
                showLongToast(""+context.getResources().getString(R.string.toast_error_upload_voice));

                break;
            case JOB_ID_SEND_QUIZ_ANSWER:
                hideLoading();
                showLongToast(""+event.getThrowable().getMessage());
                // On a failed submission position goes back from size to the last index, e.g. 3 to
                // 2 with three questions, so the next press resubmits.
                position=position-1;
                hideLoading();
                break;
        }
    }

    /**
     * Dispatches job responses by job id on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {

        switch (event.getJobId()) {
            case JOB_ID_SEND_QUIZ_ANSWER:
                hideLoading();
                final QuizAnswerResponseEvent answerResponse = (QuizAnswerResponseEvent) event;
              // Only status 200 together with the message "success" counts as accepted; the
              // outcome is stored in ShowListCulturalCompetitions.isParticipation.
              if(answerResponse.getResponse().getStatusCode()==200 && answerResponse.getResponse().getmMessage().equals("success")){
                  showDialog();
                  ShowListCulturalCompetitions.isParticipation=true;}
              else
                  {
                      showLongToast(""+answerResponse.getResponse().getResult());
                      ShowListCulturalCompetitions.isParticipation=false;
                  }
                break;
                case JOB_ID_UPLOAD_FILE:

                    setupUploadResponse(event);
                break;
            case JOB_ID_UPLOAD_VOICE:
                final UploadResponseEvent uploadEvent = (UploadResponseEvent) event;
                if (uploadEvent.hasError()) {
                    onUploadError(uploadEvent.getJobId());
                } else {
                    // The voice upload's id is stored on the question just before position.
                    questionsModelList.get(position-1).setFileId((int) uploadEvent.getResponse().getId());
                    }
                break;
        }
    }
    /**
     * Handles only code 13 from attachButtonClicked: when both requested permissions came back
     * granted, it asks for write storage and opens the picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST) {
            List<String> permissionsList = new ArrayList<>(Arrays.asList(permissions));
            if (permissionsList.size() == 2 && permissionsList.contains(Manifest.permission.CAMERA) && permissionsList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
                if (grantResults[0] == 0 && grantResults[1] == 0) {

                    EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker), RC_FILE_PICKER_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    showFilePicker();

                }
            }
        }
    }
}
