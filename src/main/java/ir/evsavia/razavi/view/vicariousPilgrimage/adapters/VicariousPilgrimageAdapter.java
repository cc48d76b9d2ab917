/*
 * Shows a user's vicarious pilgrimage requests, one row each with name, text, request and done
 * dates converted to PersianDate, and a status badge. onBindViewHolder fills a row and colours it
 * by status. The delete icon opens a confirmation dialog, and its confirm button passes the row
 * position to OnItemClick.onDeleteClick, so the caller removes the item itself. Tapping a row
 * whose status is 2 opens a DoVicariousPilgrimageDialog for that request.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.components.DoVicariousPilgrimageDialog;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimage;

import java.util.Calendar;
import java.util.List;

/**
 * VicariousPilgrimageAdapter display vicarious pilgrimage
 */
public class VicariousPilgrimageAdapter extends RecyclerView.Adapter<VicariousPilgrimageAdapter.VicariousPilgrimageHolder> {

    /**
     * Used for strings, colours, font assets, date conversion and building the delete dialog.
     */
    private Context context;
    /**
     * The caller's list, held by reference; positions from the holder index straight into it.
     */
    private List<GetVicariousPilgrimage> vicariousPilgrimages;
    /**
     * Called only after the user confirms deletion in the dialog.
     */
    private OnItemClick onItemClick;

    /**
     * @param context                    getActivity
     * @param onItemClick                listener for delete IconCLick
     */
    public VicariousPilgrimageAdapter(List<GetVicariousPilgrimage> vicariousPilgrimages, Context context, OnItemClick onItemClick) {
        this.context = context;
        this.vicariousPilgrimages = vicariousPilgrimages;
        this.onItemClick = onItemClick;
    }

    /**
     * @return int vicariousPilgrimages list size
     */
    @Override
    public int getItemCount() {
        return vicariousPilgrimages.size();
    }

