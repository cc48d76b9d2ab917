/*
 * Shows the dining registration texts, built from an array of HTML messages passed in the fragment
 * arguments. onCreateView inflates the layout, and init binds the views, fills the first messages
 * and calls updateViews. setMehmansaraLocation stores the user's location and refreshes the views.
 * updateViews switches between the layout for a known location and the layout for no location. It
 * also tells the registered callback whether the find-location button should show.
 */
package ir.evsavia.razavi.view.dining;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.logic.location.BaseLocationEngine;
import ir.evsavia.razavi.logic.webservices.models.GetMehmansaraLocationModel;
import ir.evsavia.razavi.view.components.BaseFragment;

import java.util.Calendar;

public class DiningTextFragment extends BaseFragment {

  TextView success_sing_up_description;
  TextView food_limit_alert_textView;
  TextView food_limit_alert_2_textView;
  TextView presence_in_reserve_list_time_textView_1;
  TextView presence_in_reserve_list_time_textView_2;
  TextView success_sing_up_title;

  private View mRootView;
  private IDiningTextFragmentCallback mCallback;
  private GetMehmansaraLocationModel.MehmansaraLocation mUserMehmansaraLocation;
  private DiningActivity.DiningState mCurrentState;
  /**
   * Replaced in init by the array from the arguments. Indices 0 to 9 are read, so the supplied
   * array needs at least ten entries.
   */
  String[] MEHMANSARA_MESSAGES = new String[20];
  private void init() {
    success_sing_up_description = mRootView.findViewById(R.id.success_sing_up_description);
    food_limit_alert_textView = mRootView.findViewById(R.id.food_limit_alert_textView);
    food_limit_alert_2_textView = mRootView.findViewById(R.id.food_limit_alert_2_textView);
    presence_in_reserve_list_time_textView_1 =
        mRootView.findViewById(R.id.presence_in_reserve_list_time_textView_1);
    presence_in_reserve_list_time_textView_2 =
        mRootView.findViewById(R.id.presence_in_reserve_list_time_textView_2);
    success_sing_up_title = mRootView.findViewById(R.id.success_sing_up_title);

    // The arguments must carry a string array under the key MEHMANSARA_MESSAGES.
    String[] strtext = getArguments().getStringArray("MEHMANSARA_MESSAGES");
    MEHMANSARA_MESSAGES = strtext;
    // Entries 0, 1 and 2 fill the description and the two food limit alerts, each rendered as
    // HTML.
    if (MEHMANSARA_MESSAGES.length > 0){
      success_sing_up_description.setText(Html.fromHtml(MEHMANSARA_MESSAGES[0]));
      food_limit_alert_textView.setText(Html.fromHtml(MEHMANSARA_MESSAGES[1]));
      food_limit_alert_2_textView.setText(Html.fromHtml(MEHMANSARA_MESSAGES[2]));
      Log.i("diningtext","strtext"+MEHMANSARA_MESSAGES[4]);
      Log.i("diningtext","strtext"+getString(R.string.polling_red));

    }


    // Applies the first layout; with no location stored yet, this is the no-location layout.
    updateViews();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_dining_text, container, false);
    init();
    return mRootView;
  }

  public void registerCallback(IDiningTextFragmentCallback iDiningTextFragmentCallback) {
    this.mCallback = iDiningTextFragmentCallback;
  }

  /**
   * The views are changed at once, so call this only after onCreateView has bound them.
   */
  public void setMehmansaraLocation(GetMehmansaraLocationModel.MehmansaraLocation mehmansaraLocation) {
    this.mUserMehmansaraLocation = mehmansaraLocation;
    updateViews();
  }

  public void setState(DiningActivity.DiningState state) {
    mCurrentState = state;
    // Only NO_RESERVE_AND_TOKEN with a known location changes the views, swapping the description
    // for the two presence texts; other states leave the views as they are.
    switch (state) {

      case NO_RESERVE_AND_TOKEN:
        if (mUserMehmansaraLocation != null){
          success_sing_up_description.setVisibility(View.GONE);
          presence_in_reserve_list_time_textView_1.setVisibility(View.VISIBLE);
          presence_in_reserve_list_time_textView_2.setVisibility(View.VISIBLE);
        }
        break;
      default:

    }
  }
  public void updateViews() {
    // Check if user has mehmansara
    if (mUserMehmansaraLocation != null) {

      // With a location, the find-location button is hidden, entry 3 fills the second presence
      // text, and both food limit alerts are shown.
      if (mCallback != null) mCallback.onFindLocationButtonVisible(false);

      Calendar specialDate = Calendar.getInstance();
      specialDate.setTimeInMillis(mUserMehmansaraLocation.getLastTime());

      Calendar specialDateMinus7Days = Calendar.getInstance();
      specialDateMinus7Days.add(Calendar.DATE, -7);

      presence_in_reserve_list_time_textView_2.setText(Html.fromHtml(MEHMANSARA_MESSAGES[3]));

      food_limit_alert_textView.setVisibility(View.VISIBLE);
      food_limit_alert_2_textView.setVisibility(View.VISIBLE);
      if (mCurrentState == DiningActivity.DiningState.NO_RESERVE_AND_TOKEN){
        success_sing_up_description.setVisibility(View.GONE);
        presence_in_reserve_list_time_textView_1.setVisibility(View.VISIBLE);
        presence_in_reserve_list_time_textView_2.setVisibility(View.VISIBLE);
      }
    } else {
      // User has no mehmansara
      if (mCallback != null) mCallback.onFindLocationButtonVisible(true);


      success_sing_up_title.setVisibility(View.VISIBLE);
      food_limit_alert_textView.setVisibility(View.GONE);
      food_limit_alert_2_textView.setVisibility(View.GONE);

      // Entries 4 to 9 build the description when no location is known.
      if (MEHMANSARA_MESSAGES.length > 0){
       String string_action;

        // The action text comes from the first case that matches, in order: GPS or permission off
        // uses entry 6, isLastLocationInHaram uses 7, isIsFindALocation uses 8, otherwise 9.
        if (!LocationUtils.isGpsAndPermissionEnabled(getActivity())){
          string_action = MEHMANSARA_MESSAGES[6];
        }else if (BaseLocationEngine.isLastLocationInHaram()){
          string_action = MEHMANSARA_MESSAGES[7];
        }else if (BaseLocationEngine.isIsFindALocation()){
          string_action = MEHMANSARA_MESSAGES[8];
        }else {
          string_action = MEHMANSARA_MESSAGES[9];
        }

        // Entry 1 serves as a format pattern here, with entry 5 and an empty string as its
        // arguments. For example, a pattern "Go to %s%s" with entry 5 "the hall" yields "Go to the
        // hall", placed between entry 4 and the action text.
        success_sing_up_description.setText(Html.fromHtml(MEHMANSARA_MESSAGES[4]+" "+String.format(MEHMANSARA_MESSAGES[1],MEHMANSARA_MESSAGES[5],"")+string_action));
        success_sing_up_description.setVisibility(View.VISIBLE);
        presence_in_reserve_list_time_textView_2.setVisibility(View.GONE);

      }
    }

  }
}
