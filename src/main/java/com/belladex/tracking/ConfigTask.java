/*
 * Fetches the config for an app key with a GET. It hands the callback either the reply's JSON
 * object or null for any error.
 */
package com.belladex.tracking;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public final class ConfigTask implements Response.Listener<JSONObject>, Response.ErrorListener {

	private final String appKey;
	private final ResultCallback callback;

	public ConfigTask(String appKey, ResultCallback cb) {
		this.appKey = appKey;
		callback = cb;
	}

	public final void execute() {
		// The key is escaped, so the key "A B" is sent as A%20B.
		String url = RequestSender.baseUrl + "/config?appKey=" + Uri.encode(appKey);
		RequestSender.send(new JsonObjectRequest(Request.Method.GET, url, (JSONObject)null, this, this));
	}

	@Override
	public final void onResponse(JSONObject response) {
		callback.onResult(response);
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Null is the only failure signal, so callers cannot see what caused the error.
		callback.onResult(null);
	}
}
