/*
 * Fetches an app's config through one ConfigTask, sending a new request on each load.
 */
package com.belladex.tracking;

public final class AdLoader {

	private final ConfigTask task;

	public AdLoader(String appKey, ResultCallback cb) {
		task = new ConfigTask(appKey, cb);
	}

	public final void load() {
		task.execute();
	}
}
