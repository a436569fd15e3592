/*
 * Resends a failed ad-action report, sharing retryCount with its tracker. Counts 0 to 3 trigger a
 * resend, so a count starting at 0 allows four resends after the first post.
 */
package com.belladex.tracking;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AdActionErrorListener implements Response.ErrorListener {

	private AdActionTracker tracker;

	AdActionErrorListener(AdActionTracker t) {
		tracker = t;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (tracker.retryCount <= 3) {
			++tracker.retryCount;
			RequestSender.send(tracker.buildRequest());
		}
	}
}
