/*
 * Pairs a display title with a callback that receives a Dialog, so each item carries both its
 * label and the action run when it is chosen.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.app.Dialog;

public class ChooseItem {
    private String title;
    private OnClickListener listener;

    public ChooseItem(String title, OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    interface OnClickListener {
        void onClick(Dialog dialog);
    }
}
