/*
 * Stand-in for the ad network behind the GameApp shop (the network can't be had here). Its banner
 * is one plain placeholder moved between the top and bottom containers, or taken off by hide; its
 * interstitial and popup are plain dialogs. Banner and popup load on the main looper after
 * construction.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdLayout {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final Activity activity;
	private final int topId;
	private final int bottomId;
	private final View banner;
	private boolean ready;
	private boolean popupReady;
	private final Runnable load = new Runnable() {
		@Override
		public void run() {
			ready = true;
			popupReady = true;
		}
	};
	private final Runnable loadPopup = new Runnable() {
		@Override
		public void run() {
			popupReady = true;
		}
	};

	public AdLayout(Activity activity, String aid, int topId, int bottomId, int width, int height, int flags) {
		this.activity = activity;
		this.topId = topId;
		this.bottomId = bottomId;
		banner = PlaceholderAd.banner(activity);
		MAIN.post(load);
	}

	public void showTop() {
		moveBannerTo(topId);
	}

	public void showBottom() {
		moveBannerTo(bottomId);
	}

	private void moveBannerTo(int containerId) {
		removeBanner();
		((ViewGroup) activity.findViewById(containerId)).addView(banner);
	}

	public void hide() {
		removeBanner();
	}

	private void removeBanner() {
		if (banner.getParent() != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void showInterstitial() {
		PlaceholderAd.show(activity, "Ad", null);
	}

	/** Shows the loaded popup; the next one loads after Close. */
	public void showPopup() {
		popupReady = false;
		PlaceholderAd.show(activity, "Ad", new Runnable() {
			@Override
			public void run() {
				MAIN.post(loadPopup);
			}
		});
	}

	public boolean isPopupReady() {
		return popupReady;
	}

	public void destroy() {
		MAIN.removeCallbacks(load);
		MAIN.removeCallbacks(loadPopup);
		removeBanner();
		ready = false;
		popupReady = false;
	}
}
