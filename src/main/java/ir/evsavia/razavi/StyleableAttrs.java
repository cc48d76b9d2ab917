package ir.evsavia.razavi;

/** Styleable attribute arrays the custom views read (aapt's R.styleable under the name the code uses). */
public final class StyleableAttrs {
    /** datetimepicker.TimePicker: 0 = timePickerDisplayDescription, 1 = timePickerHour, 2 = timePickerMinute. */
    public static final int[] TimePicker = R.styleable.TimePicker;

    private StyleableAttrs() {
    }
}
