/*
 * Shows the home-screen banner carousel. onCreateView inflates the layout, and init sizes and
 * styles the SliderLayout. setBannerModel then adds one slide per active banner and stores its
 * link, title and uri in the slide's bundle. onSliderClick reads that bundle back: a uri opens the
 * activity class named in it, and otherwise a web link opens the banner screen. setBannerModel
 * must be called after onCreateView, because it uses the slider and root view set there.
 */
package ir.evsavia.razavi.view.main;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.models.GetListOfBannersModel;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.main.banner.ImageSliderView;

/**
 * Class for show main banners
 */
public class BannerFragment extends BaseFragment implements ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {


    /**
     * Bundle key for a banner's navigation uri; when present it takes priority over the web link
     * on click.
     */
    public static final String EXTRA_BANNER_URI = "BannerFragment.EXTRA_BANNER_URI";

    private SliderLayout mSliderLayout;
    private View mRootView;
    private ViewGroup mContainerLayout;

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle savedInstanceState) {
        mRootView = aInflater.inflate(R.layout.fragment_banner_main, aContainer, false);
        init();
        return mRootView;
    }

    //----------------------------------------------------------------------------------------------
    //initialize variables
    private void init() {

        mSliderLayout = (SliderLayout) mRootView.findViewById(R.id.slider);
        mContainerLayout = (ViewGroup) mRootView.findViewById(R.id.container_layout);
        // The slider height scales with screen width at 56 per 360. For example, a 1080 pixel wide
        // screen gives 1080 / 360 * 56 = 168 pixels, and the int cast truncates any fraction.
        Point aScreenSizePoint = ImageLoader.getScreenSize(getActivity());
        ViewGroup.LayoutParams aLayoutParams = mSliderLayout.getLayoutParams();
        double aValue = (double) aScreenSizePoint.x / (360d) * (double) 56;
        aLayoutParams.height = (int) aValue;
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.addOnPageChangeListener(this);
        // The transformer is set again by a name read from a string resource; because this call
        // comes later, it takes the place of the Accordion preset when the name matches a preset.
        mSliderLayout.setPresetTransformer(getActivity().getResources().getString(R.string.zoomoutslide));
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onSliderClick(BaseSliderView aA) {
        String aLink = aA.getBundle().getString("BannerActivity.EXTRA_BANNER_URL");
        String aUri = aA.getBundle().getString(EXTRA_BANNER_URI);
        if(aUri !=null && !aUri.isEmpty()){
            Uri aBannerUri = Uri.parse(aUri);
            String aDestinationActibity = aBannerUri.getQueryParameter("dest");
            // Dashes become dots, so a dest value such as a-b-SomeActivity becomes the class name
            // a.b.SomeActivity.
            aDestinationActibity = aDestinationActibity == null ? null : aDestinationActibity.replaceAll("-", ".");
            String aExtraData = aBannerUri.getQueryParameter("extra");
            aExtraData = aExtraData == null ? null : aExtraData.replaceAll("-", ".");
            // Navigation needs both dest and extra to be non-empty; otherwise the click does
            // nothing, and the web link is not tried.
            if(aDestinationActibity!=null && !aDestinationActibity.isEmpty() &&
                    aExtraData!=null && !aExtraData.isEmpty()){
                try {
                    // The class is resolved by name at runtime; if no class matches, the exception
                    // is caught and the click has no effect.
                    Class aDestinationClass = Class.forName(aDestinationActibity);
                    Intent aMainActivityIntent = new Intent(getActivity(),aDestinationClass);
                    aMainActivityIntent.putExtra("NewMainActivity.KEY_ACTION_VIEW_EXTRA_DATA",aExtraData);
                    startActivity(aMainActivityIntent);
                } catch (ClassNotFoundException aE) {

                }
            }
        }else {
            // Without a uri, the web link opens only when the network is available and the link is
            // non-empty.
            if (ir.evsavia.razavi.utils.NetworkUtils.isNetworkAvailable(getContext())) {
                if (aLink != null && !aLink.isEmpty()) {

                    String aTitle = aA.getBundle().getString("BannerActivity.EXTRA_BANNER_TITLE");
                    ActivityHelper.startBannerActivity(getActivity(), aLink, aTitle);
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------------

    /**
     * clear slider On Stop Callback
     */
    @Override
    public void onStop() {
        // Stopping auto-cycle keeps the slider from switching pages while the fragment is stopped.
        mSliderLayout.stopAutoCycle();
        super.onStop();
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    //----------------------------------------------------------------------------------------------

    /**
     * set banner model for this fragment
     * @param aBannerResult
     */
    public void setBannerModel(GetListOfBannersModel.BannerResult[] aBannerResult) {
        // Slides are appended to whatever the slider already holds, and inactive banners are
        // skipped; both values come out of the same loop.
        boolean aActiveExists = false;
        int aActiveCount = 0;
        for (GetListOfBannersModel.BannerResult aTempBannerResult : aBannerResult) {
            if (aTempBannerResult.isActive()) {
                aActiveExists = true;
                aActiveCount++;
                ImageSliderView aTempSlide = new ImageSliderView(getActivity());
                aTempSlide.description(aTempBannerResult.getBannerTitle())
                        .image(aTempBannerResult.getMultiMedia().getUrl())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this)
                        .bundle(new Bundle());
                // The bundle is created in the chain above so that these keys exist for
                // onSliderClick to read back.
                aTempSlide.getBundle().putString("BannerActivity.EXTRA_BANNER_URL", aTempBannerResult.getLink());
                aTempSlide.getBundle().putString("BannerActivity.EXTRA_BANNER_TITLE", aTempBannerResult.getBannerTitle());
                aTempSlide.getBundle().putString(EXTRA_BANNER_URI,aTempBannerResult.getUri());
                mSliderLayout.addSlider(aTempSlide);
            }
        }
        // With two or more active slides, the carousel advances every 2500 ms and shows its
        // indicator. With one or none, a duration of Long.MAX_VALUE / 2 means it does not advance
        // in practice, and the indicator is hidden.
        if (aActiveCount > 1) {

            mSliderLayout.setDuration(2500);
            mSliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        } else {
            mSliderLayout.setDuration(Long.MAX_VALUE / 2);
            mSliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);

        }

        // The whole banner container is set to GONE when no banner is active, so it takes no
        // space.
        if (mRootView.findViewById(R.id.container_layout) != null) {
            mRootView.findViewById(R.id.container_layout).setVisibility(
                    aActiveExists ? View.VISIBLE : View.GONE);
        }
    }
}
