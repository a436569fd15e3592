/*
 * Turns a config JSON object into the two lists BellaDex works from: network ads built from its
 * "ads" array and rewarded ads built from its "rewarded" array.
 */
package com.belladex.core;

import android.util.Pair;

import com.belladex.internal.adapters.AdAdapter;
import com.belladex.internal.adapters.DelegateRouter;
import com.belladex.internal.adapters.NetworkAdAdapter;
import com.belladex.rewarded.RewardedAd;
import com.belladex.sdk.BellaDexRewardedDelegate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class AdConfig {

	private final JSONObject json;

	AdConfig(JSONObject json) {
		this.json = json;
	}

	/**
	 * All regular ads share the one DelegateRouter, while each rewarded ad gets the rewarded
	 * delegate directly. Parsing stops at the first missing key or wrong type, and the pair still
	 * holds whatever was built before it. For example, a config with a good "ads" array and no
	 * "rewarded" key gives all the ads and no rewarded ones.
	 */
	final Pair<List<AdAdapter>, List<RewardedAd>> createAds(DelegateRouter delegates, BellaDexRewardedDelegate rewardedDelegate) {
		List<AdAdapter> ads = new ArrayList<>();
		List<RewardedAd> rewarded = new ArrayList<>();
		try {
			JSONArray a = json.getJSONArray("ads");
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.getJSONObject(i);
				ads.add(new NetworkAdAdapter(o.getInt("zoneId"), o.getInt("adType"), o.getString("net"), delegates));
			}
			JSONArray r = json.getJSONArray("rewarded");
			for (int i = 0; i < r.length(); i++) {
				JSONObject o = r.getJSONObject(i);
				rewarded.add(new RewardedAd(o.getInt("id"), o.getInt("zoneId"), o.getString("net"), rewardedDelegate));
			}
		} catch (JSONException e) { e.printStackTrace(); }
		return new Pair<>(ads, rewarded);
	}
}
