/*
 * Main game activity: it loads the native game library, binds the GL view, starts Umeng
 * statistics, builds ad vendors from LevConf settings, and hands a signature code to native code.
 * In onCreate, instance is set before the helpers that read it, and UMGameAgent.init runs before
 * LevConf fetches parameters. The points callback keeps a running static total and toasts only the
 * increase. onDestroy releases the Mogo and Mvad resources.
 */
package com.privivia.bubblesavebirdss;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weltemex.mogo.av.MogoLayout;
import com.privivia.helper.LevConf;
import com.privivia.helper.LvAppHelper;
import com.privivia.render.GameActivity;
import com.privivia.render.GameGLSurfaceView;
import com.mediav.ads.sdk.adcore.Mvad;
import com.umeng.analytics.game.UMGameAgent;

public class PriviViaApp extends GameActivity {
	private final static String TAG = PriviViaApp.class.getSimpleName(); // 日志TAG

	static {
		// Runs once when the class loads, before onCreate.
		System.loadLibrary("leweigame"); // JAVA使用JNI加载 libleweigame.so
	}

	public static AdMogoVender adsMogo;
	public static AdRalbevikVender adRalbevik;
	public static AdMvVender adMv;
	/**
	 * Starts at 0, so the first callback with a positive total toasts the whole total.
	 */
	public static int currentPointTotal = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game);
		// The helpers read PriviViaApp.instance, so it must be set before LevConf and
		// LvAppHelper run.
		instance = this;
		GameGLSurfaceView glSurfaceView = (GameGLSurfaceView) findViewById(R.id.main_view);
		setmGLSurfaceView(glSurfaceView);
		// 友盟统计
		UMGameAgent.init(this);

		LevConf.setContext(this);
		LevConf.intLevConfig();
		// initAdConf repeats these three calls, so the banner and pop picks made here are replaced
		// by fresh random draws.
		LevConf.getConfList();
		LevConf.bannerAd = LevConf.getBanner();
		LevConf.popAd = LevConf.getPop();

		initAdConf();

		 String strSignCode = LvAppHelper.getSignCode();
		 LvAppHelper.nativeSetGameSignCode(strSignCode);

		initApp();

	}

	// 初始化广告配置
	public void initAdConf() {
		LevConf.getConfList();
		LevConf.bannerAd = LevConf.getBanner();
		LevConf.popAd = LevConf.getPop();
		// The three vendors are created only when ads are allowed for this build.
		if (LevConf.isShowAd) {
			adMv = new AdMvVender(instance);
			adMv.init();
			
			adRalbevik = new AdRalbevikVender(instance);
			adRalbevik.setLevAdKey(LevConf.getLevAdKey());
			adRalbevik.init();

			adsMogo = new AdMogoVender(instance);
			adsMogo.init(LevConf.mogoAdKey);

		}

		if (LevConf.isShowAd) {
			if (LevConf.showWall.equals("true")) {
			}
		}
	}

	protected void onResume() {
		super.onResume();
	}

	// 更新积分 回调
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// The toast is shown only when the total grows, with the amount just credited.
		if (currentPointTotal < pointTotal) {
			// With a stored total of 20 and a new total of 50, the toast reports 30. The value is
			// final so the Runnable can capture it, and the toast is posted to the UI thread.
			final int credited = pointTotal - currentPointTotal;
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					Toast.makeText(PriviViaApp.instance, "您有  "
							+ credited + " 金币到帐了!", Toast.LENGTH_SHORT)
							.show();

				}
			});
		}
		// pointTotal 更新后的积分总量
		currentPointTotal = pointTotal;
	}

	// 更新积分 出错回调
	public void getUpdatePointsFailed(String error) {
		Log.d("getUpdatePointsFailed  ", "error== " + error);
	}

	protected void onDestroy() {
		super.onDestroy();
		MogoLayout.clear();
		// The null check covers runs where no Mogo view was ever created.
		if (AdMogoVender.adsMogoView != null) {
			AdMogoVender.adsMogoView.clearThread();
		}
		Mvad.unregisterAdReceiver(this);
		Mvad.activityDestroy(this);

	}

}
