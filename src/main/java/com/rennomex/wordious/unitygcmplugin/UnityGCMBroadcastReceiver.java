/*
 * Points the GCM broadcast receiver at this app's Unity intent service, so incoming push messages
 * are handled by that named service class.
 */
package com.rennomex.wordious.unitygcmplugin;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMBroadcastReceiver;

public class UnityGCMBroadcastReceiver extends GCMBroadcastReceiver {
	private static final String TAG = UnityGCMBroadcastReceiver.class.getSimpleName();
	
	private static final String SERVICE_NAME = "com.rennomex.wordious.unitygcmplugin.UnityGCMIntentService";

	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		Log.v(TAG, "getGCMIntentServiceClassName");
		// Fixed fully qualified name. It must match the service class actually declared in this
		// package.
		return SERVICE_NAME;
	}
}
