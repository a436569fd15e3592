/*
 * One rewarded ad zone. load fills it using BellaDexManager's current activity and privacy
 * settings. show, when the ad is loaded, displays it, pays the reward through the delegate and
 * tracks the view.
 */
package com.belladex.rewarded;

import android.app.Activity;
import android.provider.Settings;

import com.belladex.core.BellaDexManager;
import com.belladex.internal.adapters.AdAdapter;
import com.belladex.sdk.BellaDexRewardedDelegate;
import com.belladex.tracking.AdActionTracker;
import com.standin.ads.AdNetwork;

public final class RewardedAd {

	private final int id;
	private final int zoneId;
	private final String net;
	private final BellaDexRewardedDelegate delegate;
	private final AdNetwork network;

	public RewardedAd(int id, int zoneId, String net, BellaDexRewardedDelegate delegate) {
		this.id = id;
		this.zoneId = zoneId;
		this.net = net;
		this.delegate = delegate;
		network = new AdNetwork(zoneId);
	}

	public final void load() {
		network.load(BellaDexManager.getActivity(), BellaDexManager.isPrivacyRestricted(), BellaDexManager.getTestDeviceIds());
	}

	public final int getId() {
		return id;
	}

	/**
	 * Returns false and does nothing when the ad is not loaded. Unlike NetworkAdAdapter it does
	 * not reload after showing, so a second show fails until load runs again.
	 */
	public final boolean show() {
		if (!network.isLoaded())
			return false;
		Activity activity = BellaDexManager.getActivity();
		network.show(activity);
		delegate.onRewarded(id);
		String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		new AdActionTracker(BellaDexManager.getAppKey(), zoneId, 1, 1, AdAdapter.VIDEO, deviceId, net).send();
		return true;
	}
}
