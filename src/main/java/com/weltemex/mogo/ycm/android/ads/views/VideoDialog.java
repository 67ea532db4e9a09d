/*
 * Plays a video ad full screen in a dialog. onCreate measures the screen, uses initLayout to size
 * the surface view to the video's aspect ratio, creates the MediaPlayer, and starts a countdown of
 * mNumber seconds. It then wires the surface, touch and close-button helpers, each of which
 * receives this dialog. Orientation changes rerun the sizing through onOrientationChange. The
 * parse and resume methods pause and continue the timer and the video, keeping the position in
 * mSeek. dismiss tells the launch listener the video finished and restores the saved window
 * attributes. onDetachedFromWindow disables the orientation listener, stops the timer, releases
 * the player and removes the surface callback.
 */
package com.weltemex.mogo.ycm.android.ads.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltemex.mogo.ycm.android.ads.base.AdCountdownTimer;
import com.weltemex.mogo.ycm.android.ads.base.AdMaterial;
import com.weltemex.mogo.ycm.android.ads.conListener.AdOnTouchListener;
import com.weltemex.mogo.ycm.android.ads.conListener.AdVideoLaunchListener;
import com.weltemex.mogo.ycm.android.ads.conListener.AdVideoTrackListener;
import com.weltemex.mogo.ycm.android.ads.util.LogUtil;
import com.weltemex.mogo.ycm.android.ads.util.Utils;

public class VideoDialog extends Dialog {

	Context mContext;
	private AdMaterial mAdMaterial;
	private SurfaceView surfaceView;
	private RelativeLayout mainLayout, mLayout;
	
	MediaPlayer mediaPlayer;

	AdVideoTrackListener mTrackListener;
	AdOnTouchListener mAdOnTouchListener;
	AdVideoLaunchListener mAdVideoLaunchListener;

	private SurfaceHolder surfaceHolder;
	private SurfaceHolder.Callback callBack;

	private OrientationEventListener adOrientationEventListener;

	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * mSeek is the playback position in milliseconds, saved by parseVideo and sought to by
	 * resumeVideo; 0 means no seek.
	 */
	int mSeek=0;
	private int layoutWidth;
	private int layoutHeight;
	ImageView mCloseButton;

	/**
	 * This is the minimum close-button size before onCreate multiplies it by the truncated display
	 * density.
	 */
	private int mCloseButtonMinWidth = 50;
	private int mCloseButtonMinHeight = 50;
	
	/**
	 * A copy of the window attributes taken before onCreate zeroes the dim, which dismiss puts
	 * back.
	 */
	private WindowManager.LayoutParams oldWinLayoutParam;
	
	private AdCountdownTimer countDowntimer;
	boolean isSendStart = false;
	int lastOrientation = -1;
	/**
	 * The countdown length in seconds; onCreate turns 5 into 5000 ms with 1000 ms ticks.
	 */
	int mNumber = 5;
	private DisplayMetrics mDisplay;
	/**
	 * This is set true by parseVideo and false by resumeVideo and the constructor.
	 */
	boolean isLP_Pause = false;

	/**
	 * 关闭方向事件监听器
	 */
	private void disableOrientationListener() {
		if (this.adOrientationEventListener != null) {
			this.adOrientationEventListener.disable();
		}
	}

	/**
	 * 启动方向事件监听器
	 */
	private void enableOrientationListener() {
		if (this.adOrientationEventListener == null) {
			// The listener is created once and kept, so each later attachment re-enables the same
			// listener that onDetachedFromWindow disabled.
			this.adOrientationEventListener = new VideoOrientationListener(VideoDialog.this, VideoDialog.this.mContext);
		}
		this.adOrientationEventListener.enable();
	}
	
	/**
	 * 播放
	 */
	final void play(SurfaceHolder holder) {
		try {
			Uri uri = Uri.parse(mAdMaterial.getcPath());
			if(mediaPlayer==null)initMediaPlayer();
			// reset returns the player to its idle state, which setDataSource requires, so the URI
			// set in initMediaPlayer can be set again together with the display.
			this.mediaPlayer.reset();
			this.mediaPlayer.setDataSource(mContext, uri);
			this.mediaPlayer.setDisplay(holder);
			// prepareAsync returns before the media is ready; the prepared listener set in
			// initMediaPlayer is called once it is.
			this.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// On failure the launch listener hears videoFailedToPlay, and dismiss then also sends
			// videoFinish.
			LogUtil.addErrorLog("media play Error,error=" + e.getMessage());
			mAdVideoLaunchListener.videoFailedToPlay();
			dismiss();
		}
	}
	
