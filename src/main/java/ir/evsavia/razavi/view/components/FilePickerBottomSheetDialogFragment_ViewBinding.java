/*
 * ButterKnife binding that attaches a click listener to each of the four option views of
 * FilePickerBottomSheetDialogFragment and removes them in unbind. It binds only methods, not
 * fields, so the fragment holds no view references.
 */
package ir.evsavia.razavi.view.components;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class FilePickerBottomSheetDialogFragment_ViewBinding implements Unbinder {
    private FilePickerBottomSheetDialogFragment target;

    /**
     * Each option view is kept only so that unbind can clear its listener.
     */
    private View fileView;
    private View audioView;
    private View pictureView;
    private View videoView;

    public FilePickerBottomSheetDialogFragment_ViewBinding(final FilePickerBottomSheetDialogFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, naming the method in the
        // message.
        View view = Utils.findRequiredView(source, R.id.frag_file_picker_bottom_sheet_ll_file, "method 'onFilePickerClicked'");
        fileView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
        // a double tap reports a type once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilePickerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_file_picker_bottom_sheet_ll_audio, "method 'onAudioPickerClicked'");
        audioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAudioPickerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_file_picker_bottom_sheet_ll_picture, "method 'onGalleryPickerClicked'");
        pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGalleryPickerClicked();
            }
        });
        // The video option calls onCameraPickerClicked, which reports type 3.
        view = Utils.findRequiredView(source, R.id.frag_file_picker_bottom_sheet_ll_video, "method 'onCameraPickerClicked'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraPickerClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws; the first call clears target and removes every listener, so
        // later clicks no longer reach the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fileView.setOnClickListener(null);
        fileView = null;
        audioView.setOnClickListener(null);
        audioView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        videoView.setOnClickListener(null);
        videoView = null;
    }
}
