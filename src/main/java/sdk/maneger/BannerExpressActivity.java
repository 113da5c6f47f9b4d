package sdk.maneger;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mintegral.ads.plugins.AdSdk;
import com.mintegral.ads.plugins.R;
import com.td.sjmnq.UnityPlayerActivity;

/**
 * The banner along the bottom of the game screen. Ads on the game screen are found by their
 * view id, so each activity has its own.
 */
public class BannerExpressActivity {

	public static void showBanner(){
		// The banner is found by its id, so a second show request while one is up adds nothing.
		if (UnityPlayerActivity.activity.findViewById(R.id.mintegral_iv_adbanner) == null) {
			place(AdSdk.adView(UnityPlayerActivity.activity, "Banner ad", 0xff1565c0),
					R.id.mintegral_iv_adbanner, 50, Gravity.BOTTOM);
		}
	}

	public static void closeBanner(){
		remove(R.id.mintegral_iv_adbanner);
	}

	/**
	 * Height is given in dp and turned into pixels: 50 dp at density 2 gives 100 pixels.
	 */
	static void place(View ad, int id, int heightDp, int gravity){
		float density = UnityPlayerActivity.activity.getResources().getDisplayMetrics().density;
		ad.setId(id);
		UnityPlayerActivity.activity.addContentView(ad, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density), gravity));
	}

	/**
	 * With no view of that id nothing happens, so closing twice or before any show does nothing.
	 */
	static void remove(int id){
		View ad = UnityPlayerActivity.activity.findViewById(id);
		if (ad != null) {
			((ViewGroup) ad.getParent()).removeView(ad);
		}
	}
}
