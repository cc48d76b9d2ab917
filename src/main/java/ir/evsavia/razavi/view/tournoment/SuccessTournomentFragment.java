/*
 * A bottom sheet that shows the server's message and the user's score after a tournament is
 * submitted. The response is passed in through the arguments bundle by newInstance, read back in
 * onCreate, and written into the views when the layout is first inflated. The button runs a
 * listener set by the host or, if none was set, dismisses the sheet and finishes the host
 * activity.
 */
package ir.evsavia.razavi.view.tournoment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.RegisterTournomentResponse;

public class SuccessTournomentFragment extends BottomSheetDialogFragment {


    private static final String TAG = "MasterMainMaterialFragment";

    /**
     * Caches the inflated layout so later onCreateView calls return it without re-running initial.
     */
    private View view;

    private RegisterTournomentResponse registerTournomentResponse;
    /**
     * Read once in initial, so a listener set after the view is created is not attached.
     */
    private View.OnClickListener onClickListener;

    private void initial() {

        AppCompatTextView tvTitle = view.findViewById(R.id.tvTitle);
        AppCompatTextView tvDesc = view.findViewById(R.id.tvDesc);


        tvTitle.setText(registerTournomentResponse.getMsg());
        // Shows a label, a colon and the score taken from the response's data.
        tvDesc.setText(String.format("%s:%s", "امتیاز شما", registerTournomentResponse.getData().getScore()));




        CardView cvNext = view.findViewById(R.id.cvNext);

        // The default closes both the sheet and the activity that hosts it.
        if (onClickListener == null) {
            onClickListener = v -> {
                dismiss();
                requireActivity().finish();
            };
        }
        cvNext.setOnClickListener(onClickListener);


    }

    public static SuccessTournomentFragment newInstance(RegisterTournomentResponse param1) {
        Bundle args = new Bundle();
        SuccessTournomentFragment fragment = new SuccessTournomentFragment();
        // The response is stored under its class name, the same key that onCreate reads.
        args.putParcelable(RegisterTournomentResponse.class.getName(), param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        if (getArguments() != null) {
            registerTournomentResponse = getArguments().getParcelable(RegisterTournomentResponse.class.getName());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and fills the view only the first time, so later calls get the same view back.
        if (view == null) {
            view = inflater.inflate(R.layout.success_tournoment_layout, container, false);
            initial();
        }
        return view;
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
