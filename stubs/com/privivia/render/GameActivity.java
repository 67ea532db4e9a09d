/*
 * Stand-in for the game engine's activity (the engine and its renderer are not part of this
 * project). It keeps what the shell hands it and runs render-thread work on a thread of its own.
 */
package com.privivia.render;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameActivity extends Activity {
	private static final String TAG = "GameActivity";
	public static GameActivity instance;
	private static String packageName;
	private static final ExecutorService renderThread = Executors.newSingleThreadExecutor();
	private GameGLSurfaceView glView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		packageName = getPackageName();
	}

	public static Context getContext() {
		return instance;
	}

	public static String ezName() {
		return packageName;
	}

	public void setPackageName(String name) {
		packageName = name;
	}

	public void setGLView(GameGLSurfaceView view) {
		glView = view;
	}

	public void setmGLSurfaceView(GameGLSurfaceView view) {
		glView = view;
	}

	/** The engine starts the game here; the stand-in only says so. */
	public void initApp() {
		Log.i(TAG, "initApp " + packageName + (glView != null ? " with its GL view" : " without a GL view"));
	}

	/** Runs the task on the engine's render thread, never the UI thread. */
	public void runOnRenderThread(Runnable task) {
		renderThread.execute(task);
	}

	public void showDialog(final String title, final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(GameActivity.this).setTitle(title).setMessage(message)
						.setPositiveButton(android.R.string.ok, null).create().show();
			}
		});
	}
}
