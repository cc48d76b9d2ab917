/*
 * Draws the rating screen: the user's score as a large colored number and as five stars, the
 * profile picture, a button that opens the gift screen, and a list with one row per rate type. The
 * hosting activity calls replaceModelsList once both of its jobs finish. That method builds the
 * rows, animates the list in and then calls fillUp, which writes the score text and fills the
 * stars. Views are looked up in initViews during onCreateView, so the other methods assume the
 * view already exists.
 */
package ir.evsavia.razavi.view.rate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.models.GetUserProfileModel;
import ir.evsavia.razavi.logic.webservices.models.RateTypeResult;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.rate.viewmodel.RateListViewModel;

import java.util.ArrayList;
import java.util.List;

public class RateFragment extends BaseFragment implements IRecyclerViewItemClickListener {


    private RateAdapter mAdapter;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView textView;
    private ImageView ivRate1;
    private ImageView ivRate2;
    private ImageView ivRate3;
    private ImageView ivRate4;
    private ImageView ivRate5;
    /**
     * Shows the profile picture whose address is kept in preferences.
     */
    private ImageView imageView;
    private AppCompatButton mAppCompatButton;


    /**
     * The signature matches View.OnClickListener so it can be passed to the button as a method
     * reference.
     */
    private void openGiftScreen(View view) {
        ActivityHelper.startGiftActivity(getActivity());
    }


    // every star stands for 200 points
    private void fillAllRateStars(int score) {
        // Clear all five first so stars filled for an earlier, higher score do not stay full.
        for (ImageView star : new ImageView[]{ivRate1, ivRate2, ivRate3, ivRate4, ivRate5}) star.setImageResource(R.drawable.ic_rate_fill_empty);
        // The quotient decides how many stars are full and which one is partial. For score 460,
        // 460 / 200 = 2, so stars one and two are full and star three is filled from the remaining
        // 60 points. A score of 1000 or more gives 5 or above and fills all five.
        switch (score / 200) {
            case 0:
                fillSingleStars(ivRate1, score);
                break;
            case 1:

                ivRate1.setImageResource(R.drawable.ic_rate_fill_full);
                fillSingleStars(ivRate2, score);
                break;
            case 2:


                ivRate1.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate2.setImageResource(R.drawable.ic_rate_fill_full);
                fillSingleStars(ivRate3, score);
                break;
            case 3:
                ivRate1.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate2.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate3.setImageResource(R.drawable.ic_rate_fill_full);
                fillSingleStars(ivRate4, score);
                break;
            case 4:
                ivRate1.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate2.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate3.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate4.setImageResource(R.drawable.ic_rate_fill_full);
                fillSingleStars(ivRate5, score);
                break;
            default:
                ivRate1.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate2.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate3.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate4.setImageResource(R.drawable.ic_rate_fill_full);
                ivRate5.setImageResource(R.drawable.ic_rate_fill_full);
                break;
        }
    }

    // partial star, filled in steps of 25 points
    private void fillSingleStars(ImageView star, int score) {
        // For a non-negative score the remainder is below 200, so this gives 0 to 7. For score 460
        // the remainder is 60 and 60 / 25 = 2, so ic_rate_fill_2 is used; a remainder under 25
        // leaves the star empty.
        switch ((score % 200) / 25) {
            case 0:
                star.setImageResource(R.drawable.ic_rate_fill_empty);
                break;
            case 1:
                star.setImageResource(R.drawable.ic_rate_fill_1);
                break;
            case 2:
                star.setImageResource(R.drawable.ic_rate_fill_2);
                break;
            case 3:
                star.setImageResource(R.drawable.ic_rate_fill_3);
                break;
            case 4:
                star.setImageResource(R.drawable.ic_rate_fill_4);
                break;
            case 5:
                star.setImageResource(R.drawable.ic_rate_fill_5);
                break;
            case 6:
                star.setImageResource(R.drawable.ic_rate_fill_6);
                break;
            case 7:
                star.setImageResource(R.drawable.ic_rate_fill_7);
                break;
        }
    }


