/* Stand-in for the Mvad ad network's event listener (the network can't be had here). */
package com.mediav.ads.sdk.interfaces;

public interface IMvAdEventListener {
	void onAdviewGotAdSucceed();

	void onAdviewGotAdFail();

	void onAdviewIntoLandpage();

	void onAdviewDismissedLandpage();

	void onAdviewClicked();

	void onAdviewClosed();

	void onAdviewDestroyed();
}
