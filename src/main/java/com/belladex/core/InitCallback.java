/*
 * Finishes startup once a session id arrives. It builds and loads the ads from the stored config
 * and fills BellaDexManager's state. It then flips initialized, runs the queued actions and sends
 * a session report in the background. A null config marks startup as failed instead.
 */
package com.belladex.core;

import android.app.Activity;
import android.util.Pair;

import com.belladex.internal.adapters.AdAdapter;
import com.belladex.rewarded.RewardedAd;
import com.belladex.internal.tracking.BackgroundTask;
import com.belladex.tracking.ResultCallback;

import java.util.List;

final class InitCallback implements ResultCallback {
	
	private final AdConfig config;
	private final Activity activity;
	private final String placementId;
	
	InitCallback(AdConfig config, Activity activity, String pid) {
		this.config = config;
		this.activity = activity;
		placementId = pid;
	}
	
	@Override
	public final void onResult(Object result) {
		final String sessionId = (String)result;
		// The session id is only stored when a config exists. Otherwise initFailed makes later
		// dispatch calls drop their actions.
		if (config != null) {
			BellaDexManager.sessionId = sessionId;
			Pair<List<AdAdapter>, List<RewardedAd>> p = config.createAds(BellaDexManager.delegates, BellaDexManager.rewardedDelegate);
			BellaDexManager.loadedAdapters = p.first;
			BellaDexManager.loadedAds = p.second;
			for (AdAdapter a : BellaDexManager.loadedAdapters) {
				a.load(activity);
			}
			for (RewardedAd a : BellaDexManager.loadedAds) {
				a.load();
			}
			if (BellaDexManager.loadedAdapters.size() > 0) {
				BellaDexManager.currentIndex = 0;
			}
			// Setting initialized before runAll means that any dispatch triggered by a queued
			// action runs at once instead of being queued again.
			BellaDexManager.initialized = true;
			BellaDexManager.pendingActions.runAll();
			new BackgroundTask(new SessionReport(sessionId, placementId)).execute();
		}
		else
			BellaDexManager.initFailed = true;
	}
}
