/*
 * Drives a feedback report form: it binds the form's views, forwards taps on the type, subject,
 * relevant and priority rows to host callbacks, and collects up to five attachments through a
 * bottom-sheet chooser and external picker activities. Picked files come back through
 * onActivityResult. They are checked against a 50 MB running total, added as rows to the
 * attachment adapter, and each one is handed to the hosting FeedbackActivity for upload on its own
 * thread. The counters _files_number and _files_size are updated on every add and confirmed
 * delete. Sending only asks for confirmation and then calls the activity's performRequest.
 */
package ir.evsavia.razavi.view.support;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.FilePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.IFilePickerCallback;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.support.adapter.AttacheFileViewModel;
import ir.evsavia.razavi.view.support.adapter.FileAttachAdapter;
import ir.evsavia.razavi.view.support.adapter.IRecycleAttachFileClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackFragment extends BaseFragment
    implements IFilePickerCallback,
    View.OnClickListener,
    IRecycleAttachFileClick,
    IRecyclerViewItemClickListener {

  /**
   * Request code sent with the write-storage request made through EasyPermissions just before the
   * picker is shown.
   */
  public static final int RC_FILE_PICKER_PERM = 321;
  /**
   * Request code for the combined camera and read-storage request; onRequestPermissionsResult
   * matches on it to resume showing the picker.
   */
  public static final int PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST = 13;
  private static final String TAG = FeedbackActivity.class.getCanonicalName();
  /**
   * Limit on the combined attachment size, compared in KB, so the ceiling is 50 * 1024 = 51200 KB.
   */
  private static final int MAX_FILES_SIZE_MB = 50; // Per Mega Byte
  /**
   * The most attachments allowed; also used to compute how many more files each picker may return.
   */
  private static final int MAX_FILE_NUM = 5;
  /**
   * Operation codes for fileAddRemove: add raises the counters and delete lowers them.
   */
  private static final int ID_FILE_ADD = 1;
  private static final int ID_FILE_DEL = 2;
  @BindView(R.id.frag_feedback_ll_login)
  LinearLayout mLinearLayoutLogin;
  @BindView(R.id.report_subject_editText)
  AppCompatEditText appCompatEditText_subject;
  @BindView(R.id.report_description_editText)
  AppCompatEditText appCompatEditText_description;
  @BindView(R.id.report_fl_type)
  FrameLayout frameLayoutType;
  @BindView(R.id.report_fl_subject)
  FrameLayout frameLayoutSubject;
  @BindView(R.id.report_fl_relevant)
  FrameLayout frameLayoutRelevant;
  @BindView(R.id.report_fl_Priority)
  FrameLayout frameLayoutPriority;
  @BindView(R.id.report_tv_Type)
  TextView tvType;
  @BindView(R.id.report_tv_subject)
  TextView tvSubject;
  @BindView(R.id.report_tv_relevant)
  TextView tvRelevant;
  @BindView(R.id.report_tv_Priority)
  TextView tvPriority;
  @BindView(R.id.frag_feedback_button_send)
  AppCompatButton btnSend;
  @BindView(R.id.file_attach_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.frag_feedback_button_attach)
  AppCompatButton btnAttach;
  @BindView(R.id.frag_feedback_cb_ContactAllowed)
  AppCompatCheckBox mAppCompatCheckBoxContactAllowed;
  @BindView(R.id.frag_feedback_cb_Anonymous)
  AppCompatCheckBox mAppCompatCheckBoxAnonymous;
  @BindView(R.id.frag_feedback_scroll)
  NestedScrollView mScrollView;
  /**
   * Attachment count kept by fileAddRemove; subtracted from MAX_FILE_NUM to give each picker its
   * MaxNumber.
   */
  private int _files_number = 0;
  /**
   * Running total of attached sizes in KB, with each file truncated by integer division, so a
   * 1500-byte file adds 1 and a 1000-byte file adds 0.
   */
  private long _files_size = 0;
  private int MAX_ATTACHMENT_COUNT = 10;
  private ArrayList<Uri> docPaths = new ArrayList<>();
  private ArrayList<Uri> photoPaths = new ArrayList<>();
  private FragmentManager mFragmentManager;
  /**
   * Receives taps on the type, subject and relevant rows; it stays null until setFragmentCallbacks
   * is called.
   */
  private IReportTypeFragmentCallback iReportTypeFragmentCallback;
  private IReportPriorityFragmentCallback mIReportPriorityFragmentCallback;
  private FileAttachAdapter mAdapter;
  private LinearLayoutManager mLinearLayoutManager;
  /**
   * These mirror the two checkboxes, which onContactAllowedChanged and onAnonymousChanged keep
   * mutually exclusive.
   */
  private boolean mContactAllowed = false;
  private boolean mAnonymous = false;

  /**
   * Must run after ButterKnife.bind because nearly every line uses a bound view; onCreateView
   * calls them in that order.
   */
  private void Init() {
    mFragmentManager = getActivity().getFragmentManager();
    frameLayoutType.setOnClickListener(this);
    frameLayoutSubject.setOnClickListener(this);
    frameLayoutRelevant.setOnClickListener(this);
    frameLayoutPriority.setOnClickListener(this);
    btnSend.setOnClickListener(this);
    btnAttach.setOnClickListener(this);

    ImageLoader.showKeyboard(getActivity(), appCompatEditText_subject);
    ImageLoader.showKeyboard(getActivity(), appCompatEditText_description);

    appCompatEditText_subject.requestFocus();

    mLinearLayoutManager = new LinearLayoutManager(getActivity());
    mLinearLayoutManager.setReverseLayout(false);


    // The fragment is passed as both click listeners the adapter takes.
    mAdapter = new FileAttachAdapter(getActivity(), this, this);
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(mAdapter);
    // Scrolling is left to the surrounding NestedScrollView, which scrollToBottom moves.
    mRecyclerView.setNestedScrollingEnabled(false);

    // Hides the login section unless PrefSettings reports a logged-in user.
    if (!PrefSettings.getInstance(getActivity().getApplicationContext()).isLogin()) {
      mLinearLayoutLogin.setVisibility(View.GONE);
    }

    mAppCompatCheckBoxContactAllowed.setOnCheckedChangeListener((compoundButton, contactAllowed) -> {
      onContactAllowedChanged(compoundButton, contactAllowed);
    });
    mAppCompatCheckBoxAnonymous.setOnCheckedChangeListener((compoundButton, anonymous) -> {
      onAnonymousChanged(compoundButton, anonymous);
    });
  }

  /**
   * Checks the count limit first, then permissions. If camera or read-storage is missing, it
   * requests both and returns, and onRequestPermissionsResult shows the picker once both are
   * granted.
   */
  private void attachButtonClicked(){
    // Counts adapter rows in any state, so five rows block further attaching.
    if (getAdapter().getItemCount() >= MAX_FILE_NUM) {
      shortToast(R.string.add_file_limit);
      return;
    }

    if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
      requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
          PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST);
      return;
    }
    EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker),
        RC_FILE_PICKER_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    showFilePicker();
  }
  /**
   * Checking this box unchecks and disables the anonymous box, and unchecking re-enables it. A
   * listener fires only when the checked state actually changes, so unchecking an already
   * unchecked box triggers nothing further.
   */
  private void onContactAllowedChanged(CompoundButton compoundButton, boolean contactAllowed) {
    this.mContactAllowed = contactAllowed;
    if(contactAllowed){
      this.mAppCompatCheckBoxAnonymous.setChecked(false);
      this.mAppCompatCheckBoxAnonymous.setEnabled(false);
    }else{
      this.mAppCompatCheckBoxAnonymous.setEnabled(true);
    }
  }
  /**
   * Keeps _files_number and _files_size in step with the adapter. The size is read from disk at
   * call time and converted to whole KB, and an ID other than the two constants changes nothing.
   */
  private void fileAddRemove (int ID , AttacheFileViewModel itemViewModel) {
    final long file_size = itemViewModel.getFile().length() / 1024;
    switch (ID) {
      case ID_FILE_ADD: {
        _files_number ++;
        _files_size += file_size;
        break;
      }
      case ID_FILE_DEL: {
        _files_number --;
        _files_size -= file_size;
        break;
      }

      default:
        break;
    }
    Log.d(TAG, "#fileAddRemove> files size   : " + _files_size);
    Log.d(TAG, "#fileAddRemove> files number : " + _files_number);
  }
  private void onAnonymousChanged(CompoundButton compoundButton, boolean anonymous) {
    this.mAnonymous = anonymous;
    if(anonymous){
      this.mAppCompatCheckBoxContactAllowed.setChecked(false);
      this.mAppCompatCheckBoxContactAllowed.setEnabled(false);
    }else{
      this.mAppCompatCheckBoxContactAllowed.setEnabled(true);
    }
  }

  /**
   * Runs on a worker thread started by onAddViewClick; the host must be a FeedbackActivity, or the
   * cast throws.
   */
  private void uploadFileAtIndex(Integer id, List files, int i) {
    File file = (File) files.get(i);
    FeedbackActivity current = (FeedbackActivity) getActivity();
    current.UploadFileWithID(id, file);
  }

  /**
   * Scrolls by the full height of the scroll view's first child, which brings the bottom of the
   * form into view.
   */
  private void scrollToBottom(){
    mScrollView.scrollTo(0, mScrollView.getChildAt(0).getHeight());
  }

  /**
   * Removes the row at its stored position, renumbers the positions of the remaining rows, then
   * lowers the counters by this file.
   */
  private void onDeleteConfirmed(AttacheFileViewModel itemViewModel, DialogInterface dialogInterface, int i) {
    mAdapter.removeItem(itemViewModel.getListPosition(), true);
    mAdapter.rePositionItems();
    fileAddRemove(ID_FILE_DEL, itemViewModel);
  }
  /**
   * The size check covers the whole batch, so one oversized pick rejects every file in it and
   * nothing is added. For example, 40000 KB already attached plus a 12,000,000-byte file (11718
   * KB) gives 51718 > 51200, so only the error toast is shown.
   */
  private void onAddViewClick(List<File> files, int type){
    if (!isFilesSizeAccepted(files)) {
      longToast(R.string.error_file_size);
      return;
    }
    {
      for (int i = 0; i < files.size(); ++i) {
      /* Add files to view */
        Integer id = Math.abs(IdGenerator.getInstance().nextId());

        // The list position is the row count before adding, so the new row goes at the end.
        AttacheFileViewModel itemViewModel = new AttacheFileViewModel(id,/* Main ID */
            type, /*File type */
            files.get(i),
            0, /* Progress */
            0, /* State */
            mAdapter.getItemCount()/* List Position */);

        mAdapter.addItem(itemViewModel, mAdapter.getItemCount(), true);
        mAdapter.notifyDataSetChanged();

        final int index = i;


        // Each file is handed to the activity on a new thread of its own, keeping the upload call
        // off the UI thread. The loop index is copied into a final local so the lambda can capture
        // it.
        new Thread(() -> uploadFileAtIndex(id, files, index)).start();
        fileAddRemove(ID_FILE_ADD,itemViewModel);
      }
      /* Scroll to last item */
      new Handler().postDelayed(() -> scrollToBottom(), 500);
    }
  }

  /**
   * Hands off to the host activity's performRequest; the host must be a FeedbackActivity.
   */
  private void onSendConfirmed(DialogInterface dialogInterface, int i) {
    FeedbackActivity current = (FeedbackActivity) getActivity();
    current.performRequest();
  }

  public FileAttachAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Cancel passes a null listener and so only dismisses the dialog; because setCancelable is
   * false, the dialog cannot be dismissed any other way.
   */
  private void showDeleteAlert(AttacheFileViewModel itemViewModel) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.do_you_want_to_delete_file);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.action_add, (dialogInterface, i) -> {
      onDeleteConfirmed(itemViewModel, dialogInterface, i);
    }).setNegativeButton(R.string.action_cancel, null);
    builder.create().show();
  }

  private void showFinalSendAlert() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.do_you_want_to_send_report);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.action_send, (dialogInterface, i) -> {
      onSendConfirmed(dialogInterface, i);
    }).setNegativeButton(R.string.cancel, null);
    builder.create().show();
  }

  /**
   * Adds each file's size in whole KB to a copy of the current total, leaving _files_size
   * untouched, and compares the sum with 51200 KB. An empty list just reports whether the existing
   * total is within the limit.
   */
  public boolean isFilesSizeAccepted(List<File> files) {
    long f_tmp = _files_size;
    for (int i = 0; i < files.size(); i++) {
      f_tmp += (files.get(i).length() / 1024);
    }
    Log.d(TAG, "#Add> total size before add(KB): " + _files_size);
    Log.d(TAG, "#Add> total size after  add(KB): " + f_tmp);

    return f_tmp <= MAX_FILES_SIZE_MB * 1024L;
  }

  public boolean getContactAllowed() {
    return mContactAllowed;
  }
  public boolean getAnonymous() {
    return mAnonymous;
  }

  public String getDescription() {
    return appCompatEditText_description.getText().toString();
  }

  public String getTitle() {
    return appCompatEditText_subject.getText().toString();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each case matches the request code that onTypeSelected used for that picker. It reads that
    // picker's result list, turns its paths into Files, and tags them with a type code for the
    // view model. A non-OK result or an empty list adds nothing.
    switch (requestCode) {
      case 256: // image picker
        if (resultCode == Activity.RESULT_OK) {
          ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
          if (list != null && list.size() > 0) {
            List<File> files = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
              final String fileName = list.get(i).getPath();
              files.add(new File(fileName));
            }
            onAddViewClick(files, 101);
          }
        }
        break;

      case 512: // video picker
        if (resultCode == Activity.RESULT_OK) {
          ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
          if (list != null && list.size() > 0) {
            List<File> files = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
              final String fileName = list.get(i).getPath();
              files.add(new File(fileName));
            }
            onAddViewClick(files, 102);
          }
        }
        break;

      case 768: // audio picker
        if (resultCode == Activity.RESULT_OK) {
          ArrayList<AudioFile> list = data.getParcelableArrayListExtra("ResultPickAudio");
          if (list != null && list.size() > 0) {
            List<File> files = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
              final String fileName = list.get(i).getPath();
              files.add(new File(fileName));
            }
            onAddViewClick(files, 103);
          }
        }
        break;

      case 1024: // document picker
        if (resultCode == Activity.RESULT_OK) {
          ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
          if (list != null && list.size() > 0) {
            List<File> files = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
              final String fileName = list.get(i).getPath();
              files.add(new File(fileName));
            }
            onAddViewClick(files, 104);
          }
        }
        break;
      default:
        break;
    }
  }


  @Override
  public void onClick(View view) {

    // Type, subject and relevant go to one callback and priority to the other. Both must be set
    // through setFragmentCallbacks before a tap, or these calls throw NullPointerException.
    switch (view.getId()) {
      case R.id.report_fl_type:
        iReportTypeFragmentCallback.onReportTypeClicked();
        break;

      case R.id.report_fl_subject:
        iReportTypeFragmentCallback.onReportSubjectClicked();
        break;

      case R.id.report_fl_relevant:
        iReportTypeFragmentCallback.onReportRelevantClicked();
        break;

      case R.id.report_fl_Priority:
        mIReportPriorityFragmentCallback.onReportPriorityClicked();
        break;
      case R.id.frag_feedback_button_send:
        showFinalSendAlert();
        break;

      case R.id.frag_feedback_button_attach:
        attachButtonClicked();
        break;

      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_feedback, container, false);
    // Binding must come before Init, which uses the bound views.
    ButterKnife.bind(this, view);
    Init();
    return view;
  }

  @Override
  public void onDeleteViewClick(AttacheFileViewModel itemViewModel) {
    if ((itemViewModel.getState() == 2) ||
        (itemViewModel.getState() == 3)) {
      showDeleteAlert(itemViewModel);
    }
  }

  @Override
  public void onItemClick(View view, int position) {

  }

  @Override
  public void onItemLongClick(View view, int position) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST) {
      List<String> permissionsGranted = new ArrayList<>(Arrays.asList(permissions));
      if (permissionsGranted.size() != 2 ||
          !permissionsGranted.contains(Manifest.permission.CAMERA) ||
          !permissionsGranted.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
          grantResults[0] != PackageManager.PERMISSION_GRANTED ||
          grantResults[1] != PackageManager.PERMISSION_GRANTED){
        return;
      }
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker),
          RC_FILE_PICKER_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      showFilePicker();
    }
  }

  @Override
  public void onStateViewClick(AttacheFileViewModel itemViewModel) {
    if (itemViewModel.getState() == 1) {
      FeedbackActivity current = (FeedbackActivity) getActivity();
      current.onCancelClicked(itemViewModel.getMainId());
    } else if (itemViewModel.getState() == 3) {
      itemViewModel.setState(0);
      itemViewModel.setProgress(0);
      mAdapter.notifyDataSetChanged();
      // Try again
      FeedbackActivity current = (FeedbackActivity) getActivity();
      current.UploadFileWithID(itemViewModel.getMainId(), itemViewModel.getFile());
    }
  }

  @Override
  public void onTypeSelected(int type) {
    switch (type) {
      case 0:
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker),
            RC_FILE_PICKER_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent1 = new Intent(getActivity(), NormalFilePickActivity.class);
        intent1.putExtra("MaxNumber", MAX_FILE_NUM - _files_number);
        // Passed as the document picker's Suffix filter.
        final String[] list = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"};
        intent1.putExtra("Suffix", list);
        startActivityForResult(intent1, 1024);
        break;
      case 1:
        Intent intent2 = new Intent(getActivity(), AudioPickActivity.class);
        intent2.putExtra("IsNeedRecorder", true);
        intent2.putExtra("MaxNumber", MAX_FILE_NUM - _files_number);
        startActivityForResult(intent2, 768);
        break;
      case 2:
        Intent intent3 = new Intent(getActivity(), ImagePickActivity.class);
        intent3.putExtra("IsNeedCamera", true);
        intent3.putExtra("MaxNumber", MAX_FILE_NUM - _files_number);
        startActivityForResult(intent3, 256);
        break;
      case 3:
        Intent intent4 = new Intent(getActivity(), VideoPickActivity.class);
        intent4.putExtra("IsNeedCamera", true);
        intent4.putExtra("MaxNumber", MAX_FILE_NUM - _files_number);
        startActivityForResult(intent4, 512);
        break;
      default:
        break;
    }

  }

  /**
   * Must be called before any of the four rows is tapped, because onClick uses both callbacks
   * without a null check.
   */
  public void setFragmentCallbacks(IReportTypeFragmentCallback iReportTypeFragmentCallback, IReportPriorityFragmentCallback iReportPriorityFragmentCallback) {
    this.iReportTypeFragmentCallback = iReportTypeFragmentCallback;
    this.mIReportPriorityFragmentCallback = iReportPriorityFragmentCallback;
  }

  /**
   * An empty string leaves the current label unchanged, and a null argument throws
   * NullPointerException.
   */
  public void setReportPriorityText(String priority) {
    if (!priority.isEmpty()) {
      this.tvPriority.setText(priority);
    }
  }

  /**
   * An empty string keeps the current label, as in setReportPriorityText.
   */
  public void setReportRelevantText(String relevant) {
    if (!relevant.isEmpty()) {
      this.tvRelevant.setText(relevant);
    }
  }

  /**
   * An empty string keeps the current label.
   */
  public void setReportSubjectText(String subject) {
    if (!subject.isEmpty()) {
      this.tvSubject.setText(subject);
    }
  }

  /**
   * An empty string keeps the current label.
   */
  public void setReportTypeText(String type) {
    if (!type.isEmpty()) {
      this.tvType.setText(type);
    }
  }

  /**
   * Shows the bottom sheet on the activity's support fragment manager; the user's choice comes
   * back through onTypeSelected.
   */
  public void showFilePicker() {
    FilePickerBottomSheetDialogFragment filePickerDialog = new FilePickerBottomSheetDialogFragment();
    filePickerDialog.setFilePickerCallback(this);
    filePickerDialog.show(getActivity().getSupportFragmentManager(), filePickerDialog.getTag());
  }
}
