/*
 * Stand-in for the ad network's SDK, which can't be had here: it fetches no ads. Each ad is one
 * solid colour with white text saying what it is; a full-screen ad sits in a window with a Close
 * button, and counts as played whole once VIDEO_LENGTH has passed on the Android clock.
 */
package com.mintegral.ads.plugins;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdSdk {
	public static final long VIDEO_LENGTH = 15000;

	public interface CloseListener {
		void onClose(boolean playedWhole);
	}

	public static TextView adView(Context context, String text, int color) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(20);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(color);
		return view;
	}

	public static void showWindow(Context context, String text, int color, final CloseListener listener) {
		final Dialog window = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		final long shownAt = SystemClock.uptimeMillis();
		FrameLayout root = new FrameLayout(context);
		root.addView(adView(context, text, color));
		Button close = new Button(context);
		close.setId(R.id.mintegral_close);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
				if (listener != null) {
					listener.onClose(SystemClock.uptimeMillis() - shownAt >= VIDEO_LENGTH);
				}
			}
		});
		root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		window.setContentView(root);
		window.setCancelable(false);
		window.show();
	}
}
