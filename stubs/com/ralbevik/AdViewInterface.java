/* Stand-in for the AdView network's banner callbacks (the network can't be had here). */
package com.ralbevik;

public interface AdViewInterface {
	void onClickAd();

	void onDisplayAd();

	void onClosedAd();
}
