package ir.evsavia.razavi.view.contact;

/** How a contact row shows in the picker: chosen, chosen before and fixed, or not chosen. */
public enum ContactSelectionState {
    CHECKED,
    DISABLE_CHECKED,
    UNCHECKED
}
