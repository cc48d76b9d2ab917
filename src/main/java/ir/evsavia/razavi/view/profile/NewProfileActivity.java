/*
 * Lets the user view and edit their profile: nickname, avatar, national code, birth date and
 * gender. onCreate shows a loading state and queues a GetProfileRequest, and the ResponseEvent
 * handler fills the form from the reply. The floating button opens a camera/gallery/remove dialog
 * that checks permissions first; onActivityResult then decodes, scales and JPEG-compresses the
 * chosen image into bitmapdata. On submit, the code validates the national code, saves suggestions
 * and preferences, and schedules or removes a birthday reminder. It then either uploads the image
 * and sends SetNickNameRequest from the upload result, or sends SetNickNameRequest directly;
 * success stores the preferences and finishes with RESULT_OK. The submit fields mAvatarUri,
 * mBirthDateGregorian, mNationalCode, mGender and bitmapdata are shared across these callbacks.
 */
package ir.evsavia.razavi.view.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.DexterBuilder;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.NationalCodeValidator;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ProfileResponse;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.UploadImageResultEvent;
import ir.evsavia.razavi.logic.jobs.requests.user.FileUploadJob;
import ir.evsavia.razavi.logic.jobs.requests.user.GetProfileRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.SetNickNameRequest;
import ir.evsavia.razavi.logic.firebase.CrashReporter;
import ir.evsavia.razavi.logic.webservices.enums.ImageUploadType;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.calendar.utils.AlarmHandler;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.BirthDateAutoCompleteTextView;
import ir.evsavia.razavi.view.components.NationalCodeAutoCompleteTextView;
import ir.evsavia.razavi.view.components.datetimepicker.DatePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.mehmansara.SavedBirthDateAndNationalCodePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewProfileActivity extends BaseActivity {

    /**
     * Permission request codes are matched in onRequestPermissionsResult, a separate callback from
     * onActivityResult, so their values do not collide with the activity request codes even where
     * the numbers match.
     */
    public static final int PERMISSIONS_REQUEST_STORAGE = 12;
    public static final int PERMISSIONS_REQUEST_CAMERA = 14;

    /**
     * Both onMessageEvent overloads switch on these ids, so the three values must stay distinct.
     */
    public static final int JOB_ID_GET_USER_PROFILE = 109003;
    private static final int JOB_ID_UPLOAD_IMAGE = 109002;
    private static final int JOB_ID_SET_NICK_NAME = 109001;
    /**
     * Activity result codes checked in onActivityResult to tell a gallery pick from a camera
     * capture.
     */
    private static final int REQUEST_CODE_PICK_PHOTO_FOR_AVATAR = 12;
    private static final int REQUEST_CODE_TAKE_PHOTO_FOR_AVATAR = 13;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, passed to the camera app as EXTRA_SIZE_LIMIT.
     */
    private static final int CAMERA_MAX_FILE_SIZE_BYTE = 2 * 1024 * 1024;
    /**
     * Bundle key used to keep the camera output path when the activity is recreated while the
     * camera app is in front.
     */
    private static final String KEY_CAMERA_TAKEN_ADDRESS = "camera_taken_address";
    /**
     * Record the latest permission outcome; set both when a check passes directly and in
     * onRequestPermissionsResult.
     */
    private boolean isStoragePermissionGranted = false;
    private boolean isCameraPermissionGranted = false;

    /**
     * Reminder helpers, created in onSubmitChangesClicked only when a birth date has been chosen.
     */
    ReminderViewModel reminderViewModel;
    Reminder reminder;
    Utils utils;
    AlarmHandler alarmHandler;
    /**
     * ButterKnife fills these in onCreate, so no method may touch them before ButterKnife.bind
     * runs.
     */
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.radiom)
    AppCompatRadioButton radioMale;
    @BindView(R.id.radiof)
    AppCompatRadioButton radioFemale;
    @BindView(R.id.radiogender)
    RadioGroup radioGender;
    @BindView(R.id.img_back)
    RelativeLayout img_back;

    /**
     * Application context set in onCreate before changeTheme, which reads colors through it.
     */
    private Context context;
    PrefSettings prefSettings;
    DexterBuilder.MultiPermissionListener multiPermissionListener;
    /**
     * Server URL of the current avatar: loaded from preferences, replaced by the profile reply,
     * cleared by "remove photo" and replaced by an upload result. Whether it is empty decides if
     * the dialog offers removal.
     */
    private String mAvatarUri;
    private ImageView mAvatarImageView;
    private EditText mNicknameEditText;

    private SharedPreferences mSharedPreferences;
    private NationalCodeAutoCompleteTextView nationalCodeEditText;
    private BirthDateAutoCompleteTextView birthDateEditText;
    /**
     * Non-empty only after a date comes from the picker, a suggestion or the profile reply;
     * onSubmitChangesClicked treats it as the sign that a birth date was really chosen.
     */
    private String mBirthDateGregorian;
    /**
     * Digit-normalized national code computed on submit and sent with SetNickNameRequest.
     */
    private String mNationalCode;
    /**
     * File path the camera app writes to; read back in onActivityResult for
     * REQUEST_CODE_TAKE_PHOTO_FOR_AVATAR.
     */
    private String mCameraTakenAddress;
    /**
     * JPEG bytes of a newly chosen avatar waiting to be uploaded; null means there is no new
     * image, and submit then skips the upload step.
     */
    private byte[] bitmapdata;
    /**
     * "0" for male and "1" for female, the same codes fillFields reads; starts from the saved
     * preference.
     */
    private String mGender;

    /**
     * Parses the picked suggestion back into a PersianCalendar. If parsing fails, it returns and
     * the previous mBirthDateGregorian stays in place. Otherwise it stores the standard string and
     * switches the text from hint color to primary color so it no longer looks like the
     * placeholder.
     */
    private void onBirthDateSuggestionSelected(AdapterView parent,
                                               View view,
                                               int position,
                                               long id) {

        String selected = (String) parent.getItemAtPosition(position);
        ir.hamsaa.persiandatepicker.util.PersianCalendar selectedDate = DateFormatter.parsePersianCalendar(this, selected);
        if (selectedDate == null) {
            return;
        }
        mBirthDateGregorian = ir.evsavia.razavi.view.components.datecalendarpicker.Utils.persianCalendarToStandardString(selectedDate);
        int primaryTextColor = getResources().getColor(R.color.textColorPrimary);
        birthDateEditText.setTextColor(primaryTextColor);
    }

    private void showBirthDateSuggestions(View view) {
        birthDateEditText.showDropDown();
    }

    /**
     * The button that calls this is visible only when the field reports stored suggestions.
     */
    private void showNationalCodeSuggestions(View view) {
        nationalCodeEditText.showDropDown();
    }

    /**
     * The position comes from the dialog built in onFabClicked: 0 camera, 1 gallery, 2 remove
     * photo (offered only when an avatar URL exists). A missing permission triggers a request, and
     * the action then continues in onRequestPermissionsResult.
     */
    private void onAvatarOptionSelected(DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0:
                // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE, and both are
                // requested together in this order; onRequestPermissionsResult reads the results
                // by that index.
                if (ContextCompat.checkSelfPermission(NewProfileActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(NewProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {

                    launchCamera();
                    isCameraPermissionGranted = true;
                    isStoragePermissionGranted = true;
                } else {
                    ActivityCompat.requestPermissions(NewProfileActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_CAMERA);
                }


                break;
            case 1:

                if (ContextCompat.checkSelfPermission(NewProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    showChooser();
                    isStoragePermissionGranted = true;
                } else {
                    ActivityCompat.requestPermissions(NewProfileActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_STORAGE);
                    isStoragePermissionGranted = false;
                }


                break;
            case 2:
                // Clearing both the URL and the pending bytes makes the next submit skip the
                // upload and send SetNickNameRequest with a null avatar.
                mAvatarUri = null;
                bitmapdata = null;
                ImageLoader.loadImage(getApplicationContext(), mAvatarImageView, mAvatarUri);
                break;
        }

    }

    /**
     * Retry reruns the whole submit, including validation, reminder handling and the upload if
     * bitmapdata is still set.
     */
    private void onSubmitErrorRetryClicked(View view) {
        onSubmitChangesClicked(view);
    }

    /**
     * Picker callback. The visible Persian text and mBirthDateGregorian are updated together,
     * because on submit the text is parsed for the reminder whenever mBirthDateGregorian is
     * non-empty.
     */
    private void setBirthDateFromPicker(EditText field, ir.hamsaa.persiandatepicker.util.PersianCalendar date) {
        field.setText(DateFormatter.formatPersianCalendar(date));
        int primaryTextColor = getResources().getColor(R.color.textColorPrimary);
        field.setTextColor(primaryTextColor);
        mBirthDateGregorian = ir.evsavia.razavi.view.components.datecalendarpicker.Utils.persianCalendarToStandardString(date);
    }

    private void changeTheme() {


        // A theme value of 1 selects the sad theme; every other value selects the normal one.
        if (prefSettings.getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);

    }

    private void changeThemeSad() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Alpha 60 out of 255 leaves the back button background at roughly 24% opacity, against
        // 255 (fully opaque) in the normal theme.
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Makes the avatar a square half the screen's short side in portrait. For example, a point.x
     * of 1080 in portrait gives 540 by 540. In landscape it uses point.y instead.
     */
    private void configAvatarImageView() {
        Point point = ImageLoader.getScreenSize(this);
        ViewGroup.LayoutParams layoutParams = mAvatarImageView.getLayoutParams();
        int width;
        if (ImageLoader.isPortrait(this)) {
            width = point.x;
        } else {
            width = point.y;
        }
        layoutParams.width = (int) (width * 0.5d);
        layoutParams.height = layoutParams.width;

    }

    /**
     * Must run after setContentView. mAvatarImageView is looked up before configAvatarImageView
     * reads its layout params.
     */
    private void initViews() {

        mAvatarImageView = findViewById(R.id.imageView1);
        mNicknameEditText = findViewById(R.id.nickname_editText);

        configAvatarImageView();

        findViewById(R.id.fab).setOnClickListener(view -> onFabClick(view));

        birthDateEditText = findViewById(R.id.birth_date_editText);
        nationalCodeEditText = findViewById(R.id.national_code_editText);
        findViewById(R.id.birth_date_textInputLayout).setOnClickListener(view -> onBirthDateLayoutClicked(view));
        birthDateEditText.setOnClickListener(view -> onBirthDateFieldClicked(view));
        new ir.hamsaa.persiandatepicker.util.PersianCalendar();
        // default birth date, shown in the hint color until a date is chosen
        birthDateEditText.setText("1360/01/01");
        // The placeholder is shown in hint color and mBirthDateGregorian stays null, so submit
        // treats the birth date as not chosen and neither saves the placeholder nor uses it for a
        // reminder.
        ColorStateList hintColor = birthDateEditText.getHintTextColors();
        birthDateEditText.setTextColor(hintColor);
        birthDateEditText.initSuggestions(this);

        birthDateEditText.setOnItemClickListener((parent, view, position, id) -> NewProfileActivity.this.onBirthDateSuggestionSelected(parent, view, position, id));
        // The birth date history button is hidden here in every case, although a click listener is
        // still attached.
        findViewById(R.id.birth_date_history_imageButton).setVisibility(View.GONE);
        findViewById(R.id.birth_date_history_imageButton).setOnClickListener(view -> showBirthDateSuggestions(view));
        findViewById(R.id.national_code_history_imageButton).setVisibility(nationalCodeEditText.hasSuggestions() ? View.VISIBLE : View.GONE);
        findViewById(R.id.national_code_history_imageButton).setOnClickListener(view -> showNationalCodeSuggestions(view));
    }

    /**
     * Builds an output path in the public Pictures directory, named by the current time in
     * milliseconds with no extension, and keeps it in mCameraTakenAddress for onActivityResult.
     */
    private void launchCamera() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        this.mCameraTakenAddress = pictures + File.separator + (System.currentTimeMillis() + "");
        int i = Build.VERSION.SDK_INT;
        // Below API 24 a plain file Uri is passed. From API 24 a FileProvider content Uri is used,
        // and its authority string must match a provider declared for the app.
        if (i < 24) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraTakenAddress)));
        } else if (i >= 24) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                            "ir.evsavia.razavi.provider",
                            new File(mCameraTakenAddress)));
        }
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, CAMERA_MAX_FILE_SIZE_BYTE);
        startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO_FOR_AVATAR);
    }

    /**
     * Seeds the picker with the field's current text when it parses, which includes the
     * placeholder date, and limits the lowest year to 1290. The chosen date flows back through
     * setBirthDateFromPicker.
     */
    private void showBirthdayDatePicker(EditText field) {
        DatePickerBottomSheetDialogFragment fragment = new DatePickerBottomSheetDialogFragment();
        ir.hamsaa.persiandatepicker.util.PersianCalendar currentText = DateFormatter.parsePersianCalendar(this, field.getText().toString().trim());
        if (currentText != null) {
            fragment.setInitDate(currentText);
        }
        fragment.setMaxYear(-1);
        fragment.setMinYear(1290);
        fragment.setDatePickerCallback(date -> NewProfileActivity.this.setBirthDateFromPicker(field, date));
        if (currentText != null) {
            DateTime mRightNow = new DateTime(currentText.getTime());
        }
        fragment.show(getSupportFragmentManager(), fragment.getTag());

    }

    private void onFabClick(View view) {
        onFabClicked();
    }

    private void onBirthDateLayoutClicked(View view) {
        showBirthdayDatePicker(birthDateEditText);
    }

    private void onBirthDateFieldClicked(View view) {
        showBirthdayDatePicker(birthDateEditText);
    }

    /**
     * Fills the form from the profile reply. Gender "0" checks male and "1" checks female; any
     * other value leaves the radio buttons unchanged. Checking a button also updates mGender
     * through the group listener set in onCreate.
     */
    public void fillFields(String nickName, String url, String id, String BirthDate, String nat_code, String gender) {
        mNicknameEditText.setText(nickName);
        ImageLoader.loadImage(this, mAvatarImageView, url);

        if (nat_code != null && !nat_code.isEmpty())
            nationalCodeEditText.setText(nat_code);
        if (gender != null && !gender.isEmpty()) {
            if (gender.equals("0")) {
                radioFemale.setChecked(false);
                radioMale.setChecked(true);

            } else if (gender.equals("1")) {
                radioFemale.setChecked(true);
                radioMale.setChecked(false);

            }

        }
        // BirthDate is split on "-" as year, month, day. For example, "1990-03-21" becomes
        // GregorianDate(1990, 3, 21), which is converted to a Persian date for display. Fewer than
        // three parts or a non-numeric part throws.
        if (BirthDate != null && !BirthDate.isEmpty()) {
            String[] birthDateItem = BirthDate.split("-");
            GregorianDate gregorianDate = new GregorianDate(getApplicationContext(), Integer.parseInt(birthDateItem[0]), Integer.parseInt(birthDateItem[1]), Integer.parseInt(birthDateItem[2]));
            PersianDate persianDate = DateConverter.gregorianToPersian(getApplicationContext(), gregorianDate);
            birthDateEditText.setText(DateFormatter.formatPersianDate(persianDate));
            int primaryTextColor = getResources().getColor(R.color.textColorPrimary);
            birthDateEditText.setTextColor(primaryTextColor);
        }


    }

    /**
     * Trimmed text, so a nickname made only of spaces counts as empty at every check.
     */
    public String getNickName() {
        return mNicknameEditText.getText().toString().trim();
    }

    /**
     * Acts only on RESULT_OK. It resolves a local file path for the gallery or camera result,
     * decodes it, fixes its orientation, shows it and stores a scaled JPEG in bitmapdata. Nothing
     * is uploaded until submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                String profileImageLocalAddress = null;
                if (requestCode == REQUEST_CODE_PICK_PHOTO_FOR_AVATAR) {
                    // A gallery result without data shows an error instead of dereferencing it.
                    if (data == null) {
                        Snackbar.make(root_layout, R.string.error, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    Uri selectedImage = Uri.parse(data.getData().toString());
                    profileImageLocalAddress = ImageLoader.getPathFromUri(getApplicationContext(), selectedImage);
                } else if (requestCode == REQUEST_CODE_TAKE_PHOTO_FOR_AVATAR) {
                    profileImageLocalAddress = mCameraTakenAddress;
                }
                // Covers an unknown request code or a gallery Uri that could not be turned into a
                // path; the method returns without any message.
                if (profileImageLocalAddress == null) {
                    return;
                }

                Bitmap bitmap = BitmapFactory.decodeFile(profileImageLocalAddress);
                if (bitmap == null) {
                    Snackbar.make(root_layout, R.string.error, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // If reading orientation fails, the unrotated bitmap is kept and processing
                // continues.
                try {
                    bitmap = ImageLoader.fixOrientation(bitmap, profileImageLocalAddress);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ImageLoader.loadImage(getApplicationContext(), mAvatarImageView, profileImageLocalAddress);

                // scale so that the longer side becomes 640 px, keeping the aspect ratio
                int width;
                int height;
                int sizeDecrease = 640;
                // For example, 3000x4000 gives width (3000/4000)*640 = 480 and height 640;
                // 4000x3000 gives 640x480; a square goes to the else branch as 640x640. Smaller
                // images are scaled up too, so 320x240 becomes 640x480.
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    width = (int) (((double) bitmap.getWidth() / (double) bitmap.getHeight()) * sizeDecrease);
                    height = sizeDecrease;
                } else {
                    height = (int) (((double) bitmap.getHeight() / (double) bitmap.getWidth()) * sizeDecrease);
                    width = sizeDecrease;
                }
                Bitmap bm = Bitmap.createScaledBitmap(bitmap, width, height, true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG quality 80; these bytes are what upload sends.
                bm.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                bitmapdata = stream.toByteArray();


            } catch (OutOfMemoryError e) {
                CrashReporter.logException(getApplicationContext(), e, "");
                showError(getApplicationContext(), e, root_layout, null);
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The camera path is restored before anything else, because onActivityResult may arrive
        // after the activity is recreated and needs it.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraTakenAddress = savedInstanceState.getString(KEY_CAMERA_TAKEN_ADDRESS);
        }
        setContentView(R.layout.new_activity_profile);
        ButterKnife.bind(this);

        context = getApplicationContext();
        prefSettings = PrefSettings.getInstance(context);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        enableBackButton();

        // changeTheme needs context and the bound views, so it must come after ButterKnife.bind
        // and the context assignment.
        changeTheme();
        initViews();

        radioGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radiom:
                        mGender = "0";
                        break;
                    case R.id.radiof:
                        mGender = "1";
                        break;
                }
            }
        });

        // Preference values act as defaults until the profile reply replaces them.
        mAvatarUri = PrefSettings.getInstance(getApplicationContext()).getPicUrl();
        mGender = PrefSettings.getInstance(getApplicationContext()).getGender();

        findViewById(R.id.button).setOnClickListener(this::onSubmitChangesClicked);

        // The loading state is cleared by either the profile response or its ErrorEvent.
        showLoading();
        JobManager.getInstance(this).addJob(new GetProfileRequest(JOB_ID_GET_USER_PROFILE));
    }

    /**
     * The list positions must match the cases in onAvatarOptionSelected; the third item exists
     * only when an avatar URL is known.
     */
    public void onFabClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        ArrayAdapter adapter;
        if (mAvatarUri == null || mAvatarUri.isEmpty()) {
            adapter = new ArrayAdapter(this, R.layout.simple_list_item, new String[]{getString(R.string.camera), getString(R.string.gallery)});
        } else {
            adapter = new ArrayAdapter(this, R.layout.simple_list_item, new String[]{getString(R.string.camera), getString(R.string.gallery), getString(R.string.remove_photo)});
        }

        builder.setAdapter(adapter, (dialogInterface, i) -> onAvatarOptionSelected(dialogInterface, i));
        builder.show();
    }

    /**
     * Profile reply: caches the avatar URL and national code in preferences and keeps the raw
     * birth date, so an unchanged date still counts as chosen on submit. Upload reply: chains
     * SetNickNameRequest with the new URL while loading stays visible. Save reply: stores the
     * nickname and URL, then finishes with RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        switch (event.getJobId()) {
            case JOB_ID_GET_USER_PROFILE:
                hideLoading();
                ProfileResponse profileResponse = ((ProfileResponse) event);
                String userName = profileResponse.getNickName();
                String gender = profileResponse.getGender();

                mAvatarUri = profileResponse.getPicUrl();
                PrefSettings.getInstance(this).putPicUrl(mAvatarUri);

                String userId = "" + profileResponse.getUserId();

                mBirthDateGregorian = profileResponse.getBirthDate();
                String nat_code = profileResponse.getNationalCode();

                fillFields(userName, mAvatarUri, userId, mBirthDateGregorian, nat_code, gender);
                PrefSettings.getInstance(getApplicationContext()).setNationalCodeUser(nat_code);

                break;
            case JOB_ID_UPLOAD_IMAGE: {

                // The nickname is checked again because it is read from the field at reply time,
                // not at the time of the click.
                if (getNickName() != null && !getNickName().isEmpty()) {

                    mAvatarUri = ((UploadImageResultEvent) event).getUploadResult().getUrl();

                    JobManager.getInstance(getApplicationContext()).addJob(new SetNickNameRequest(JOB_ID_SET_NICK_NAME, getNickName(), mAvatarUri, mBirthDateGregorian, mNationalCode, mGender));
                } else {
                    longToast(R.string.user_name_is_empty);
                }
                break;
            }
            case JOB_ID_SET_NICK_NAME: {
                hideLoading();
                if (getNickName() != null) {
                    PrefSettings.getInstance(getApplicationContext()).putUserNickName(getNickName());
                    PrefSettings.getInstance(this).putPicUrl(mAvatarUri);
                    longToast(R.string.edits_applied);
                    setResult(RESULT_OK);
                    finish();
                }

                break;
            }
            default:
                break;

        }
    }

    /**
     * Camera case: reads index 0 as CAMERA and index 1 as storage, in the order requested. A
     * cancelled request with empty arrays leaves both false and shows both toasts. Each toast
     * names the permission still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CAMERA: {

                isCameraPermissionGranted = permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                isStoragePermissionGranted = permissions.length > 1 && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (isStoragePermissionGranted && isCameraPermissionGranted) {
                    launchCamera();
                } else if (isStoragePermissionGranted) {
                    shortToast(R.string.need_permission_camera);
                } else if (isCameraPermissionGranted) {
                    shortToast(R.string.need_permission_storage);
                } else {
                    shortToast(R.string.need_permission_camera);
                    shortToast(R.string.need_permission_storage);
                }
                break;
            }
            case PERMISSIONS_REQUEST_STORAGE: {

                // The gallery continues only when exactly one result came back and it grants
                // storage.
                if (permissions.length == 1 &&
                        permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showChooser();
                    isStoragePermissionGranted = true;

                } else {
                    shortToast(R.string.need_permission_storage);
                    isStoragePermissionGranted = false;

                }
                break;
            }


        }
    }

    /**
     * Pairs with the restore at the start of onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CAMERA_TAKEN_ADDRESS, mCameraTakenAddress);
    }

    /**
     * An empty national code is allowed; a non-empty one must pass NationalCodeValidator, or the
     * method stops before showing loading.
     */
    public void onSubmitChangesClicked(View view) {

        String nationalCodeText = nationalCodeEditText.getText().toString().trim();
        if ((!nationalCodeText.isEmpty()) && (!NationalCodeValidator.isValid(nationalCodeText))) {
            String errorMessage = getString(R.string.error_national_code_is_wrong);
            showSnackBarError(this, errorMessage, root_layout, null);
            return;
        }

        showLoading();
        // The field's text is used only when mBirthDateGregorian is set, so the placeholder date
        // yields "" here.
        boolean isBirthDateChosen = mBirthDateGregorian != null && !mBirthDateGregorian.isEmpty();
        String birthDateText = isBirthDateChosen ? birthDateEditText.getText().toString().trim() : "";

        // Preferences keep the raw text, while the server and the saved pair get the
        // digit-normalized form.
        prefSettings.setNationalCodeUser(nationalCodeText);


        mNationalCode = DigitFormatter.normalizeDigits(nationalCodeText);
        nationalCodeEditText.addCurrentAsSuggestion(this);
        if (isBirthDateChosen) {
            birthDateEditText.addCurrentAsSuggestion(this);
            PrefSettings.getInstance(getApplicationContext()).setMyBirthDate(birthDateText);
            SavedBirthDateAndNationalCodePair.addPair(this, mNationalCode, birthDateText);
        }

        //set date for alarm
        if (birthDateText != null && !birthDateText.isEmpty()) {
            // Splits the Persian text as year/month/day, converts it to Gregorian, and sets the
            // reminder for that month and day in the current Gregorian year at 11:00 Tehran time.
            // Calendar months are zero-based, so a converted month 3, day 21 becomes
            // set(currentYear, 2, 21, 11, 0).
            String[] birthDateItem = birthDateText.split("/");
            PersianDate persianDate = new PersianDate(getApplicationContext(), Integer.parseInt(birthDateItem[0]), Integer.parseInt(birthDateItem[1]), Integer.parseInt(birthDateItem[2]));
            GregorianDate gregorianDate = DateConverter.persianToGregorian(getApplicationContext(), persianDate);
            ir.hamsaa.persiandatepicker.util.PersianCalendar calendar = new ir.hamsaa.persiandatepicker.util.PersianCalendar();
            calendar.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
            calendar.set(Calendar.getInstance().get(Calendar.YEAR), gregorianDate.getMonth() - 1, gregorianDate.getDay(), 11, 0);

            DateTime miladiCal = new DateTime(calendar.getTime());
            utils = Utils.getInstance(NewProfileActivity.this);
            alarmHandler = AlarmHandler.getInstance(NewProfileActivity.this);

            reminderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ReminderViewModel.class);
            reminder = new Reminder(" سالروز تولدتان مبارک", "اهنگ تولد","birthday.mp3");
            reminder.setAlarmDateTime(miladiCal);
            reminderViewModel.setReminderLiveData(reminder);
            reminder = reminderViewModel.getReminderLiveData().getValue();
            // With the birthday-notification preference on, the reminder is inserted; otherwise
            // the reminder returned for id -3 is deleted when one is present. This runs before the
            // nickname check below.
            if (PrefSettings.getInstance(context).getSendBirthdayNotif())
                reminderViewModel.insertbirthday(reminder);
            else if (reminderViewModel.getRemindersById(-3L).getValue() != null) {
                Log.i("mainactivity", "showAlertDialog" + reminderViewModel.getRemindersById(-3L).getValue());
                reminderViewModel.delete(reminderViewModel.getRemindersById(-3L).getValue());
            }

        }


        // New bytes go through upload first, and the nickname request follows from the upload
        // reply. Without them, the cached picture URL is cleared and the current mAvatarUri is
        // sent, which is null after a removal.
        if (getNickName() != null && !getNickName().isEmpty()) {
            if (bitmapdata != null) {
                upload();
            } else {
                PrefSettings.getInstance(this).putPicUrl(null);
                JobManager.getInstance(getApplicationContext()).addJob(new SetNickNameRequest(JOB_ID_SET_NICK_NAME, getNickName(), mAvatarUri, mBirthDateGregorian, mNationalCode, mGender));
            }

        } else {
            // No job was queued, so loading is hidden here because no reply will hide it.
            this.longToast(R.string.user_name_is_empty);
            hideLoading();
        }
    }

    /**
     * Opens a picker for openable images; the result returns as
     * REQUEST_CODE_PICK_PHOTO_FOR_AVATAR. If the chooser cannot be started, the exception is only
     * printed.
     */
    public void showChooser() {
        Intent target = new Intent();
        target.setType("image/*");
        target.setAction(Intent.ACTION_GET_CONTENT);
        target.addCategory(Intent.CATEGORY_OPENABLE);
        // Create the chooser Intent
        Intent intent = Intent.createChooser(target, "Select Image");
        try {
            startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO_FOR_AVATAR);
        } catch (Exception ex) {
            System.out.println("showChooser :" + ex);
        }
    }

    /**
     * Does nothing here; the profile load is started from onCreate.
     */
    @Override
    public void performRequest() {


    }

    /**
     * Queues the pending bytes as an AVATAR upload whose reply comes back under
     * JOB_ID_UPLOAD_IMAGE; with null bytes nothing is queued.
     */
    public void upload() {

        if (bitmapdata != null) {
            JobManager.getInstance(getApplicationContext()).addJob(new FileUploadJob(JOB_ID_UPLOAD_IMAGE,
                    ImageUploadType.AVATAR, bitmapdata, "", null));
        }
    }

    /**
     * Each of the three jobs hides loading and shows the error, but only a failed save offers
     * retry, which reruns the whole submit. The stack trace is printed for every id, including ids
     * this activity did not queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getThrowable().printStackTrace();
        switch (event.getJobId()) {
            case JOB_ID_GET_USER_PROFILE:
                hideLoading();
                Log.i("newprifile", "JOB_ID_GET_USER_PROFILE : " + event.getThrowable());
                showError(getApplicationContext(), event.getThrowable(), root_layout, null);
                break;
            case JOB_ID_UPLOAD_IMAGE:
                hideLoading();
                showError(getApplicationContext(), event.getThrowable(), root_layout, null);
                break;
            case JOB_ID_SET_NICK_NAME:
                hideLoading();
                showError(getApplicationContext(), event.getThrowable(), root_layout, v -> onSubmitErrorRetryClicked(v));
                break;
        }
    }
}
