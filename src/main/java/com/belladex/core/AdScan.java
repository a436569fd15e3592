/*
 * Base of the PendingAction steps that show an ad. Subclasses choose only the format, the starting
 * position or the activity, and all of them read and move BellaDexManager's shared loadedAdapters
 * and currentIndex.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.internal.adapters.AdAdapter;

import java.util.List;

/**
 * Shows the first ready ad of a format, scanning the rotation once around from currentIndex,
 * and moves currentIndex past it.
 */
abstract class AdScan implements PendingAction {

	static final int ANY_FORMAT = -1;
	private final Activity activity;
	private final int format;

	AdScan(Activity activity, int format) {
		this.activity = activity;
		this.format = format;
	}

	int start() {
		return BellaDexManager.currentIndex;
	}

	Activity activity() {
		return activity;
	}

	@Override
	public final void execute() {
		List<AdAdapter> ads = BellaDexManager.loadedAdapters;
		int start = start();
		for (int i = 0; i < ads.size(); i++) {
			// Wraps around, so with 3 ads and start 2 the order tried is 2, 0, 1. With no ads, or
			// none ready, nothing is shown and currentIndex stays.
			int pos = (start + i) % ads.size();
			AdAdapter a = ads.get(pos);
			if (a.isReady() && (format == ANY_FORMAT || a.getFormat() == format)) {
				// Set before show, so the next scan begins just after the ad picked; picking
				// position 2 of 3 sets it to 0.
				BellaDexManager.currentIndex = (pos + 1) % ads.size();
				a.show(activity());
				return;
			}
		}
	}
}
