/*
 * Bottom sheet that inflates the device QR reader layout once and, on that first creation, asks
 * through Dexter for the camera permission. A granted permission goes on to
 * initialComponentFragment, while a denial closes the host activity. The inflated view is kept in
 * a field and the instance is retained, so later onCreateView calls return the same view without
 * asking again.
 */
package ir.evsavia.razavi.view.scan;

import android.Manifest;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import ir.evsavia.razavi.R;

public class MasterAddQrDeviceFragment extends BottomSheetDialogFragment {
    private static final String TAG = "MasterMainMaterialFragment";
    private View view;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MasterAddQrDeviceFragment newInstance() {
        Bundle args = new Bundle();
        MasterAddQrDeviceFragment fragment = new MasterAddQrDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the cached view field across configuration changes instead
        // of a fresh fragment being created.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_device_qr_reader_layout, container, false);
            setupPermit();
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Builds a description from an HTML string with one coloured word and shows it in txtDesc; it
     * reads from the cached view, so onCreateView must have run first.
     */
    private void setupDesc() {
        String temp = "یا برای  " + "سفارش دستگاه " + "<font color='#3094EA'>تماس</font"
                + "> بگیر";
        Spanned spanned = Html.fromHtml(temp);
        AppCompatTextView edtDesc = (AppCompatTextView) view.findViewById(R.id.txtDesc);
        edtDesc.setText(spanned);

        edtDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setupPermit() {
        // The request is tied to the host activity, and check() starts it.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        initialComponentFragment();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Finishing is posted to the UI thread through runOnUiThread; a denied
                        // camera permission closes the whole host activity, not just this sheet.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().finish();
                            }
                        });
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void initialComponentFragment() {
    }

}
