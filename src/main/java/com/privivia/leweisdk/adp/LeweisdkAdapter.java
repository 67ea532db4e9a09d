/*
 * Base class for ad-network adapters. Each instance adds itself to the shared static
 * mogoAdapterList when constructed and removes itself in clearCache. A Ration holds the
 * per-network settings, and its nonzero timeOut overrides the static timeout values. Subclasses
 * start a request in handle and implement click and finish. The timer methods schedule an
 * AdapterTimerTask for this adapter, and each start replaces any running timer, so only one Timer
 * is held at a time. The config interface and the core objects are held only through
 * WeakReference, while listeners are held directly.
 */
package com.privivia.leweisdk.adp;

import com.privivia.leweisdk.controller.LeweisdkCore;
import com.privivia.leweisdk.controller.count.AdsCount;
import com.privivia.leweisdk.controller.listener.LeweisdkCoreListener;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.itl.LeweisdkInterstitialCloseedListener;
import com.privivia.leweisdk.itl.LeweisdkInterstitialCore;
import com.privivia.leweisdk.itl.LeweisdkReadyCoreListener;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.splash.LeweisdkSplashCore;
import com.privivia.leweisdk.splash.LeweisdkSplashListener;
import com.privivia.leweisdk.util.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

public abstract class LeweisdkAdapter {
	/**
	 * Network type codes, compared against a ration's type field elsewhere.
	 */
	public final static int NETWORK_TYPE_CUSTOM = 9;
    public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_1 = 81;
    public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_2 = 82;
    public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_3 = 83;
    protected WeakReference adsMogoInterstitialCoreReference;
    protected LeweisdkCoreListener adsMogoCorePlayEndListener;
    protected LeweisdkInterstitialCloseedListener adsMogoInterstitialCloseedListener;
    protected LeweisdkSplashListener adsMogoSplashListener;
    public WeakReference adsmogosplashCoreReference;
	public static final int NETWORK_TYPE_OTOMOD = 104;
	/**
	 * Static and writable, so one value is shared by every adapter: constructing any adapter whose
	 * ration.timeOut is nonzero, for example 20000, changes it from 15000 to 20000 for all.
	 * fullTimeOut copies it only once, at class initialisation, so later changes here do not reach
	 * fullTimeOut.
	 */
	public static int TIMEOUT_TIME = 15000;
	public final static int NETWORK_TYPE_S2S = 20000;
    public final static int NETWORK_TYPE_ADMOB = 1;
    public final static int NETWORK_TYPE_LIVERAIL = 5;
    public final static int NETWORK_TYPE_MEDIALETS = 4;
    public final static int NETWORK_TYPE_JUMPTAP = 2;
    public final static int NETWORK_TYPE_QUATTRO = 8;
    public final static int NETWORK_TYPE_GREYSTRIP = 7;
    public final static int NETWORK_TYPE_MILLENNIAL = 6;
    public final static int NETWORK_TYPE_VIDEOEGG = 3;
    public final static int NETWORK_TYPE_MDOTM = 12;
    public final static int NETWORK_TYPE_MOGO = 27;
    public final static int NETWORK_TYPE_MOBISAGE = 31;
    public final static int NETWORK_TYPE_MOBCLIX = 11;
    /**
     * Shared by all adapters and holds them strongly: the constructor adds each new adapter and
     * clearCache removes it, so an adapter stays reachable here until clearCache is called.
     */
    public static ArrayList mogoAdapterList = new ArrayList();
	public WeakReference adsMogoCoreReference;
	public LeweisdkCoreListener adsMogoCoreListener;
	public LeweisdkReadyCoreListener adsMogoReadyCoreListener;
	/**
	 * Set once in the constructor and held weakly so the adapter does not keep the config alive;
	 * every get() may return null and callers must check it.
	 */
	public final WeakReference adsMogoConfigInterfaceReference;
	private boolean readyed = false;
	private Ration ration = null;
	private Timer timer;
	protected AdsCount RIBAdcount;
	/**
	 * These static lengths are shared across adapters. startFullTimer and startTimer overwrite
	 * them with a nonzero ration.timeOut, and that value then stays in force for later adapters
	 * whose ration has timeOut 0.
	 */
	private static int fullTimeOut = TIMEOUT_TIME;
	private static int defaultTimeOut = 8000;
	private static int splashTimeOut = 3000;
	
