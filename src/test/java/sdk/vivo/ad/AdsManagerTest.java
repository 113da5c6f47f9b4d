/*
 * Checks what each AdsManager request puts on screen, running under Robolectric with
 * ShadowAdsManager recording every callback the game gets. Each test starts a fresh
 * UnityPlayerActivity, sends requests through sendAds and idles the main looper so queued work
 * runs. It then reads the ad's text either from the content view by id or from the latest dialog.
 * The clock moves only through idleFor, and the timed interstitial and the reward video's length
 * check depend on that.
 */
package sdk.vivo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.mintegral.ads.plugins.R;
import com.td.sjmnq.UnityPlayerActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdsManager.class)
public class AdsManagerTest {
	private UnityPlayerActivity activity;

	@Before
	public void start() {
		// callbacks is static and outlives each test, so it is emptied before the activity starts;
		// otherwise entries from earlier tests would spoil the size and list assertions.
		ShadowAdsManager.callbacks.clear();
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	private void send(int what, int index) {
		AdsManager.sendAds(what, index);
		// Idling runs whatever the request left queued on the main looper, so the screen is
		// settled before any assertion reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		View view = activity.findViewById(id);
		return view == null ? null : ((TextView) view).getText().toString();
	}

	private String windowText() {
		Dialog window = ShadowDialog.getLatestDialog();
		// getLatestDialog still returns a window after it is dismissed, so isShowing decides
		// whether an ad window is up; null means none is.
		return window == null || !window.isShowing() ? null : windowText(window);
	}

	static String windowText(Dialog window) {
		View close = window.findViewById(R.id.mintegral_close);
		// The ad text is reached through the Close button, because showWindow adds the ad view as
		// the root's first child and the button after it.
		return ((TextView) ((ViewGroup) close.getParent()).getChildAt(0)).getText().toString();
	}

	private void pressClose() {
		ShadowDialog.getLatestDialog().findViewById(R.id.mintegral_close).performClick();
	}

	@Test
	public void bannerShowsOnceAndCloses() {
		// Closing before any banner exists must do nothing, and the repeated open must still leave
		// exactly one banner, as the child count below shows.
		send(AdsManager.ADS_TYPE.ADS_CLOSE_BANNER.ordinal(), 0);
		send(AdsManager.ADS_TYPE.ADS_OPEN_BANNER.ordinal(), 0);
		send(AdsManager.ADS_TYPE.ADS_OPEN_BANNER.ordinal(), 0);
		assertEquals("Banner ad", text(R.id.mintegral_iv_adbanner));
		// the game view and one banner
		assertEquals(2, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		send(AdsManager.ADS_TYPE.ADS_CLOSE_BANNER.ordinal(), 0);
		assertNull(text(R.id.mintegral_iv_adbanner));
	}

	@Test
	public void plaqueShowsInterstitialAndIsCounted() {
		// showFullVideoTime is static and never reset here, so the test compares against its value
		// on entry.
		int shown = AdsManager.showFullVideoTime;
		send(AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal(), 0);
		assertEquals("Interstitial ad", windowText());
		assertEquals(shown + 1, AdsManager.showFullVideoTime);
		pressClose();
		assertNull(windowText());
		// An interstitial gives the game no callback, so nothing is recorded.
		assertEquals(0, ShadowAdsManager.callbacks.size());
	}

	@Test
	public void timedAndFullVideoInterstitialsAreNotCounted() {
		int shown = AdsManager.showFullVideoTime;
		// No window after 89 seconds, one at 90; after closing it, another 90 seconds brings the
		// next, so the timer repeats.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
		assertNull(windowText());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Interstitial ad", windowText());
		pressClose();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
		assertEquals("Interstitial ad", windowText());
		pressClose();
		AdsManager.oppenADS_Full_VIDEO();
		assertEquals("Interstitial ad", windowText());
		// Neither the timed windows nor oppenADS_Full_VIDEO may move the counter that a plaque
		// request increments.
		assertEquals(shown, AdsManager.showFullVideoTime);
	}

	@Test
	public void rewardOnlyAfterWholeVideoWithItsOwnIndex() {
		send(AdsManager.ADS_TYPE.ADS_VIDEO.ordinal(), 7);
		assertEquals("Reward video", windowText());
		// 15 seconds equals VIDEO_LENGTH, so the >= check reports a whole play for index 7; 14
		// seconds for index 8 falls short and reports false.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		pressClose();
		send(AdsManager.ADS_TYPE.ADS_VIDEO.ordinal(), 8);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
		pressClose();
		// 3 is ADS_VIDEO's ordinal, and each callback carries the index of the request that showed
		// its video, not a later one.
		assertEquals(Arrays.asList("doAdsCallback(3, 7, true)", "doAdsCallback(3, 8, false)"),
				ShadowAdsManager.callbacks);
	}

	@Test
	public void fiveStarOpensTheMarketPage() {
		send(AdsManager.ADS_TYPE.ADS_FIVESTAR.ordinal(), 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.td.jehb.nearme.gamecenter", intent.getDataString());
	}

	@Test
	public void nativeAdOneAtATimeAndCloses() {
		send(AdsManager.ADS_TYPE.ADS_CLOSE_NATIVE.ordinal(), 0);
		send(AdsManager.ADS_TYPE.ADS_NATIVE.ordinal(), 0);
		assertEquals("Native ad (small)", text(R.id.mintegral_native_rl_root));
		// Opening the big native ad must replace the small one, leaving the game view plus a
		// single ad.
		AdsManager.oppenADS_NATIVEBig();
		assertEquals("Native ad (big)", text(R.id.mintegral_native_rl_root));
		assertEquals(2, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		send(AdsManager.ADS_TYPE.ADS_CLOSE_NATIVE.ordinal(), 0);
		assertNull(text(R.id.mintegral_native_rl_root));
	}

	@Test
	public void twoRequestsBeforeTheMainThreadRunsBothHappen() {
		// Both requests are sent before the looper runs; neither may be lost, and index 5 comes
		// back false because no time passed before Close.
		AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_VIDEO.ordinal(), 5);
		AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_OPEN_BANNER.ordinal(), 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(text(R.id.mintegral_iv_adbanner));
		assertEquals("Reward video", windowText());
		pressClose();
		assertEquals(Arrays.asList("doAdsCallback(3, 5, false)"), ShadowAdsManager.callbacks);
	}
}
