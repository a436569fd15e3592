/*
 * Turns an AdConfig result into live ads. It builds adapters and rewarded ads with
 * BellaDexManager's shared delegates, stores them in BellaDexManager's static lists, and starts
 * loading each one. It never changes the initialized flag.
 */
package com.belladex.core;

import android.app.Activity;
import android.util.Pair;

import com.belladex.internal.adapters.AdAdapter;
import com.belladex.rewarded.RewardedAd;
import com.belladex.tracking.ResultCallback;

import java.util.List;

final class AdapterCallback implements ResultCallback {
	private final Activity activity;
	
	AdapterCallback(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(Object result) {
		// The result must be an AdConfig, or the cast throws ClassCastException.
		AdConfig config = (AdConfig)result;
		Pair<List<AdAdapter>, List<RewardedAd>> p = config.createAds(BellaDexManager.delegates, BellaDexManager.rewardedDelegate);
		// Replaces the shared lists outright, so ads created earlier are no longer reachable
		// through BellaDexManager.
		BellaDexManager.loadedAdapters = p.first;
		BellaDexManager.loadedAds = p.second;
		for (AdAdapter a : BellaDexManager.loadedAdapters) {
			a.load(activity);
		}
		for (RewardedAd a : BellaDexManager.loadedAds) {
			a.load();
		}
		// With an empty adapter list, currentIndex keeps whatever value it had before.
		if (BellaDexManager.loadedAdapters.size() > 0) {
			BellaDexManager.currentIndex = 0;
		}
	}
}
