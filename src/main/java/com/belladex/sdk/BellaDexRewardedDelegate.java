/*
 * Listener called with the id of each rewarded ad shown.
 */
package com.belladex.sdk;

public interface BellaDexRewardedDelegate {
	void onRewarded(int adId);
}
