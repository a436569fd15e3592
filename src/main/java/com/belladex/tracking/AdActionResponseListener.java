/*
 * Reads the server reply to an ad-action report and resends the report through the same tracker
 * while the reply says it failed.
 */
package com.belladex.tracking;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class AdActionResponseListener implements Response.Listener<JSONObject> {
	
	private AdActionTracker tracker;
	
	AdActionResponseListener(AdActionTracker t) {
		tracker = t;
	}
	@Override
	public final void onResponse(JSONObject response) {
		try {
			boolean ok = response.getBoolean("succsess");
			// resend while the server reports failure, up to the retry limit
			if (!ok) {
				// retryCount starts at 0 and the check allows counts 0 through 3, so at most four
				// resends follow the first send.
				if (tracker.retryCount <= 3) {
					++tracker.retryCount;
					RequestSender.send(tracker.buildRequest());
				}
			}
		} catch (JSONException e) { e.printStackTrace(); }
	}
}
