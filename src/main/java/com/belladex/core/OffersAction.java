/*
 * Scan that shows the next ready offers ad from currentIndex.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.internal.adapters.AdAdapter;

final class OffersAction extends AdScan {
	OffersAction(Activity activity) {
		super(activity, AdAdapter.OFFERS);
	}
}
