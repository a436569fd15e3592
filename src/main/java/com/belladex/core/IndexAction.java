/*
 * Scans ads of any format from a given index, and shows them in BellaDexManager's current activity
 * instead of a stored one.
 */
package com.belladex.core;

import android.app.Activity;

final class IndexAction extends AdScan {

	private final int index;

	IndexAction(int index) {
		super(null, ANY_FORMAT);
		this.index = index;
	}

	@Override
	int start() {
		return index;
	}

	@Override
	Activity activity() {
		return BellaDexManager.getActivity();
	}
}
