/*
 * Lists notifications as rows of title and body, and a tap opens NotificationViewerActivity with
 * that item's text. Rows are created as MyViewHolder and filled by position through bindView,
 * which reads the shared dataSet list. A tap reads the same list again at the holder's current
 * adapter position and passes title and body as intent extras.
 */
package ir.evsavia.razavi.view.firebase;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "NotificationAdapter";

    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes to the list are what
     * getItemCount and bindView see.
     */
    private List<NotificationModel> dataSet;


    public NotificationAdapter(Context mContext, List<NotificationModel> dataSet) {

        this.context = mContext;
        this.dataSet = dataSet;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false);
        return new NotificationAdapter.MyViewHolder(view);
    }

    /**
     * The cast is needed because the adapter is typed on RecyclerView.ViewHolder, and every holder
     * comes from onCreateViewHolder as a MyViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NotificationAdapter.MyViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_description)
        TextView tv_description;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindView(int position) {

            tv_title.setText(dataSet.get(position).getTitle());
            tv_description.setText(dataSet.get(position).getBody());

        }

        @OnClick(R.id.root)
        void onClick() {
            // The position is read at click time, not captured in bindView, so the item opened
            // matches the row's current place. The keys title and body must match what
            // NotificationViewerActivity reads.
            Intent intent = new Intent(context, NotificationViewerActivity.class);
            intent.putExtra("title", dataSet.get(getAdapterPosition()).getTitle());
            intent.putExtra("body", dataSet.get(getAdapterPosition()).getBody());
            context.startActivity(intent);
        }

    }
}
