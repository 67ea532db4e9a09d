/*
 * Stand-in helper shared by the ad-network stand-ins (the networks can't be had here): the one
 * plain placeholder each of them shows, a banner or a dialog.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderAd {

	/** A banner: a plain solid strip with the word "Ad". */
	public static TextView banner(Context context) {
		TextView banner = new TextView(context);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(0xFF1565C0);
		banner.setMinHeight(100);
		return banner;
	}

	/** A plain dialog showing the word with a "Close" button; onClose (may be null) runs on Close. */
	public static AlertDialog show(Context context, String word, final Runnable onClose) {
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage(word).setCancelable(false)
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onClose != null) {
							onClose.run();
						}
					}
				}).create();
		dialog.show();
		return dialog;
	}
}
