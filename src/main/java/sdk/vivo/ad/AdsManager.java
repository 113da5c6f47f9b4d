/*
 * Routes ad requests from the game to the ad helpers on the handler's thread. sendAds turns a
 * numeric type and an index into a Message, and JniAdsHandler maps the type back to an ADS_TYPE
 * and calls the matching show or close method. adsInit must run first, since it stores the
 * activity as context and creates the handler; it also starts the self-repeating interstitial
 * timer. AdsType and AdsIndex are shared static state, last written when a message is handled.
 */
package sdk.vivo.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.td.sjmnq.UnityPlayerActivity;

import java.lang.ref.WeakReference;

import sdk.maneger.BannerExpressActivity;
import sdk.maneger.InteractionExpressActivity;
import sdk.maneger.NativeExpressActivity;
import sdk.maneger.RewardVideo_AD;

public class AdsManager {
	public static Context context;
	public static final int MSG_TYPE_ADS = 0;
	public static Handler handler;
	
	public static enum ADS_TYPE {
		ADS_OPEN_BANNER,		//打开BANNER 
		ADS_CLOSE_BANNER,		//关闭BANNER
		ADS_PLAQUE,				//插屏
		ADS_VIDEO,				//视频
		ADS_FIVESTAR,			//五星好评
		ADS_NATIVE,           //广告
		ADS_CLOSE_NATIVE,       
		
	}
	
	public static ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;


	public static int AdsIndex = -1;

	public static boolean isShowBanner=true;

	public static boolean isShowVideo=false;

	public static boolean IsShowVideo=false;
	
	private static String provider;


	public static int showFullVideoTime = 0;

	public static void adsInit(){
		context = UnityPlayerActivity.activity;
		// The handler binds to the Looper of the thread that calls adsInit, so that thread must
		// have one; queued messages are then handled there one at a time, in order.
		handler = new JniAdsHandler((UnityPlayerActivity) context);
		
		// first interstitial after 90 seconds, then repeats on its own
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				oppenADS_JSfullVideo();
			}
		},90000);
	}
	
	public static void oppenBanner(){
		BannerExpressActivity.showBanner();
	}
	
	public static void oppenCLOSE_BANNER(){
		BannerExpressActivity.closeBanner();
	}


	public static void oppenADS_PLAQUE(){
		Log.e("oppenADS_PLAQUE","1");
		// Counts only interstitials requested through ADS_PLAQUE; the timer path and
		// oppenADS_Full_VIDEO don't add to it.
		showFullVideoTime++;
		InteractionExpressActivity.showChaP();
	}
	public static void oppenADS_VIDEO(){
		Log.e("oppenADS_VIDEO","1");
		RewardVideo_AD.showvido();
	}

	public static void oppenADS_Full_VIDEO(){
		Log.e("oppenADS_VIDEO","1");
		InteractionExpressActivity.showChaP();
	}
	/**
	 * ADS_NATIVE always shows the small layout; the big one is reached only by calling
	 * oppenADS_NATIVEBig directly.
	 */
	public static void oppenADS_NATIVE(){
		oppenADS_NATIVEsmall();
	}

	public static void oppenADS_NATIVEBig(){
		NativeExpressActivity.showNative(true);
	}

	public static void oppenADS_NATIVEsmall(){
		NativeExpressActivity.showNative(false);
	}

	public static void oppenADS_CLOSE_NATIVE(){
		NativeExpressActivity.closeNative();
	}

	/**
	 * Each call shows one interstitial and posts one further call, so every call from outside
	 * starts another chain on top of the one adsInit began.
	 */
	public static void oppenADS_JSfullVideo(){
		InteractionExpressActivity.showChaP();
		// show the interstitial again every 90 seconds
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				oppenADS_JSfullVideo();
			}
		},90000);
	}


	
	public static void sendAds(int what,int index){
		Message msg = new Message();
		msg.what = what;
		// what is used as an ordinal, so it must lie between 0 and 6, and the enum order above
		// must not change. The index goes in the message beside the type, so each call runs its own.
		AdsType = ADS_TYPE.values()[what];
		msg.arg1 = index;
		// handler is null until adsInit has run, so sendAds must not be called before it.
		handler.sendMessage(msg);
	}
	
	public static void playAds(){
	}
	
	public static void getGameDataFromNetService() {

	}

	public static class JniAdsHandler extends Handler{
		WeakReference<UnityPlayerActivity> mActivity;
		
		JniAdsHandler(UnityPlayerActivity activity){
			mActivity = new WeakReference<UnityPlayerActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// The message's own type and index, set here for the ad that runs now.
			AdsType = ADS_TYPE.values()[msg.what];
			AdsIndex = msg.arg1;
			switch(AdsType){
			case ADS_CLOSE_BANNER:
				oppenCLOSE_BANNER();
				break;
			case ADS_OPEN_BANNER:
				oppenBanner();
				break;		
			case ADS_PLAQUE:
				oppenADS_PLAQUE();
				break;
			case ADS_VIDEO:
				oppenADS_VIDEO();
				break;
			case ADS_NATIVE:
				oppenADS_NATIVE();
				break;
			case ADS_CLOSE_NATIVE:
				oppenADS_CLOSE_NATIVE();
				break;
			// ADS_FIVESTAR (what = 4) opens the store's details page for a fixed package, started
			// from the activity context; if no app handles market links, the failure is only
			// logged and nothing else happens.
			case ADS_FIVESTAR:
				Intent intent = new Intent();   
		        intent.setAction("android.intent.action.VIEW");
		        Uri content_url = Uri.parse("market://details?id=com.td.jehb.nearme.gamecenter");
		        intent.setData(content_url);
		        try {
		        	context.startActivity(intent);
		        } catch (ActivityNotFoundException e) {
		        	Log.e("ADS_FIVESTAR", "no app opens the market page", e);
		        }
				break;
					
			}
		}		
	}


	/**
	 * These have native bodies, so the library that provides them must be loaded before any is
	 * called, or the call throws UnsatisfiedLinkError.
	 */
	native public static void setNativeAdsPos(int x,int y);
	
	native public static void setCPSwitchValue(String url);
	
	native public static void setAdsSwitch(int npos,int index,boolean value);
	
	native public static void doAdsCallback(int npos,int index,boolean value);
}
