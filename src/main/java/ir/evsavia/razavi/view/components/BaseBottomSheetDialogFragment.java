package ir.evsavia.razavi.view.components;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {


    /**
     * post a task to ui thread to show long toast
     *
     * @param text text to be toasted
     */
    public void longToast(CharSequence text) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).longToast(text);
    }

    public void shortToast(CharSequence text) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).shortToast(text);
    }

    /**
     * post a task to ui thread to show long toast
     *
     * @param textRes string text resource id
     */
    public void longToast(int textRes) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).longToast(textRes);
    }

    /**
     * post a task to ui thread to show short toast
     *
     * @param textRes string text resource id
     */
    public void shortToast(int textRes) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).shortToast(textRes);
    }

}
