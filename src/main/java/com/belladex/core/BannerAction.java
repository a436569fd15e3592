/*
 * Scan that shows the next ready banner from currentIndex onward.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.internal.adapters.AdAdapter;

final class BannerAction extends AdScan {
	BannerAction(Activity activity) {
		super(activity, AdAdapter.BANNER);
	}
}
