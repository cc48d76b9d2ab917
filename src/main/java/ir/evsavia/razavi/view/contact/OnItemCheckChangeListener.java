/*
 * Callbacks a contact row uses to read its selection state and report check toggles.
 */
package ir.evsavia.razavi.view.contact;

import ir.evsavia.razavi.model.contactcache.ContactRow;

public interface OnItemCheckChangeListener {
    ContactSelectionState isCheckedItem(ContactRow value);

    boolean onItemChecked(ContactRow value);

    void onItemUnchecked(ContactRow value);
}
