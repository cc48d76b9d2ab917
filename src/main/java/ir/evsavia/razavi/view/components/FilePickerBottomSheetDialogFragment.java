/*
 * Bottom sheet with four pick options; each option reports an integer type code to the registered
 * IFilePickerCallback and then closes the sheet. The codes are file 0, audio 1, picture 2 and
 * video 3.
 */
package ir.evsavia.razavi.view.components;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;

public class FilePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set by the host before the sheet is shown; while it is null, taps do nothing and the sheet
     * stays open.
     */
    private IFilePickerCallback mIFilePickerCallback;

    @OnClick(R.id.frag_file_picker_bottom_sheet_ll_audio)
    public void onAudioPickerClicked() {
        if (mIFilePickerCallback != null) {
            mIFilePickerCallback.onTypeSelected(1);
            dismiss();
        }
    }

    /**
     * Wired to the video option and reports type 3.
     */
    @OnClick(R.id.frag_file_picker_bottom_sheet_ll_video)
    public void onCameraPickerClicked() {
        if (mIFilePickerCallback != null) {
            mIFilePickerCallback.onTypeSelected(3);
            dismiss();
        }
    }

    @OnClick(R.id.frag_file_picker_bottom_sheet_ll_file)
    public void onFilePickerClicked() {
        if (mIFilePickerCallback != null) {
            mIFilePickerCallback.onTypeSelected(0);
            dismiss();
        }
    }

    @OnClick(R.id.frag_file_picker_bottom_sheet_ll_picture)
    public void onGalleryPickerClicked() {
        if (mIFilePickerCallback != null) {
            mIFilePickerCallback.onTypeSelected(2);
            dismiss();
        }
    }

    public void setFilePickerCallback(IFilePickerCallback iMultimediaPickerCallback) {
        mIFilePickerCallback = iMultimediaPickerCallback;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Binding runs after setContentView so that the option views exist in the dialog.
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_file_picker_bottom_sheet, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }
}
