/*
 * Builds a dynamic payment form from a list of field descriptors, adds one widget per field to a
 * container, and turns the visible fields' values into result data. Callers must call
 * handleDevotionType(list, loginRequired) after onCreateView, because it fills the shared fields
 * list that nearly every other method indexes into. Every value change goes through valuesChanged.
 * That method recomputes calculated fields and show conditions by evaluating JavaScript text with
 * Rhino, and it refreshes which field holds the amount. The same screen also handles a checkbox
 * for paying on behalf of a named person, whose recent names are stored in PrefSettings. It also
 * handles image attachments: it checks permissions, opens the picker, checks the file size and
 * starts uploads through the hosting NewDevotionActivity.
 */
package ir.evsavia.razavi.view.devotion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.util.IdGenerator;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.models.CreateNazrLinkArgs;
import ir.evsavia.razavi.logic.webservices.models.FieldType;
import ir.evsavia.razavi.logic.webservices.models.NazrField;
import ir.evsavia.razavi.logic.webservices.models.NazrFieldM;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.AmountTextWatcher;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.NumberTextWatcher;
import ir.evsavia.razavi.view.components.SimpleListAdapter;
import ir.evsavia.razavi.view.components.field.CalcField;
import ir.evsavia.razavi.view.components.field.Check;
import ir.evsavia.razavi.view.components.field.DateField;
import ir.evsavia.razavi.view.components.field.DropDown;
import ir.evsavia.razavi.view.components.field.FieldView;
import ir.evsavia.razavi.view.components.field.ImageField;
import ir.evsavia.razavi.view.components.field.NumberField;
import ir.evsavia.razavi.view.components.field.Radio;
import ir.evsavia.razavi.view.components.field.TextArea;
import ir.evsavia.razavi.view.components.field.TextField;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.support.adapter.AttacheFileViewModel;
import ir.evsavia.razavi.view.support.adapter.FileAttachAdapter;
import ir.evsavia.razavi.view.support.adapter.IRecycleAttachFileClick;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

/**
 * Acts as the click listener only for the two registration prompts; every other widget gets its
 * own lambda.
 */
