/*
 * Loads a scanned invitation code from the server, shows it, and sends back the khadem's changes.
 * onStart registers for events and, while no info has been received, queues a TokenInfoRequest
 * with the password and code from the arguments. The TokenInfoEvent for that job, or for a later
 * TokenUpdateRequest, fills the views through showInfo, which also keeps the info and the current
 * quota type in fields. The quota dialog and onUpdateClicked read those fields, so both do nothing
 * until info has arrived. The update button stays disabled until the info marks the code as
 * editable.
 */
package ir.evsavia.razavi.view.khadem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.TokenInfoEvent;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.TokenInfoRequest;
import ir.evsavia.razavi.logic.jobs.tasks.khadem.TokenUpdateRequest;
import ir.evsavia.razavi.logic.webservices.models.TokenInfoResult;
import ir.evsavia.razavi.logic.webservices.models.TokenUpdateArgs;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.view.components.BaseFragment;

/**
 * A scanned guest-house invitation code as the server keeps it (code, expiry, fixed meal, guest
 * count, quota type); a khadem sets the guest count and the quota type within the code's limits and
 * enables it with the update button.
 */
public class EnableInvitationFragment extends BaseFragment {
    /**
     * Argument keys, and job ids that let the event handlers pick out the replies to this
     * fragment's own requests.
     */
    private static final String ARG_QR_CODE = "qr_code";
    private static final String ARG_PASSWORD = "password";
    private static final int JOB_ID_TOKEN_INFO = 121001;
    private static final int JOB_ID_TOKEN_UPDATE = 121002;

    TextView tvCodeTitle;
    TextView tvCode;
    TextView tvExpires;
    TextView tvFixedMealType;
    TextView tvFixedMealDate;
    MaterialEditText metCount;
    TextView tvQuotaType;
    AppCompatImageButton ivExpires;
    AppCompatImageButton ivFixedMealType;
    AppCompatImageButton ivFixedMealDate;
    AppCompatImageButton ivMaxCount;
    AppCompatImageButton ivQuotaType;
    AppCompatButton btnUpdate;
    CardView cvCode;
    CardView cvExpires;
    CardView cvFixedMealType;
    CardView cvFixedMealDate;
    CardView cvMaxCount;
    CardView cvQuotaType;

    /**
     * The last info from the server, and the quota type to send with the next update; both are
     * null until the first TokenInfoEvent.
     */
    private Unbinder mUnbinder;
    private TokenInfoResult.Info mInfo;
    private TokenInfoResult.QuotaType mQuotaType;

