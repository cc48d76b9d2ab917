/*
 * Runs one screen that either creates a new group or edits an existing one, chosen by whether the
 * launching intent carries a positive EDIT_GROUP_ID. onCreate reads the edit extras into static
 * fields, seeds the member list from the intent and, in edit mode, asks for the current members.
 * Contact picks, the location pick and the avatar photo come back through onActivityResult. The
 * photo is scaled and compressed into bitmapdata. Pressing done uploads that image first when one
 * exists, and the upload's success event then continues into createGroup or editGroup with the
 * returned URL. Every job result or failure arrives as an EventBus event on the main thread,
 * matched by its job id, and mCreateGroupCall blocks a second submit until such an event clears
 * it.
 */
package ir.evsavia.razavi.view.group.create;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.contactcache.ContactNames;
import ir.evsavia.razavi.logic.jobs.events.CreateGroupEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.UploadImageResultEvent;
import ir.evsavia.razavi.logic.jobs.events.ListOfMembersEvent;
import ir.evsavia.razavi.logic.jobs.requests.group.CreateGroupJob;
import ir.evsavia.razavi.logic.jobs.requests.group.EditGroupJob;
import ir.evsavia.razavi.logic.jobs.requests.user.FileUploadJob;
import ir.evsavia.razavi.logic.jobs.requests.group.ListOfMembersJob;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.OnOpenMapActivityResult;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.group.create.viewmodel.ICreateGroupFragmentCallback;
import ir.evsavia.razavi.view.group.create.viewmodel.MemberListViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts CreateGroupFragment, which owns the name field, avatar view and member list; the fragment
 * calls back into this activity through ICreateGroupFragmentCallback for map, add and remove
 * actions.
 */
public class CreateGroupActivity extends BaseActivity implements ICreateGroupFragmentCallback {


    @BindView(R.id.img_back)
    LinearLayoutCompat img_back;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    /**
     * Permission request codes are matched in onRequestPermissionsResult, and activity request
     * codes are matched in onActivityResult.
     */
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 2;
    public static final int PERMISSIONS_REQUEST_STORAGE = 12;
    private static final int REQUEST_CODE_CONTACT_SELECTION = 110;
    public static final int PERMISSIONS_REQUEST_CAMERA = 14;
    /**
     * Set after the camera or gallery permission checks in the avatar menu and after the camera
     * permission result, which reads both grants by position.
     */
    private boolean isStoragePermissionGranted = false, isCameraPermissionGranted = false;
    private static final int REQUEST_CODE_LOCATION_PICKER = 112;
    private static final int REQUEST_CODE_PICK_PHOTO_FOR_AVATAR = 12;
    private static final int REQUEST_CODE_TAKE_PHOTO_FOR_AVATAR = 13;
    /**
     * 2 * 1024 * 1024 = 2097152 bytes, passed to the camera app as EXTRA_SIZE_LIMIT.
     */
    private static final int CAMERA_MAX_FILE_SIZE_BYTE = 2 * 1024 * 1024;
    /**
     * Job ids tag each background request so onMessageEvent and the error handler can tell which
     * request an event answers.
     */
    private static final int JOB_ID_CREATE_GROUP = 101001;
    private static final int JOB_ID_EDIT_GROUP = 101002;
    private static final int JOB_ID_ADD_MEMBERS_TO_GROUP = 101003;
    private static final int JOB_ID_GET_MEMBERS = 101004;
    private static final int JOB_ID_UPLOAD_IMAGE = 101005;
    public static final String EDIT_GROUP_ID = "EDIT_GROUP_ID";
    public static final String EDIT_GROUP_NAME = "EDIT_GROUP_NAME";
    public static final String EDIT_GROUP_IMAGE_URL = "EDIT_GROUP_IMAGE_URL";
    private Context context;
    /**
     * Static, and overwritten from the intent in every onCreate; a value above zero means edit
     * mode, and -1 (the default) means create mode.
     */
    public static int editGroupId = -1;
    public static String editGroupName, editGroupImageUrl;
    /**
     * JPEG bytes of the newly chosen avatar; when non-null, the done actions upload it before
     * creating or editing.
     */
    private byte[] bitmapdata;
    private ProgressDialog progress;
    /**
     * Collects every phone-to-name pair returned by contact selection; createGroup only checks
     * whether it is empty, and the member map actually sent is built from the fragment's list.
     */
    private HashMap<String, String> mPhoneToNameMap = new HashMap<>();
    /**
     * Path given to the camera app as its output file, kept so onActivityResult can decode the
     * photo after the camera returns.
     */
    private String mCameraTakenAddress;
    /**
     * Starts as the existing group image URL, is replaced by the uploaded URL and is set to null
     * by "remove photo"; the avatar menu offers removal only while it is non-empty.
     */
    private String mAvatarUri;
    /**
     * Stays null until a location is picked; createGroup then sends 0 for both coordinates.
     */
    private LatLng mDestinationLatLng;
    private long mDestinationTime = 0;
    private CreateGroupFragment mFragment;
    /**
     * Submit guard: set on entry to createGroup and editGroup, and cleared on validation failure,
     * on the success events and on the create and edit error events.
     */
    private boolean mCreateGroupCall = false;
    /**
     * User ids confirmed for removal in the delete dialog; they are only sent to the server by
     * editGroup.
     */
    private List<Integer> mRemoveUsers = new ArrayList<>();
    private ListOfMembersEvent members;
    private FloatingActionButton fab;

