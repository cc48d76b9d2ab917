package ir.evsavia.razavi.view.contact;

/** Registered by the screen that hosts NewContactsSelectionListFragment. */
public interface IContactSelectionListFragmentCallback {
}
