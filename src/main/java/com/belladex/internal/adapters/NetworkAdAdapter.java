/*
 * Wraps one network ad zone as an AdAdapter. load passes BellaDexManager's privacy flag and test
 * device ids to the network, and readiness is the network's loaded state. show runs in order:
 * display, a notice to the delegate, tracking, then a reload.
 */
package com.belladex.internal.adapters;

import android.app.Activity;
import android.provider.Settings;

import com.belladex.core.BellaDexManager;
import com.belladex.tracking.AdActionTracker;
import com.standin.ads.AdNetwork;

public final class NetworkAdAdapter implements AdAdapter {

	private final int zoneId;
	private final int adType;
	private final String net;
	private final DelegateRouter delegates;
	private final AdNetwork network;

	public NetworkAdAdapter(int zoneId, int adType, String net, DelegateRouter delegates) {
		this.zoneId = zoneId;
		this.adType = adType;
		this.net = net;
		this.delegates = delegates;
		network = new AdNetwork(zoneId);
	}

	@Override
	public final void load(Activity activity) {
		network.load(activity, BellaDexManager.isPrivacyRestricted(), BellaDexManager.getTestDeviceIds());
	}

	@Override
	public final boolean isReady() {
		return network.isLoaded();
	}

	@Override
	public final int getFormat() {
		return adType;
	}

	@Override
	public final void show(Activity activity) {
		network.show(activity);
		delegates.onAdShown(adType);
		String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Source 0 here, against 1 in RewardedAd, tells regular and rewarded views apart in
		// tracking.
		new AdActionTracker(BellaDexManager.getAppKey(), zoneId, 0, 1, adType, deviceId, net).send();
		// Reloads at once, so the zone can be ready again for a later scan.
		load(activity);
	}
}
