package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's receiver: it hands each message it receives on to the
 * service that the subclass names.
 */
public abstract class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setClassName(context, getGCMIntentServiceClassName(context));
		// Starts the service without the wake lock the GCM library takes.
		context.startService(service);
	}

	protected abstract String getGCMIntentServiceClassName(Context context);
}
