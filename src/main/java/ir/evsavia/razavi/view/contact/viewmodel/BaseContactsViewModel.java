/*
 * Base for contact list row models; its three public constants are the view type codes that
 * subclasses pass up together with an id.
 */
package ir.evsavia.razavi.view.contact.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseContactsViewModel extends BaseRecyclerViewModel {

    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_SQUARE_CONTACT = 2;
    public static final int TYPE_USER_LIST = 3;

    public BaseContactsViewModel(int viewType, int id) {
        super(viewType,id);
    }
}