    /**
     * A theme value of 1 selects the dark "sad" palette; any other value uses the normal one.
     */
    private void changeTheme() {

        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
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
        // An alpha of 60 out of 255 dims the back button's background in the sad theme, while the
        // normal theme keeps it fully opaque.
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Validates in order (name, then contacts, then list size) and dispatches the create job only
     * when every check passes; each failing branch resets mCreateGroupCall so the user can press
     * done again.
     */
    private void createGroup(String image) {
        if (!mCreateGroupCall) {
            mCreateGroupCall = true;
            String group_name = mFragment.getGroupNameText();
            // A name of only spaces counts as empty, because of trim.
            if (group_name.trim().isEmpty()) {
                showSnackBarError(getApplicationContext(), getResources().getString(R.string.mandatory_group_name), root_layout, null);
                hideLoading();
                mCreateGroupCall = false;
                return;
            }
            // In create mode at least one contact must have been picked at some point; edit mode
            // skips this check.
            if (mPhoneToNameMap.isEmpty() && editGroupId <= 0) {
                showSnackBarError(getApplicationContext(), getResources().getString(R.string.select_some_contacts_first), root_layout, null);
                hideLoading();
                mCreateGroupCall = false;
            } else if (mFragment.mAdapter.getModelList().isEmpty()) {
                showSnackBarError(getApplicationContext(), getString(R.string.need_at_least_one_person), root_layout, null);
                hideLoading();
                mCreateGroupCall = false;

            } else {
                showLoading();
                // Rebuilt from the fragment's current list so removed rows are left out; two rows
                // with the same phone collapse into one entry, and the later row's name wins.
                HashMap<String, String> numberToName = new HashMap<>();
                for (BaseRecyclerViewModel model : mFragment.mAdapter.getModelList()) {
                    MemberListViewModel item = (MemberListViewModel) model;
                    numberToName.put(item.getPhone(), item.getName());
                }
                // A missing location is sent as latitude 0 and longitude 0; mDestinationTime stays
                // 0 because nothing in this class changes it.
                ir.evsavia.razavi.logic.jobs.JobManager.getInstance(getApplicationContext()).addJob(new CreateGroupJob(JOB_ID_CREATE_GROUP, group_name, mDestinationLatLng != null ? mDestinationLatLng.getLatitude() : 0, mDestinationLatLng != null ? mDestinationLatLng.getLongitude() : 0, mDestinationTime, image, numberToName));
            }
        }
    }

    /**
     * The members arrive later in onMessageEvent under JOB_ID_GET_MEMBERS, where the fragment is
     * filled with them.
     */
    private void fillTheValues() {
        showLoading();
        ir.evsavia.razavi.logic.jobs.JobManager.getInstance(getApplicationContext()).addJob(new ListOfMembersJob(JOB_ID_GET_MEMBERS, editGroupId));
    }

    /**
     * Reads two parallel arrays by index, so the phones array must be at least as long as the
     * names array. Missing names give an empty list. onCreate also calls this on the launching
     * intent, so a caller can preselect contacts with the same extras.
     */
    private List<BaseRecyclerViewModel> getDataFromIntent(Intent data) {
        String[] names = data.getStringArrayExtra("RESULT_CONTACT_SELECTION_NAMES");
        String[] phones = data.getStringArrayExtra("RESULT_CONTACT_SELECTION_PHONES");
        List<BaseRecyclerViewModel> newMaps = new ArrayList<>();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                mPhoneToNameMap.put(phones[i], names[i]);
                // isMe is true only when the user is logged in and the stored phone number equals
                // this contact's phone exactly.
                boolean isMe = PrefSettings.getInstance(getApplicationContext()).isLogin() && PrefSettings.getInstance(getApplicationContext()).getPhoneNumber().equals(phones[i]);
                String displayName = ContactNames.getDisplayName(getApplicationContext(), phones[i], names[i]);
                // The loop index i is used as both the row id and the final argument, so each
                // batch restarts numbering at 0.
                newMaps.add(new MemberListViewModel(i, displayName, phones[i], UserGroupState.PEND, isMe, true, i));
            }
        }
        return newMaps;
    }

    /**
     * The photo is written to the public Pictures directory under a file named with the current
     * millisecond count and no extension, and a file Uri is passed as EXTRA_OUTPUT.
     */
    private void launchCamera() {

        File imagesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Intent pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraTakenAddress = imagesFolder + File.separator + System.currentTimeMillis();
        File file = new File(mCameraTakenAddress);
        Uri capturedImageUri = Uri.fromFile(file);
        pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        pictureActionIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, CAMERA_MAX_FILE_SIZE_BYTE);
        startActivityForResult(
                pictureActionIntent,
                REQUEST_CODE_TAKE_PHOTO_FOR_AVATAR);
    }

    /**
     * Only the positive button records the user id and removes the row. The dialog cannot be
     * cancelled by tapping outside, so the user must choose one of the two buttons.
     */
    private void showAlertDialog(int position, int userId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateGroupActivity.this);
        builder.setMessage(R.string.do_you_want_to_delete_member);
        builder.setPositiveButton(R.string.delete_from_group, (dialogInterface, i) -> {
            mRemoveUsers.add(userId);
            mFragment.removeMember(position);
        });
        builder.setNegativeButton(R.string.action_no_kheir, null);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        ir.evsavia.razavi.utils.ImageLoader.showDialog(getApplicationContext(), alertDialog, null);
    }

    /**
     * Unlike createGroup, this has no member checks. It sends the group id, the name, the image
     * URL (null clears it), the ids queued for removal and the fragment's current phone-number
     * map.
     */
    public void editGroup(String image) {
        if (!mCreateGroupCall) {
            mCreateGroupCall = true;
            String group_name = mFragment.getGroupNameText();
            if (group_name.trim().isEmpty()) {
                showSnackBarError(getApplicationContext(), getResources().getString(R.string.mandatory_group_name), root_layout, null);
                hideLoading();
                mCreateGroupCall = false;

            } else {
                // Unboxes the removal list into a plain int array in insertion order.
                int[] ids = new int[mRemoveUsers.size()];
                int i = 0;
                for (Integer item : mRemoveUsers) {
                    ids[i] = item;
                    i++;
                }
                ir.evsavia.razavi.logic.jobs.JobManager.getInstance(getApplicationContext()).addJob(new EditGroupJob(JOB_ID_EDIT_GROUP, editGroupId, group_name, image, ids, mFragment.getPersonNumbers()));
                showLoading();
            }
        }
    }

    /**
     * Handles contact and location results first. Then, for any RESULT_OK, a separate block checks
     * whether the request was one of the two avatar codes and turns the photo into bitmapdata.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTACT_SELECTION && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("RESULT_CONTACT_SELECTION_NAMES") && data.hasExtra("RESULT_CONTACT_SELECTION_PHONES")) {

                List<BaseRecyclerViewModel> result = getDataFromIntent(data);
                mFragment.appendModelsList(result);
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_PICKER && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("RESULT_KEY_LATITUDE") && data.hasExtra("RESULT_KEY_LONGITUDE")) {
                // -1000.0 lies outside every valid coordinate, so it marks a missing value; the
                // location is kept only when both values are above it.
                double latitude = data.getDoubleExtra("RESULT_KEY_LATITUDE", -1000.0);
                double longitude = data.getDoubleExtra("RESULT_KEY_LONGITUDE", -1000.0);
                if (latitude > -1000.0 && longitude > -1000.0) {
                    mDestinationLatLng = new LatLng(latitude, longitude);
                    mFragment.setMapLocation(mDestinationLatLng);
                }
            }
        }

        if (resultCode == RESULT_OK) {

            String photoPath = null;
            if (requestCode == REQUEST_CODE_PICK_PHOTO_FOR_AVATAR) {

                // A null intent means the gallery returned no image, so a generic error snackbar
                // is shown and nothing is stored.
                if (data == null) {
                    Snackbar.make(root_layout, R.string.error, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                Uri dataUri = Uri.parse(data.getData().toString());
                // Turns the content Uri into a file path, which the decode below needs.
                photoPath = ir.evsavia.razavi.utils.ImageLoader.getPathFromUri(getApplicationContext(), dataUri);
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO_FOR_AVATAR) {
                photoPath = mCameraTakenAddress;
            }

            // Camera results always supply a path here; a gallery result whose Uri could not be
            // turned into a path stops processing.
            if (photoPath == null) {
                return;
            }
            Bitmap selectedImagePreview = BitmapFactory.decodeFile(photoPath);
            if (selectedImagePreview == null) {
                Snackbar.make(root_layout, R.string.error, Snackbar.LENGTH_SHORT).show();
                return;
            }
            try {
                // The helper gets both the bitmap and its path; on IOException the unmodified
                // decoded bitmap is used.
                selectedImagePreview = ir.evsavia.razavi.utils.ImageLoader.fixOrientation(selectedImagePreview, photoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The preview loads from the file path, with the default group icon as fallback.
            ir.evsavia.razavi.utils.ImageLoader.loadImage(getApplicationContext(), mFragment.mAvatarImageView, photoPath, R.drawable.ic_group_icon_5
            );
            int photoHeight = selectedImagePreview.getHeight();
            int photoWidth = selectedImagePreview.getWidth();
            int imageWidth;
            int imageheight;

            // Scales the longer side to 640 and keeps the aspect ratio. For example, 3000 wide by
            // 4000 high gives height 640 and width 3000/4000*640 = 480. A square photo takes the
            // else branch and becomes 640 by 640.
            if (photoHeight > photoWidth) {
                imageheight = 640;
                imageWidth = (int) (selectedImagePreview.getWidth() / (double) selectedImagePreview.getHeight() * imageheight);
            } else {
                imageWidth = 640;
                imageheight = (int) (selectedImagePreview.getHeight() / (double) selectedImagePreview.getWidth() * imageWidth);
            }
            Bitmap reducedImageBitmap = Bitmap.createScaledBitmap(selectedImagePreview, imageWidth, imageheight, true);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 80; nothing is sent yet, because the upload waits for the done
            // action.
            reducedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

            bitmapdata = stream.toByteArray();
        }
    }


    /**
     * Opens contact selection with no numbers to skip; without READ_CONTACTS it requests the
     * permission, and the result handler continues from there.
     */
    public void onAddMembersClicked(View view) {
        int hasReadContactPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_CONTACTS);
        if (hasReadContactPermission == PackageManager.PERMISSION_GRANTED) {
            ActivityHelper.startContactSelectionActivity(this,
                    null,
                    editGroupId > 0 ? true : false,
                    REQUEST_CODE_CONTACT_SELECTION);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }


    /**
     * Passes every phone number already in the fragment's list to the contact picker, so the
     * picker knows which contacts are already members.
     */
    public void onAppendMembersClicked() {

        String[] skipNumbers = new String[mFragment.getPersonNumbers().size()];

        int i = 0;
        for (String iskipNumbers : mFragment.getPersonNumbers().keySet()) {
            skipNumbers[i] = iskipNumbers;
            i++;
        }
        int hasReadContactPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_CONTACTS);
        // The third argument is true only in edit mode.
        if (hasReadContactPermission == PackageManager.PERMISSION_GRANTED) {
            ActivityHelper.startContactSelectionActivity(this,
                    skipNumbers,
                    editGroupId > 0 ? true : false,
                    REQUEST_CODE_CONTACT_SELECTION);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }

    /**
     * Views are bound and context is set before changeTheme, because the theme code reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);

        context = this.getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        fab = (FloatingActionButton) findViewById(R.id.fab_change_group_icon);

        setSupportActionBar(toolbar);
        enableBackButton();

        changeTheme();

        // Stored in static fields, so the values from the most recent launch replace those of any
        // earlier instance.
        editGroupId = getIntent().getIntExtra(EDIT_GROUP_ID, -1);
        editGroupName = getIntent().getStringExtra(EDIT_GROUP_NAME);
        editGroupImageUrl = getIntent().getStringExtra(EDIT_GROUP_IMAGE_URL);
        mAvatarUri = editGroupImageUrl;

        // The fragment comes from the layout, and its callback is registered before any list or UI
        // calls so it can reach this activity.
        mFragment = (CreateGroupFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        mFragment.registerCallback(this);
        List<BaseRecyclerViewModel> result = getDataFromIntent(getIntent());

        mFragment.replaceModelsList(result);
        // configUIElements receives editGroupId, so it runs after the id is read from the intent.
        mFragment.configUIElements(editGroupId);

        showLoading();

        if (editGroupId > 0) {
            fillTheValues();
            setTitle(R.string.title_activity_edit_group);
        }
        hideLoading();
        // Set up once here; the upload error path dismisses it.
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.uploading));
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        // Disable the number progress dialog
        progress.setProgressNumberFormat(null);
        // Disable the percentage progress dialog
        progress.setProgressPercentFormat(null);

        fab.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);


            String[] imageChooserTypes;
            // "Remove photo" is offered only while an avatar URL exists, so the menu has two or
            // three rows and "which" 2 is reachable only in the three-row case.
            if (mAvatarUri != null && !mAvatarUri.isEmpty()) {
                imageChooserTypes = new String[]{
                        getString(R.string.camera),
                        getString(R.string.gallery), getString(R.string.remove_photo)
                };
            } else {
                imageChooserTypes = new String[]{
                        getString(R.string.camera),
                        getString(R.string.gallery)
                };
            }

            builder.setAdapter(new ArrayAdapter<>(this, R.layout.simple_list_item, imageChooserTypes), (dialog, which) -> {
                switch (which) {
                    case 0:
                        // The camera needs both CAMERA and storage. If either is missing, both are
                        // requested together, and PERMISSIONS_REQUEST_CAMERA handling launches the
                        // camera once both are granted.
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // request permission
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CAMERA);
                            return;
                        }

                        launchCamera();
                        isCameraPermissionGranted = true;
                        isStoragePermissionGranted = true;
                        break;

                    case 1:
                        // If storage is missing, PERMISSIONS_REQUEST_STORAGE handling opens the
                        // chooser after the grant.
                        if (ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            // request permission
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_STORAGE);
                            isStoragePermissionGranted = false;
                            return;
                        }

                        showChooser();
                        isStoragePermissionGranted = true;
                        break;

                    case 2:
                        // Clearing the URL makes the view fall back to the default icon; editGroup
                        // then sends null as the image.
                        mAvatarUri = null;
                        ir.evsavia.razavi.utils.ImageLoader.loadImage(getApplicationContext(), mFragment.mAvatarImageView, mAvatarUri, R.drawable.ic_group_icon_5
                        );
                        break;
                }
            });

            builder.show();

        });
    }


    /**
     * With a new image, the upload runs first and its success event calls createGroup with the
     * returned URL; otherwise the group is created with no image.
     */
    public void onCreateGroupClicked() {
        showLoading();
        if (bitmapdata != null) {
            upload();
        } else {
            createGroup(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_group, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Without a new image, the current mAvatarUri is sent: the existing URL, or null if the photo
     * was removed.
     */
    public void onEditGroupClicked() {
        showLoading();
        if (bitmapdata != null) {
            upload();
        } else {
            editGroup(mAvatarUri);
        }
    }

    /**
     * The chosen coordinates come back in onActivityResult under REQUEST_CODE_LOCATION_PICKER.
     */
    @Override
    public void onMapClicked() {
        ActivityHelper.startLocationPickerActivity(this, REQUEST_CODE_LOCATION_PICKER);
    }

    /**
     * Dispatches on the job id from event.getJobId() and casts the event to the type each job returns.
     * Runs on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        Context context;
        long destnation;
        String destination_name;
        String destnation_phone;
        double destnation_latitude;
        double destnation_longitude;
        OnOpenMapActivityResult onOpenMapActivityResult;
        int userId;
        switch (event.getJobId()) {
            case JOB_ID_CREATE_GROUP:
                mCreateGroupCall = false;
                shortToast(R.string.group_created);
                CreateGroupEvent createGroupSucceedEvent = (CreateGroupEvent) event;
                // The new group's id from b() becomes the map destination; -1000.0 coordinates and
                // -1L carry no location.
                destnation = createGroupSucceedEvent.getResult();
                destination_name = mFragment.getGroupNameText();
                destnation_phone = "";
                destnation_latitude = -1000.0;
                destnation_longitude = -1000.0;
                hideLoading();
                if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                    // The stored user id is a string parsed to int; -1 is used when nobody is
                    // logged in.
                    userId = Integer.parseInt(PrefSettings.getInstance(getApplicationContext()).getUserId());
                } else {
                    userId = -1;
                }
                context = getApplicationContext();

                onOpenMapActivityResult = new OnOpenMapActivityResult() {
                    @Override
                    public void onSuccess() {
                        // The activity closes only once the map screen opens; if it cannot open,
                        // the user stays here and sees a toast.
                        CreateGroupActivity.this.finish();
                    }

                    @Override
                    public void onError() {
                        if (CreateGroupActivity.this != null && !CreateGroupActivity.this.isFinishing()) {
                            shortToast(R.string.can_not_use_map);
                        }
                    }
                };

                ActivityHelper.startMapActivity(context, true, destnation, destination_name, destnation_phone, destnation_latitude, destnation_longitude, -1L, userId, onOpenMapActivityResult);
                break;
            case JOB_ID_EDIT_GROUP:
                hideLoading();
                mCreateGroupCall = false;
                if (editGroupId > 0) {
                    shortToast(R.string.group_edited);
                    finish();
                }
                break;
            case JOB_ID_ADD_MEMBERS_TO_GROUP:
                hideLoading();
                shortToast(R.string.group_created);
                ir.evsavia.razavi.logic.jobs.events.AddMembersEvent addMembersSucceedEvent = (ir.evsavia.razavi.logic.jobs.events.AddMembersEvent) event;
                // b() is converted to a long through its string form.
                destnation = Long.parseLong(String.valueOf(addMembersSucceedEvent.getResult()));
                destination_name = mFragment.getGroupNameText();
                destnation_phone = "";
                destnation_latitude = -1000.0;
                destnation_longitude = -1000.0;

                if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                    userId = Integer.parseInt(PrefSettings.getInstance(getApplicationContext()).getUserId());
                } else {
                    userId = -1;
                }
                context = getApplicationContext();

                ActivityHelper.startMapActivity(context, true, destnation, destination_name, destnation_phone, destnation_latitude, destnation_longitude, -1L, userId, new OnOpenMapActivityResult() {
                    @Override
                    public void onSuccess() {
                        CreateGroupActivity.this.finish();
                    }

                    @Override
                    public void onError() {
                        if (CreateGroupActivity.this != null && !CreateGroupActivity.this.isFinishing()) {
                            shortToast(R.string.can_not_use_map);
                        }
                    }
                });

                break;

            case JOB_ID_GET_MEMBERS:
                hideLoading();
                ListOfMembersEvent ver = (ListOfMembersEvent) event;

                // The event is kept in members, and its b() list fills the fragment together with
                // the edit name and image URL.
                members = ver;
                mFragment.fillUIElements(editGroupId, editGroupName, editGroupImageUrl, ver.getResult());

                break;
            case JOB_ID_UPLOAD_IMAGE:
                UploadImageResultEvent message = (UploadImageResultEvent) event;
                // The uploaded image URL replaces mAvatarUri, then the flow continues into edit or
                // create depending on editGroupId.
                String userImage = message.getUploadResult().getUrl();
                mAvatarUri = userImage;
                if (editGroupId > 0) {
                    editGroup(mAvatarUri);
                } else {
                    createGroup(mAvatarUri);
                }
                break;
        }
    }


    /**
     * Failures are matched by errorEvent.getJobId(), and errorEvent.getThrowable() holds the cause. Create and edit
     * errors reset the guard and offer a retry that re-runs the done handler, which uploads again
     * when bitmapdata is still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ir.evsavia.razavi.logic.jobs.events.ErrorEvent errorEvent) {
        errorEvent.getThrowable().printStackTrace();
        switch (errorEvent.getJobId()) {
            case JOB_ID_CREATE_GROUP:
                hideLoading();
                mCreateGroupCall = false;
                showError(this, errorEvent.getThrowable(), root_layout, view -> onCreateGroupClicked());
                break;
            case JOB_ID_EDIT_GROUP:
                hideLoading();
                mCreateGroupCall = false;
                showError(this, errorEvent.getThrowable(), root_layout, view -> onEditGroupClicked());

                break;
            case JOB_ID_ADD_MEMBERS_TO_GROUP:
                hideLoading();
                showError(this, errorEvent.getThrowable(), root_layout, null);

                break;
            // An upload fails before createGroup or editGroup runs, so the guard was never set and
            // only the loading state and dialog need clearing.
            case JOB_ID_UPLOAD_IMAGE:
                hideLoading();
                progress.dismiss();
                showError(getApplicationContext(), errorEvent.getThrowable(), root_layout, null);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The done action chooses edit or create by editGroupId.
        if (itemId == R.id.action_done) {
            if (editGroupId > 0) {
                onEditGroupClicked();
            } else {
                onCreateGroupClicked();
            }
            return true;
        } else if (itemId == R.id.action_add_person) {
            onAppendMembersClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS:

                // Continues only when exactly READ_CONTACTS was asked for and granted; a denial
                // just returns.
                if (permissions.length != 1
                        || !permissions[0].equals(Manifest.permission.READ_CONTACTS)
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (editGroupId > 0) {
                    ActivityHelper.startContactSelectionActivity(this,
                            null,
                            editGroupId > 0 ? true : false,
                            REQUEST_CODE_CONTACT_SELECTION);
                } else {
                    // In create mode this re-enters onAppendMembersClicked, which checks the
                    // permission again (now granted) and passes the current numbers.
                    onAppendMembersClicked();
                }

                break;

            case PERMISSIONS_REQUEST_STORAGE:
                if (permissions.length != 1
                        || !permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    shortToast(R.string.need_permission_storage);
                    return;
                }
                showChooser();
                break;
            case PERMISSIONS_REQUEST_CAMERA: {
                // Results are read by position, matching the request order of CAMERA then
                // WRITE_EXTERNAL_STORAGE.
                isCameraPermissionGranted = (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                isStoragePermissionGranted = (permissions.length > 1 && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED);
                if (isStoragePermissionGranted && isCameraPermissionGranted) {
                    launchCamera();
                } else {
                    String msg;
                    // The message names what is still missing. For example, camera granted but
                    // storage denied shows need_permission_storage, and both denied shows the
                    // combined message.
                    if (isStoragePermissionGranted) {
                        msg = getString(R.string.need_permission_camera);
                    } else if (isCameraPermissionGranted) {
                        msg = getString(R.string.need_permission_storage);
                    } else {
                        msg = getString(R.string.need_permission_storage_camera);
                    }
                    showSnackBarError(this, msg, root_layout, null);
                }
                break;
            }

        }
    }

    @Override
    public void performRequest() {
    }

    /**
     * The signed-in user's id string is compared case-insensitively with userId; for example,
     * userId 42 against a stored "42" shows the admin error, and no removal dialog opens.
     */
    public void removeMember(int position, int userId) {
        if (PrefSettings.getInstance(getApplicationContext()).getUserId().equalsIgnoreCase(String.valueOf(userId))) {
            Throwable throwable = new Throwable(getString(R.string.admin_can_not_be_removed));
            showError(this, throwable, root_layout, null);
        } else {
            showAlertDialog(position, userId);
        }
    }

    /**
     * Uses ACTION_GET_CONTENT for any image type inside a system chooser; the result arrives under
     * REQUEST_CODE_PICK_PHOTO_FOR_AVATAR, and a failure to start is only printed.
     */
    public void showChooser() {
        Intent target = new Intent();
        target.setType("image/*");
        target.setAction(Intent.ACTION_GET_CONTENT);
        target.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(target, "Select Image"), REQUEST_CODE_PICK_PHOTO_FOR_AVATAR);
        } catch (Exception ex) {
            System.out.println("showChooser :" + ex);
        }
    }

    /**
     * Sends the compressed avatar bytes under JOB_ID_UPLOAD_IMAGE; success continues in
     * onMessageEvent and failure in the error handler.
     */
    public void upload() {
        if (bitmapdata != null) {
            ir.evsavia.razavi.logic.jobs.JobManager.getInstance(getApplicationContext()).addJob(new FileUploadJob(JOB_ID_UPLOAD_IMAGE, ir.evsavia.razavi.logic.webservices.enums.ImageUploadType.AVATAR, bitmapdata, "", null));
        }
    }

}