	private boolean s2s = false;
	private boolean supportLoad = true;


	public void PauseVideo() {}
	public void ResumeVideo() {}

	/**
	 * Dereferences ration immediately, so the ration must not be null.
	 */
	public LeweisdkAdapter(LeweisdkConfigInterface configInterface,
			Ration ration) {
		adsMogoConfigInterfaceReference = new WeakReference(configInterface);
		this.ration = ration;
		// Registration happens here in the constructor, so every adapter built is listed until its
		// clearCache runs.
		if (mogoAdapterList != null)
			mogoAdapterList.add(this);
		if (ration.timeOut != 0)
			TIMEOUT_TIME = ration.timeOut;
	}


	public void setLeweisdkSplashListener(
			LeweisdkSplashListener adsMogoSplashListener) {
		this.adsMogoSplashListener = adsMogoSplashListener;
	}
	public LeweisdkSplashListener getLeweisdkSplashListener() {
		return adsMogoSplashListener;
	}
	
	
	public void setLeweisdkCoreListener(
			LeweisdkCoreListener adsMogoCoreListener) {
		this.adsMogoCoreListener = adsMogoCoreListener;
	}
	public LeweisdkCoreListener getLeweisdkCoreListener() {
		return adsMogoCoreListener;
	}
	
	
	public void setLeweisdkCorePlayEndListener(
			LeweisdkCoreListener adsMogoCorePlayEndListener) {
		this.adsMogoCorePlayEndListener = adsMogoCorePlayEndListener;
	}
	public LeweisdkCoreListener getLeweisdkCorePlayEndListener() {
		return adsMogoCorePlayEndListener;
	}
	
	
	public void setLeweisdkInterstitialCloseedListener(
			LeweisdkInterstitialCloseedListener adsMogoInterstitialCloseedListener) {
		this.adsMogoInterstitialCloseedListener = adsMogoInterstitialCloseedListener;
	}
	public LeweisdkInterstitialCloseedListener getLeweisdkInterstitialCloseedListener() {
		return adsMogoInterstitialCloseedListener;
	}
	
	
	public void setLeweisdkReadyCoreListener(
			LeweisdkReadyCoreListener adsMogoReadyCoreListener) {
		this.adsMogoReadyCoreListener = adsMogoReadyCoreListener;
	}

	public LeweisdkReadyCoreListener getLeweisdkReadyCoreListener() {
		return adsMogoReadyCoreListener;
	}
	public WeakReference getLeweisdkCore() {
		return adsMogoCoreReference;
	}
	/**
	 * A null argument is ignored and the previous reference is kept; the setters for the
	 * interstitial and splash cores behave the same way.
	 */
	public void setLeweisdkCore(LeweisdkCore adsMogoCore) {
		if (adsMogoCore != null) {
			this.adsMogoCoreReference = new WeakReference(
					adsMogoCore);
		}
	}
	public void setLeweisdkInterstitialCore(LeweisdkInterstitialCore adsMogoCore) {
		if (adsMogoCore != null) {
			this.adsMogoInterstitialCoreReference = new WeakReference(
					adsMogoCore);
		}
	}
	
	public void setLeweisdkSplashCore(LeweisdkSplashCore adsMogoCore) {
		if (adsMogoCore != null) {
			this.adsmogosplashCoreReference = new WeakReference(
					adsMogoCore);
		}
	}
	public WeakReference getLeweisdkSplashCore() {
		return adsmogosplashCoreReference;
	}
	
	
	
	public WeakReference getLeweisdkInterstitialCore() {
		return adsMogoInterstitialCoreReference;
	}
	
	

	public boolean isReadyed() {
		return readyed;
	}
	public boolean isSupportLoad() {
		return supportLoad;
	}
	
	
	public abstract void handle();
	public boolean onClickCloseButton(){
		return false;
	}
	public void requestTimeOut(){
		
	}

	public abstract void finish();
	/**
	 * ArrayList.remove drops only the first entry equal to this adapter; subclasses that override
	 * this should call super so the adapter leaves the shared list.
	 */
	public void clearCache() {
		if (mogoAdapterList != null) {
			mogoAdapterList.remove(this);
		}
	}
	public void onPageComplete() {}
	public void onInterstitialVideoSendCloseed() {}

