/*
 * Base for fragments that pass toast and error messages to the host activity, but only when the
 * host is a BaseActivity; with any other host, each message call does nothing. It also gets a
 * FirebaseAnalytics instance once the view exists, and offers helpers for the host's fragment
 * manager and for hiding the keyboard.
 */
package ir.evsavia.razavi.view.components;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BaseFragment extends Fragment {

    /**
     * Hook for subclasses to add state to a bundle; the default adds nothing.
     */
    protected void fillSaveStateBundle(Bundle pOutState) {
    }

    public final Bundle getSaveStateBundle() {
        return new Bundle();
    }

    /**
     * Null until onViewCreated runs, so any read before the view is created sees null.
     */
    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Requires the fragment to be attached: getActivity() returns null once it is detached, and
     * this call then throws NullPointerException.
     */
    protected FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    /**
     * A null host fails the instanceof test just like a host that is not a BaseActivity, so the
     * message is dropped.
     */
    public void longToast(CharSequence message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).longToast(message);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched here because the fragment is attached by the time its view is created, so
        // getActivity() is non-null.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    public void shortToast(CharSequence message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).shortToast(message);
        }
    }

    protected void showError(Context context, Throwable error, View view, View.OnClickListener clickListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showError(context, error, view, clickListener);
        }
    }

    protected void showSnackBarError(Context context, String error, View view, View.OnClickListener clickListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBarError(context, error, view, clickListener);
        }
    }

    public void longToast(@StringRes int resId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).longToast(resId);
        }
    }

    public void shortToast(@StringRes int resId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).shortToast(resId);
        }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
