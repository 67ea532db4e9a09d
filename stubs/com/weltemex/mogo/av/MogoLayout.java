/*
 * Stand-in for the Mogo ad network's banner view (the network can't be had here): it requests one
 * plain placeholder banner on the main looper and holds it once received.
 */
package com.weltemex.mogo.av;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.weltemex.mogo.controller.listener.MogoListener;

import java.util.ArrayList;
import java.util.List;

import ads.PlaceholderAd;

public class MogoLayout extends FrameLayout {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final List<MogoLayout> layouts = new ArrayList<MogoLayout>();
	public boolean isOtherSizes;
	private MogoListener mogoListener;
	private final Runnable load = new Runnable() {
		@Override
		public void run() {
			if (mogoListener != null) {
				mogoListener.onRequestAd("banner");
			}
			addView(PlaceholderAd.banner(getContext()));
			if (mogoListener != null) {
				mogoListener.onReceiveAd(MogoLayout.this, "banner");
			}
		}
	};

	public MogoLayout(Activity activity, String appKey) {
		this(activity, appKey, 0);
	}

	public MogoLayout(Activity activity, String appKey, int adType) {
		super(activity);
		layouts.add(this);
		MAIN.post(load);
	}

	public void setMogoListener(MogoListener listener) {
		mogoListener = listener;
	}

	/** Stops every layout's pending request. */
	public static void clear() {
		for (MogoLayout layout : layouts) {
			layout.clearThread();
		}
		layouts.clear();
	}

	/** Stops this layout's pending request. */
	public void clearThread() {
		MAIN.removeCallbacks(load);
	}
}
