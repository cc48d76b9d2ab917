/*
 * Abstract base for parking list row view models; it defines the list row view-type constant that
 * subclasses pass up to the recycler base.
 */
package ir.evsavia.razavi.view.parking.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseParkingViewModel extends BaseRecyclerViewModel {

    public final static int TYPE_LIST = 1;


    public BaseParkingViewModel(int viewType, int position) {
        super(viewType, position);
    }
}
