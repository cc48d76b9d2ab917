/*
 * Fills the pilgrim guide list: getView inflates or reuses a row, binds the name and version of
 * the model at that position, and makes the row's info area clickable. A click reads the stored
 * position back, fetches the model again and starts PilgrimGuideDetail with its URL and two names
 * as extras, which that activity reads in onCreate.
 */
package ir.evsavia.razavi.view.pilgrim_guide;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.pilgrim_guide.detail.PilgrimGuideDetail;

import java.util.ArrayList;

public class PilgrimGuidCustomAdapter extends ArrayAdapter<PilgrimGuideModel> implements View.OnClickListener {


    private ArrayList<PilgrimGuideModel> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Holds the row's views, found once when the row is inflated and kept in the row's tag so
         * that recycled rows skip findViewById.
         */
        TextView txtName;
        TextView txtVersion;
        LinearLayout info;
    }

    public PilgrimGuidCustomAdapter(ArrayList<PilgrimGuideModel> data, Context context) {
        super(context, R.layout.pilgrim_guide_row_item, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PilgrimGuideModel dataModel = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means no recycled row is available, so a new one is inflated with
        // attachToRoot false because the list adds the row itself; otherwise the holder comes back
        // from the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.pilgrim_guide_row_item, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.name);
            viewHolder.txtVersion = (TextView) convertView.findViewById(R.id.version_number);
            viewHolder.info = (LinearLayout) convertView.findViewById(R.id.item_info);


            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        viewHolder.txtName.setText(dataModel.getName());
        viewHolder.txtVersion.setText(dataModel.getVersion_number());

        // One adapter listens for every row. The position tag is rewritten on each bind, so a
        // recycled row reports the item it currently shows, not the one it was created for.
        viewHolder.info.setOnClickListener(this);
        viewHolder.info.setTag(position);

        return result;
    }

    @Override
    public void onClick(View v) {
        // The tag set in getView is the row position, so the model is looked up fresh from the
        // adapter at click time.
        int position = (Integer) v.getTag();
        Object object = getItem(position);
        PilgrimGuideModel pilgrimGuidModel = (PilgrimGuideModel) object;

        Intent intent = new Intent(getContext(), PilgrimGuideDetail.class);
        intent.putExtra("URLPilgrimGuide", pilgrimGuidModel.getUrl());
        intent.putExtra("NamePilgrimGuide", pilgrimGuidModel.getENName());
        intent.putExtra("NamePilgrimGuideFa", pilgrimGuidModel.getName());
        // NEW_TASK lets the launch work when mContext is not an Activity, since starting an
        // activity from another kind of context requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