    /**
     * Must run after mRootView is inflated. It wires the list to the adapter, with this fragment
     * as the click listener, and the gift button to openGiftScreen.
     */
    private void initViews() {

        ivRate1 = (ImageView) mRootView.findViewById(R.id.iv_rate1);
        ivRate2 = (ImageView) mRootView.findViewById(R.id.iv_rate2);
        ivRate3 = (ImageView) mRootView.findViewById(R.id.iv_rate3);
        ivRate4 = (ImageView) mRootView.findViewById(R.id.iv_rate4);
        ivRate5 = (ImageView) mRootView.findViewById(R.id.iv_rate5);


        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        imageView = (ImageView) mRootView.findViewById(R.id.imageView);
        textView = (TextView) mRootView.findViewById(R.id.textView);
        mAppCompatButton = (AppCompatButton) mRootView.findViewById(R.id.appCompatButton1);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new RateAdapter(getActivity(), this);
        // Tells RecyclerView that content changes never alter the list's own size, letting it skip
        // some layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAppCompatButton.setOnClickListener(this::openGiftScreen);
        ImageLoader.loadProfileImage(getActivity(), imageView, PrefSettings.getInstance(getActivity()).getPicUrl());
    }

    /**
     * Builds label, space and score as one spannable: the label stays dark gray, and the space
     * plus digits are colored and drawn twice as large. For a 10-character label and score 350 the
     * text is 14 characters, and the second span covers 10 to 14.
     */
    public void fillUp(int score) {
        String text = getString(R.string.your_rate);
        int yourRateLen = text.length();
        Spannable spannable = new SpannableString(text + " " + score);
        spannable.setSpan(new ForegroundColorSpan(Color.DKGRAY),
                0,
                yourRateLen,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rate_color)),
                yourRateLen,
                yourRateLen + ("" + score).length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Uses the same range as the color span so the space and digits grow together.
        spannable.setSpan(new RelativeSizeSpan(2f), yourRateLen, yourRateLen + ("" + score).length() + 1, 0);
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        // The stars use the same raw score as the text.
        fillAllRateStars(score);

    }

    /**
     * Rows have no click action on this screen.
     */
    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_rate, container, false);
        initViews();
        return mRootView;
    }


    /**
     * For each rate type, sums the rates of every user entry whose rate kind has the same type
     * (compared with equals), so a type the user never earned gets 0. Each view model gets its row
     * index in list order. Both arrays must be non-null or the loops throw.
     */
    public void replaceModelsList(int score, RateTypeResult[] allRateTypeResults, GetUserProfileModel.RateList[] userRates) {
        List lists = new ArrayList<>();
        int i = 0;
        for (RateTypeResult allRateTypeResult : allRateTypeResults) {
            int tmpRate = 0;
            for (GetUserProfileModel.RateList rateList : userRates) {
                if (rateList.getRateKind().getRateType().equals(allRateTypeResult.getRateType()))
                    tmpRate += rateList.getRate();
            }
            RateRow rateRow = new RateRow(allRateTypeResult.getRate(), allRateTypeResult.getPeriodically(), tmpRate, allRateTypeResult.getText(), allRateTypeResult.getDesciption());
            lists.add(new RateListViewModel(rateRow, i));
            i++;
        }
        // The layout animation is set before the adapter's data changes so it applies when the new
        // rows are laid out.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_reserve_list);
        mRecyclerView.setLayoutAnimation(controller);
        mAdapter.replaceModelsList(lists);
        fillUp(score);
    }

    /**
     * Holds one row: the type's rate, period, title and description, plus the user's summed rate
     * for that type.
     */
    public class RateRow {
        private String description;
        private int period, rate, userRate;
        private String title;

        public String getDescription() {
            return description;
        }

        public int getPeriod() {
            return period;
        }

        public int getRate() {
            return rate;
        }

        public String getTitle() {
            return title;
        }

        public int getUserRate() {
            return userRate;
        }

        /**
         * tmpRate becomes userRate and text becomes title.
         */
        public RateRow(int rate, int period, int tmpRate, String text, String desciption) {
            this.rate = rate;
            this.description = desciption;
            this.period = period;
            this.userRate = tmpRate;
            this.title = text;
        }
    }
}
