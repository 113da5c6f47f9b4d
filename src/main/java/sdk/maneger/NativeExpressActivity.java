package sdk.maneger;

import android.view.Gravity;

import com.mintegral.ads.plugins.AdSdk;
import com.mintegral.ads.plugins.R;
import com.td.sjmnq.UnityPlayerActivity;

/**
 * The native ad on the game screen, big in the middle or small along the top; one at a time.
 */
public class NativeExpressActivity {

	public static void showNative(boolean big){
		// Both sizes share one view id, so the old ad goes first and only one is ever on the
		// screen.
		closeNative();
		BannerExpressActivity.place(AdSdk.adView(UnityPlayerActivity.activity,
				big ? "Native ad (big)" : "Native ad (small)", big ? 0xffbf360c : 0xff00695c),
				R.id.mintegral_native_rl_root, big ? 250 : 80, big ? Gravity.CENTER : Gravity.TOP);
	}

	public static void closeNative(){
		BannerExpressActivity.remove(R.id.mintegral_native_rl_root);
	}
}
