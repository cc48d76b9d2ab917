/*
 * Takes a code from the camera scanner through handleResult, or typed into the text box and sent
 * with the button, and routes it by its prefix in checkCode. A code starting with "10" is queued
 * as a MehmansaraQrRequest job; when the khadem screen opened this activity, the code goes to the
 * invitation screen instead. A "KMS" code asks for a PIN first and then queues a KhademPinRequest.
 * Job replies come back as ResponseEvent or ErrorEvent on the main thread and are matched by the
 * job-id constants. The camera preview is resumed on each rejection or failure so that another
 * code can be scanned.
 */
package ir.evsavia.razavi.view.qRScanner;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.Result;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.KhademPasswordResultEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.KhademPinRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.MehmansaraQrRequest;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    /**
     * Both event handlers switch on these ids to tell the two replies apart, so the two values
     * must differ.
     */
    private static final int JOB_SEND_MEHMANSARA_QR_CODE = 119001;
    private static final int JOB_SEND_KHADEM_REZVAN_MEHMANSARA_QR_CODE = 119002;
    /**
     * Prefixes tested by checkCode: "KMS" is compared case-insensitively, and "10" is compared
     * exactly as written.
     */
    private static final String RAZAVAI_KHADEM_MS_START = "KMS";
    private static final String RAZAVAI_NUMBER_MS_START = "10";
    /**
     * Values for the CALLER_PAGE intent extra; a caller that leaves the extra out is treated as
     * CALLER_PAGE_OTHER.
     */
    public static final int CALLER_PAGE_KHADEM_ACTIVITY = 1;
    public static final int CALLER_PAGE_OTHER = 2;
    public static final String CALLER_PAGE = "CALLER_PAGE";


    private int mCallerPage = CALLER_PAGE_OTHER;

    private ZXingScannerView mScannerView;
    private EditText mEditText;
    private Button mSendButton;


    @Override
    public void performRequest() {

    }

    /**
     * Runs when the dialog's send button is pressed. The dialog is dismissed first, so a rejected
     * PIN shows a toast, resumes the camera and queues nothing. For example, "123" (length 3) is rejected, while
     * "1234" is normalized by DigitFormatter and sent together with the scanned code.
     */
    private void sendKhademPassword(EditText editText, String ms_code, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        String password = editText.getText().toString().trim();
        // The length is measured after trimming, so an input of " 12 " counts as 2 characters.
        if (password.isEmpty() || password.length() <= 3) {
            longToast(R.string.pin_must_be_4_or_more);
            mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
            return;
        }

        password = DigitFormatter.normalize(password);
        // The loading view stays until the response handler or the error handler for this job id
        // hides it.
        showLoading();
        JobManager.getInstance(getApplicationContext()).addJob(new KhademPinRequest(JOB_SEND_KHADEM_REZVAN_MEHMANSARA_QR_CODE, ms_code, password));
    }

    private void showKeyboard(EditText editText, DialogInterface dialogInterface) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Codes starting with "10" are guesthouse codes, codes starting with "KMS" are khadem codes
    private void checkCode(String value) {
        // The "10" test runs first, so a code such as "10KMS" takes the guesthouse path. From the
        // khadem screen, the code and the password extra of the starting intent go to the
        // invitation screen, and this activity finishes without queuing a job.
        if (value.startsWith(RAZAVAI_NUMBER_MS_START)) {
            // A caller value other than the two constants matches neither branch, so nothing is
            // done for this code.
            if (mCallerPage == CALLER_PAGE_OTHER) {
                sendMehmansaraQRCode(value);
            } else if (mCallerPage == CALLER_PAGE_KHADEM_ACTIVITY) {
                ActivityHelper.startEnableInvitationActivity(SimpleScannerActivity.this,
                        value,
                        getIntent().getStringExtra("EnableInvitationActivity.EXTRA_PASSWORD"));
                finish();
            }
        } else if (value.toLowerCase().startsWith(RAZAVAI_KHADEM_MS_START.toLowerCase())) {
            sendRezvanKhademCode(value);
        } else {
            showSnackBarError(getApplicationContext(),
                    getString(R.string.barcode_does_not_defind),
                    mScannerView,
                    null);
            // The scanner delivers no further results until resumeCameraPreview is called with the
            // handler again.
            mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
        }
    }

    private void sendMehmansaraQRCode(String code) {
        // The job is queued only for a logged-in user. The camera is not resumed here, because the
        // reply either finishes the activity or the error path resumes the camera.
        if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
            JobManager.getInstance(getApplicationContext()).addJob(new MehmansaraQrRequest(JOB_SEND_MEHMANSARA_QR_CODE, code));
        } else {
            showSnackBarError(getApplicationContext(),
                    getString(R.string.message_registration),
                    mScannerView,
                    null);
            mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
        }
    }

    private void sendRezvanKhademCode(String code) {
        if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
            // The scanned code is captured by the positive-button lambda of the PIN dialog.
            showKhademPasswordDialog(code);
        } else {
            showSnackBarError(getApplicationContext(),
                    getString(R.string.message_registration),
                    mScannerView,
                    null);
            mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
        }
    }

    private void showKhademPasswordDialog(String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SimpleScannerActivity.this);
        View dialogView = LayoutInflater.from(SimpleScannerActivity.this).inflate(R.layout.dialog_khadem_password, mScannerView, false);
        ((TextView) dialogView.findViewById(R.id.tv_khadem_password_dialog)).setText(R.string.please_enter_a_pin);
        EditText editText = dialogView.findViewById(R.id.et_khadem_password);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.action_send, (dialogInterface, i) -> sendKhademPassword(editText, code, dialogInterface, i));
        builder.setNegativeButton(R.string.action_cancel, (dialogInterface, i) -> {
            dialogInterface.cancel();
            mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        // The keyboard is requested once the dialog is showing, because before then the EditText
        // has no window to take input.
        dialog.setOnShowListener(dialogInterface -> showKeyboard(editText, dialogInterface));
        ImageLoader.show(SimpleScannerActivity.this, dialog, null);

        // The send button is enabled only for PINs longer than 3 characters
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the same limit of more than 3 characters as in sendKhademPassword, but
                // counted before trimming, so "123 " enables the button and is still rejected on
                // send.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s != null && s.toString().length() > 3);
            }
        });
        // Sets the starting state from the field, which begins empty, so send stays disabled until
        // a fourth character is typed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(editText.getText().toString().length() > 3);
    }

    private void onSendClicked(View view) {
        String value = mEditText.getText().toString();
        checkCode(value);
    }

    private void onExitClicked(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void showPendingDialog(AlertDialog dialog) {
        ImageLoader.show(SimpleScannerActivity.this, dialog, null);
    }

    /**
     * Called by the scanner view with each decoded barcode; the raw text goes to checkCode
     * unchanged.
     */
    @Override
    public void handleResult(Result rawResult) {
        String result = rawResult.getText();
        checkCode(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        mScannerView = (ZXingScannerView) findViewById(R.id.scanner);
        mEditText = (EditText) findViewById(R.id.national_code_editText);
        mSendButton = (Button) findViewById(R.id.send_button);
        mCallerPage = getIntent().getIntExtra(CALLER_PAGE, CALLER_PAGE_OTHER);
        mSendButton.setOnClickListener(this::onSendClicked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        int i = event.getJobId();
        switch (i) {
            // The guesthouse reply opens the dining screen and closes the scanner.
            case JOB_SEND_MEHMANSARA_QR_CODE:
                hideLoading();
                ActivityHelper.startDiningActivity(getApplicationContext());
                finish();
                break;
            // The cast expects the reply for this id to be a KhademPasswordResultEvent. Any other
            // type throws, and the catch shows that error instead.
            case JOB_SEND_KHADEM_REZVAN_MEHMANSARA_QR_CODE:
                try {
                    KhademPasswordResultEvent passwordResultEvent =
                            (KhademPasswordResultEvent) event;
                    String password = passwordResultEvent.getPassword();

                    // The PIN from the reply is saved together with the expert-khadem flag before
                    // the confirmation dialog is built.
                    PrefSettings.getInstance(getApplicationContext()).setExpertKhademPassword(password);
                    PrefSettings.getInstance(getApplicationContext()).setExpertKhadem(true);

                    hideLoading();

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.rezvan_khadem_accepted));
                    // Closing the confirmation dialog finishes the activity through onExitClicked.
                    builder.setPositiveButton(R.string.action_close, this::onExitClicked);
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    // The Handler is created on the main thread, so the dialog appears there 100
                    // ms after the loading view is hidden.
                    new Handler().postDelayed(() -> showPendingDialog(dialog), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(getApplicationContext(), e, mScannerView, null);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is set again on every resume so that decoded codes reach
        // handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    /**
     * Both jobs fail the same way: the loading view is hidden, the error is shown, and the camera
     * is resumed. Errors for other ids are only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getException().printStackTrace();
        int i = event.getJobId();
        switch (i) {
            case JOB_SEND_MEHMANSARA_QR_CODE:
                hideLoading();
                showError(getApplicationContext(), event.getException(), mScannerView, null);
                mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
                break;
            case JOB_SEND_KHADEM_REZVAN_MEHMANSARA_QR_CODE:
                hideLoading();
                showError(getApplicationContext(), event.getException(), mScannerView, null);
                mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
                break;
        }
    }
}
