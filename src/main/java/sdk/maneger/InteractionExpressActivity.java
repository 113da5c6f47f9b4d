package sdk.maneger;

import com.mintegral.ads.plugins.AdSdk;
import com.td.sjmnq.UnityPlayerActivity;

/**
 * The interstitial ad, in a full-screen window over the game.
 */
public class InteractionExpressActivity {

	/**
	 * No close listener, so the game is told nothing when this window closes.
	 */
	public static void showChaP(){
		AdSdk.showWindow(UnityPlayerActivity.activity, "Interstitial ad", 0xff2e7d32, null);
	}
}
