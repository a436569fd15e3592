/*
 * Reports a session to the server. run builds a JSON body of the app key, session id, placement id
 * and engine name, then POSTs it to baseUrl plus /session.
 */
package com.belladex.core;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.belladex.tracking.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

final class SessionReport implements Runnable {

	private final String sessionId;
	private final String placementId;

	SessionReport(String sessionId, String placementId) {
		this.sessionId = sessionId;
		this.placementId = placementId;
	}

	@Override
	public final void run() {
		JSONObject jo = null;
		try {
			jo = new JSONObject()
				.put("appKey", BellaDexManager.getAppKey())
				.put("sessionId", sessionId)
				.put("placementId", placementId)
				.put("engine", BellaDexManager.getEngineName());
		} catch (JSONException e) { e.printStackTrace(); }
		// The future serves as both the response listener and the error listener. run does not
		// wait on it, so it returns as soon as the request is queued.
		RequestFuture future = RequestFuture.newFuture();
		RequestSender.send(new JsonObjectRequest(Request.Method.POST, RequestSender.baseUrl + "/session", jo, future, future));
	}
}
