/*
 * ArrayAdapter whose rows come from the base class, with the text placed in textViewResourceId.
 * Each row's divider_line view is then hidden for position 0 and shown for every other position.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import ir.evsavia.razavi.R;

import java.util.List;

public class SimpleListAdapter<T> extends ArrayAdapter<T> {

    public SimpleListAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);

    }

    public SimpleListAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout must contain R.id.divider_line, otherwise findViewById returns null and
        // setVisibility throws. Visibility is set both ways because a recycled convertView may
        // come from another position.
        View view = super.getView(position, convertView, parent);
        // The first row has no divider above it
        view.findViewById(R.id.divider_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return view;
    }

}
