/*
 * Lets every ad hold one fixed listener while the game may swap its own delegate at any time.
 */
package com.belladex.internal.adapters;

import com.belladex.sdk.BellaDexDelegate;

/**
 * Forwards the ad events to the delegate set last, so ads made before the game sets its
 * delegate still reach it.
 */
public final class DelegateRouter implements BellaDexDelegate {

	private BellaDexDelegate delegate;

	public DelegateRouter(BellaDexDelegate fallback) {
		// The fallback serves until setDelegate is first called.
		delegate = fallback;
	}

	public final void setDelegate(BellaDexDelegate d) {
		delegate = d;
	}

	@Override
	public final void onAdShown(int adType) {
		delegate.onAdShown(adType);
	}
}
