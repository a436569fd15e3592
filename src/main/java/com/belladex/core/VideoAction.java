/*
 * Scan that shows the next ready video ad from currentIndex.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.internal.adapters.AdAdapter;

final class VideoAction extends AdScan {
	VideoAction(Activity activity) {
		super(activity, AdAdapter.VIDEO);
	}
}
