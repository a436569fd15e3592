/*
 * Scan that shows the next ready ad of any format.
 */
package com.belladex.core;

import android.app.Activity;

final class InitAction extends AdScan {
	InitAction(Activity activity) {
		super(activity, ANY_FORMAT);
	}
}
