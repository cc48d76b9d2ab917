/*
 * Builds one slide of an image slider and decides what tapping it does. A slide is made either
 * from a drawable resource id, which only shows a toast when tapped, or from a SlideModel whose
 * fields setSliderItem copies into this object for getView to read later. getView inflates the
 * slide layout, sets the caption and play icon from the slide type, and attaches a click handler
 * that switches on that type. Depending on the type, a tap opens a popup dialog for an image,
 * video or HTML, a browser intent for a link, the video player for a channel, or an in-app screen
 * picked by the link value. Every one of these actions first checks connectivity and shows a long
 * toast when offline.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.logic.webservices.models.SlideModel;
import ir.evsavia.razavi.logic.webservices.models.TopVideoModel;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.toolbarbadge.PopUpSliderVideoDialog;
import ir.evsavia.razavi.view.culturalCompetitions.ShowCulturalCompetitionDetail;
import ir.evsavia.razavi.view.culturalCompetitions.ShowListCulturalCompetitions;
import ir.evsavia.razavi.view.player.PlayerActivity;
import ir.evsavia.razavi.view.pray.HadisVerseActivity;
import ir.evsavia.razavi.view.video.VideoPlayerActivity;

public class SliderView extends BaseSliderView {
    /**
     * Context passed to the constructors; used for every dialog, toast and startActivity call made
     * from the click handler.
     */
    Context ctx;
    private String title;
    private String description;
    private String Url;
    private String Link;
    private String shareLink;
    /**
     * Slide kind copied from SlideModel; getView calls equals on it and switches on it, so it must
     * be non-null whenever runGetView is true.
     */
    private String type;
    private int imgResId;
    /**
     * Video attached to CHANNEL slides; it supplies the caption, the thumbnail URL and the URL and
     * id handed to VideoPlayerActivity.
     */
    private TopVideoModel content;
    /**
     * Extra argument for APP_PAGE slides; QUESTION passes it as is, while QUIZ and VERSE_RANDOM
     * parse it as a number when it is non-empty.
     */
    private String parameterValue;
    private long vidId = 0;
    /**
     * Width and height are only forwarded to PopUpSliderVideoDialog for PROMOTE_VID slides.
     */
    private long width;
    private long height;
    // False for slides built only from a drawable resource
    private boolean runGetView = true;

    private long date;

    private int contentId;

    /**
     * Local-resource slide: the image comes from the drawable, and clearing runGetView makes
     * getView skip caption and type handling and only attach the toast listener.
     */
    public SliderView(Context ctx, int imageResId) {
        super(ctx);
        this.ctx = ctx;
        this.image(imageResId);
        runGetView = false;
    }

    /**
     * Remote slide: fields are copied first so the image choice below can use the same model.
     */
    public SliderView(Context ctx, SlideModel s) {
        super(ctx);
        this.ctx = ctx;
        setSliderItem(s);
        // CHANNEL slides take their picture from the attached video; other slides load the thumb
        // only when no resource id is set, so a non-CHANNEL slide with a nonzero resource id gets
        // no image call here.
        if (s.getType().equals("CHANNEL"))
            this.image(s.getContentVideo().getImgUrl());
        else if (s.getImgResId() == 0)
            this.image(s.getThumb());
    }

    @Override
    public View getView() {

        // A fresh view is inflated on each call with no parent, so listeners and texts set below
        // belong only to this instance.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.image_slider_layout_item, null);
        ImageView target = (ImageView) view.findViewById(R.id.image);

        ImageView playIcon = (ImageView) view.findViewById(R.id.playiconimage);
        TextView secondHeader = (TextView) view.findViewById(R.id.title);
        TextView dateTxt = (TextView) view.findViewById(R.id.date);

        if (runGetView) {

            // For CHANNEL slides the caption is the video title rather than the slide title, so
            // content must be non-null for that type.
            if (type.equals("CHANNEL"))
                secondHeader.setText(content.getTitle());
            else
                secondHeader.setText(title);

            // These four types are neither videos nor channels, so the play overlay is hidden;
            // PROMOTE_VID and CHANNEL keep it.
            if (type.equals("POPUP") || type.equals("PROMOTE_IMG") || type.equals("WEB") || type.equals("APP_PAGE")) {
                playIcon.setVisibility(View.GONE);
            }

            // Registers the placeholder drawable with the base slider before bindEventAndShow
            // loads the image at the end of this method.
            empty(R.drawable.placeholder_slider);

            // Only the setOnClickListener call is guarded: a slide with a nonzero resource id gets
            // a caption but no click handler at all.
            if (imgResId == 0)
                target.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Types not listed below, and any unknown type, fall through and the tap
                        // does nothing.
                        switch (type) {

                            // Shows the slide image in a popup, passing Url and title with the
                            // mode "image".
                            case "PROMOTE_IMG":
                                if (NetworkUtils.isOnline(ctx))
                                    new PopUpSliderDialog(ctx, Url, title, "image").show();
                                else
                                    Toast.makeText(ctx, "اتصال اینترنت خود را برقرار کنید!", Toast.LENGTH_LONG).show();
                                break;

                            // Video popup receives the URL, text, dimensions and share link; for
                            // example a 1280 by 720 slide passes width 1280 and height 720.
                            case "PROMOTE_VID":
                                if (NetworkUtils.isOnline(ctx))
                                    new PopUpSliderVideoDialog(ctx, Url, title, description, width, height, shareLink).show();
                                else
                                    Toast.makeText(ctx, "اتصال اینترنت خود را برقرار کنید!", Toast.LENGTH_LONG).show();
                                break;

                            case "POPUP":
                                // HTML popup takes its content from Url and gets an empty title.
                                if (NetworkUtils.isOnline(ctx))
                                    new PopUpSliderDialog(ctx, Url, "", "html").show();
                                else
                                    Toast.makeText(ctx, "اتصال اینترنت خود را برقرار کنید!", Toast.LENGTH_LONG).show();
                                // Logged after the branch, so the URL is written to the log
                                // whether or not the device is online.
                                Log.i("slide popup : ", Url);
                                break;

                            case "WEB":
                                if (NetworkUtils.isOnline(ctx)) {
                                    // Link is parsed and opened with ACTION_VIEW, so the system
                                    // chooses the app, usually a browser.
                                    Uri webpage = Uri.parse(Link);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                    ctx.startActivity(intent);
                                } else
                                    Toast.makeText(ctx, "اتصال اینترنت خود را برقرار کنید!", Toast.LENGTH_LONG).show();
                                break;

                            case "CHANNEL":
                                if (NetworkUtils.isOnline(ctx)) {
                                    Intent intent = new Intent(ctx, VideoPlayerActivity.class);
                                    // The player reads its video through static fields, so both
                                    // must be assigned before startActivity; a later CHANNEL tap
                                    // overwrites them.
                                    VideoPlayerActivity.VIDEO_URL = content.getVidUrl();
                                    VideoPlayerActivity.VIDEO_ID = content.getId();
                                    ctx.startActivity(intent);
                                } else
                                    Toast.makeText(ctx, "اتصال اینترنت خود را برقرار کنید!", Toast.LENGTH_LONG).show();
                                break;

                            case "APP_PAGE":
                                if (NetworkUtils.isOnline(ctx)) {
                                    // Link selects the in-app destination; an unmatched value does
                                    // nothing even when online.
                                    switch (Link) {
                                        case "LIVE_JAME":
                                            // Each LIVE_ case starts PlayerActivity with four
                                            // quality extras; in each of them the AUTO entry
                                            // points at the same stream as MEDIUM_QUALITY.
                                            Intent jamehIntent = new Intent(ctx, PlayerActivity.class);
                                            jamehIntent.putExtra("LOW_QUALITY", "https://live.example/hls/jame_1.m3u8?240p");
                                            jamehIntent.putExtra("MEDIUM_QUALITY", "https://live.example/hls/jame_2.m3u8?480p");
                                            jamehIntent.putExtra("HIGH_QUALITY", "https://live.example/hls/jame_3.m3u8?720p");
                                            jamehIntent.putExtra("AUTO", "https://live.example/hls/jame_2.m3u8");
                                            ctx.startActivity(jamehIntent);

                                            break;
                                        case "LIVE_JOMHOURI":
                                            Intent jomhorIntent = new Intent(ctx, PlayerActivity.class);
                                            jomhorIntent.putExtra("LOW_QUALITY", "https://live.example/hls/jomhori_1.m3u8?240p");
                                            jomhorIntent.putExtra("MEDIUM_QUALITY", "https://live.example/hls/jomhori_2.m3u8?480p");
                                            jomhorIntent.putExtra("HIGH_QUALITY", "https://live.example/hls/jomhori_3.m3u8?720p");
                                            jomhorIntent.putExtra("AUTO", "https://live.example/hls/jomhori_2.m3u8");
                                            ctx.startActivity(jomhorIntent);

                                            break;
                                        case "LIVE_MARASEM":
                                            Intent marasemIntent = new Intent(ctx, PlayerActivity.class);
                                            marasemIntent.putExtra("LOW_QUALITY", "https://live.example/hls/tv_1.m3u8?240p");
                                            marasemIntent.putExtra("MEDIUM_QUALITY", "https://live.example/hls/tv_2.m3u8?480p");
                                            marasemIntent.putExtra("HIGH_QUALITY", "https://live.example/hls/tv_3.m3u8?720p");
                                            marasemIntent.putExtra("AUTO", "https://live.example/hls/tv_2.m3u8");
                                            ctx.startActivity(marasemIntent);

                                            break;
                                        case "LIVE_AZADI":
                                            Intent azadiIntent = new Intent(ctx, PlayerActivity.class);
                                            azadiIntent.putExtra("LOW_QUALITY", "https://live.example/hls/azadi_1.m3u8?240p");
                                            azadiIntent.putExtra("MEDIUM_QUALITY", "https://live.example/hls/azadi_2.m3u8?480p");
                                            azadiIntent.putExtra("HIGH_QUALITY", "https://live.example/hls/azadi_3.m3u8?720p");
                                            azadiIntent.putExtra("AUTO", "https://live.example/hls/azadi_2.m3u8");
                                            ctx.startActivity(azadiIntent);

                                            break;
                                        case "LIVE_ENGHELAB":
                                            Intent enghelabIntent = new Intent(ctx, PlayerActivity.class);
                                            enghelabIntent.putExtra("LOW_QUALITY", "https://live.example/hls/enghelab_1.m3u8?240p");
                                            enghelabIntent.putExtra("MEDIUM_QUALITY", "https://live.example/hls/enghelab_2.m3u8?480p");
                                            enghelabIntent.putExtra("HIGH_QUALITY", "https://live.example/hls/enghelab_3.m3u8?720p");
                                            enghelabIntent.putExtra("AUTO", "https://live.example/hls/enghelab_2.m3u8");
                                            ctx.startActivity(enghelabIntent);

                                            break;
                                        case "LIVE_ROZEH":
                                            Intent rozehIntent = new Intent(ctx, PlayerActivity.class);
                                            rozehIntent.putExtra("LOW_QUALITY", "https://live.example/hls/rozeh_1.m3u8?240p");
                                            rozehIntent.putExtra("MEDIUM_QUALITY", "https://live.example/hls/rozeh_2.m3u8?480p");
                                            rozehIntent.putExtra("HIGH_QUALITY", "https://live.example/hls/rozeh_3.m3u8?720p");
                                            rozehIntent.putExtra("AUTO", "https://live.example/hls/rozeh_2.m3u8");
                                            ctx.startActivity(rozehIntent);

                                            break;
                                        case "QUESTION":
                                            // Uses the application context instead of ctx and
                                            // forwards parameterValue unchanged, which may be
                                            // null.
                                            ActivityHelper.startOneQuestionActivity(ctx.getApplicationContext(), parameterValue);
                                            break;
                                        case "QUIZ":
                                            Log.i("sliderview", "parametervalue: " + parameterValue);
                                            // With no value the full competition list opens;
                                            // otherwise the value is the competition id, e.g. "12"
                                            // becomes int 12, and a non-numeric value throws
                                            // NumberFormatException.
                                            if (parameterValue == null || parameterValue.isEmpty()) {
                                                Intent intent = new Intent(ctx, ShowListCulturalCompetitions.class);
                                                ctx.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(ctx, ShowCulturalCompetitionDetail.class);
                                                intent.putExtra("id", Integer.parseInt(parameterValue));
                                                Log.i("sliderview", "parametervalue: " + parameterValue);
                                                // NEW_TASK is set only on this detail intent, not on
                                                // the list intent above.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                ctx.startActivity(intent);
                                            }
                                            break;
                                        case "VERSE_RANDOM":
                                            // Without an id nothing opens; a value such as "7" is
                                            // passed as long 7 together with the SLIDER source
                                            // type.
                                            if (parameterValue == null || parameterValue.isEmpty())
                                                break;
                                            Intent versIntent = new Intent(ctx, HadisVerseActivity.class);
                                            versIntent.putExtra(HadisVerseActivity.KEY_EXTRA_TYPE, HadithVerseType.SLIDER);
                                            versIntent.putExtra(HadisVerseActivity.KEY_EXTRA_ID, Long.parseLong(parameterValue));
                                            versIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ctx.startActivity(versIntent);
                                            break;
                                    }
                                } else
                                    Toast.makeText(ctx, "اتصال اینترنت خود را برقرار کنید!", Toast.LENGTH_LONG).show();
                                break;

                        }
                    }
                });

        } else {
            // Resource-only slides have no target to open, so a tap just shows the
            // turn-on-internet toast resource.
            target.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Toast.makeText(ctx, R.string.toast_message_turn_on_internet, Toast.LENGTH_LONG).show();
                }
            });
        }

        // Hands the view and its ImageView to the base slider, which loads the image set by the
        // constructors into target.
        bindEventAndShow(view, target);

        return view;

    }

    /**
     * Copies only title, date, resource id and id from a top video, leaving type, URLs and content
     * as they were; returns this for chaining.
     */
    public SliderView setSliderItem(TopVideoModel top) {
        this.title = top.getTitle();

        this.date = top.getDate();
        this.imgResId = top.getImgResId();
        this.vidId = top.getId();
        return this;
    }

    /**
     * Copies every field getView and the click handler read, replacing earlier values, and returns
     * this for chaining.
     */
    public SliderView setSliderItem(SlideModel slideModel) {
        this.title = slideModel.getTitle();
        this.description = slideModel.getDescription();
        this.Url = slideModel.getUrl();
        this.shareLink = slideModel.getShareLink();
        this.Link = slideModel.getLink();
        this.type = slideModel.getType();
        this.imgResId = slideModel.getImgResId();
        this.vidId = slideModel.getId();
        this.content = slideModel.getContentVideo();
        this.parameterValue = slideModel.getParameterValue();
        this.width = slideModel.getWidth();
        this.height = slideModel.getHeight();
        return this;
    }

}
