/*
 * Renders one stored server message as a card showing a thumbnail, title, short description,
 * formatted time, and a read or unread icon and background. The constructor lets the base class
 * inflate the row layout, caches the child views once, and sends card clicks to the message
 * callback along with the currently bound model. onBindViewModel runs on every bind and sets each
 * view on every branch, so a recycled holder shows nothing from its previous message.
 */
package ir.evsavia.razavi.view.messages.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.database.messages.ServerMessage;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.messages.IMessageItemCallback;
import ir.evsavia.razavi.view.messages.viewmodel.MessagesViewModel;

public class MessagesViewHolder extends BaseRecyclerViewHolder {

    private static final String TAG = "MessagesViewHolder";

    // *****************************REFERENCES****************************//
    private Context mContext;
    private IMessageItemCallback mIMessageItemCallback;
    private CardView mCardViewRoot;
    private RoundedImageView mImageViewThumbnail;
    private AppCompatTextView mAppCompatTextViewTitle;
    private AppCompatTextView mAppCompatTextViewDescription;
    private AppCompatTextView mAppCompatTextViewTime;
    private AppCompatImageView mImageViewStatus;
    // ****************************CONSTANTS*************************//
    private final static int LAYOUT_RESOURCE_ID = R.layout.list_item_messages_list;

    public MessagesViewHolder(Context context,
                              LayoutInflater layoutInflater,
                              ViewGroup parent,
                              IMessageItemCallback messageItemCallback,
                              IRecyclerViewItemClickListener recyclerViewItemClickListener) {
        // The base class inflates the layout and receives the generic click listener; the card's
        // own listener below reports to mIMessageItemCallback instead.
        super(layoutInflater, parent, LAYOUT_RESOURCE_ID, recyclerViewItemClickListener);
        mContext = context;
        mIMessageItemCallback = messageItemCallback;

        mCardViewRoot = itemView.findViewById(R.id.list_item_messages_cv_root);
        mImageViewThumbnail = itemView.findViewById(R.id.list_item_messages_iv_thumbnail);
        mAppCompatTextViewTitle = itemView.findViewById(R.id.list_item_messages_tv_title);
        mAppCompatTextViewDescription = itemView.findViewById(R.id.list_item_messages_tv_short_description);
        mAppCompatTextViewTime = itemView.findViewById(R.id.list_item_messages_tv_time);
        mImageViewStatus = itemView.findViewById(R.id.list_item_messages_iv_status);

        mCardViewRoot.setOnClickListener(view -> onItemClicked(view));
    }

    private void onItemClicked(View v) {
        if (mIMessageItemCallback != null) {
            // A null callback makes clicks do nothing. The bound model is cast to
            // MessagesViewModel, which is the type the adapter's holders are given.
            mIMessageItemCallback.onMessageClicked((MessagesViewModel) getViewModel());
        }
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {
        ServerMessage serverMessage = ((MessagesViewModel) viewModel).getRealmServerMessageModel();

        // A null or empty URL takes the placeholder branch; otherwise the URL is trimmed before
        // loading.
        if (serverMessage.getThumbnailUrlAddress() != null && !serverMessage.getThumbnailUrlAddress().isEmpty()) {
            ImageLoader.loadRoundedImage(mContext,
                    mImageViewThumbnail,
                    serverMessage.getThumbnailUrlAddress().trim(),
                    R.drawable.ic_placeholder_message, 18);
        } else {
            // Clearing Glide's request for this view cancels any load started while the holder
            // showed another message, so a late result cannot replace the placeholder.
            Glide.with(mContext).clear(mImageViewThumbnail);
            mImageViewThumbnail.setImageResource(R.drawable.ic_placeholder_message);
        }
        mAppCompatTextViewTitle.setText(serverMessage.getTitle());
        mAppCompatTextViewDescription.setText(serverMessage.getShortDescription());
        mAppCompatTextViewTime.setText("" + DateFormatter.formatTime(mContext, serverMessage.getTime()));
        // Read messages show the gray drafts icon and unread ones the green email icon.
        mImageViewStatus.setImageResource(serverMessage.isRead() ?
                R.drawable.ic_drafts_gray_32dp : R.drawable.ic_email_green_32dp);

        // Read cards get a light grey background and unread ones white. Setting the colour on both
        // paths stops a recycled card from keeping its old shade.
        mCardViewRoot.setCardBackgroundColor(Color.parseColor(serverMessage.isRead() ? "#f5f3f3" : "#FFFFFF"));
    }
}
