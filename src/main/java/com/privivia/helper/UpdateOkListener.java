/*
 * Handles the update dialog's OK button. It opens the URL through the market when useMarket is set
 * and through the web otherwise. In both cases it then records an app_update analytics event
 * against the game activity.
 */
package com.privivia.helper;

import android.content.DialogInterface;

import com.privivia.render.GameActivity;
import com.mobclick.android.MobclickAgent;

final class UpdateOkListener implements android.content.DialogInterface.OnClickListener {
	private final String url;
	final UpdateDialogRunnable owner;
	private final boolean useMarket;

	UpdateOkListener(UpdateDialogRunnable owner, boolean useMarket, String url) {
		this.owner = owner;
		this.useMarket = useMarket;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (useMarket) {
			EzAppUtils.invokeURLOnMarket(url);
		}
		else {
			EzAppUtils.invokeURLOnWeb(url);
		}
		MobclickAgent.onEvent(GameActivity.instance, "app_update");
	}
}
