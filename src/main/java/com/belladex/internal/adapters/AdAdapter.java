/*
 * Common shape of an ad that loads and shows; getFormat is matched against these format codes.
 */
package com.belladex.internal.adapters;

import android.app.Activity;

public interface AdAdapter {

	int INTERSTITIAL = 0;
	int BANNER = 1;
	int NATIVE = 2;
	int VIDEO = 3;
	int OFFERS = 4;

	void load(Activity activity);

	boolean isReady();

	int getFormat();

	void show(Activity activity);
}
