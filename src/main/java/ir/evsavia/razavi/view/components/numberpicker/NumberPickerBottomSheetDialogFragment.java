/*
 * Bottom sheet dialog that lets the user pick an integer from a range and hands it back on
 * confirm. The range and starting value live in fields, so callers can set them before the dialog
 * exists; setupDialog inflates the layout and calls init, which pushes those fields into the
 * picker, colors its divider and wires the label and buttons. After init, each setter also updates
 * the live picker. The chosen number leaves only through the INumberPickerCallback.
 */
package ir.evsavia.razavi.view.components.numberpicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.datetimepicker.MyNumberPicker;

import java.lang.reflect.Field;
import java.util.Locale;

public class NumberPickerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private View mRootView;
    private MyNumberPicker mMyNumberPicker;
    /**
     * Defaults give a 1 to 100 range starting at 1; init reads these, so values set before the
     * dialog is shown still apply.
     */
    private int mMinValue = 1, mMaxValue = 100, mNumberValue = 1;
    private INumberPickerCallback mINumberPickerCallback;

    private void updateDayText(TextView dayTextView,
                               NumberPicker numberPicker,
                               int oldVal,
                               int newVal) {
        // The label is rebuilt from the picker's current value, formatted with the default locale;
        // oldVal and newVal are not used.
        dayTextView.setText(String.format(Locale.getDefault(), getString(R.string.every_some_day), numberPicker.getValue()));
    }

    private void onCancelButtonClick(View view) {
        dismiss();
    }

    private void onConfirmButtonClick(View view) {
        // With no callback set, the click does nothing and the sheet stays open; dismiss runs only
        // after the value has been delivered.
        if (mINumberPickerCallback != null) {
            mINumberPickerCallback.onNumberSelected(mMyNumberPicker.getValue());
            dismiss();
        }
    }

    // NumberPicker has no public setter for its divider, so the private field is replaced reflectively.
    private void setDividerColor(NumberPicker picker,
                                 int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void init() {
        // Needs mRootView to exist, which setupDialog ensures by inflating it just before calling
        // init.
        mMyNumberPicker = mRootView.findViewById(R.id.numberPicker);
        TextView dayTextView = mRootView.findViewById(R.id.dateText);
        Button positiveButton = (AppCompatButton) mRootView.findViewById(R.id.positive_button);
        Button negativeButton = (AppCompatButton) mRootView.findViewById(R.id.negative_button);
        mMyNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayText(dayTextView, picker, oldVal, newVal));
        setDividerColor(mMyNumberPicker, getResources().getColor(R.color.colorPrimary));
        mMyNumberPicker.setMinValue(mMinValue);
        mMyNumberPicker.setMaxValue(mMaxValue);
        // The range goes in before the value because NumberPicker clamps setValue to the range in
        // force at that moment; a start of 150 with a max of 200 survives only because the max is
        // raised first.
        mMyNumberPicker.setValue(mNumberValue);
        // The change listener does not fire for setValue, so the label is filled once here for the
        // starting value.
        dayTextView.setText(String.format(Locale.getDefault(), getString(R.string.every_some_day), mNumberValue));
        negativeButton.setOnClickListener(view -> onCancelButtonClick(view));
        positiveButton.setOnClickListener(view -> onConfirmButtonClick(view));
    }

    /**
     * Before setupDialog the value is only stored for init; after it, the live picker is updated
     * too. setMinValue and setNumberValue follow the same pattern.
     */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mMyNumberPicker != null) {
            mMyNumberPicker.setMaxValue(mMaxValue);
        }
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mMyNumberPicker != null) {
            mMyNumberPicker.setMinValue(mMinValue);
        }
    }

    public void setNumberPickerCallback(INumberPickerCallback callback) {
        this.mINumberPickerCallback = callback;
    }

    public void setNumberValue(int numberValue) {
        mNumberValue = numberValue;
        if (mMyNumberPicker != null) {
            mMyNumberPicker.setValue(mNumberValue);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        mRootView = View.inflate(getContext(), R.layout.fragment_number_picker_bottom_sheet, null);
        dialog.setContentView(mRootView);
        init();
    }
}