	@Override
	public void dismiss() {
		// This runs before super.dismiss, so the listener hears videoFinish on every dismissal,
		// including after a playback error.
		if (this.mAdVideoLaunchListener != null) {
			this.mAdVideoLaunchListener.videoFinish();
		}
		if(oldWinLayoutParam != null){
			this.getWindow().setAttributes(oldWinLayoutParam);
		}
		
		// mLayout is created in onCreate, so this requires onCreate to have run.
		this.mLayout.removeAllViews();
		
		super.dismiss();
	}

	public VideoDialog(final Context context, AdMaterial material) {
		super(context);
		mContext = context;
		this.mAdMaterial = material;
		this.isLP_Pause=false;
	}

	/**
	 * 初始化layout
	 */
	public void initLayout() {
		// Fits the video to the screen width, then clamps to the screen height. A missing or zero
		// size fills the screen; a given one must parse to a positive integer, as it is a divisor,
		// and Integer.valueOf throws on non-numeric text.
		int videoWidth = 0;
		int videoHeight = 0;
		if (this.mAdMaterial != null) {
			if (this.mAdMaterial.getcWidth() != null
					&& this.mAdMaterial.getcWidth().length() > 0) {
				videoWidth = Integer.valueOf(this.mAdMaterial.getcWidth());
			}
			if (this.mAdMaterial.getcHeight() != null
					&& this.mAdMaterial.getcHeight().length() > 0) {
				videoHeight = Integer.valueOf(this.mAdMaterial.getcHeight());
			}
			if (videoWidth == 0 || videoHeight == 0) {
				layoutWidth = mScreenWidth;
				layoutHeight = mScreenHeight;
				return;
			}
			
			int width = this.mScreenWidth;
			// Example: on a 1080x1700 screen with a 640x360 video, 1080*360/640 gives 607. No
			// clamp applies, and the step below sets the width to 640*607/360 = 1079, so the
			// layout is 1079x607.
			int height = (this.mScreenWidth * videoHeight / videoWidth);
			if (width > mScreenWidth) {
				width = mScreenWidth;
			}
			if (height > mScreenHeight) {
				height = mScreenHeight;
			}
			
			layoutWidth  = width;
			layoutHeight = height;

			// Recomputing the width from the final height keeps the aspect ratio. For a 360x640
			// video on a 1080x1700 screen, the height of 1920 clamps to 1700 and the width becomes
			// 360*1700/640 = 956.
			if((this.mScreenWidth * videoHeight / videoWidth) < height){
				layoutHeight = this.mScreenWidth * videoHeight / videoWidth;
			}else{
				layoutWidth = videoWidth * height / videoHeight;
			}
		}
	}
	/**
	 * 初始化 video play
	 */
	public void initMediaPlayer() {
		this.mediaPlayer = new MediaPlayer();
		this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Each helper listener gets this dialog, so player events reach it.
		this.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(VideoDialog.this));
		this.mediaPlayer.setOnCompletionListener(new VideoCompletionListener(VideoDialog.this));
		this.mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(VideoDialog.this));
		this.mediaPlayer.setOnErrorListener(new VideoErrorListener(VideoDialog.this));
		this.mediaPlayer.setScreenOnWhilePlaying(true);

		Uri uri = Uri.parse(mAdMaterial.getcPath());
		try {
			this.mediaPlayer.setDataSource(this.mContext, uri);
		} catch (Exception e) {
			LogUtil.addErrorLog("init mediaPlayer Error,error=" + e.getMessage());
			mAdVideoLaunchListener.videoFailedToPlay();
			dismiss();
		}
		// countDowntimer must already exist; onCreate builds it before its call here, so the
		// countdown starts while the player is being set up.
		countDowntimer.start();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The orientation listener runs only while the dialog is attached; onDetachedFromWindow
		// disables it.
		enableOrientationListener();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, since Android rejects window features requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		
		if (this.countDowntimer == null) {
			// The timer is built only if absent, so a later onCreate keeps the same timer unless
			// stopTimer has cleared it.
			this.countDowntimer = new VideoCountdownTimer(VideoDialog.this,
					(this.mNumber) * 1000, 1 * 1000);
		}
		lastOrientation = this.mContext.getResources().getConfiguration().orientation;
		
		mDisplay = this.mContext.getResources().getDisplayMetrics();

		Rect rectangle = new Rect();
		this.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rectangle);
		
		mScreenWidth = mDisplay.widthPixels;
		// The space above the visible frame is subtracted so that the dialog fits in the visible
		// area.
		mScreenHeight = mDisplay.heightPixels - rectangle.top;
		mainLayout = new RelativeLayout(mContext);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(mScreenWidth, mScreenHeight));
		
		// The density is truncated to int, so 1.5 counts as 1 and 2.75 as 2; a close-button
		// minimum of 50 becomes 50 or 100.
		int densityScale = (int)mDisplay.density;
		
		this.mCloseButtonMinWidth *= densityScale;
		this.mCloseButtonMinHeight *= densityScale;
				
		Window window = getWindow();
		window.setLayout(this.mScreenWidth, this.mScreenHeight);
		this.setContentView(mainLayout);
		
		Window win = this.getWindow();        
		WindowManager.LayoutParams params = win.getAttributes();
		// The attributes are copied before dimAmount is set to 0, so that dismiss can restore the
		// original dim.
		oldWinLayoutParam = new WindowManager.LayoutParams();
		oldWinLayoutParam.copyFrom(params);
		params.dimAmount = 0.0f;      
		win.setAttributes(params);
		
		mLayout = new RelativeLayout(this.mContext);
		mLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.mScreenWidth, this.mScreenHeight));
		mainLayout.addView(mLayout);
		
		// The owner activity is set only for an Activity context; any other context leaves the
		// dialog without one.
		if(this.mContext instanceof Activity){
			this.setOwnerActivity((Activity)this.mContext);
		}
		
		this.surfaceView = new SurfaceView(mContext);
		// initLayout reads mScreenWidth and mScreenHeight, set above, and fills layoutWidth and
		// layoutHeight used just below.
		this.initLayout();
		RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(layoutWidth,
				layoutHeight);
		surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		surfaceView.setLayoutParams(surfaceParams);
		mLayout.addView(surfaceView);
		
		// This must follow the timer creation above, because initMediaPlayer starts
		// countDowntimer.
		this.initMediaPlayer();
		surfaceHolder = surfaceView.getHolder();
		
		
		// 回调   
		this.callBack = new VideoSurfaceCallback(VideoDialog.this);
		surfaceHolder.addCallback(this.callBack);
		// Older Android versions need this for MediaPlayer output to a SurfaceView; later versions
		// set it automatically and ignore the call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		//触摸监听
		this.surfaceView.setOnTouchListener(new VideoTouchListener(VideoDialog.this));
		this.surfaceView.setBackgroundColor(Color.TRANSPARENT);

		this.mCloseButton = new ImageView(this.mContext);
		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		mCloseButton.setLayoutParams(closeButtonParams);
		
		final Bitmap image = Utils.loadAssetsBitmap(this.mContext,
				"ycm_mraid_close.png");

		this.mCloseButton.setImageBitmap(image);
		this.mCloseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.mCloseButton.setMinimumHeight(this.mCloseButtonMinHeight);
		this.mCloseButton.setMinimumWidth(this.mCloseButtonMinWidth);
		this.mCloseButton.setBackgroundColor(Color.TRANSPARENT);
		this.mCloseButton.setOnClickListener(new VideoCloseClickListener(VideoDialog.this));
		this.mLayout.addView(mCloseButton);
		// The close button is added to the layout but starts hidden.
		this.mCloseButton.setVisibility(View.GONE);
	}

	@Override
	public void onDetachedFromWindow() {
		disableOrientationListener();
		stopTimer();
		if (this.mediaPlayer != null) {
			// stop is called only while playing, whereas release frees the player in any state.
			if(this.mediaPlayer.isPlaying()){
				this.mediaPlayer.stop();
			}
			this.mediaPlayer.release();
		}
		
		if(this.surfaceView != null){
			if(this.surfaceView != null && callBack != null) 
				surfaceHolder.removeCallback(this.callBack);
			this.callBack = null;
			this.surfaceView = null;
			this.mSeek = 0;
		}
		
		super.onDetachedFromWindow();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is not consumed: the default key handling still runs after the track listener hears
		// onVideoCustomClose.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.mTrackListener != null) {
				mTrackListener.onVideoCustomClose();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 横竖屏转化
	 */
	public void onOrientationChange(int orientation) {
		// This does nothing before onCreate has built the views, or after onDetachedFromWindow has
		// cleared surfaceView.
		if (this.mainLayout!=null && 
				this.mLayout != null
				&& this.surfaceView != null) {
			Rect rectangle = new Rect();
			// Without an Activity context the rectangle stays empty, so no top inset is
			// subtracted.
			if(this.mContext instanceof Activity){
				final Window window = ((Activity)this.mContext).getWindow();
				window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
			}
			mScreenWidth = mDisplay.widthPixels;
			mScreenHeight = mDisplay.heightPixels - rectangle.top;
			
			this.mainLayout.getLayoutParams().width = this.mScreenWidth;
			this.mainLayout.getLayoutParams().height = this.mScreenHeight;
			
			this.mLayout.getLayoutParams().width = this.mScreenWidth;
			this.mLayout.getLayoutParams().height = this.mScreenHeight;
			
			this.initLayout();
			// The surface takes the fresh aspect-fit size from initLayout for the new screen
			// dimensions.
			this.surfaceView.getLayoutParams().width = layoutWidth;
			this.surfaceView.getLayoutParams().height = layoutHeight;

			this.getWindow().setLayout(this.mScreenWidth, this.mScreenHeight);
		}
	}

	/**
	 * 停止计时器
	 */
	public void stopTimer() {
		if (this.countDowntimer != null) {
			this.countDowntimer.cancel();
			// Nulling the timer makes later parseTimer and resumeTimer calls do nothing, and lets
			// onCreate build a new one.
			this.countDowntimer = null;
		}
	}
	
	/**
	 * 暂停计时器
	 */
	public void parseTimer() {
		if (this.countDowntimer != null) {
			LogUtil.addLog("fs parse");
			this.countDowntimer.pause();
		}
	}
	
	/**
	 * 暂停视频播放
	 */
	public void parseVideo() {
		// The pause flag is set even when nothing was playing.
		this.isLP_Pause=true;
		try {
			if (this.mediaPlayer != null && mediaPlayer.isPlaying()) {
				// The position is saved before pausing so that resumeVideo can seek back.
				mSeek = mediaPlayer.getCurrentPosition();
				LogUtil.addLog("暂停播放 mSeek ==  "+mSeek);
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 恢复计时器
	 */
	public void resumeTimer() {
		if (this.countDowntimer != null) {
			LogUtil.addLog("fs resume");
			
			this.countDowntimer.resume();
		}
	}
	
	/**
	 * 恢复视频播放
	 */
	public void resumeVideo() {
		this.isLP_Pause=false;
		if (this.mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			LogUtil.addLog("resumeVideo mSeek: "+mSeek);
			// Playback starts first, then seeks to the saved position when it is above 0; for
			// example, an mSeek of 12000 resumes 12 seconds in.
			if(mSeek>0){
				mediaPlayer.seekTo(mSeek);
			}
		}
	}

	/**
	 * 监听事件传递
	 * @param adTrackListener
	 */
	public void setAdTrackListener(AdVideoTrackListener adTrackListener) {
		this.mTrackListener = adTrackListener;
	}
	
	/**
	 * 监听事件传递
	 * @param touchListener
	 */
	public void setAdOnTouchListener(AdOnTouchListener touchListener) {
		this.mAdOnTouchListener = touchListener;
	}

	/**
	 * 监听
	 */
	public void setAdVideoLaunchListener(AdVideoLaunchListener adVideoLaunchListener) {
		this.mAdVideoLaunchListener = adVideoLaunchListener;
	}

	
	
}
