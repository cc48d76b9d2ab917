/*
 * Regroups the digits of a TextView with commas every three places as the user types. formatText
 * strips the commas, parses the rest as a long and formats it with the shared DECIMAL_FORMAT.
 * afterTextChanged detaches the watcher, writes the result back, moves the cursor by the change in
 * length and reattaches. beforeTextChanged records whether the one deleted character was a comma,
 * so the cursor can step back one more place.
 */
package ir.evsavia.razavi.view.components;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class AmountTextWatcher implements TextWatcher {

    /**
     * The customized {@link DecimalFormat} to format the amount
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat();

    private static final char DELIMITER = ',';

    private TextView mEditText;

    public AmountTextWatcher(TextView et) {
        mEditText = et;
    }

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(DELIMITER);
        DECIMAL_FORMAT.setDecimalFormatSymbols(symbols);
        DECIMAL_FORMAT.setGroupingSize(3);
    }

    private boolean mDelimiterDeleted;

    public static String formatText(CharSequence string) {
        String result = string.toString();
        result = result.replace(String.valueOf(DELIMITER), "");
        if (!result.trim().isEmpty()) {
            // Example: "12,34" becomes "1234", which formats as "1,234". Non-digit input throws
            // NumberFormatException, which afterTextChanged catches.
            return DECIMAL_FORMAT.format(Long.parseLong(result));
        } else return "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        CharSequence deleted = s.subSequence(start, start + count);
        // True only when exactly one character, a comma, is removed. Pure insertions give an empty
        // string and so false.
        mDelimiterDeleted = String.valueOf(DELIMITER).equals(deleted.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Detaching first stops setText from calling afterTextChanged again on this watcher.
            mEditText.removeTextChangedListener(this);

            // Example: typing the fourth digit gives "1234" with the cursor at 4. The text becomes
            // "1,234", one longer, so the cursor moves to 5.
            int cp = mEditText.getSelectionStart();
            String text = formatText(s);
            mEditText.setText(text);
            if (mEditText instanceof EditText) {
                ((EditText) mEditText).setSelection(cp + (text.length() - s.length()));
            }
            // Deleting a comma alone leaves the same digits, so formatText puts the comma back;
            // stepping the cursor back moves it to the left of that comma.
            if (mDelimiterDeleted) {
                if (mEditText instanceof EditText) {
                    ((EditText) mEditText).setSelection(mEditText.getSelectionStart() - 1);
                }
                mDelimiterDeleted = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try so the watcher is reattached even when formatting throws.
        mEditText.addTextChangedListener(this);
    }
}
