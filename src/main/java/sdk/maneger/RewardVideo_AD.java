package sdk.maneger;

import com.mintegral.ads.plugins.AdSdk;
import com.td.sjmnq.UnityPlayerActivity;

import sdk.vivo.ad.AdsManager;

/**
 * The reward video, in a full-screen window over the game. When it closes the game is told, with
 * the index of the request that showed it, whether it played its whole length.
 */
public class RewardVideo_AD {

	public static void showvido(){
		// Taken now, so the callback carries this request's index even if AdsIndex changes before
		// the window closes.
		final int index = AdsManager.AdsIndex;
		AdSdk.showWindow(UnityPlayerActivity.activity, "Reward video", 0xff6a1b9a, new AdSdk.CloseListener() {
			@Override
			public void onClose(boolean playedWhole) {
				AdsManager.doAdsCallback(AdsManager.ADS_TYPE.ADS_VIDEO.ordinal(), index, playedWhole);
			}
		});
	}
}
