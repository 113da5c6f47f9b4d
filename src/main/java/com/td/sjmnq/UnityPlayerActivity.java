package com.td.sjmnq;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import sdk.vivo.ad.AdsManager;

/**
 * The game's activity and the program's start. The game engine is not here: one plain view
 * stands where its view would be, and the ads are placed over it.
 */
public class UnityPlayerActivity extends Activity {
	public static UnityPlayerActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the view and ads are made, since the ad classes reach the activity only
		// through this field.
		activity = this;
		setContentView(new View(this));
		AdsManager.adsInit();
	}
}
