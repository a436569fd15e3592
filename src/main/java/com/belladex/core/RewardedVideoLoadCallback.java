/*
 * Passes a freshly fetched config on to AdapterCallback. A null result is dropped, so nothing
 * changes.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.tracking.ResultCallback;

import org.json.JSONObject;

final class RewardedVideoLoadCallback implements ResultCallback {

	private final Activity activity;

	RewardedVideoLoadCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		if (result != null)
			new AdapterCallback(activity).onResult(new AdConfig((JSONObject)result));
	}
}
