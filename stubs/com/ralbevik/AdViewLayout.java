/*
 * Stand-in for the AdView network's banner view (the network can't be had here): it holds one
 * plain placeholder banner and reports it displayed once it is on screen.
 */
package com.ralbevik;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import ads.PlaceholderAd;

public class AdViewLayout extends FrameLayout {
	private AdViewInterface adViewInterface;

	public AdViewLayout(Activity activity, String key) {
		super(activity);
		addView(PlaceholderAd.banner(activity));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (adViewInterface != null) {
					adViewInterface.onClickAd();
				}
			}
		});
	}

	public void setAdViewInterface(AdViewInterface listener) {
		adViewInterface = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adViewInterface != null) {
			adViewInterface.onDisplayAd();
		}
	}
}
