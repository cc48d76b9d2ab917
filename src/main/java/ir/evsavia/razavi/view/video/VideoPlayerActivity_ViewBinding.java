/*
 * Binds a video player activity's fields to views found under a root view, wires five click
 * handlers, and undoes both on unbind. The one-argument constructor uses the window's decor view
 * as the root. The two-argument constructor looks up each view by id through ButterKnife's Utils,
 * which throws when a required view is not found. Each clickable view is also kept in a field of
 * this binding, so unbind can detach its listener after it nulls the activity's fields. unbind
 * works once; a second call throws.
 */
package ir.evsavia.razavi.view.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

import ir.evsavia.razavi.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets this to null to mark the binding as
   * cleared.
   */
  private VideoPlayerActivity target;

  /**
   * Kept so unbind can remove the listener set on the share view; the four view fields below serve
   * the same purpose for their views.
   */
  private View viewShare;

  private View viewIcDownload;

  private View viewLiDownload;

  private View viewIvLike;

  private View viewIcLike;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, so the same instance gets
    // both the typed field and the click listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ViewGroup.class);
    target.rcRelated = Utils.findRequiredViewAsType(source, R.id.rc_related, "field 'rcRelated'", RecyclerView.class);
    target.linearTags = Utils.findRequiredViewAsType(source, R.id.linear_tags, "field 'linearTags'", LinearLayout.class);
    target.viewsNum = Utils.findRequiredViewAsType(source, R.id.viewsNum, "field 'viewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
    // double tap does not call share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    // The two download views call different methods: ic_download runs btnDownloadClick with no
    // argument, and li_download below runs downloadButton.
    view = Utils.findRequiredView(source, R.id.ic_download, "field 'icDownload' and method 'btnDownloadClick'");
    target.icDownload = Utils.castView(view, R.id.ic_download, "field 'icDownload'", ImageView.class);
    viewIcDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_download, "field 'li_download' and method 'downloadButton'");
    target.li_download = Utils.castView(view, R.id.li_download, "field 'li_download'", LinearLayout.class);
    viewLiDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'btnLikeClick'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLikeClick();
      }
    });
    // ic_like is cast to LinearLayout, while iv_like above is an ImageView. Each routes to its own
    // handler, and only likeButton receives the clicked view.
    view = Utils.findRequiredView(source, R.id.ic_like, "field 'ic_like' and method 'likeButton'");
    target.ic_like = Utils.castView(view, R.id.ic_like, "field 'ic_like'", LinearLayout.class);
    viewIcLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeButton(v);
      }
    });
    target.txt_like = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txt_like'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mVideoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.video_lln = Utils.findRequiredViewAsType(source, R.id.video_lln, "field 'video_lln'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linear_icons = Utils.findRequiredViewAsType(source, R.id.linear_icons, "field 'linear_icons'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.txtTitleRelated = Utils.findRequiredViewAsType(source, R.id.txt_title_related, "field 'txtTitleRelated'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayoutCompat.class);
    target.placeholder_video = Utils.findRequiredViewAsType(source, R.id.placeholder_video, "field 'placeholder_video'", FrameLayout.class);
    target.placeHolderVideoAdapter = Utils.findRequiredViewAsType(source, R.id.placeholder_video_adapter, "field 'placeHolderVideoAdapter'", ShimmerFrameLayout.class);
    target.card_video = Utils.findRequiredViewAsType(source, R.id.card_video, "field 'card_video'", CardView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.vid_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of writing to an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.root_layout = null;
    target.rcRelated = null;
    target.linearTags = null;
    target.viewsNum = null;
    target.share = null;
    target.icDownload = null;
    target.li_download = null;
    target.iv_like = null;
    target.ic_like = null;
    target.txt_like = null;
    target.videoView = null;
    target.mVideoLayout = null;
    target.video_lln = null;
    target.toolbar = null;
    target.linear_icons = null;
    target.appBarLayout = null;
    target.txtTitleRelated = null;
    target.img_back = null;
    target.placeholder_video = null;
    target.placeHolderVideoAdapter = null;
    target.card_video = null;
    target.progress = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewIcDownload.setOnClickListener(null);
    viewIcDownload = null;
    viewLiDownload.setOnClickListener(null);
    viewLiDownload = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewIcLike.setOnClickListener(null);
    viewIcLike = null;
  }
}
