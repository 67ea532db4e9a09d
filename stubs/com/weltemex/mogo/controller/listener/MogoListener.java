/* Stand-in for the Mogo ad network's banner callbacks (the network can't be had here). */
package com.weltemex.mogo.controller.listener;

import android.view.ViewGroup;

import com.weltemex.mogo.adp.MogoCustomEventPlatformEnum;

public interface MogoListener {
	void onCloseMogoDialog();

	void onClickAd(String adType);

	void onRealClickAd();

	void onReceiveAd(ViewGroup adView, String adType);

	void onRequestAd(String adType);

	boolean onCloseAd();

	void onFailedReceiveAd();

	Class getCustomEvemtPlatformAdapterClass(MogoCustomEventPlatformEnum customEventPlatformEnum);
}
