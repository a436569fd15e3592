/*
 * Holds the SDK's shared state in static fields and exposes static entry points to the host app.
 * Calls made before initialization pass through dispatch and wait in pendingActions until
 * InitCallback sets initialized and runs the queue. Once initFailed is set, such calls are
 * dropped. Callbacks write loadedAdapters, loadedAds, currentIndex and sessionId directly. Readers
 * such as isAnyAdReady and showAdById check initialized before they touch the lists.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.internal.adapters.AdAdapter;
import com.belladex.internal.adapters.DelegateRouter;
import com.belladex.rewarded.RewardedAd;
import com.belladex.sdk.BellaDexDelegate;
import com.belladex.sdk.BellaDexRewardedDelegate;
import com.belladex.tracking.AdLoader;
import com.belladex.tracking.ConfigTask;

import java.util.List;

public final class BellaDexManager {
	
	static String appKey;
	/**
	 * Null until a callback fills it, so readers must check initialized or test for null first.
	 */
	static List<AdAdapter> loadedAdapters;
	static List<RewardedAd> loadedAds;
	static int currentIndex;
	static DelegateRouter delegates = new DelegateRouter(new DefaultDelegate());
	static BellaDexRewardedDelegate rewardedDelegate = new DefaultRewardedDelegate();
	static String sessionId;
	/**
	 * Volatile so a write from a callback is seen by later reads on other threads. The other flags
	 * are plain fields.
	 */
	static volatile boolean initialized;
	/**
	 * Set only by InitCallback when it gets no config. After that, dispatch neither runs nor
	 * queues actions.
	 */
	static boolean initFailed;
	private static AdInfo adInfo = new AdInfo();
	private static Activity activity;
	private static boolean privacyRestricted;
	private static List testDeviceIds;
	private static String engineName = "native";
	static PendingActionQueue pendingActions = new PendingActionQueue();
	
	public static void init(Activity activity) {
		dispatch(new InitAction(activity), activity);
	}
	
	public static void initWithIndex(Activity activity, int index) {
		BellaDexManager.activity = activity;
		dispatch(new IndexAction(index), activity);
	}
	
	public static void initWithAppKey(Activity activity, String key) {
		// Once initialized, later calls are ignored, so the first key stays in appKey.
		if (!initialized) {
			appKey = key;
			BellaDexManager.activity = activity;
			ConfigCallback cb = new ConfigCallback(activity, key);
			new ConfigTask(key, cb).execute();
		}
	}
	
	// runs the action now if initialized, otherwise queues it until initialization finishes
	private static void dispatch(PendingAction action, Activity activity) {
		BellaDexManager.activity = activity;
		// When initFailed is true, the action is neither run nor queued and is simply lost.
		if (initialized)
			action.execute();
		else if (!initFailed)
			pendingActions.add(action);
	}
	
	public static void setDelegate(BellaDexDelegate d) {
		delegates.setDelegate(d);
	}
	
	public static void setRewardedDelegate(BellaDexRewardedDelegate d) {
		rewardedDelegate = d;
	}
	
	public static void setEngine(String engine) {
		// A null engine throws NullPointerException here, before the validity check.
		if (engine.equals("native") || engine.equals("unity"))
			engineName = engine;
		else
			throw new RuntimeException("Invalid engine: " + engine + ", set native or unity");
	}
	
	public static void setPrivacySettings(boolean isRestricted, List deviceIds) {
		privacyRestricted = isRestricted;
		testDeviceIds = deviceIds;
	}
	
	public static boolean isAnyAdReady() {
		boolean result = false;
		if (initialized) {
			// The loop scans every adapter instead of stopping at the first ready one. The result
			// is true if at least one reports ready.
			for (AdAdapter a : loadedAdapters) {
				if (a.isReady())
					result = true;
			}
		}
		return result;
	}
	
	public static boolean showAdById(int id) {
		boolean result = false;
		if (initialized) {
			RewardedAd ad = null;
			// When several ads share an id, the last match wins. For example, with ids 3, 5 and 3,
			// asking for 3 shows the third ad.
			for (RewardedAd a : loadedAds) {
				if (a.getId() == id)
					ad = a;
			}
			result = ad != null && ad.show();
			// An unknown id or a failed show reloads every rewarded ad, not only the one requested.
			if (!result)
				refreshAds();
		}
		return result;
	}
	
	public static void refreshAds() {
		// Before any ads are loaded there is nothing to reload.
		if (loadedAds != null)
			for (RewardedAd a : loadedAds) {
				a.load();
			}
	}
	
	public static void initInterstitial(Activity activity) {
		dispatch(new InterstitialAction(activity), activity);
	}
	
	public static Activity getActivity() {
		return activity;
	}
	
	public static void initBanner(Activity activity) {
		dispatch(new BannerAction(activity), activity);
	}
	
	public static String getAppKey() {
		return appKey;
	}
	
	public static void initNative(Activity activity) {
		dispatch(new NativeAction(activity), activity);
	}
	
	public static String getSessionId() {
		return sessionId;
	}
	
	public static void initVideo(Activity activity) {
		dispatch(new VideoAction(activity), activity);
	}
	
	public static int getCurrentIndex() {
		return currentIndex;
	}
	
	public static void initOffers(Activity activity) {
		dispatch(new OffersAction(activity), activity);
	}
	
	public static void loadRewardedVideo(Activity activity) {
		// This does not check initialized and passes appKey as it stands, which is null until
		// initWithAppKey has run.
		RewardedVideoLoadCallback cb = new RewardedVideoLoadCallback(activity);
		(new AdLoader(appKey, cb)).load();
	}
	
	public static boolean isPrivacyRestricted() {
		return privacyRestricted;
	}
	
	/**
	 * Returns the list reference that setPrivacySettings stored, not a copy.
	 */
	public static List getTestDeviceIds() {
		return testDeviceIds;
	}
	
	public static String getEngineName() {
		return engineName;
	}
	
	public static AdInfo getAdInfo() {
		return adInfo;
	}
}
