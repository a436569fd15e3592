package com.standin.ads;

import android.app.Activity;
import android.util.Log;

import java.util.List;

/**
 * Stand-in for the third-party ad network that BellaDex's ads wrap: a load fills at once, and a
 * show logs what it shows.
 */
public final class AdNetwork {

	private static final String TAG = "AdNetwork";
	private final int zoneId;
	private boolean loaded;

	public AdNetwork(int zoneId) {
		this.zoneId = zoneId;
	}

	public void load(Activity activity, boolean privacyRestricted, List testDeviceIds) {
		Log.i(TAG, "load zone " + zoneId + " restricted=" + privacyRestricted + " testDevices=" + testDeviceIds);
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity) {
		Log.i(TAG, "show zone " + zoneId + " in " + activity);
		loaded = false;
	}
}
