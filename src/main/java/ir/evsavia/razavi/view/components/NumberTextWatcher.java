/*
 * A TextWatcher for a numeric FieldView input. When the field asks for separators, it regroups the
 * digits with commas in threes on every edit and keeps the caret in place. It then writes the
 * plain digits into the field's model and notifies a listener. beforeTextChanged records whether
 * an edit deleted a lone comma, so afterTextChanged can move the caret after the comma is
 * restored.
 */
package ir.evsavia.razavi.view.components;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.logic.webservices.models.NazrFieldM;
import ir.evsavia.razavi.view.components.field.FieldView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberTextWatcher implements TextWatcher {

    private static final char DELIMITER = ',';
    private boolean mDelimiterDeleted;
    /**
     * One formatter is shared statically, including by outside callers of formatText; it groups in
     * threes with ',' as the separator.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat();
    private TextView mEditText;
    private OnValueChangeListener onValueChangeListener;
    private FieldView fieldView;
    private boolean hasSeparator = false;

    static {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator(DELIMITER);
        DECIMAL_FORMAT.setDecimalFormatSymbols(decimalFormatSymbols);
        DECIMAL_FORMAT.setGroupingSize(3);
    }

    public NumberTextWatcher(FieldView fieldView, OnValueChangeListener onValueChangeListener) {
        // The input is taken as the child at index 1 of the FieldView.
        mEditText = (TextView) fieldView.getChildAt(1);
        this.fieldView = fieldView;
        this.onValueChangeListener = onValueChangeListener;
        NazrFieldM field = fieldView.getField();
        // Separators are on when the field is flagged for them or when its English name is exactly
        // "price".
        if (field.isHasSeparator() || (field.getEnglishName() != null && field.getEnglishName().equals("price")))
            hasSeparator = true;
    }

    /**
     * Strips existing commas and reformats, so "1234,567" becomes "1,234,567", and blank input
     * gives "". Non-digit text, or a value beyond long range, makes Long.parseLong throw
     * NumberFormatException.
     */
    public static String formatText(CharSequence number) {
        String str = String.valueOf(DELIMITER);
        String tempStr = number.toString().replace(str, "");
        if (!tempStr.trim().isEmpty()) {
            long customNumber = Long.parseLong(tempStr);
            return DECIMAL_FORMAT.format(customNumber);
        } else {
            return "";
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is detached while it rewrites the text, otherwise setText would call
        // afterTextChanged again. It is reattached at the end whatever exception was caught.
        mEditText.removeTextChangedListener(this);
        try {
            if (hasSeparator) {
                int position = mEditText.getSelectionStart();
                String formatted = formatText(editable);
                mEditText.setText(formatted);
                // Shifts the caret by the number of commas added or removed. Typing "1234" with
                // the caret at 4 gives "1,234" with the caret at 5.
                if (mEditText instanceof EditText) {
                    ((EditText) mEditText).setSelection(position + (formatted.length() - editable.length()));
                }

                // Deleting only a comma leaves the digits unchanged, so formatting puts the comma
                // back. For "1,234" with the caret at 2, the backspace gives caret 1, formatting
                // gives 2, and this step returns it to 1, so the next backspace removes the digit.
                if (mDelimiterDeleted) {
                    if (mEditText instanceof EditText) {
                        ((EditText) mEditText).setSelection(mEditText.getSelectionStart() - 1);
                    }
                    mDelimiterDeleted = false;
                }
            }

            CharSequence edittextObject = mEditText.getText();

            // The model receives only digits and dots after digit normalization; empty text stores
            // "0".
            if (edittextObject != null && !edittextObject.toString().equals("")) {
                String number = DigitFormatter.normalizeDigits(edittextObject.toString().trim());
                fieldView.getField().setValue(number.replaceAll("[^\\d.]", ""));
            } else {
                fieldView.getField().setValue(Long.toString(0));
            }

            if (onValueChangeListener != null) {
                onValueChangeListener.onChange();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            String number = DigitFormatter.normalizeDigits(editable.toString().trim());
            fieldView.getField().setValue(number.replaceAll("[^\\d.]", ""));
            if (onValueChangeListener != null) {
                onValueChangeListener.onChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (hasSeparator) {
            // before is the count of characters being replaced, so this is the removed text; the
            // flag is true only when exactly one comma is removed.
            CharSequence deletedSubSequence = charSequence.subSequence(start, before + start);
            mDelimiterDeleted = String.valueOf(DELIMITER).equals(deletedSubSequence.toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    public interface OnValueChangeListener {
        void onChange();
    }
}
