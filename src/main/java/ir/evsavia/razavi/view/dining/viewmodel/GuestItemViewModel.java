package ir.evsavia.razavi.view.dining.viewmodel;

import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

/** A guest (national code and birth date) of the meal being reserved (view type 3), marked when the server refused him. */
public class GuestItemViewModel extends BaseRecyclerViewModel {
    public static final int VIEW_TYPE = 3;
    private final int mId;
    private final PersonInfoModel mModel;
    private boolean mHasError;

    public GuestItemViewModel(int id, PersonInfoModel model, int listPosition) {
        super(VIEW_TYPE, listPosition);
        mId = id;
        mModel = model;
    }

    public int getId() {
        return mId;
    }

    public PersonInfoModel getServiceModel() {
        return mModel;
    }

    public boolean hasError() {
        return mHasError;
    }

    public void setHasError(boolean hasError) {
        mHasError = hasError;
    }
}
