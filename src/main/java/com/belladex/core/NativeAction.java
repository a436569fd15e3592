/*
 * Scan that shows the next ready native ad from currentIndex.
 */
package com.belladex.core;

import android.app.Activity;

import com.belladex.internal.adapters.AdAdapter;

final class NativeAction extends AdScan {
	NativeAction(Activity activity) {
		super(activity, AdAdapter.NATIVE);
	}
}
