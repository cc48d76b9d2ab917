/*
 * Hosts KhademFragment and turns its item clicks into input dialogs, a camera-gated QR scanner
 * launch, or background jobs queued on JobManager. Every job carries one of the six job-id
 * constants, and results come back through the two EventBus onMessageEvent handlers on the main
 * thread, which switch on that id to cast the event and show a toast, error, dialog or next
 * activity. The password from the launching intent is read once in onCreate and sent with every
 * request except the organization-types one. The expert-init job runs on creation to fill the
 * fragment's list, and the organization-types response must arrive before the organized-invitation
 * dialog can open.
 */
package ir.evsavia.razavi.view.khadem;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.OrganizationInvitationTypesEvent;
import ir.evsavia.razavi.logic.jobs.events.ExpertInitEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.CheckUserEvent;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.SendInvitationForRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.OrganizationInvitationTypesRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.SendInvitationRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.ExpertInitRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.CheckIdentityRequest;
import ir.evsavia.razavi.logic.webservices.types.IdentityType;
import ir.evsavia.razavi.logic.webservices.models.GetOrganizationInvitationTypeResult;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.NationalCodeAutoCompleteTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KhademActivity extends BaseActivity implements IKhademFragmentCallback {
    /**
     * Intent extra key read in onCreate; if the extra is missing, mPassword stays null and is
     * passed on to the requests unchanged.
     */
    public static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";
    /**
     * Request code passed to requestPermissions in openQR and matched again in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA = 30;
    /**
     * The six job ids are distinct, so the shared onMessageEvent handlers can tell which request a
     * response or error belongs to and which event subclass to cast it to.
     */
    private static final int GET_EXPERT_INIT__JOB_ID = 120001;
    private static final int SEND_INVITATION_JOB_ID = 120002;
    private static final int CHECK_NATIONAL_CODE_JOB_ID = 120003;
    private static final int CHECK_MOBILE_NUMBER_JOB_ID = 120004;
    private static final int GET_ORGANIZATION_INVITATION_TYPES_JOB_ID = 120005;
    private static final int SEND_INVITATION_FOR_JOB_ID = 120006;
    private String mPassword;
    private KhademFragment mFragment;
    /**
     * Serves as the parent for inflating dialog layouts, which are not attached to it, and as the
     * anchor view for snackbar errors.
     */
    private View mRootView;
    boolean mFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_khadem);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();

        mRootView = findViewById(R.id.root_layout);

        // The layout must hold a KhademFragment under R.id.fragment or this cast fails;
        // registering this activity is what routes item clicks to onKhademItemClicked.
        mFragment = (KhademFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        mFragment.registerCallback(this);

        // The password is read before performRequest because the expert-init job sends it.
        mPassword = getIntent().getStringExtra(EXTRA_PASSWORD);
        performRequest();
    }

    @Override
    public void onKhademItemClicked(KhademFragment.KhademItemEnum itemEnum) {
        // Only the organized-invitation item shows the loading indicator here; it is hidden when
        // either the types response or its error arrives. The other items open a dialog or the
        // scanner and show no loader.
        switch (itemEnum) {
            case ITEM_CHECK_MOBILE_PHONE_NUMBER:
                showEnterPhoneTextDialog(false);
                break;
            case ITEM_CHECK_NATIONAL_CODE:
                showEnterTextDialog();
                break;
            case ITEM_SEND_INVITATION:
                showEnterPhoneTextDialog(true);
                break;
            case ITEM_ENABLE_INVITATION:
                openQR();
                break;
            case ITEM_SEND_ORGANIZED_INVITATION:
                showLoading();
                organizationInvitationTypes();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults can be empty when the permission request is interrupted, so the length
        // check comes before indexing; on denial nothing happens and the user must tap the item
        // again.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openQR();
        }
    }

    @Override
    public void performRequest() {
        showLoading();
        JobManager.getInstance(getApplicationContext()).addJob(new ExpertInitRequest(GET_EXPERT_INIT__JOB_ID, mPassword));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        // Each cast relies on the job behind that id posting the matching event subclass, e.g. a
        // GET_EXPERT_INIT__JOB_ID response must be an ExpertInitEvent. Responses with unlisted ids
        // fall to default and are ignored.
        switch (event.getJobId()) {
            case GET_EXPERT_INIT__JOB_ID:
                hideLoading();
                ExpertInitEvent e = (ExpertInitEvent) event;
                // A locked or inactive result shows the access-denied snackbar and leaves the list
                // empty; otherwise the list is filled only if the fragment is still present and
                // visible when the response lands.
                if (e.getResult().isLock() || !e.getResult().isActive()) {
                    showSnackBarError(getApplicationContext(), getString(R.string.your_access_to_this_is_not_allowed), mRootView, null);
                } else {
                    if (mFragment != null && mFragment.isVisible()) {
                        mFragment.visibleModelList(e.getResult().getExpertTypes());
                    }
                }
                break;
            case SEND_INVITATION_JOB_ID:
                shortToast(R.string.request_send_successfuly);
                break;
            case CHECK_NATIONAL_CODE_JOB_ID:
                CheckUserEvent checkUserEvent = (CheckUserEvent) event;
                // parseData runs before getMSInfo is read; the reserve activity opens only when
                // the info type is exactly "nationalCode", and any other type drops the response
                // with no message.
                checkUserEvent.getResult().parseData();
                if (checkUserEvent.getResult().getMSInfo().getType().equals("nationalCode")) {
                    // The info object is serialized with Gson so it can be handed to the next
                    // activity as a single string.
                    String i = new Gson().toJson(checkUserEvent.getResult().getMSInfo());
                    ActivityHelper.startKhademCheckReserveActivity(getApplicationContext(), i);
                }

                break;
            case CHECK_MOBILE_NUMBER_JOB_ID:
                checkUserEvent = (CheckUserEvent) event;
                checkUserEvent.getResult().parseData();
                // Same flow as the national-code branch, except the info type must be exactly
                // "user".
                if (checkUserEvent.getResult().getMSInfo().getType().equals("user")) {
                    String i = new Gson().toJson(checkUserEvent.getResult().getMSInfo());
                    ActivityHelper.startKhademCheckReserveActivity(getApplicationContext(), i);
                }
                break;
            case GET_ORGANIZATION_INVITATION_TYPES_JOB_ID:
                hideLoading();
                OrganizationInvitationTypesEvent ev = (OrganizationInvitationTypesEvent) event;
                // The returned models label the three radio buttons of the organized-invitation
                // dialog.
                showInvitationForDialog(ev.getResult().getResultModel());

                break;

            case SEND_INVITATION_FOR_JOB_ID:
                shortToast(R.string.request_send_successfuly);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent error) {
        // Every error's stack trace is printed before dispatch; only the expert-init and
        // organization-types branches hide the loader, because only those requests show one, and
        // errors with unlisted ids are otherwise ignored.
        error.getError().printStackTrace();

        switch (error.getJobId()) {
            case GET_EXPERT_INIT__JOB_ID:
                hideLoading();
                showError(getApplicationContext(), error.getError(), mRootView, null);
                break;
            case SEND_INVITATION_JOB_ID:
                showError(getApplicationContext(), error.getError(), mRootView, null);
                break;
            case CHECK_NATIONAL_CODE_JOB_ID:
                showError(getApplicationContext(), error.getError(), mRootView, null);
                break;
            case CHECK_MOBILE_NUMBER_JOB_ID:
                showError(getApplicationContext(), error.getError(), mRootView, null);
                break;
            case SEND_INVITATION_FOR_JOB_ID:
                showError(getApplicationContext(), error.getError(), mRootView, null);
                break;
            case GET_ORGANIZATION_INVITATION_TYPES_JOB_ID:
                hideLoading();
                showError(getApplicationContext(), error.getError(), mRootView, null);
                break;
            default:
                break;
        }
    }

    private void showNationalCodeKeyboard(NationalCodeAutoCompleteTextView editText, DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The dialog is dismissed, then the trimmed code is queued, then the field's text is stored as
     * a suggestion for the history drop-down offered by showEnterTextDialog.
     */
    private void onNationalCodeConfirmed(NationalCodeAutoCompleteTextView editText, DialogInterface dialog, int which) {
        dialog.dismiss();
        checkNationalCode(editText.getText().toString().trim());
        editText.addCurrentAsSuggestion(getApplicationContext());
    }

    private void showInvitationKeyboard(EditText editText, DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Checks the trimmed phone, the trimmed count and the radio selection in that order; the first
     * failure shows a toast and returns with the dialog still open, because this runs from the
     * listener set directly on the shown positive button. Only when all three pass is the dialog
     * dismissed and the job queued.
     */
    private void submitInvitationForDialog(EditText editText1, EditText count_editText, RadioGroup group,
                                           AlertDialog alertDialog, GetOrganizationInvitationTypeResult[] models,
                                           CheckBox greenInvitationCheckBox, View v) {
        if (editText1.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "شماره تلفن نمی تواند خالی باشد!", Toast.LENGTH_SHORT).show();
        } else if (count_editText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "تعداد نمی تواند خالی باشد!", Toast.LENGTH_SHORT).show();
        } else if (group.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "یکی از انواع دعوتنامه باید انتخاب شود!", Toast.LENGTH_SHORT).show();
        } else {
            alertDialog.dismiss();
            String e = PhoneFormatter.format(DigitFormatter.format(editText1.getText().toString().trim()));
            int count = Integer.parseInt(count_editText.getText().toString().trim());
            // code stays empty if the checked id matches none of the three radios; radio n maps to
            // models[n-1], the same entry whose text labelled that radio in
            // showInvitationForDialog.
            String code = "";
            int selectedId = group.getCheckedRadioButtonId();
            switch (selectedId) {
                case R.id.radio1:
                    code = models[0].getCode();
                    break;
                case R.id.radio2:
                    code = models[1].getCode();
                    break;
                case R.id.radio3:
                    code = models[2].getCode();
                    break;
            }

            // The green checkbox is read at submit time, so its state when the button is pressed
            // is what gets sent.
            sendInvitationFor(e, count, code, greenInvitationCheckBox.isChecked());
        }
    }

    /**
     * Both identity checks use CheckIdentityRequest and differ only in job id and IdentityType;
     * the job id decides which onMessageEvent branch handles the reply and which info type it
     * expects.
     */
    private void checkMobileNumber(String number) {
        JobManager.getInstance(getApplicationContext()).addJob(new CheckIdentityRequest(CHECK_MOBILE_NUMBER_JOB_ID, mPassword, number, IdentityType.USER));
    }

    private void checkNationalCode(String nationalCode) {
        JobManager.getInstance(getApplicationContext()).addJob(new CheckIdentityRequest(CHECK_NATIONAL_CODE_JOB_ID, mPassword, nationalCode, IdentityType.NATIONAL_CODE));
    }

    private void openQR() {
        // With the camera permission already granted the scanner opens at once; otherwise the
        // permission is requested and onRequestPermissionsResult calls openQR again on grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ActivityHelper.startQRScannerActivity(getApplicationContext(), 1, mPassword);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
        }
    }

    private void organizationInvitationTypes() {
        JobManager.getInstance(getApplicationContext()).addJob(new OrganizationInvitationTypesRequest(GET_ORGANIZATION_INVITATION_TYPES_JOB_ID));
    }

    private void sendInvitation(String receivePhone) {
        JobManager.getInstance(getApplicationContext()).addJob(new SendInvitationRequest(SEND_INVITATION_JOB_ID, receivePhone, mPassword));
    }

    private void sendInvitationFor(String phone, int count, String expertId, boolean isGreen) {
        JobManager.getInstance(getApplicationContext()).addJob(new SendInvitationForRequest(SEND_INVITATION_FOR_JOB_ID, phone, mPassword, count, expertId, isGreen));
    }

    /**
     * isForSend picks the dialog title and, on confirm, whether the number is sent as an
     * invitation or checked as a user; both cases share the same layout.
     */
    private void showEnterPhoneTextDialog(boolean isForSend) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_enter_mobile, (ViewGroup) mRootView, false);

        EditText editText = dialogView.findViewById(R.id.editText1);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setPositiveButton(R.string.action_confirm, (dialog, which) -> onEnterPhoneConfirmed(editText, isForSend, dialog, which));
        dialogBuilder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.cancel());
        // Not cancelable, so the back key and outside touches leave the dialog open and only the
        // two buttons close it.
        dialogBuilder.setCancelable(false);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setOnShowListener(dialog -> showPhoneKeyboard(editText, dialog));

        if (isForSend) {
            ImageLoader.showDialog(this, alertDialog, getString(R.string.send_invitation));
        } else {
            ImageLoader.showDialog(this, alertDialog, getString(R.string.check_mobile_number));
        }

        // The positive button is enabled while the field holds any text; spaces count, so "  "
        // enables it and onEnterPhoneConfirmed then trims it to empty and sends nothing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s != null && !s.toString().isEmpty());
            }
        });

        // getButton is reached only after the showDialog call; AlertDialog creates its buttons
        // when it is shown, so these lines must stay after that call or getButton returns null.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!editText.getText().toString().isEmpty());
    }

    private void showEnterTextDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_khadem_national_code, (ViewGroup) mRootView, false);

        TextView titleTextView = dialogView.findViewById(R.id.title_textView);
        titleTextView.setText(R.string.please_insert_national_code);

        NationalCodeAutoCompleteTextView editText = dialogView.findViewById(R.id.national_code_editText);
        View historyButton = dialogView.findViewById(R.id.national_code_history_imageButton);
        // The history button appears only when stored suggestions exist, and tapping it opens the
        // drop-down of earlier codes.
        historyButton.setVisibility(editText.hasSuggestions() ? View.VISIBLE : View.GONE);
        historyButton.setOnClickListener(v -> editText.showDropDown());

        dialogBuilder.setView(dialogView);
        dialogBuilder.setPositiveButton(R.string.action_send, (dialog, which) -> onNationalCodeConfirmed(editText, dialog, which));
        dialogBuilder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.cancel());
        dialogBuilder.setCancelable(false);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setOnShowListener(dialog -> showNationalCodeKeyboard(editText, dialog));

        ImageLoader.showDialog(this, alertDialog, null);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only at exactly ten characters: nine keep confirm disabled, the tenth
                // enables it, and an eleventh disables it again.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s != null && s.toString().length() == 10);
            }
        });

        // The initial state uses a non-empty test rather than the ten-character rule; a field that
        // is empty on open starts with confirm disabled.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!editText.getText().toString().isEmpty());
    }


    /**
     * Expects at least three models; entries 0 to 2 label radio1 to radio3 in the same order
     * submitInvitationForDialog uses to map a selection back to a code.
     */
    private void showInvitationForDialog(GetOrganizationInvitationTypeResult[] models) {
        mFlag = false;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_invitation_for, (ViewGroup) mRootView, false);

        EditText editText1 = dialogView.findViewById(R.id.editText1);
        EditText count_editText = dialogView.findViewById(R.id.count_editText);
        dialogBuilder.setView(dialogView);
        RadioGroup group = dialogView.findViewById(R.id.radioGroup);
        CheckBox greenInvitationCheckBox = dialogView.findViewById(R.id.greenInvitationCheckBox);

        AppCompatRadioButton radio1 = dialogView.findViewById(R.id.radio1);
        AppCompatRadioButton radio2 = dialogView.findViewById(R.id.radio2);
        AppCompatRadioButton radio3 = dialogView.findViewById(R.id.radio3);

        radio1.setText(models[0].getText());
        radio2.setText(models[1].getText());
        radio3.setText(models[2].getText());

        // The real click handler is set on the shown button below so the dialog stays open on invalid input
        dialogBuilder.setPositiveButton(R.string.action_confirm, (dialog, which) -> {

        });
        dialogBuilder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.cancel());
        dialogBuilder.setCancelable(false);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setOnShowListener(dialog -> showInvitationKeyboard(editText1, dialog));

        ImageLoader.showDialog(this, alertDialog, getString(R.string.send_invitation));

        // Only the phone field is watched; the count and the radio choice are checked when the
        // button is pressed.
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s != null && !s.toString().isEmpty());
            }
        });

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!editText1.getText().toString().isEmpty());
        // Setting the listener on the shown button replaces the builder's handler and its
        // automatic dismiss, so submitInvitationForDialog calls dismiss itself once input passes.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            submitInvitationForDialog(editText1, count_editText, group, alertDialog, models, greenInvitationCheckBox, v);
        });
    }

    /**
     * The dialog is dismissed before the text is read; the EditText still holds its text, and
     * input that trims to empty queues no job.
     */
    private void onEnterPhoneConfirmed(EditText editText, boolean isForSend, DialogInterface dialog, int which) {
        dialog.dismiss();
        String enterPhone = editText.getText().toString().trim();

        if (!enterPhone.isEmpty()) {
            // Digits go through DigitFormatter first and PhoneFormatter second, the same chain
            // submitInvitationForDialog applies to the organized-invitation phone.
            String receivePhone = PhoneFormatter.format(DigitFormatter.format(enterPhone));
            if (isForSend) {
                sendInvitation(receivePhone);
            } else {
                checkMobileNumber(receivePhone);
            }
        }
    }

    /**
     * getSystemService can return null, so the keyboard is requested only when an
     * InputMethodManager exists, and SHOW_IMPLICIT asks for it without forcing it.
     */
    private void showPhoneKeyboard(EditText editText, DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
