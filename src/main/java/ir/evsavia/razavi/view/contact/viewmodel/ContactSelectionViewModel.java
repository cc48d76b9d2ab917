/*
 * Contact list row model that carries one ContactRow under view type TYPE_CONTACT, beside the id
 * given to the base model.
 */
package ir.evsavia.razavi.view.contact.viewmodel;

import ir.evsavia.razavi.model.contactcache.ContactRow;

public class ContactSelectionViewModel extends BaseContactsViewModel {

    private ContactRow mContactRow;

    public ContactSelectionViewModel(ContactRow contactRow,int id) {
        super(TYPE_CONTACT,id);
        this.mContactRow = contactRow;
    }

    public ContactRow getContactRow() {
        return this.mContactRow;
    }
}
