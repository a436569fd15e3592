/*
 * Listener called with the format code of each ad shown.
 */
package com.belladex.sdk;

public interface BellaDexDelegate {
	void onAdShown(int adType);
}