public class DevotionPaymentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared by requestPermissions and onRequestPermissionsResult so the result can be matched to
     * the camera-plus-storage request.
     */
    public static final int PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST = 13;
    public static final int MIN_DEVOTION_VALUE = 10000;
    public static final int MAX_DEVOTION_VALUE = 2147483647;

    private View mRootView;
    /**
     * Set through setFragmentCallback. Date and dropdown taps call it without a null check, so it
     * must be set before the form is shown.
     */
    private IDevotionFragmentCallback mIDevotionFragmentCallback;

    /**
     * An empty string means no name has been chosen. Whenever the name dialog closes while this is
     * empty, the checkbox is unchecked again.
     */
    private String mMarhoomName;

    private AppCompatButton mandatoryBtn;
    private AppCompatButton optionalBtn;
    private FileAttachAdapter mAdapter;
    private boolean fileAdded = false;

    private LinearLayout containerLayout;
    /**
     * Replaced on each handleDevotionType(list, ...) call. Positions in this list are the indexes
     * passed to the date and dropdown callbacks and expected back by setDateField and
     * selectDropDownItem.
     */
    private List<NazrField> fields;

    private boolean isLoginRequired;

    /**
     * Index of the field whose English name is "price". Set while building and updated to the last
     * visible price field on each change; it stays 0 if no such field exists.
     */
    private int amountFieldIndex;

    private NazrField imageField;
    /**
     * Holds -1 until an IMAGE field is built. If several exist, the last one built wins, and its
     * max size limits picked files.
     */
    private int imageFieldPos = -1;

    /**
     * Stops a second name dialog being stacked when the link is tapped while one is open; the
     * dismiss listener clears it.
     */
    private boolean mIsNameDialogShowing = false;

    /**
     * Kept false while addFields creates views and applies defaults, so listeners fired during
     * that setup don't evaluate formulas on a half-built form.
     */
    private boolean startTrackValues = false;

    public boolean afterGoForRegister = false;

    /**
     * One shared watcher for every text box and text area; each edit reruns the formula and
     * visibility pass.
     */
    private TextWatcher checkTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            valuesChanged();
        }
    };

    public DevotionPaymentFragment() {
        // Required empty public constructor
        mMarhoomName = "";
    }

    @Override
    public void onClick(View view) {
        for (NazrField field : fields) {
            if (field.getView() != null) {
                field.getType();
            }
        }

        // Both prompts open the same registration screen. The flag makes onResume re-check the
        // login state when the user comes back.
        switch (view.getId()) {
            case R.id.devotion_personal_info:
            case R.id.devotion_mandatory_registration:
                afterGoForRegister = true;
                ActivityHelper.startNewRegistrationActivity(getActivity(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing true makes the private overload do nothing, so resuming never rebuilds the form
        // or resets entered values.
        handleDevotionType(true);
        if (afterGoForRegister) {
            checkLogin();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_devotion_payment, container, false);

        containerLayout = mRootView.findViewById(R.id.container);

        // Item states drive the clicks. State 1 cancels the upload, 3 retries it, and only 2 or 3
        // allow deletion; getActivity() must be a NewDevotionActivity for the casts below.
        mAdapter = new FileAttachAdapter(getActivity(), null, new IRecycleAttachFileClick() {
            @Override
            public void onDeleteViewClick(AttacheFileViewModel model) {
                if (model.getState() == 2 || model.getState() == 3)
                    showDeleteAlert(model);
            }

            @Override
            public void onStateViewClick(AttacheFileViewModel model) {
                if (model.getState() == 1) {
                    ((NewDevotionActivity) getActivity()).onCancelClicked(model.getMainId());
                } else if (model.getState() == 3) {
                    // retry a failed upload
                    model.setState(0);
                    model.setProgress(0);
                    mAdapter.notifyDataSetChanged();
                    ((NewDevotionActivity) getActivity()).UploadFileWithID(model.getMainId(), model.getFile());
                }
            }
        });

        View btn = mRootView.findViewById(R.id.button);
        btn.setOnClickListener(this::onConfirmAmountClicked);

        CheckBox chk = mRootView.findViewById(R.id.checkBox1);
        // The link inside the label opens the name dialog instead of toggling the box; see
        // makeHyperlink.
        makeHyperlink(chk, "پرداخت من به نیابت از <a href=''><u>مرحوم</u></a> است.");
        chk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onMarhoomCheckChanged(chk, buttonView, isChecked);
        });

        mRootView.findViewById(R.id.devotion_personal_info).setOnClickListener(this);
        mRootView.findViewById(R.id.devotion_mandatory_registration).setOnClickListener(this);

        return mRootView;
    }

    /**
     * Overridden with an empty body, so the hideSoftKeyboard calls in the name-dialog handlers
     * have no effect in this fragment.
     */
    @Override
    public void hideSoftKeyboard(Activity activity) {
    }

    /**
     * Reads the price field's stored value and parses it as double or long depending on isFloat.
     * It then narrows the number to int for the callback. For example "1500.75" in a float field
     * arrives as 1500. Java narrowing turns any double above Integer.MAX_VALUE into
     * Integer.MAX_VALUE.
     */
    private void onConfirmAmountClicked(View view) {
        if (fields.get(amountFieldIndex).getView().getText() != null) {
            String strAmount = fields.get(amountFieldIndex).getValue();
            Log.e("zxc", strAmount);
            // Blank or non-numeric text stops here with a toast. A decimal such as "12.5" in a
            // non-float field passes this check but fails Long.parseLong below and shows the same
            // toast.
            if (strAmount.trim().isEmpty() ||
                    (!Utils.isDouble(strAmount) && !Utils.isLong(strAmount))) {
                shortToast(R.string.devotion_error_fee);
            } else {
                try {
                    double am;
                    if (fields.get(amountFieldIndex).isFloat()) {
                        am = Double.parseDouble(strAmount);
                    } else {
                        am = Long.parseLong(strAmount);
                    }
                    if (mIDevotionFragmentCallback != null)
                        mIDevotionFragmentCallback.onConfirmAmountClicked((int) am);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    shortToast(R.string.devotion_error_fee);
                }
            }
        } else {
            shortToast(R.string.devotion_fee_phrase);
        }
    }

    /**
     * Only asks the host to open a picker for this index; the chosen date comes back later through
     * setDateField. The immediate valuesChanged still runs with the old value.
     */
    private void onDateFieldClicked(int index, View view) {
        mIDevotionFragmentCallback.onDateFieldClicked(index);
        valuesChanged();
    }

    /**
     * Stores the date as its epoch milliseconds in text form. The call is ignored if the view
     * hierarchy has not been created yet.
     */
    public void setDateField(int index, PersianCalendar persianDateTimeModel) {
        if (mRootView != null) {
            fields.get(index).setValue(
                    String.valueOf(persianDateTimeModel.getTimeInMillis()));
            valuesChanged();
        }
    }

    /**
     * Returns the text shown by the field's view, or null when the field has no view.
     */
    public String getDateField(int index) {
        if (fields.get(index) != null && fields.get(index).getView() != null) {
            return fields.get(index).getView().getText();
        } else {
            return null;
        }
    }

    /**
     * Only fields whose show condition currently passes are sent, as id and value pairs in form
     * order.
     */
    public List<CreateNazrLinkArgs.NazrResultData> getData() {
        List<CreateNazrLinkArgs.NazrResultData> data = new ArrayList<>();
        for (NazrField field : fields) {
            if (field.isShow())
                data.add(new CreateNazrLinkArgs.NazrResultData(field.getId(), field.getValue()));
        }
        return data;
    }

    /**
     * Request code 256 is matched in onActivityResult. The extras ask the picker to offer the
     * camera and return at most one image.
     */
    private void showImagePicker() {
        Intent intent = new Intent(getActivity(), ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        startActivityForResult(intent, 256);
    }

    /**
     * If either permission is missing, both are requested together; the picker opens only from the
     * permission result.
     */
    private void openImagePicker() {
        int cameraPerm = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int storagePerm = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED || storagePerm != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST);
        } else {
            showImagePicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_READ_EXTERNAL_STORAGE_AND_CAMERA_REQUEST) {
            List<String> perms = new ArrayList<>(Arrays.asList(permissions));
            // The grant results are read by position, so this relies on the result arriving as
            // exactly these two permissions in the order they were requested. A denial simply
            // leaves the picker closed.
            if (perms.size() == 2
                    && perms.contains(Manifest.permission.CAMERA)
                    && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showImagePicker();
                }
            }
        }
    }

    /**
     * Pads to two digits to build the field reference tokens used in formulas: order 7 gives "07",
     * so the token is "f07", while 12 stays "12".
     */
    private String addZero(int s) {
        if (s < 10)
            return "0" + s;
        return "" + s;
    }

    /**
     * Runs on the worker thread started in onAddViewClick and hands one file to the host activity
     * under its adapter id.
     */
    private void uploadFileInBackground(Integer id, List<File> files, int j) {
        ((NewDevotionActivity) getActivity()).UploadFileWithID(id, files.get(j));
    }

    public FileAttachAdapter getAdapter() {
        return mAdapter;
    }

    public String getMarhoomName() {
        return mMarhoomName;
    }

    /**
     * With false, it rebuilds all field views and resets the on-behalf checkbox to its default
     * label with no stored name. With true, it does nothing.
     */
    private void handleDevotionType(boolean isInvoiceType) {
        if (!isInvoiceType) {
            addFields();
            CheckBox chk = mRootView.findViewById(R.id.checkBox1);
            chk.setChecked(false);
            mMarhoomName = "";
            makeHyperlink(chk, "پرداخت من به نیابت از <a href=''><u>مرحوم</u></a> است.");
        }
    }

    /**
     * The dialog opens only when the box becomes checked and no name is stored yet. Unchecking, or
     * checking with a name already set, does nothing here.
     */
    private void onMarhoomCheckChanged(CheckBox checkBox, CompoundButton buttonView, boolean isChecked) {
        if ((mMarhoomName == null || mMarhoomName.isEmpty()) && isChecked)
            showNameDialog(checkBox);
    }

    private void showNameDialog(CheckBox checkBox) {
        AlertDialog.Builder prefBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View vi = inflater.inflate(R.layout.dialog_marhoom_name, (ViewGroup) mRootView, false);
        final AutoCompleteTextView editText = vi.findViewById(R.id.editText1);
        editText.setText(mMarhoomName);
        prefBuilder.setView(vi);

        // Suggestions come from the JSON list saved in PrefSettings, with null entries skipped.
        // The same list is then reordered and saved back on confirm.
        List<String> locations = new ArrayList<>();
        final PrefSettings prefSettings = PrefSettings.getInstance(getActivity());
        String savedNamesJson = prefSettings.getSavedNames();
        if (savedNamesJson != null) {
            SavedNames savedNames = SavedNames.fromJsonString(savedNamesJson);
            if (savedNames.getNames() != null) {
                for (int i = 0; i < savedNames.getNames().length; i++) {
                    if (savedNames.getNames()[i] != null)
                        locations.add(savedNames.getNames()[i]);
                }
            }
        }

        editText.setAdapter(new SimpleListAdapter<>(getActivity(),
                R.layout.simple_divider_list_item,
                android.R.id.text1,
                locations
        ));

        prefBuilder.setPositiveButton(R.string.action_confirm, (dialog, which) -> {
            dialog.dismiss();
            // A confirmed name replaces the link text and keeps the box checked. A blank entry
            // restores the default label and unchecks it.
            String strName = editText.getText().toString().trim();
            mMarhoomName = strName;
            if (!strName.isEmpty()) {
                makeHyperlink(checkBox, "پرداخت من به نیابت از <a href=''><u>" + strName + "</u></a> است.");
                checkBox.setChecked(true);

                // keep the last three names, most recent first
                int existIndex = -1;
                // Example with saved [A, B, C]: entering B removes B and then prepends it, giving
                // [B, A, C]. Entering D finds no match, drops C at index 2 and prepends D, giving
                // [D, A, B].
                for (int i = 0; i < locations.size(); i++) {
                    if (locations.get(i).equals(strName))
                        existIndex = i;
                }
                if (existIndex != -1)
                    locations.remove(existIndex);
                if (locations.size() < 3)
                    locations.add(0, strName);
                else if (locations.size() == 3) {
                    locations.remove(2);
                    locations.add(0, strName);
                }

                SavedNames newSavedNames = new SavedNames(locations.toArray(new String[locations.size()]));
                PrefSettings.getInstance(getActivity()).setSavedNames(newSavedNames.getJsonString());
            } else {
                makeHyperlink(checkBox, "پرداخت من به نیابت از <a href=''><u>مرحوم</u></a> است.");
                checkBox.setChecked(false);
            }
            hideSoftKeyboard(getActivity());
        });
        prefBuilder.setNegativeButton(R.string.action_cancel, (dialog, which) -> {
            cancelNameDialog(checkBox, dialog, which);
        });
        // The builder is prepared on every call, but it is shown only when no name dialog is
        // already open.
        if (!mIsNameDialogShowing) {
            mIsNameDialogShowing = true;
            AlertDialog dialog = prefBuilder.create();
            ImageLoader.showDialog(getActivity(), dialog, null);
            // Dismissal covers confirm, cancel and back. It clears the open flag and unchecks the
            // box if no name ended up stored.
            dialog.setOnDismissListener((DialogInterface v) -> {
                onNameDialogDismissed(checkBox, v);
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The confirm button is enabled only while the box holds some text; the line
                    // after sets the starting state from the prefilled name.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setEnabled(editable != null && !editable.toString().isEmpty());
                }
            });
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!editText.getText().toString().isEmpty());
            // Opens the suggestion list after 500 ms without the user typing, but only if the
            // dialog is still open by then.
            new Handler().postDelayed(() -> {
                if (dialog.isShowing())
                    editText.showDropDown();
            }, 500);
        }
    }

    private void cancelNameDialog(CheckBox checkBox, DialogInterface dialog, int which) {
        // Cancelling keeps the box checked when a name was already set and unchecks it otherwise.
        if (mMarhoomName.isEmpty())
            checkBox.setChecked(false);
        dialog.cancel();
        hideSoftKeyboard(getActivity());
    }

    private void onNameDialogDismissed(CheckBox checkBox, DialogInterface v) {
        if (mMarhoomName.isEmpty())
            checkBox.setChecked(false);
        mIsNameDialogShowing = false;
    }

    /**
     * Parses the HTML label and swaps each link span for a ClickableSpan that opens the name
     * dialog. LinkMovementMethod is required for those spans to receive taps on the checkbox text.
     */
    private void makeHyperlink(CheckBox checkBox, String htmlText) {
        CharSequence sequence = Html.fromHtml(htmlText);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(checkBox, strBuilder, span);
        }
        checkBox.setText(strBuilder);
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void makeLinkClickable(CheckBox checkBox, SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // restore the check state toggled by the click on the link
                boolean checked = checkBox.isChecked();
                // The restore is posted 10 ms later so it runs after the checkbox has applied its
                // own toggle from this same tap.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkBox.setChecked(checked);
                    }
                }, 10);
                showNameDialog(checkBox);
            }
        };
        // The clickable span reuses the link's range and flags, and the original URLSpan is
        // removed so tapping never tries to open a URL.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public void setFragmentCallback(IDevotionFragmentCallback callback) {
        mIDevotionFragmentCallback = callback;
    }

    public void setDevotionKindVisible(boolean b) {
    }

    public void addSuggestions() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker started with code 256 is handled. Each returned ImageFile path becomes a
        // File, and an empty result is ignored.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            List<ImageFile> imgPaths = data.getParcelableArrayListExtra("ResultPickImage");
            if (imgPaths != null && imgPaths.size() > 0) {
                List<File> files = new ArrayList<>();
                for (int i = 0; i < imgPaths.size(); i++) {
                    File file = new File(imgPaths.get(i).getPath());
                    files.add(file);
                }
                onAddViewClick(files);
            }
        }
    }

    private void onAddViewClick(List<File> files) {
        // Only the first file's size is checked. Bytes are divided by 1024 with integer division
        // and compared to the image field's max size. For example 2,600,000 bytes is 2539, which
        // exceeds a max of 2048, so the whole batch is rejected. An IMAGE field must exist, or
        // imageFieldPos is -1.
        if ((files.get(0).length() / 1024L) > fields.get(imageFieldPos).getMaxSize()) {
            Toast.makeText(getActivity(), R.string.field_error_file_size, Toast.LENGTH_LONG).show();
            return;
        }

        for (int j = 0; j < files.size(); j++) {
            // Each file gets its own id, and that id later links upload progress, cancel and retry
            // back to this adapter item.
            Integer uniqueId = Math.abs(IdGenerator.getInstance().nextId().intValue());
            // The current item count is stored as the model's list position, which removal relies
            // on later.
            AttacheFileViewModel fileViewModel = new AttacheFileViewModel(uniqueId, 101, files.get(j), 0, 0, mAdapter.getItemCount());
            mAdapter.addItem(fileViewModel, mAdapter.getItemCount(), true);
            mAdapter.notifyDataSetChanged();
            final int y = j;
            // The upload is started off the UI thread, one thread per file; j is copied into y so
            // the lambda captures an effectively final value.
            new Thread(() -> uploadFileInBackground(uniqueId, files, y)).start();
            fileAdded = true;
        }
    }

    /**
     * The alert can't be dismissed by tapping outside. Only the positive button removes the file;
     * the negative button just closes the alert.
     */
    private void showDeleteAlert(final AttacheFileViewModel fileViewModel) {
        AlertDialog.Builder deleteAlertBuilder = new AlertDialog.Builder(getActivity());
        deleteAlertBuilder.setMessage(R.string.do_you_want_to_delete_file);
        deleteAlertBuilder.setCancelable(false);
        deleteAlertBuilder.setPositiveButton(R.string.action_add, (dialog, which) ->
                removeAttachedFile(fileViewModel, dialog, which))
                .setNegativeButton(R.string.action_cancel, null);
        AlertDialog deleteAlertDialog = deleteAlertBuilder.create();
        deleteAlertDialog.show();
    }

    /**
     * Removal uses the list position recorded in the model when it was added; the remaining items
     * are re-positioned after every removal.
     */
    private void removeAttachedFile(final AttacheFileViewModel fileViewModel, DialogInterface dialog, int which) {
        mAdapter.removeItem(fileViewModel.getListPosition(), true);
        mAdapter.rePositionItems();
        fileAdded = false;
    }

    /**
     * Three outcomes: logged in hides both prompts; logged out with login required shows only the
     * mandatory prompt; otherwise only the optional prompt shows. It needs mRootView, so it must
     * run after onCreateView.
     */
    public void checkLogin() {
        PrefSettings _prefSettings = PrefSettings.getInstance(getActivity().getApplicationContext());
        if (_prefSettings.isLogin()) {
            mRootView.findViewById(R.id.devotion_personal_info).setVisibility(View.GONE);
            mRootView.findViewById(R.id.devotion_mandatory_registration).setVisibility(View.GONE);
        } else {
            if (isLoginRequired) {
                mRootView.findViewById(R.id.devotion_mandatory_registration).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.devotion_personal_info).setVisibility(View.GONE);
            } else {
                mRootView.findViewById(R.id.devotion_personal_info).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.devotion_mandatory_registration).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point for a new form. Each NazrFieldM is wrapped in a NazrField, the whole list is
     * replaced, and the views are rebuilt. Any earlier index held by the host becomes meaningless
     * after this.
     */
    public void handleDevotionType(List<NazrFieldM> nazrFieldMS, boolean isLoginRequired) {
        this.isLoginRequired = isLoginRequired;
        checkLogin();
        this.fields = new ArrayList<>();

        for (NazrFieldM field : nazrFieldMS) {
            NazrField nazrField = new NazrField(field);
            this.fields.add(nazrField);
        }

        handleDevotionType(false);
    }

    /**
     * Rebuilds every field view from scratch. The integer field type is used as an index into
     * FieldType.values(), while later checks compare the same integers directly (5, 7, 8).
     * Calculated fields get no change listener, since their values come only from formulas.
     */
    private void addFields() {
        startTrackValues = false;
        containerLayout.removeAllViews();
        for (int i = 0; i < fields.size(); i++) {
            NazrField field = fields.get(i);
            switch (FieldType.values()[field.getType()]) {
                case TEXT_BOX:
                    EditText t = new TextField(getActivity(), field);
                    field.setView(new FieldView(getActivity(), field, t));
                    t.addTextChangedListener(checkTextWatcher);
                    break;
                case TEXT_AREA:
                    EditText m = new TextArea(getActivity(), field);
                    field.setView(new FieldView(getActivity(), field, m));
                    m.addTextChangedListener(checkTextWatcher);
                    break;
                case NUMBER:
                    TextView n = new NumberField(getActivity(), field);
                    FieldView value = new FieldView(getActivity(), field, n);
                    field.setView(value);
                    n.addTextChangedListener(new NumberTextWatcher(value, () -> {
                        valuesChanged();
                    }));
                    break;
                case RADIO:
                    RadioGroup r = new Radio(getActivity(), field);
                    field.setView(new FieldView(getActivity(), field, r));
                    r.setOnCheckedChangeListener((v, checkedId) -> onRadioFieldChecked(v, checkedId));
                    break;
                case CHECK:
                    Check check = new Check(getActivity(), field);
                    field.setView(new FieldView(getActivity(), field, check));
                    check.setOnChangeFieldListener((nazrField) -> onCheckFieldChanged(nazrField));
                    break;
                case DROPDOWN:
                    View view = new DropDown(getActivity(), field);
                    field.setView(new FieldView(getActivity(), field, view));
                    // The loop index is copied into a final local so the click lambda sends the
                    // host this field's position in the list.
                    int fixI = i;
                    view.setOnClickListener((v) -> onDropDownFieldClicked(field, fixI, v));
                    break;
                case IMAGE:
                    ImageField img = new ImageField(getActivity(), field);
                    field.setView(new FieldView(getActivity(), field, img));
                    imageField = field;
                    img.setAdapter(mAdapter);
                    // Remembered so setImageFieldValue and the size check in onAddViewClick can
                    // reach this field later.
                    imageFieldPos = fields.indexOf(field);
                    img.getButton().setOnClickListener(v -> onImagePickClicked(v));
                    break;
                case CALC:
                    TextView c = new CalcField(getActivity(), field);
                    field.setView(new FieldView(getActivity(), field, c));
                    // Calculated fields get amount formatting only if they ask for a separator or
                    // are the price field.
                    if (field.isHasSeparator() || (field.getEnglishName() != null && field.getEnglishName().equals("price")))
                        c.addTextChangedListener(new AmountTextWatcher(c));
                    break;
                case DATE:
                    View v = new DateField(getActivity(), field);
                    field.setView(new FieldView(getActivity(), field, v));
                    int i2 = i;
                    v.setOnClickListener((dateView) -> onDateFieldClicked(i2, dateView));
                    break;
            }
            // The last field named "price" becomes the amount source until valuesChanged picks the
            // last visible one.
            if (field.getEnglishName() != null && field.getEnglishName().equals("price")) {
                amountFieldIndex = i;
            }
            containerLayout.addView(field.getView());
        }
        // Defaults are applied only after every view exists and while tracking is still off. A
        // single explicit valuesChanged then computes formulas and visibility once.
        for (NazrField field : fields) {
            field.setDefaultValue();
        }
        startTrackValues = true;
        valuesChanged();
    }

    private String formulaOperand(String value) {
        if (value == null)
            return "0";
        String formatted = String.valueOf(DigitFormatter.format(value));
        if (Utils.isDouble(formatted) || Utils.isLong(formatted)
                || "true".equals(formatted) || "false".equals(formatted))
            return formatted;
        StringBuilder literal = new StringBuilder("\"");
        for (int i = 0; i < formatted.length(); i++) {
            char ch = formatted.charAt(i);
            if (ch == '"' || ch == '\'' || ch == '\\') {
                literal.append('\\').append(ch);
            } else if (ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
                literal.append(String.format(Locale.US, "\\u%04x", (int) ch));
            } else {
                literal.append(ch);
            }
        }
        return literal.append('"').toString();
    }

    private void logValues() {
        for (NazrField f : fields) {
            Log.e("asd", f.getName() + ": " + f.getValue());
        }
    }

    private void onImagePickClicked(View v) {
        openImagePicker();
    }

    private void onRadioFieldChecked(RadioGroup v, int checkedId) {
        valuesChanged();
    }

    private void onCheckFieldChanged(NazrField field) {
        valuesChanged();
    }

    /**
     * Passes the option list and this field's position. The host is expected to report the choice
     * back through selectDropDownItem with the same position.
     */
    private void onDropDownFieldClicked(NazrField field, int pos, View v) {
        mIDevotionFragmentCallback.onDropDownClick(field.getList(), pos);
    }

    /**
     * Stores the chosen item's id, cast to String, as the field value; pos must index the current
     * fields list.
     */
    public void selectDropDownItem(TextItemListBottomSheetViewModel item, int pos) {
        Log.e("nzr select: ", item.getId() + " - " + fields.get(pos).getName());
        fields.get(pos).setValue((String) item.getId());
        valuesChanged();
    }

    /**
     * Runs two passes over the fields. First, calculated fields (type 7) are evaluated in list
     * order, so a later formula sees earlier calculated results. Second, each field's show
     * condition decides visibility. Tokens are replaced as plain text: with order 1 set to "3" and
     * order 2 set to "1000", "f01 * f02" becomes "3 * 1000" and evaluates to 3000.
     */
    private void valuesChanged() {
        if (!startTrackValues)
            return;

        // evaluate calculated fields; "fNN" in a formula refers to the field with order NN
        for (NazrField calc : fields) {
            if (calc.getType() == 7) {
                String formula = calc.getFormula();
                if (formula != null) {
                    for (NazrField f : fields) {
                        formula = formula.replace("f" + addZero(f.getOrdr()), formulaOperand(f.getValue()));
                    }
                    Context rhino = Context.enter();
                    // Each evaluation uses a fresh Rhino context in interpreted mode (optimization
                    // level -1), which avoids generating JVM bytecode. The finally block pairs
                    // every enter with an exit.
                    rhino.setOptimizationLevel(-1);
                    ScriptableObject scope = rhino.initStandardObjects();
                    try {
                        calc.setValue(String.valueOf(rhino.evaluateString(scope, formula, "<cmd>", 1, null)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    } finally {
                        Context.exit();
                    }
                }
            }
        }

        logValues();

        for (NazrField field : fields) {
            String code = field.getShowCondition();
            // A field with no condition is shown. A condition that throws also leaves it shown,
            // because result is still true.
            boolean result = true;
            if (code != null && !code.isEmpty()) {
                for (NazrField f : fields) {
                    code = code.replace("f" + addZero(f.getOrdr()), formulaOperand(f.getValue()));
                }

                Context rhino = Context.enter();
                rhino.setOptimizationLevel(-1);
                ScriptableObject scope = rhino.initStandardObjects();
                try {
                    Log.e("nzr cond", String.valueOf(rhino.evaluateString(scope, code, "<cmd>", 1, null)));
                    // The condition is evaluated a second time for its value. Only text that
                    // Boolean.parseBoolean reads as true keeps the field visible: "30000 > 50000"
                    // gives false and hides it.
                    result = Boolean.parseBoolean(String.valueOf(rhino.evaluateString(scope, code, "<cmd>", 1, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Context.exit();
                }
            }
            field.setShow(result);

            // If several visible fields are named "price", the last one becomes the amount source.
            if (result && field.getEnglishName() != null && field.getEnglishName().equals("price")) {
                amountFieldIndex = fields.indexOf(field);
            }
        }
    }

    /**
     * Returns the string "true" when everything passes, otherwise the first error message. Only
     * visible fields of types 5, 7 and 8 are checked. Blank values fail parsing, so they produce
     * the generic validation message.
     */
    public String inputsValidation() {
        for (NazrField field : fields) {
            if (field.isShow() &&
                    (field.getType() == 5 ||
                            field.getType() == 7 ||
                            field.getType() == 8)) {
                double finalValueDouble;
                try {
                    Log.e("val", field.getName() + ": " + field.getValue());
                    if (field.isFloat()) {
                        finalValueDouble = Double.parseDouble(field.getValue());
                    } else {
                        finalValueDouble = Long.parseLong(field.getValue());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return String.format(Locale.getDefault(), getString(R.string.devotion_error_validation), field.getName());
                }

                // Type 8 bounds are inclusive at both ends and share a single date message.
                if (field.getType() == 8) {
                    if ((field.getMin() != null && finalValueDouble < field.getMin()) ||
                            (field.getMax() != null && finalValueDouble > field.getMax())
                    ) {
                        return getString(R.string.devotion_date_validation);
                    }
                } else if (field.getType() == 5) {
                    Locale loc = new Locale("fa");
                    // Type 5 checks min first, then max only when it is non-zero, then step
                    // counted from min, or from 0 without one. With min 10000 and step 5000, 25000
                    // passes (15000 % 5000 is 0) but 27000 fails (remainder 2000).
                    if ((field.getMin() != null && finalValueDouble < field.getMin())) {
                        return String.format(loc, getString(R.string.devotion_min_validation), field.getName(), Math.round(field.getMin()));
                    } else if ((field.getMax() != null && field.getMax() != 0) &&
                            finalValueDouble > field.getMax()) {
                        return String.format(loc, getString(R.string.devotion_max_validation), field.getName(), Math.round(field.getMax()));
                    } else if ((field.getStep() != null
                            && field.getStep() != 0)
                            && (finalValueDouble - (field.getMin() != null ? field.getMin() : 0)) % field.getStep() != 0) {
                        return String.format(Locale.getDefault(), getString(R.string.devotion_step_validation), field.getName());
                    }
                }
            }
        }

        return "true";
    }

    /**
     * Names of required fields whose value is empty, joined with the separator shown. An empty
     * result means none are missing. Hidden fields count too, since isShow is not checked.
     */
    String requiredFieldsNames() {
        StringBuilder cat = new StringBuilder();
        for (NazrField field : fields) {
            if (field.isRequired() && field.getValue().equals("")) {
                if (cat.length() == 0)
                    cat.append(field.getName());
                else
                    cat.append(" و ").append(field.getName());
            }
        }

        return cat.toString();
    }

    /**
     * Stores an uploaded file's main id as the image field's value; an IMAGE field must have been
     * built before this is called.
     */
    public void setImageFieldValue(long mainId) {
        imageField.setValue(String.valueOf(mainId));
    }

    public void setCountEnable(boolean b, int y) {
    }
}