	public void onInterstitialVideoSendResult(boolean result) {}

	public void onInterstitialVideoEndSendResult() {}

	public void closeInterstitialAD() {}

	/**
	 * Showing consumes readiness: startVideo and showInterstitialAd both clear readyed, so
	 * isReadyed stays false until setReadyed(true) is called again, for example after a new load.
	 */
	public void startVideo() {
		setReadyed(false);
	}

	public void showInterstitialAd() {
		setReadyed(false);
	}

	
	
	public void sendMogoAutomaticCloseed() {}

	public void sendMogoCloseed() {}
	

	public void onInterstitialVideoSendClick() {};
	
	
	public Ration getRation() {
		return ration;
	}

	public abstract Ration click();

	public void setRation(Ration ration) {
		this.ration = ration;
	}

	public void setReadyed(boolean readyed) {
		this.readyed = readyed;
	}
	public boolean isS2s() {
		return s2s;
	}
	public void setS2s(boolean s2s) {
		this.s2s = s2s;
	}
	public void setSupportLoad(boolean supportLoad) {
		this.supportLoad = supportLoad;
	}
	/**
	 * Logs, then cancels and drops the current Timer; with no timer running, only the log line
	 * happens.
	 */
	public void shoutdownTimer() {
		L.i("AdsMOGO SDK", "shoutdownTimer");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	/**
	 * Example: with ration.timeOut 0 and no earlier override, the timer runs for 15000 ms; with
	 * timeOut 5000 it runs for 5000 ms, and later full timers without their own timeOut also use
	 * 5000.
	 */
	public void startFullTimer() {
		if (getRation().timeOut != 0) {
			fullTimeOut = getRation().timeOut;
		}
		startTimer(fullTimeOut);		
	}
	/**
	 * Splash requests always use the fixed 3000 ms, whatever the ration says.
	 */
	public void startSplashTimer() {
		startTimer(splashTimeOut);		
	}
	/**
	 * Same rule as startFullTimer but against the 8000 ms default, for example 8000 when
	 * ration.timeOut is 0.
	 */
	public void startTimer() {
		if (getRation().timeOut != 0) {
			defaultTimeOut = getRation().timeOut;
		}
		startTimer(defaultTimeOut);

	}
	/**
	 * A negative time is logged and ignored; zero passes and schedules the task to run at once.
	 * The old Timer is cancelled first, and Timer.cancel discards its pending task, so a restart
	 * replaces the deadline instead of adding a second one. The task runs on the Timer's own
	 * background thread.
	 */
	public void startTimer(int time) {
		L.i("AdsMOGO SDK", "startTimer time:" + time);
		if (time < 0) {
			L.e("AdsMOGO SDK", "startTimer time < 0");
			return;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new AdapterTimerTask(this), time);
	}
	public void setAdCount(AdsCount adsCount) {
		RIBAdcount = adsCount;
	}
	/**
	 * Logs the ration's network type when the adapter is garbage-collected.
	 */
	@Override
    protected void finalize()
    {
        L.v("AdsMOGO SDK", "LeweisdkAdapter finalize,type:" + getRation().type);
    }
	/**
	 * Shallow copy: the clone shares the same ration, listeners, WeakReference objects and timer,
	 * and is not added to mogoAdapterList. If the runtime class does not implement Cloneable, the
	 * exception is printed and null is returned.
	 */
	@Override
	public Object clone() { 
		LeweisdkAdapter copy = null; 
		try { 
			copy = (LeweisdkAdapter)super.clone(); 
		} catch (CloneNotSupportedException e) { 
			 e.printStackTrace(); 
		} 
		return copy; 
	}
	
	
	public static final int NETWORK_TYPE_YJF = 77;
	public static final int NETWORK_TYPE_PINGCOO = 80;
	public static final int NETWORK_TYPE_HAOBAI = 95;
	public static final int NETWORK_TYPE_VUNGLE = 92;
	public static final int NETWORK_TYPE_PUNCHBOX = 79;
	public static final int NETWORK_TYPE_LEADBOLT = 89;
	public static final int NETWORK_TYPE_MOBFOX = 90;
	public static final int NETWORK_TYPE_MOJIVA = 91;
	public static final int NETWORK_TYPE_ADWALKER = 114;
	public static final int NETWORK_TYPE_MIX = 88;
	public static final int NETWORK_TYPE_ADUU = 60;
	public static final int NETWORK_TYPE_ADMORE = 39;
	public static final int NETWORK_TYPE_4THSCREEN = 13;
	public static final int NETWORK_TYPE_INMOBI = 18;
	public static final int NETWORK_TYPE_ZESTADZ = 20;
	public final static int NETWORK_TYPE_ADCHINA = 21;
	public static final int NETWORK_TYPE_IISENSE = 106;
	public static final int NETWORK_TYPE_YOUMI = 24;
	public static final int NETWORK_TYPE_ADTOUCH = 28;
	public static final int NETWORK_TYPE_WIYUN = 22;
	public static final int NETWORK_TYPE_LSENSE = 34;
	public static final int NETWORK_TYPE_LMMOB = 46;
	public static final int NETWORK_TYPE_ADWO = 33;
	public static final int NETWORK_TYPE_APPMEDIA = 36;
	public static final int NETWORK_TYPE_SMAATO = 35;
	public static final int NETWORK_TYPE_EVENT = 17;
	public static final int NETWORK_TYPE_GENERIC = 16;
	public static final int NETWORK_TYPE_Midi = 63;
	public static final int NETWORK_TYPE_ALLYES = 59;
	public static final int NETWORK_TYPE_ADER = 57;
	public static final int NETWORK_TYPE_ALIMAMA = 55;
	public static final int NETWORK_TYPE_WEIQIAN = 56;
	public static final int NETWORK_TYPE_SMART = 26;
	public static final int NETWORK_TYPE_ZHIDIAN = 47;
	public static final int NETWORK_TYPE_ADARRIVE = 99;
	public static final int NETWORK_TYPE_ADSAME = 108;
	public static final int NETWORK_TYPE_PREMIUMAD = 48;
	public static final int NETWORK_TYPE_IZP = 40;
	public static final int NETWORK_TYPE_DOUBLECLICK = 15;
	public static final int NETWORK_TYPE_ADSENSE = 14;
	public static final int NETWORK_TYPE_DOMOB = 29;
	public static final int NETWORK_TYPE_VPON = 30;
	public static final int NETWORK_TYPE_FRACTAL = 50;
	public static final int NETWORK_TYPE_AIRAD = 32;
	public static final int NETWORK_TYPE_MOBWIN = 53;
	public static final int NETWORK_TYPE_WINSMEDIA = 52;
	public static final int NETWORK_TYPE_OWBO = 23;
	public static final int NETWORK_TYPE_MOMARK = 69;	
	public static final int NETWORK_TYPE_ADFONIC = 70;
	public static final int NETWORK_TYPE_JUDIAN = 67;
	public static final int NETWORK_TYPE_CHARBOOST = 74;
	public static final int NETWORK_TYPE_ADMOGO = 10;
	public static final int NETWORK_TYPE_API = 66;
	public static final int NETWORK_TYPE_GUOMENG = 75;
	public static final int NETWORK_TYPE_WWWUMENG = 62;
	public static final int NETWORK_TYPE_GUANGDIANTONG = 107;
	public static final int NETWORK_TYPE_RECOMMENDAD = 54;
	public static final int NETWORK_TYPE_BAIDU = 44;
	public static final int NETWORK_TYPE_EXCHANGE = 45;
	public static final int NETWORK_TYPE_BEIJINGMOBILE = 115;
	
	/**
	 * Two separate numbering groups whose values overlap: banner is 1 and icon is 2 in both.
	 */
	public static final int MOGO_TYPE_BANNER = 1;
	public static final int MOGO_TYPE_ICON = 2;
	
	public static final int CUSTOM_TYPE_BANNER = 1;
	public static final int CUSTOM_TYPE_ICON = 2;
	public static final int CUSTOM_TYPE_FULL = 3;
	public static final int CUSTOM_TYPE_HTML = 6;
	public static final int CUSTOM_TYPE_GIF = 7;
}
