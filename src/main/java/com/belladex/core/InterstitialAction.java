/*
 * Scan that shows the next ready interstitial, starting from currentIndex.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.internal.adapters.AdAdapter;

final class InterstitialAction extends AdScan {
	InterstitialAction(Activity activity) {
		super(activity, AdAdapter.INTERSTITIAL);
	}
}
