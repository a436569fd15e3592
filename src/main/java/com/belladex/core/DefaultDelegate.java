/*
 * Delegate that only logs each shown ad's type under the tag BellaDex.
 */
package com.belladex.core;

import android.util.Log;

import com.belladex.sdk.BellaDexDelegate;

final class DefaultDelegate implements BellaDexDelegate {

	@Override
	public void onAdShown(int adType) {
		Log.d("BellaDex", "ad shown, type " + adType);
	}
}
