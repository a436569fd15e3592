/*
 * Runs the push plugin under Robolectric. A broadcast GCM message reaches UnityGCMIntentService,
 * whose notification's tap opens UnityPushHandlerActivity; that activity passes the message to
 * Unity and starts the player. The tests also check Util's Unity calls and the copying of player
 * prefs.
 */
package com.rennomex.wordious.unitygcmplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class PushPluginTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Sends the broadcast and checks that UnityGCMIntentService is the service started next. It
	 * then runs that service on the intent by hand and returns every notification posted.
	 */
	private List<Notification> notifyOf(String message) {
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.rennomex.wordious").putExtra("message", message);
		app.sendBroadcast(gcm);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UnityGCMIntentService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records started services, so the intent is handled here directly.
		Robolectric.buildIntentService(UnityGCMIntentService.class, started).create().handleIntent();
		return shadowOf((NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void messageBecomesNotificationThatOpensUnity() {
		Notification n = notifyOf("New puzzle").get(0);
		assertEquals("New puzzle", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(shadowOf(n.contentIntent).isImmutable());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		UnityPushHandlerActivity handler = Robolectric.buildActivity(UnityPushHandlerActivity.class, tap).setup().get();
		// The second line logged under Unity carries the message as JSON to GCMReceiver.OnMessage.
		assertEquals("GCMReceiver.OnMessage({\"message\":\"New puzzle\"})", ShadowLog.getLogsForTag("Unity").get(1).msg);
		Intent player = shadowOf(handler).getNextStartedActivity();
		assertEquals(UnityPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("New puzzle", player.getStringExtra("message"));
		// The handler forwards the message to the player activity and finishes itself.
		assertTrue(handler.isFinishing());
	}

	@Test
	public void noNotificationWhileDisabled() {
		Util.notificationsEnabled = false;
		assertTrue(notifyOf("New puzzle").isEmpty());
		Util.notificationsEnabled = true;
	}

	@Test
	public void playerPrefsCopiedOnlyIntoEmptyPrefs() {
		// Both Unity pref files are sources, and the second file's level of 5 wins over the first
		// file's 4.
		String[] sources = { "com.unity3d.player.UnityPlayerActivity", "com.unity3d.player.UnityPlayerNativeActivity" };
		SharedPreferences unity = app.getSharedPreferences(sources[0], Context.MODE_PRIVATE);
		unity.edit().putInt("level", 4).putFloat("volume", 0.5f).putString("name", "Ann").putBoolean("sound", true).putLong("coins", 9L).commit();
		app.getSharedPreferences(sources[1], Context.MODE_PRIVATE).edit().putInt("level", 5).commit();
		UnityPushHandlerActivity.copyPlayerPrefs(app, sources);
		SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
		// Only the int, float and string values arrive; the boolean sound and the long coins are
		// absent.
		assertEquals("{level=5, name=Ann, volume=0.5}", new TreeMap(prefs.getAll()).toString());

		unity.edit().putString("name", "Bob").commit();
		UnityPushHandlerActivity.copyPlayerPrefs(app, sources);
		// Once the target holds values, a second copy changes nothing, so name stays Ann.
		assertEquals("Ann", prefs.getString("name", null));
	}

	@Test
	public void utilReachesUnity() {
		// A null message and an empty message both give empty parentheses.
		Util.sendMessage("OnRegistered", null);
		Util.sendMessage("OnRegistered", "");
		assertEquals("GCMReceiver.OnRegistered()", ShadowLog.getLogsForTag("Unity").get(0).msg);
		assertEquals("GCMReceiver.OnRegistered()", ShadowLog.getLogsForTag("Unity").get(1).msg);
		// Building the player activity gives the toast an activity, and idling lets the toast
		// appear.
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		Util.showToast("Saved");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}
