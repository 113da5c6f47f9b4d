/*
 * Prints a trace of the screen instead of asserting, so a run shows how requests, watch time and
 * the timed interstitial combine. The watch time alone decides whether each reward video reports a
 * whole play.
 */
package sdk.vivo.ad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.mintegral.ads.plugins.R;
import com.td.sjmnq.UnityPlayerActivity;

/**
 * The start, run with -Dtest=PlayGame: plays the game's part. It starts UnityPlayerActivity, sends
 * the requests given as -Dads=what[:index],... through AdsManager.sendAds, presses Close on each
 * ad window after -Dwatch= seconds, and prints what the screen shows; at the end, 90 seconds on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdsManager.class)
public class PlayGame {
	private UnityPlayerActivity activity;

	@Test
	public void play() {
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// The default of 5 seconds is under the 15 a reward video needs, so videos report false
		// unless -Dwatch is 15 or more.
		long watch = Long.parseLong(System.getProperty("watch", "5"));
		for (String request : System.getProperty("ads", "").split(",")) {
			if (request.trim().isEmpty()) {
				continue;
			}
			// "3:7" gives what 3 and index 7, "2" gives index 0; a part that is not a number
			// throws NumberFormatException and ends the run.
			String[] part = request.trim().split(":");
			int what = Integer.parseInt(part[0]);
			int index = part.length > 1 ? Integer.parseInt(part[1]) : 0;
			System.out.println("sendAds(" + what + ", " + index + ")");
			AdsManager.sendAds(what, index);
			shadowOf(getMainLooper()).idle();
			printScreen();
			// Each started intent is taken off the queue, so it is printed once, under the request
			// that caused it.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				System.out.println("  activity started: " + started.getAction() + " " + started.getDataString());
			}
			if (!windows().isEmpty()) {
				shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(watch));
				// windows() is read again after the idle, so a timed interstitial that appeared
				// during the watch is closed as well.
				for (Dialog window : windows()) {
					System.out.println("  after " + watch + " s, Close pressed on: " + AdsManagerTest.windowText(window));
					window.findViewById(R.id.mintegral_close).performClick();
				}
			}
		}
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
		System.out.println("90 seconds later:");
		printScreen();
	}

	private List<Dialog> windows() {
		List<Dialog> showing = new ArrayList<Dialog>();
		// getShownDialogs also holds dismissed windows, so only those still showing are returned.
		for (Dialog window : ShadowDialog.getShownDialogs()) {
			if (window.isShowing()) {
				showing.add(window);
			}
		}
		return showing;
	}

	private void printScreen() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Starts at 1 because child 0 is the activity's plain game view; every later child is cast
		// to TextView as an ad.
		for (int i = 1; i < content.getChildCount(); i++) {
			TextView ad = (TextView) content.getChildAt(i);
			System.out.println("  on the game screen: " + ad.getText() + ", rows " + ad.getTop() + "-"
					+ ad.getBottom() + " of " + content.getHeight());
		}
		for (Dialog window : windows()) {
			System.out.println("  window over the game: " + AdsManagerTest.windowText(window) + ", with a "
					+ ((TextView) window.findViewById(R.id.mintegral_close)).getText() + " button");
		}
		// Only the game view and no open window means no ad of either kind is showing.
		if (content.getChildCount() == 1 && windows().isEmpty()) {
			System.out.println("  the game screen, no ads");
		}
	}
}