    /**
     * @param holder   VicariousPilgrimageHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(VicariousPilgrimageHolder holder, int position) {
        GetVicariousPilgrimage vicariousPilgrimage = vicariousPilgrimages.get(position);

        // The name is shown after the lbl_name label and a single space.
        holder.name.setText(context.getString(R.string.lbl_name) + " " + vicariousPilgrimage.getName());
        // createFromAsset reads the font file from assets on every bind; the status view loads the
        // same file again below.
        holder.name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf"));

        holder.pilgrimageText.setText(vicariousPilgrimage.getPilgrimageText());

        // date
        Calendar calendar = Calendar.getInstance();
        // The request date is used as epoch milliseconds, which is what setTimeInMillis expects.
        calendar.setTimeInMillis(vicariousPilgrimage.getRequestDate());
        PersianDate date = DateConverter.toPersianDate(context, calendar);
        holder.requestDate.setText(date.format());

        // A done date of 0 means the request is not done yet and shows "---". The same Calendar is
        // reused and is overwritten only in this branch.
        if (vicariousPilgrimage.getDoneDate() != 0) {
            calendar.setTimeInMillis(vicariousPilgrimage.getDoneDate());
            PersianDate date2 = DateConverter.toPersianDate(context, calendar);
            holder.doneDate.setText(date2.format());
        } else {
            holder.doneDate.setText("---");
        }

        holder.status.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf"));

        // status 0 and 1: not done yet, 2: done, 3: cancelled
        if (vicariousPilgrimage.getStatus() == 0 || vicariousPilgrimage.getStatus() == 1) {
            // Both visible-badge branches reset every text colour and the badge visibility,
            // because a recycled holder may last have shown a cancelled row with grey text and a
            // hidden badge.
            holder.status.setText(context.getString(R.string.txt_status_not_do));
            holder.status.setBackgroundResource(R.drawable.fill_blue_round_rect_status_do);
            holder.status.setTextColor(Color.parseColor("#0569A3"));
            // Drawable alpha runs from 0 to 255, so 14 leaves the badge background at about 5%
            // opacity.
            holder.status.getBackground().setAlpha(14);
            holder.status.setVisibility(View.VISIBLE);
            holder.name.setTextColor(context.getResources().getColor(R.color.textColor));
            holder.pilgrimageText.setTextColor(context.getResources().getColor(R.color.text_color_normal));
            holder.requestDate.setTextColor(context.getResources().getColor(R.color.black));
            holder.doneDate.setTextColor(context.getResources().getColor(R.color.black));
            holder.lbl_requestDate.setTextColor(context.getResources().getColor(R.color.black));
            holder.lbl_doneDate.setTextColor(context.getResources().getColor(R.color.black));
        } else if (vicariousPilgrimage.getStatus() == 2) {
            // Status 2 uses the other badge drawable and a green text colour; the other colours
            // match the not-done branch.
            holder.status.setText(context.getString(R.string.txt_status_do));
            holder.status.setBackgroundResource(R.drawable.fill_round_rect_status_not_do);
            holder.status.setTextColor(Color.parseColor("#6FDC9B"));
            holder.status.getBackground().setAlpha(14);
            holder.status.setVisibility(View.VISIBLE);
            holder.name.setTextColor(context.getResources().getColor(R.color.textColor));
            holder.pilgrimageText.setTextColor(context.getResources().getColor(R.color.text_color_normal));
            holder.requestDate.setTextColor(context.getResources().getColor(R.color.black));
            holder.doneDate.setTextColor(context.getResources().getColor(R.color.black));
            holder.lbl_requestDate.setTextColor(context.getResources().getColor(R.color.black));
            holder.lbl_doneDate.setTextColor(context.getResources().getColor(R.color.black));
        } else if (vicariousPilgrimage.getStatus() == 3) {
            // Cancelled rows hide the badge with GONE so it takes no space, and grey every text
            // and label. A status outside 0 to 3 matches no branch and keeps whatever the row's
            // previous bind set.
            holder.status.setVisibility(View.GONE);
            holder.name.setTextColor(Color.parseColor("#757575"));
            holder.pilgrimageText.setTextColor(Color.parseColor("#757575"));
            holder.requestDate.setTextColor(Color.parseColor("#757575"));
            holder.doneDate.setTextColor(Color.parseColor("#757575"));
            holder.lbl_requestDate.setTextColor(Color.parseColor("#757575"));
            holder.lbl_doneDate.setTextColor(Color.parseColor("#757575"));
        }
        // The listener is replaced on every bind; it reads the holder's position at click time,
        // not the position bound here.
        holder.imgDelete.setOnClickListener(view -> onDeleteIconClick(holder, view));
    }


    private void onDeleteIconClick(VicariousPilgrimageHolder holder, View view) {
        // The position is taken when the icon is tapped and fixed into the dialog's confirm
        // action.
        int pos = holder.getAdapterPosition();
        ShowDeleteDialog(pos);
    }

    private void ShowDeleteDialog(int position) {
        // The builder is styled with CustomPopupDialogTheme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomPopupDialogTheme);

        // The dialog_ask_for_theme_change layout is reused, with its icon and texts replaced for
        // deletion. The null parent means the dialog supplies the layout params.
        View views = LayoutInflater.from(context).inflate(R.layout.dialog_ask_for_theme_change, null);

        //views
        AppCompatImageView icon = views.findViewById(R.id.icon);
        TextView txtConfirm = views.findViewById(R.id.txtConfirm);
        TextView txtCancel = views.findViewById(R.id.txtcancel);
        TextView txtAsk = views.findViewById(R.id.txtask);
        TextView txtAsk2 = views.findViewById(R.id.txtask2);

        // Context.getColor exists only from API 23 (M); on older versions the confirm text keeps
        // the colour set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtConfirm.setTextColor(context.getColor(R.color.text_color));

        }
        icon.setImageResource(R.drawable.ic_delete_item);
        txtAsk.setText(context.getResources().getString(R.string.deleteVicariousPilgrimageDesc));
        txtConfirm.setText(R.string.delete);
        txtCancel.setText("انصراف");

        builder.setView(views);

        // The dialog is created before the listeners so that both lambdas can capture it and
        // dismiss it.
        AlertDialog dialog = builder.create();

        txtCancel.setOnClickListener((v -> {
            dialog.dismiss();
        }));

        txtConfirm.setOnClickListener((v -> confirmDelete(position, dialog, v)));

        // ImageLoader.showDialog displays the built dialog with this context.
        ImageLoader.showDialog(context, dialog, null);
    }

    private void confirmDelete(int position, AlertDialog dialog, View v) {
        // The listener gets the position captured when the dialog opened; removing the item and
        // notifying the adapter are up to it. The dialog is dismissed after the callback returns.
        onItemClick.onDeleteClick(position);
        dialog.dismiss();
    }

    /**
     * @param parent   ViewGroup
     * @param viewType int
     * @return VicariousPilgrimageHolder
     */
    @Override
    public VicariousPilgrimageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vicarious_pilgrimage_adapter, parent, false);
        return new VicariousPilgrimageHolder(view);
    }

    public class VicariousPilgrimageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.pilgrimageText)
        TextView pilgrimageText;
        @BindView(R.id.requestDate)
        TextView requestDate;
        @BindView(R.id.doneDate)
        TextView doneDate;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.root_view)
        ConstraintLayout root_view;
        @BindView(R.id.lbl_requestDate)
        AppCompatTextView lbl_requestDate;
        @BindView(R.id.lbl_doneDate)
        AppCompatTextView lbl_doneDate;
        @BindView(R.id.imgDelete)
        AppCompatImageView imgDelete;

        public VicariousPilgrimageHolder(View itemView) {
            super(itemView);

            // Binding fills the fields before root_view is used for the listener on the next
            // lines.
            ButterKnife.bind(this, itemView);

            // Attached once per holder; the row is looked up at tap time, so it follows rebinding.
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = getAdapterPosition();
                    GetVicariousPilgrimage vicariousPilgrimage = vicariousPilgrimages.get(pos);
                    // Only done requests (status 2) respond to a row tap; taps on other statuses
                    // do nothing.
                    if (vicariousPilgrimage.getStatus() == 2) {
                        new DoVicariousPilgrimageDialog(context, vicariousPilgrimage).show();
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host screen; onDeleteClick fires only from the dialog's confirm button.
     */
    public interface OnItemClick {
        void onDeleteClick(int position);
    }
}
