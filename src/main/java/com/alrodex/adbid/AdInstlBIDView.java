/*
 * Requests an interstitial ad, shows the returned ad in AdViewInstlActivity and relays its click
 * and close events. Each constructor checks a static throttle timestamp, fills an ApplyAdBean with
 * app, device and location data, then starts a KyAdBaseView.RequestTask on a new thread to post
 * that data as a query string to AdUtils.APPLY_URL. The result arrives in handlerMsgs: what 0 is
 * success and what 1 is failure. When this view is its own listener, onReceivedAd reports the
 * impression and starts the activity. A single static ClickReceiver, shared by all instances,
 * forwards close and click broadcasts to the static listener.
 */
package com.alrodex.adbid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;

import com.alrodex.AdViewInstlActivity;
import com.alrodex.KyAdBaseView;
import com.alrodex.bean.AdsBean;
import com.alrodex.bean.ApplyAdBean;
import com.alrodex.interfaces.OnAdListener;
import com.alrodex.util.AdUtils;

import java.net.URLEncoder;

public class AdInstlBIDView
    extends KyAdBaseView
    implements OnAdListener
{
  /**
   * Shared by every instance and updated even when a request is skipped, so calls under 500 ms
   * apart keep being skipped: calls at 0, 300 and 700 ms send only the first, because 700 - 300 =
   * 400.
   */
  private static long lastTime = 0L;
  /**
   * Null means no receiver is registered; ClickReceiver sets it back to null on close, so the next
   * successful load registers again.
   */
  private static BroadcastReceiver broadcast = null;
  public ApplyAdBean applyAdBean = null;
  public byte[] bitmapBuffer = null;
  private Context context = null;
  private String key = null;
  /**
   * Picks the route in initApplyBean: 997 gives route 0, 998 gives route 1 and 996 gives route 2.
   */
  private int at = 998;
  
  /**
   * Uses the caller's ad type and sets no listener. A throttled call returns early and leaves
   * context, key and applyAdBean null.
   */
  public AdInstlBIDView(Context context, String key, int at, boolean testMode)
  {
    super(context);
    this.adSize = 4;
    // Must run before initApplyBean, which reads adWidth and adHeight for the ad size.
    calcAdSize();
    // requests made within 500 ms of the previous one are ignored
    if (System.currentTimeMillis() - lastTime < 500L)
    {
      lastTime = System.currentTimeMillis();
      return;
    }
    lastTime = System.currentTimeMillis();
    this.context = context;
    this.key = key;
    this.at = at;
    // Runs after context and key are set because initApplyBean reads both.
    initApplyBean(this.at, testMode);
    new Thread(new KyAdBaseView.RequestTask(getApplyInfoContent(this.applyAdBean), AdUtils.APPLY_URL)).start();
  }
  
  /**
   * Turns on bid mode, fixes the type at 996 (route 2) and is the only constructor that makes this
   * view its own listener.
   */
  public AdInstlBIDView(Context context, String key, String extra, boolean testMode)
  {
    super(context);
    this.adSize = 4;
    AdUtils.setBidMode(true);
    calcAdSize();
    if (System.currentTimeMillis() - lastTime < 500L)
    {
      lastTime = System.currentTimeMillis();
      return;
    }
    lastTime = System.currentTimeMillis();
    this.context = context;
    this.key = key;
    this.at = 996;
    initApplyBean(this.at, testMode);
    // Makes handlerMsgs call back into onReceivedAd, which opens the interstitial activity.
    setInstlAdListener(this);
    new Thread(new KyAdBaseView.RequestTask(getApplyInfoContent(this.applyAdBean), AdUtils.APPLY_URL)).start();
  }
  
  /**
   * Same as the first constructor with type fixed at 996, without bid mode or a listener.
   */
  public AdInstlBIDView(Context context, String key, boolean testMode)
  {
    super(context);
    this.adSize = 4;
    calcAdSize();
    if (System.currentTimeMillis() - lastTime < 500L)
    {
      lastTime = System.currentTimeMillis();
      return;
    }
    lastTime = System.currentTimeMillis();
    this.context = context;
    this.key = key;
    this.at = 996;
    initApplyBean(this.at, testMode);
    new Thread(new KyAdBaseView.RequestTask(getApplyInfoContent(this.applyAdBean), AdUtils.APPLY_URL)).start();
  }
  
  /**
   * Values go in as returned; only latitude and longitude were URL-encoded in initApplyBean, and a
   * null getter result shows up as the text "null".
   */
  private String getApplyInfoContent(ApplyAdBean bean)
  {
    return "bi=" + bean.getBundleId() + "&an=" + bean.getAppName() + "&aid=" + bean.getAppId() + "&sv=" + bean.getSdkVersion() + "&cv=" + bean.getClientVersion() + "&sy=" + bean.getSystemType() + "&st=" + bean.getSdkType() + "&as=" + bean.getAdSize() + "&ac=" + bean.getAdCount() + "&tm=" + bean.getTestMode() + "&se=" + bean.getServiceProvider() + "&ti=" + bean.getTime() + "&ud=" + bean.getUuid() + "&to=" + bean.getToken() + "&ro=" + bean.getRoute() + "&re=" + bean.getResolution() + "&dt=" + bean.getDeviceType() + "&db=" + bean.getDeviceBrand() + "&lat=" + bean.getLatitude() + "&lon=" + bean.getLongitude() + "&nt=" + bean.getNetworkType() + "&src=" + bean.getSource() + "&du=" + bean.getDeviceInfo() + "&gd=" + bean.getGoogleAdId() + "&ua=" + bean.getUserAgent() + "&andid=" + bean.getAndroidId();
  }
  
  @Override
  public boolean createBitmap(Object o)
  {
    try
    {
      if ((this.adsBean.getImageUrls() != null) && (!this.adsBean.getImageUrls().trim().equals("")))
      {
        // Only the first comma-separated image is loaded: for "a.jpg,b.jpg" the stream is opened
        // on the base path plus "a.jpg".
        String[] images = this.adsBean.getImageUrls().split(",");
        this.bitmapBuffer = input2byte(AdUtils.getImageStream(this.context, this.adsBean.getImageBasePath() + images[0]));
        return true;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // With no image URL, or after an exception, the result depends on whether an earlier call
    // already filled the buffer.
    return this.bitmapBuffer != null;
  }
  
  /**
   * Builds the signed report string for impressions and clicks, and returns null if any step
   * throws.
   */
  public String getContent(AdsBean adBean, ApplyAdBean applyBean, String agLink)
  {
    long timestampSeconds = System.currentTimeMillis() / 1000L;
    // Overwrites the caller's bean timestamp before the bean is passed to getMd5Token, and the
    // same seconds value goes into ti.
    applyBean.setTimestamp(String.valueOf(timestampSeconds));
    try
    {
      String content = "adi=" + adBean.getAdId() + "&ai=" + adBean.getAdItemId() + "&bi=" + applyBean.getBundleId() + "&sv=" + applyBean.getSdkVersion() + "&st=" + applyBean.getSdkType() + "&cv=" + applyBean.getClientVersion() + "&aid=" + applyBean.getAppId() + "&sy=" + applyBean.getSystemType() + "&as=" + applyBean.getAdSize() + "&tm=" + applyBean.getTestMode() + "&se=" + applyBean.getServiceProvider() + "&ud=" + applyBean.getUuid() + "&ti=" + timestampSeconds + "&to=" + KyAdBaseView.getMd5Token(applyBean) + "&ro=" + applyBean.getRoute() + "&src=" + adBean.getSource() + "&sgt=" + this.retAdBean.getSgt() + "&agt=" + this.retAdBean.getAgt();
      // The ad link and agLink are added, URL-encoded, only when the returned sgt or agt flag
      // equals 1.
      if (this.retAdBean.getSgt() == 1) {
        content = content + "&adl=" + URLEncoder.encode(adBean.getAdLink());
      }
      if (this.retAdBean.getAgt() == 1) {
        content = content + "&agl=" + URLEncoder.encode(agLink);
      }
      return content;
    }
    catch (Exception e) {}
    return null;
  }
  
  @Override
  public void handlerMsgs(Message message)
  {
    switch (message.what)
    {
    case 0: 
      // Registers the click receiver before telling the listener, so the shown ad's broadcasts can
      // be received.
      registerBroadcast(this);
      // Only ad type 3 notifies the listener; any other type succeeds silently.
      switch (this.adsBean.getAdType())
      {
      case 3: 
        if (instlAdListener != null) {
          instlAdListener.onReceivedAd(this);
        }
        return;
      default: 
        return;
      }
    case 1: 
    {
      String reason = "";
      try
      {
        // A null or empty reason becomes "UNKNOW_ERROR", and the finally block still calls the
        // listener if building the reason throws.
        if (message.obj == null) {
          message.obj = "";
        }
        reason = String.valueOf(message.obj);
        if (reason.equals("")) {
          reason = "UNKNOW_ERROR";
        }
      }
      catch (Exception e) {}
      finally
      {
        if (instlAdListener != null) {
          instlAdListener.onConnectFailed(this, reason);
        }
      }
      break;
    }
    default: 
      break;
    }
  }
  
  public void initApplyBean(int type, boolean testMode)
  {
    int[] screenSize = AdUtils.getScreenSize(getContext(), false);
    long timestampSeconds = System.currentTimeMillis() / 1000L;
    String[] location = AdUtils.getLocation(this.context);
    this.applyAdBean = new ApplyAdBean();
    this.applyAdBean.setAppId(this.key);
    this.applyAdBean.setAdCount(1);
    this.applyAdBean.setSdkType(1);
    this.applyAdBean.setSystemType(0);
    this.applyAdBean.setClientVersion(0);
    this.applyAdBean.setSdkVersion(AdUtils.SDK_VERSION);
    this.applyAdBean.setAppName(AdUtils.getAppName(this.context));
    this.applyAdBean.setBundleId(this.context.getPackageName());
    this.applyAdBean.setDeviceId(AdUtils.getDeviceId(this.context));
    this.applyAdBean.setServiceProvider(AdUtils.getServiceProvider(this.context));
    this.applyAdBean.setTimestamp(String.valueOf(timestampSeconds));
    // Any other type leaves the route unset.
    if (type == 997) {
      this.applyAdBean.setRoute(0);
    } else if (type == 998) {
      this.applyAdBean.setRoute(1);
    } else if (type == 996) {
      this.applyAdBean.setRoute(2);
    }
    this.applyAdBean.setDeviceBrand(AdUtils.getDeviceBrand());
    this.applyAdBean.setDeviceType(AdUtils.getDeviceType());
    this.applyAdBean.setPlatformId(11);
    this.applyAdBean.setNetworkType(AdUtils.getNetworkType(this.context));
    this.applyAdBean.setDeviceInfo(AdUtils.getDeviceInfo(this.context));
    // The location array holds longitude at index 0 and latitude at index 1; without a location
    // both stay unset.
    if (location != null)
    {
      this.applyAdBean.setLatitude(URLEncoder.encode(location[1]));
      this.applyAdBean.setLongitude(URLEncoder.encode(location[0]));
    }
    if (testMode) {
      this.applyAdBean.setTestMode(1);
    } else {
      this.applyAdBean.setTestMode(0);
    }
    this.applyAdBean.setAdSize(this.adWidth + "x" + this.adHeight);
    // Resolution, Android ID, user agent and Google ad ID are set after this line, so they are not
    // yet on the bean when getMd5Token receives it.
    this.applyAdBean.setToken(KyAdBaseView.getMd5Token(this.applyAdBean));
    this.applyAdBean.setResolution(screenSize[0] + "x" + screenSize[1]);
    this.applyAdBean.setAndroidId(AdUtils.getAndroidId(this.context));
    this.applyAdBean.setUserAgent(this.userAgent);
    this.applyAdBean.setGoogleAdId(AdUtils.getGoogleAdId(this.context));
  }
  
  @Override
  public void onAdClicked(KyAdBaseView view)
  {
    if (this.onAdInstlListener != null)
    {
      // Only the first click or close clears the listener.
      this.onAdInstlListener = null;
    }
  }
  
  @Override
  public void onAdClose(KyAdBaseView view)
  {
    if (this.onAdInstlListener != null)
    {
      this.onAdInstlListener = null;
    }
  }
  
  @Override
  public void onConnectFailed(KyAdBaseView view, String message) {}
  
  @Override
  public void onReceivedAd(KyAdBaseView view)
  {
    try
    {
      // A view of another class throws ClassCastException, which is caught, so nothing is shown.
      AdInstlBIDView bidView = (AdInstlBIDView)view;
      bidView.reportImpression();
      Intent intent = new Intent(this.context, AdViewInstlActivity.class);
      intent.putExtra("retAdBean", this.retAdBean);
      intent.putExtra("adsBean", this.adsBean);
      intent.putExtra("buffer", this.bitmapBuffer);
      intent.putExtra("applyAdBean", this.applyAdBean);
      // Uses the click link as agLink; rationType is always 998 whatever this view's type is.
      intent.putExtra("content", getContent(bidView.adsBean, bidView.applyAdBean, bidView.adsBean.getClickLink()));
      intent.putExtra("rationType", 998);
      // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      this.context.startActivity(intent);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * The receiver is registered on this view's context and keeps the view passed in by the first
   * registration until it is cleared.
   */
  public void registerBroadcast(AdInstlBIDView view)
  {
    if (broadcast != null) {
      // Registered already: a second registration would deliver each click twice.
      return;
    }
    broadcast = new ClickReceiver(view);
    IntentFilter filter = new IntentFilter();
    filter.addAction("clickadview");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // On Android 13 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this
      // app.
      this.context.registerReceiver(broadcast, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      this.context.registerReceiver(broadcast, filter);
    }
  }
  
  public void reportImpression()
  {
    try
    {
      if (this.adsBean != null)
      {
        // Source 2 also starts a ClickReportTask; the impression report goes out whenever adsBean
        // is present, using the impression link as agLink.
        if (this.adsBean.getSource() == 2) {
          new Thread(new ClickReportTask(this)).start();
        } else {
          this.adsBean.getSource();
        }
        new Thread(new KyAdBaseView.ReportTask(getContent(this.adsBean, this.applyAdBean, this.adsBean.getImpressionLink()), AdUtils.REPORT_URL, true)).start();
      }
    }
    catch (Exception e) {}
  }
  
  /**
   * Static nested class, so it reaches the view only through the reference given to its
   * constructor; the no-argument constructor leaves it null.
   */
  public static final class ClickReceiver
    extends BroadcastReceiver
  {
    private AdInstlBIDView view;
    
    public ClickReceiver() {}
    
    public ClickReceiver(AdInstlBIDView view)
    {
      this.view = view;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent)
    {
      if (intent.getAction().equals("clickadview")) {
        // CLICKCLOSE notifies close, then unregisters the shared receiver and clears the static
        // field; CLICKINATAL forwards a click and leaves the receiver registered.
        if (intent.getStringExtra("receiverType").equals("CLICKCLOSE"))
        {
          if (AdInstlBIDView.instlAdListener != null) {
            AdInstlBIDView.instlAdListener.onAdClose(this.view);
          }
          context.unregisterReceiver(AdInstlBIDView.broadcast);
          AdInstlBIDView.broadcast = null;
        }
        else if ((intent.getStringExtra("receiverType").equals("CLICKINATAL")) && (AdInstlBIDView.instlAdListener != null))
        {
          AdInstlBIDView.instlAdListener.onAdClicked(this.view);
        }
      }
    }
  }
}
