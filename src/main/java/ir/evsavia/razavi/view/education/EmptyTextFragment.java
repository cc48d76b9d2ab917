package ir.evsavia.razavi.view.education;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.c.a.c_2;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseFragment;

/**
 * Class for showing empty when no data exists
 */
public class EmptyTextFragment extends BaseFragment {

    /**
     * constructor
     */
    public EmptyTextFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_empty_text,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        c_2.a(getActivity()).a(Integer.valueOf(R.drawable.img_border_top)).a((ImageView) view.findViewById(R.id.top_view));
        c_2.a(getActivity()).a(Integer.valueOf(R.drawable.img_center)).a((ImageView) view.findViewById(R.id.middle_view));
        c_2.a(getActivity()).a(Integer.valueOf(R.drawable.img_border_under)).a(((ImageView) view.findViewById(R.id.bottom_view)));
    }
}
