/*
 * Finds every view the education detail screen uses under one root view and stores each in a field
 * of the activity. It also attaches debounced click listeners to six of those views, and each
 * listener calls a handler method on the activity. The one-argument constructor passes the
 * window's decor view to the two-argument constructor, which does all the lookups. unbind undoes
 * this: it drops the target, nulls each bound field on the activity, removes the six click
 * listeners and forgets the views it kept for that purpose. A binding can be cleared only once,
 * because a second unbind throws.
 */
package ir.evsavia.razavi.view.education.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.LockableScrollView;

public class EducationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while the binding is live and null after unbind; unbind uses this null to detect that it
   * has already run.
   */
  private EducationDetailActivity target;

  /**
   * This and the five fields below keep the raw clickable views, so unbind can detach their
   * listeners after the activity's own fields are nulled.
   */
  private View lblMoreDescriptionView;

  private View shareView;

  private View icDownloadView;

  private View liDownloadView;

  private View icLikeView;

  private View bookDownloadView;

  public EducationDetailActivity_ViewBinding(EducationDetailActivity target) {
    // Uses the decor view as the root, so the search covers the whole window hierarchy, including
    // the toolbar and the app bar as well as the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public void unbind() {
    EducationDetailActivity target = this.target;
    // A repeated unbind fails here, before any view is touched.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call that fails partway still leaves this binding
    // marked as cleared.
    this.target = null;
    target.title=null;
    target.description=null;
    target.lbl_more_description=null;
    target.root_layout=null;
    target.constraint_image=null;
    target.rcRelated=null;
    target.linearTags=null;
    target.viewsNum=null;
    target.share=null;
    target.icDownload=null;
    target.li_download=null;
    target.iv_like=null;
    target.ic_like=null;
    target.txt_like=null;
    target.videoView=null;
    target.controlView=null;
    target.imageView=null;
    target.mVideoLayout=null;
    target.video_lln=null;
    target.toolbar=null;
    target.linear_icons=null;
    target.appBarLayout=null;
    target.txtTitleRelated=null;
    target.img_back=null;
    target.placeholder_video=null;
    target.placeHolderVideoAdapter=null;
    target.card_video=null;
    target.countDownload=null;
    target.txtAudio=null;
    target.bookDownload=null;
    target.liGallery=null;
    target.galleryViewpager=null;
    target.recycler_indicator=null;
    target.nested_scroll=null;
    target.progress=null;

    // Removing each listener drops the anonymous class, and with it the reference it captured to
    // the activity, from a view that may outlive the screen.
    lblMoreDescriptionView.setOnClickListener(null);
    lblMoreDescriptionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    icDownloadView.setOnClickListener(null);
    icDownloadView = null;
    liDownloadView.setOnClickListener(null);
    liDownloadView = null;
    icLikeView.setOnClickListener(null);
    icLikeView = null;
    bookDownloadView.setOnClickListener(null);
    bookDownloadView = null;
  }

  /**
   * Each lookup throws if the id is absent from the hierarchy or if the view is not of the
   * requested class. The quoted string names the field, or the field and the handler, in that
   * error, so a missing view fails at creation rather than later at use.
   */
  public EducationDetailActivity_ViewBinding(final EducationDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", AppCompatTextView.class);
    View view;
    // Found first as a plain View so the same object can be cast into the activity field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.lbl_more_description, "field 'lbl_more_description' and method 'moreLessClicked'");
    target.lbl_more_description = Utils.castView(view, R.id.lbl_more_description, "field 'lbl_more_description'", AppCompatTextView.class);
    lblMoreDescriptionView = view;
    // The debouncing listener ignores clicks that arrive too soon after an accepted one, so a
    // rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.moreLessClicked();
      }
    });
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayoutCompat.class);
    target.constraint_image = Utils.findRequiredViewAsType(source, R.id.constraint_image, "field 'constraint_image'", ConstraintLayout.class);
    target.rcRelated = Utils.findRequiredViewAsType(source, R.id.rc_related, "field 'rcRelated'", RecyclerView.class);
    target.linearTags = Utils.findRequiredViewAsType(source, R.id.linear_tags, "field 'linearTags'", LinearLayout.class);
    target.viewsNum = Utils.findRequiredViewAsType(source, R.id.viewsNum, "field 'viewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        // share and likeButton receive the clicked view. The other handlers take no arguments.
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_download, "field 'icDownload' and method 'btnDownloadClick'");
    target.icDownload = Utils.castView(view, R.id.ic_download, "field 'icDownload'", ImageView.class);
    icDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.btnDownloadClick();
      }
    });
    // The download icon and the download row are separate views with separate handlers:
    // btnDownloadClick and downloadButton.
    view = Utils.findRequiredView(source, R.id.li_download, "field 'li_download' and method 'downloadButton'");
    target.li_download = Utils.castView(view, R.id.li_download, "field 'li_download'", LinearLayout.class);
    liDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.downloadButton();
      }
    });
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_like, "field 'ic_like' and method 'likeButton'");
    target.ic_like = Utils.castView(view, R.id.ic_like, "field 'ic_like'", LinearLayout.class);
    icLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.likeButton(v);
      }
    });
    target.txt_like = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txt_like'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerView.class);
    target.controlView = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'controlView'", PlayerControlView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", AppCompatImageView.class);
    // Bound as a plain View with no type check, so any view class under this id is accepted.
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
    target.countDownload = Utils.findRequiredViewAsType(source, R.id.txt_count_download, "field 'countDownload'", AppCompatTextView.class);
    target.txtAudio = Utils.findRequiredViewAsType(source, R.id.txt_audio, "field 'txtAudio'", AppCompatTextView.class);
    // The layout id and the field name differ here, so renaming either one needs the matching
    // change in this lookup.
    view = Utils.findRequiredView(source, R.id.btn_book_download, "field 'bookDownload' and method 'btnBookDownload'");
    target.bookDownload = Utils.castView(view, R.id.btn_book_download, "field 'bookDownload'", LinearLayout.class);
    bookDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.btnBookDownload();
      }
    });
    target.liGallery = Utils.findRequiredViewAsType(source, R.id.li_gallery, "field 'liGallery'", LinearLayout.class);
    target.galleryViewpager = Utils.findRequiredViewAsType(source, R.id.gallery_viewpager, "field 'galleryViewpager'", ViewPager2.class);
    target.recycler_indicator = Utils.findRequiredViewAsType(source, R.id.recycler_indicator, "field 'recycler_indicator'", RecyclerView.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", LockableScrollView.class);
    // The vid_progress id fills the field named progress.
    target.progress = Utils.findRequiredViewAsType(source, R.id.vid_progress, "field 'progress'", ProgressBar.class);
  }
}
