/*
 * Turns each push intent into a system notification unless Util.notificationsEnabled is off. On
 * Android 8 and up it first registers a channel. It then builds a notification titled with the
 * app's label and showing the intent's message extra; tapping it opens UnityPushHandlerActivity
 * with all the push extras.
 */
package com.rennomex.wordious.unitygcmplugin;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

public class UnityGCMIntentService extends IntentService {

	private static final String CHANNEL_ID = "push";
	private static final int NOTIFICATION_ID = 1;

	public UnityGCMIntentService() {
		super(UnityGCMIntentService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (!Util.notificationsEnabled)
			return;
		NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		}
		else
			builder = new Notification.Builder(this);
		Intent open = new Intent(this, UnityPushHandlerActivity.class);
		open.putExtras(intent);
		// Request code 0 with UPDATE_CURRENT reuses one PendingIntent carrying the newest extras.
		// The fixed id 1 makes each new message replace the previous notification.
		PendingIntent tap = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setSmallIcon(android.R.drawable.ic_dialog_info)
			.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
			.setContentText(intent.getStringExtra("message"))
			.setContentIntent(tap)
			.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
