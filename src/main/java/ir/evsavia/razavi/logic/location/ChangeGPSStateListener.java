/*
 * Broadcast receiver that runs BaseLocationEngine.checkLocationService on every broadcast it gets,
 * and on a provider-change action also calls ActivityHelper.startLocationService with false.
 */
package ir.evsavia.razavi.logic.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.evsavia.razavi.view.ActivityHelper;

public class ChangeGPSStateListener extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		BaseLocationEngine.checkLocationService(context);

		String s = intent.getAction();
		// matches is a regex test on the whole string, so each unescaped dot here stands for any
		// single character.
		if (s.matches("android.location.PROVIDERS_CHANGED")) {
			ActivityHelper.startLocationService(context,false);
		}
	}

}
