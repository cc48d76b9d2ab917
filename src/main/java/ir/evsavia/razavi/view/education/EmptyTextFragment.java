/*
 * Placeholder fragment shown when there is no data. It inflates a fixed empty-text layout, then
 * loads three decorative drawables into its top, middle and bottom image views through Glide.
 */
package ir.evsavia.razavi.view.education;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.fragment_empty_text,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs in onViewCreated because the image views exist only once onCreateView has
        // returned the layout; Integer.valueOf hands Glide the drawable id as its model.
        Glide.with(getActivity()).load(Integer.valueOf(R.drawable.img_border_top)).into((ImageView) view.findViewById(R.id.top_view));
        Glide.with(getActivity()).load(Integer.valueOf(R.drawable.img_center)).into((ImageView) view.findViewById(R.id.middle_view));
        Glide.with(getActivity()).load(Integer.valueOf(R.drawable.img_border_under)).into(((ImageView) view.findViewById(R.id.bottom_view)));
    }
}
