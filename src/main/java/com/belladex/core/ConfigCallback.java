/*
 * Receives the fetched config JSON, or null, and passes it on to InitCallback as an AdConfig.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.tracking.ResultCallback;

import org.json.JSONObject;

import java.util.UUID;

final class ConfigCallback implements ResultCallback {

	private final Activity activity;
	private final String key;

	ConfigCallback(Activity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public final void onResult(Object result) {
		// A null result stays null rather than becoming an empty config.
		AdConfig config = result == null ? null : new AdConfig((JSONObject)result);
		// Each call hands on a fresh random UUID string.
		new InitCallback(config, activity, key).onResult(UUID.randomUUID().toString());
	}
}
