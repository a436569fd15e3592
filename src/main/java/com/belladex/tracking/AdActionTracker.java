/*
 * Reports a single ad action as a JSON POST. The response listener shares retryCount with this
 * tracker and calls buildRequest again for each retry.
 */
package com.belladex.tracking;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdActionTracker {

	private String appId;
	private int zoneId;
	private int source, actionType;
	private int adType;
	private String deviceId;
	private String net;
	/**
	 * Package-private so AdActionResponseListener can read and increment it. Each instance starts
	 * at 0.
	 */
	int retryCount;
	
	private AdActionTracker(String appId, int zoneId, int source, int actionType, int adType, String deviceId, int retryCount, String net) {
		this.appId = appId;
		this.zoneId = zoneId;
		this.source = source;
		this.actionType = actionType;
		this.adType = adType;
		this.deviceId = deviceId;
		this.retryCount = 0;
		this.net = net;
	}
	
	public AdActionTracker(String appId, int zoneId, int source, int actionType, int adType, String deviceId, String net) {
		this(appId, zoneId, source, actionType, adType, deviceId, 0, net);
	}
	
	/**
	 * Each call builds a new request carrying the same field values, so a retry resends an
	 * identical body.
	 */
	final JsonObjectRequest buildRequest() {
		JSONObject jo = null;
		try {
		    jo = new JSONObject()
		        .put("appId", appId)
		        .put("zoneId", zoneId)
		        .put("source", source)
		        .put("actionType", actionType)
		        .put("adType", adType)
		        .put("deviceId", deviceId)
		        .put("net", net);
		} catch (JSONException e) { e.printStackTrace(); }
		// Both listeners keep this tracker, so they can rebuild the request and track retries
		// without copying its fields.
		return new JsonObjectRequest(Request.Method.POST, RequestSender.baseUrl + "/trackAdAction", jo, new AdActionResponseListener(this), new AdActionErrorListener(this));
	}
	
	public final void send() { RequestSender.send(buildRequest()); }
}
