package sdk.vivo.ad;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's native side of AdsManager: prints and keeps each callback the game gets. */
@Implements(AdsManager.class)
public class ShadowAdsManager {
	public static final List<String> callbacks = new ArrayList<String>();

	/**
	 * Replaces the game's side, so tests run without it; the list is static and each test clears
	 * it itself.
	 */
	@Implementation
	protected static void doAdsCallback(int npos, int index, boolean value) {
		String call = "doAdsCallback(" + npos + ", " + index + ", " + value + ")";
		System.out.println("  game got " + call);
		callbacks.add(call);
	}
}
