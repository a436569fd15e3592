/*
 * Rewarded delegate that only logs the rewarded ad's id under the tag BellaDex.
 */
package com.belladex.core;

import android.util.Log;

import com.belladex.sdk.BellaDexRewardedDelegate;

final class DefaultRewardedDelegate implements BellaDexRewardedDelegate {

	@Override
	public void onRewarded(int adId) {
		Log.d("BellaDex", "rewarded, ad " + adId);
	}
}