    /**
     * Both values travel in the arguments, so a recreated fragment can repeat its request.
     */
    public static EnableInvitationFragment newInstance(String qrCode, String password) {
        Bundle args = new Bundle();
        args.putString(ARG_QR_CODE, qrCode);
        args.putString(ARG_PASSWORD, password);
        EnableInvitationFragment fragment = new EnableInvitationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enable_invitation, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Stays off until showInfo learns that the code is editable, so nothing can be sent before
        // the server's values are known.
        btnUpdate.setEnabled(false);
        ivQuotaType.setOnClickListener(v -> showQuotaTypes());
        // Shows the scanned code right away; showInfo later replaces it with the code the server
        // returns.
        tvCode.setText(getArguments().getString(ARG_QR_CODE));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started, so events that arrive while it is stopped
        // are missed; the mInfo check below asks again on the next start if no info was kept.
        EventBus.getDefault().register(this);
        // When info is already held, the server is not asked again, and the fields keep their
        // current values.
        if (mInfo == null) {
            JobManager.getInstance(getActivity()).addJob(new TokenInfoRequest(JOB_ID_TOKEN_INFO,
                    getArguments().getString(ARG_PASSWORD), getArguments().getString(ARG_QR_CODE)));
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenInfoEvent event) {
        // An update's reply carries the token info after the change, so it both confirms with a
        // toast and refreshes the form like an info reply.
        if (event.getJobId() == JOB_ID_TOKEN_UPDATE) {
            shortToast(R.string.invitation_enabled);
        }
        if (event.getJobId() == JOB_ID_TOKEN_INFO || event.getJobId() == JOB_ID_TOKEN_UPDATE) {
            showInfo(event.getResult().getInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        // Errors from other jobs are ignored; only this screen's two requests show an error.
        if (event.getJobId() == JOB_ID_TOKEN_INFO || event.getJobId() == JOB_ID_TOKEN_UPDATE) {
            showError(getActivity(), event.getThrowable(), getView(), null);
        }
    }

    private void showInfo(TokenInfoResult.Info info) {
        mInfo = info;
        mQuotaType = info.getQuotaType();
        tvCode.setText(info.getCode());
        tvExpires.setText(DigitFormatter.format(info.getExpires()));
        // The fixed meal type and date cards are hidden when the server sends null for them.
        cvFixedMealType.setVisibility(info.getFixedMealType() == null ? View.GONE : View.VISIBLE);
        tvFixedMealType.setText(info.getFixedMealType());
        cvFixedMealDate.setVisibility(info.getFixedMealDate() == null ? View.GONE : View.VISIBLE);
        tvFixedMealDate.setText(info.getFixedMealDate());
        metCount.setText(String.valueOf(info.getMaxCount()));
        // The count field shows the current maximum; when the editable fields give a limit, the
        // helper shows it, for example a limit of 5 appears as "≤ 5".
        if (info.getEditableFields() != null && info.getEditableFields().getMaxCount() != null) {
            metCount.setHelperText("≤ " + info.getEditableFields().getMaxCount().getMax());
        }
        tvQuotaType.setText(mQuotaType == null ? "" : mQuotaType.getName());
        // Both controls follow the info's editable flag, so a code that isn't editable stays
        // read-only, even after an update reply.
        metCount.setEnabled(info.isEditable());
        btnUpdate.setEnabled(info.isEditable());
    }

    private void showQuotaTypes() {
        // There is nothing to choose from until editable info with a quota type list has arrived.
        if (mInfo == null || !mInfo.isEditable() || mInfo.getEditableFields() == null
                || mInfo.getEditableFields().getQuotaTypeArray() == null) {
            return;
        }
        TokenInfoResult.QuotaType[] types = mInfo.getEditableFields().getQuotaTypeArray().getQuotaTypes();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].getName();
        }
        // which is the index of the tapped name, and names was built index by index from types, so
        // types[which] is the quota type that was tapped; the choice is kept only in this fragment
        // until the next update is sent.
        new AlertDialog.Builder(getActivity()).setItems(names, (dialog, which) -> {
            mQuotaType = types[which];
            tvQuotaType.setText(mQuotaType.getName());
        }).show();
    }

    void onUpdateClicked() {
        if (mInfo == null) {
            return;
        }
        int count;
        try {
            // The text is trimmed and passed through DigitFormatter.toEnglishDigits before
            // parsing; text that still isn't an int, such as an empty field, puts an error on the
            // field and sends nothing.
            count = Integer.parseInt(DigitFormatter.toEnglishDigits(String.valueOf(metCount.getText()).trim()));
        } catch (NumberFormatException e) {
            metCount.setError(getString(R.string.guest_count));
            return;
        }
        // Expiry and fixed meal are sent back unchanged from the last info; only the quota type
        // and guest count come from the form, and the quota id is 0 when no quota type is known.
        TokenUpdateArgs.Data data = new TokenUpdateArgs.Data(mInfo.getExpires(), mInfo.getFixedMealType(),
                mInfo.getFixedMealDate(), mQuotaType == null ? 0 : mQuotaType.getId(), count);
        JobManager.getInstance(getActivity()).addJob(new TokenUpdateRequest(JOB_ID_TOKEN_UPDATE,
                getArguments().getString(ARG_PASSWORD), getArguments().getString(ARG_QR_CODE), data));
    }
}
