/*
 * Sends every request through one Volley queue, created on first use, with no cache.
 */
package com.belladex.tracking;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

public final class RequestSender {

	public static String baseUrl = "https://api.ads-sdk.example";
	private static RequestQueue queue;

	public static synchronized void send(Request request) {
		// The synchronized check keeps concurrent first calls from making two queues. The queue is
		// started once and never stopped here.
		if (queue == null) {
			queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			queue.start();
		}
		queue.add(request);
	}
}
