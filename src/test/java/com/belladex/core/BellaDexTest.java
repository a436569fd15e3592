/*
 * Drives BellaDexManager end to end under Robolectric against a MockWebServer. The test class is
 * itself the dispatcher: it serves the config for key KEY, 404 for any other key, an empty 200 for
 * /session, and the tracked reply for everything else. take and init idle the main looper so that
 * Volley's callbacks, which are delivered there, get to run.
 */
package com.belladex.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belladex.sdk.BellaDexDelegate;
import com.belladex.sdk.BellaDexRewardedDelegate;
import com.belladex.tracking.AdActionTracker;
import com.belladex.tracking.RequestSender;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** BellaDex from a fresh start against the ad server on loopback; the game's delegates record. */
@RunWith(RobolectricTestRunner.class)
public class BellaDexTest extends Dispatcher implements BellaDexDelegate, BellaDexRewardedDelegate {

	/**
	 * Three ads at positions 0, 1 and 2 with formats banner, interstitial and video, plus rewarded
	 * ad id 7.
	 */
	String config = "{\"ads\":[{\"zoneId\":1,\"adType\":1,\"net\":\"standin\"},{\"zoneId\":2,\"adType\":0,\"net\":\"standin\"},"
		+ "{\"zoneId\":3,\"adType\":3,\"net\":\"standin\"}],\"rewarded\":[{\"id\":7,\"zoneId\":21,\"net\":\"standin\"}]}";
	MockResponse tracked = new MockResponse().setBody("{\"succsess\":true}");
	final MockWebServer server = new MockWebServer();
	final List shown = new ArrayList(), rewarded = new ArrayList();
	Activity activity;

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		String path = request.getPath();
		if (path.equals("/config?appKey=KEY"))
			return new MockResponse().setBody(config);
		if (path.startsWith("/config"))
			return new MockResponse().setResponseCode(404);
		return path.equals("/session") ? new MockResponse() : tracked;
	}

	@Before
	public void start() throws Exception {
		server.setDispatcher(this);
		server.start();
		// Strips the trailing slash, since paths with their own leading slash are appended to
		// baseUrl.
		RequestSender.baseUrl = server.url("").toString().replaceAll("/$", "");
		// Manager state is static, so each test clears it; otherwise an earlier test's init would
		// carry over.
		BellaDexManager.initialized = BellaDexManager.initFailed = false;
		BellaDexManager.loadedAds = null;
		BellaDexManager.pendingActions = new PendingActionQueue();
		BellaDexManager.setEngine("native");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stop() throws Exception {
		server.shutdown();
	}

	public void onAdShown(int adType) {
		shown.add(adType);
	}

	public void onRewarded(int adId) {
		rewarded.add(adId);
	}

	/** The next request that the server gets, null after 3 s. */
	final RecordedRequest take() throws InterruptedException {
		// 150 rounds of 20 ms make up the 3 s. Idling first lets work queued on the main looper
		// send its request.
		for (int i = 0; i < 150; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			RecordedRequest r = server.takeRequest(20, TimeUnit.MILLISECONDS);
			if (r != null)
				return r;
		}
		return null;
	}

	final void init(String key) throws InterruptedException {
		BellaDexManager.initWithAppKey(activity, key);
		// Consumes the config GET, then waits up to 300 rounds of 10 ms for either flag to be set.
		take();
		for (int i = 0; i < 300 && !BellaDexManager.initialized && !BellaDexManager.initFailed; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	final JSONObject body(RecordedRequest r) throws Exception {
		return new JSONObject(r.getBody().readUtf8());
	}

	@Test
	public void startRunsQueuedRequestsAndReportsSession() throws Exception {
		BellaDexManager.setEngine("unity");
		BellaDexManager.setPrivacySettings(true, Arrays.asList("test-device"));
		BellaDexManager.setDelegate(this);
		// Shows asked for before init are queued, not dropped.
		BellaDexManager.initVideo(activity);
		BellaDexManager.initInterstitial(activity);
		assertFalse(BellaDexManager.isAnyAdReady());
		BellaDexManager.refreshAds();
		// Init runs the queue in order: video (3), then interstitial (0). No banner was asked for,
		// so the banner at position 0 is not shown.
		init("KEY");
		assertTrue(BellaDexManager.isAnyAdReady());
		assertEquals(3, BellaDexManager.loadedAdapters.size());
		assertEquals(Arrays.asList(3, 0), shown);
		// The first load logged is zone 1's, and it carries the privacy settings given before
		// init.
		assertEquals("load zone 1 restricted=true testDevices=[test-device]", ShadowLog.getLogsForTag("AdNetwork").get(0).msg);

		// The POSTs can arrive in any order, so a TreeSet sorts them. The {"appId" bodies sort
		// before {"appKey", and zone 2 sorts before zone 3. The track format includes the ", "
		// that toString puts between entries.
		TreeSet posts = new TreeSet();
		for (int i = 0; i < 3; i++)
			posts.add(take().getBody().readUtf8());
		String track = "{\"appId\":\"KEY\",\"zoneId\":%d,\"source\":0,\"actionType\":1,\"adType\":%d,\"net\":\"standin\"}, ";
		assertEquals("[" + String.format(track, 2, 0) + String.format(track, 3, 3) + "{\"appKey\":\"KEY\",\"sessionId\":\""
			+ UUID.fromString(BellaDexManager.getSessionId()) + "\",\"placementId\":\"KEY\",\"engine\":\"unity\"}]", posts.toString());
	}

	@Test
	public void failedStartDropsLaterRequests() throws Exception {
		BellaDexManager.setDelegate(this);
		// The unknown key gets a 404, so init fails.
		init("UNKNOWN");
		assertTrue(BellaDexManager.initFailed);
		assertFalse(BellaDexManager.initialized);
		// After the failed init this show is dropped rather than queued, so the later successful
		// init shows nothing.
		BellaDexManager.initInterstitial(activity);

		BellaDexManager.initWithAppKey(activity, "KEY");
		// Skips the config GET; the next request is the session report, with no tracked show
		// before it.
		take();
		assertEquals("/session", take().getPath());
		assertTrue(BellaDexManager.initialized);
		assertTrue(shown.isEmpty());
	}

	@Test
	public void engineIsNativeOrUnity() {
		try {
			// An unknown engine throws and leaves the engine at native, as set in start.
			BellaDexManager.setEngine("cocos");
			fail();
		} catch (RuntimeException e) {
			assertEquals("native", BellaDexManager.getEngineName());
		}
	}

	@Test
	public void failedActionPostedFiveTimesAtMost() throws Exception {
		// A 200 whose body says false and a 500 are both retried: the first post plus four
		// resends, then nothing for 3 s.
		MockResponse[] failures = { new MockResponse().setBody("{\"succsess\":false}"), new MockResponse().setResponseCode(500) };
		for (MockResponse failure : failures) {
			// dispatch reads this field, so the next replies use the new failure.
			tracked = failure;
			new AdActionTracker("KEY", 11, 0, 1, 0, "device", "standin").send();
			for (int i = 0; i < 5; i++)
				assertEquals("device", body(take()).getString("deviceId"));
			assertNull(take());
		}
	}

	@Test
	public void eachRequestShowsNextReadyAdOfItsFormat() throws Exception {
		init("KEY");
		// Consumes the session report posted after init.
		take();
		BellaDexManager.setDelegate(this);
		BellaDexManager.initBanner(activity);
		BellaDexManager.initVideo(activity);
		BellaDexManager.initNative(activity);
		BellaDexManager.initOffers(activity);
		BellaDexManager.initInterstitial(activity);
		// Banner at 0 is shown, then video at 2 from index 1. No ad is native or offers. The
		// interstitial at 1 is found from index 0, past the banner, which was reloaded right after
		// its show.
		assertEquals(Arrays.asList(1, 3, 0), shown);

		shown.clear();
		BellaDexManager.currentIndex = 0;
		for (int i = 0; i < 4; i++)
			BellaDexManager.init(activity);
		BellaDexManager.initWithIndex(activity, 2);
		// From 0, four any-format scans walk positions 0, 1, 2, 0 and give types 1, 0, 3, 1.
		// initWithIndex then starts at 2 and shows the video.
		assertEquals(Arrays.asList(1, 0, 3, 1, 3), shown);
		BellaDexManager.currentIndex = 2;
		BellaDexManager.initBanner(activity);
		// From 2 the banner scan skips the video, wraps to 0 and leaves currentIndex at 1.
		assertEquals(1, BellaDexManager.getCurrentIndex());
	}

	@Test
	public void rewardedAdShowsOncePerLoad() throws Exception {
		BellaDexManager.setRewardedDelegate(this);
		init("KEY");
		take();
		// The tracked rewarded view posts source 1.
		assertTrue(BellaDexManager.showAdById(7));
		assertEquals(1, body(take()).getInt("source"));
		// Right after a show the ad is unloaded, so this call fails; the test expects the next
		// call to succeed again.
		assertFalse(BellaDexManager.showAdById(7));
		assertTrue(BellaDexManager.showAdById(7));
		assertFalse(BellaDexManager.showAdById(99));
		assertEquals(Arrays.asList(7, 7), rewarded);
	}

	@Test
	public void rewardedVideoReloadReplacesAds() throws Exception {
		BellaDexManager.setRewardedDelegate(this);
		init("KEY");
		take();
		List before = BellaDexManager.loadedAds;
		config = "{\"ads\":[],\"rewarded\":[{\"id\":8,\"zoneId\":22,\"net\":\"standin\"}]}";
		BellaDexManager.loadRewardedVideo(activity);
		assertEquals("/config?appKey=KEY", take().getPath());
		// Waits up to 3 s for loadedAds to be replaced by a new list.
		for (int i = 0; i < 300 && BellaDexManager.loadedAds == before; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The empty ads array leaves no adapters, and the new rewarded id 8 shows.
		assertTrue(BellaDexManager.loadedAdapters.isEmpty());
		assertTrue(BellaDexManager.showAdById(8));
		assertEquals(Arrays.asList(8), rewarded);
	}
}
