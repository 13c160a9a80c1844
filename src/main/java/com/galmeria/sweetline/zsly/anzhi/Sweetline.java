/*
 * Bridges the Cocos2d-x game and Android: native and Lua code call the static methods, which reach
 * the single activity through s_instance, so onCreate must run before any of them. A purchase
 * starts in buyCoins, which stores the Lua callback handle, then s_buyCoinsFirst on the UI thread
 * picks one of three billing SDKs from the SIM operator code. Every SDK result funnels into buyed,
 * which answers Lua on the GL thread. The tongji methods forward level, item and payment
 * statistics to UMGameAgent, bucketing levels by tens. Timers stored by addNotify become delayed
 * notifications when the player confirms exit.
 */
package com.galmeria.sweetline.zsly.anzhi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Holds the state the static entry points share: the pending Lua callback handle and the two
 * notification timers with their common start time.
 */
public class Sweetline extends Cocos2dxActivity {

	final private String path = "/mnt/sdcard/amazon.sdktester.json";
	/**
	 * Set in onCreate; every static method dereferences it, so calling one before the activity
	 * exists throws NullPointerException.
	 */
	public  static Sweetline s_instance;
	int   sameFunctionId = 0;
	/**
	 * Seconds until lives refill, set by addNotify or addJichuCallBack; zero or less means
	 * stopNotity schedules nothing for it.
	 */
	int   lifeTime = 0;
	/**
	 * Seconds until the timed gift is ready; follows the same rules as lifeTime.
	 */
	int   giftsTime = 0;
	/**
	 * Wall-clock millis when the two timers were last set; stopNotity subtracts it from now. While
	 * it is still 0 the elapsed time exceeds any timer, so nothing is scheduled.
	 */
	long  lastTimeInterval = 0;
	/**
	 * Edge length in pixels of the square thumbnail attached to WeChat shares.
	 */
	private static final int THUMB_SIZE = 150;
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	
	 /**
	  * Created in loadFufeiData and passed to every Utils pay call; it is null until then.
	  */
	 private Utils.UnipayPayResultListener mUnicomListener=null;//联通
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("-------------- on create", "shengljjkaishi");
        // Assigned before any SDK setup, so that buyed and the static entry points find this
        // activity.
        s_instance = this;

		//初始化sdk
        loadFufeiData();
        
        GameInterface.initializeApp(this);
        
        Log.d("-------------- on create", "shengljjkaishi3333");
    }

	/**
	 * Initializes Umeng statistics and the EgamePay SDK, resets the daily playMoviesNumber counter
	 * and builds the Utils payment listener; onCreate calls it once.
	 */
	public void loadFufeiData() {
		
		//友盟
		UMGameAgent.setDebugMode(false);//关闭debug模式。
		UMGameAgent.init(this);
		// The same preferences file that saveLevelEnterTime and getSecondsInLevel use, under
		// different keys.
		SharedPreferences settings = getSharedPreferences("defaultUser", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		long lastTimeControl = settings.getLong("timeControl", 0);
		long now = System.currentTimeMillis();

		// playMoviesNumber resets once a full 24 h window has passed since the stored now.
		// The first run only stores the time. Example: stored T resets when now >= T + 86400000
		// ms, and the window then restarts at now, not at midnight.
		if (lastTimeControl == 0) {
			editor.putLong("timeControl", now);
			editor.putInt("playMoviesNumber", 0);
		} else {
			long timeConAdd = lastTimeControl + 1 * 24 * 60 * 60 * 1000;// day
			if (timeConAdd <= now) {

				editor.putLong("timeControl", now);
				editor.putInt("playMoviesNumber", 0);
			}
		}

		// commit writes synchronously and runs even when neither branch changed anything.
		editor.commit();

	
		
		// Maps the Utils result code arg1 to buyed: 1 reports success to Lua, while 2 and 3 both
		// report failure.
		mUnicomListener = new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String arg0, int arg1, int arg2,
					String arg3) {
				Log.d("=======flag 2", "" + arg2);
				switch (arg1) {
				case 1:
					buyed(true);
					break;
				case 2:
					buyed(false);
					break;
				case 3:
					buyed(false);
					break;
				}
			}
		};
		
		//电信
		// SDK初始化
		EgamePay.init(this);
	}

	static {
		// Runs once when the class is initialized, before any instance exists, so the native
		// library is loaded before onCreate.
		System.loadLibrary("game");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each SDK receives the resume and pause events in step with the activity.
		UMGameAgent.onResume(this);
		Utils.getInstances().onResume(this);
		//电信
		EgameAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
		Utils.getInstances().onPause(this);
		//电信
		EgameAgent.onPause(this);
	}

	/**
	 * Hands the purchase outcome back to Lua, passing "1" for success or "0" for failure, then
	 * releases the handle stored by buyCoins, so that handle must not be used again afterwards.
	 */
	public void buyed(boolean chenggong) {
		if (chenggong == true) {
			// The Lua bridge is reached from the GL thread rather than the calling thread, which
			// is the UI thread when s_buyCoinsFirst fails early.
			s_instance.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							s_instance.luaCallbackFunction, "1");
					Cocos2dxLuaJavaBridge
							.releaseLuaFunction(s_instance.luaCallbackFunction);

				}
			});
		} else {
			s_instance.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							s_instance.luaCallbackFunction, "0");
					Cocos2dxLuaJavaBridge
							.releaseLuaFunction(s_instance.luaCallbackFunction);
				}

			});
		}

	}

	/**
	 * Stores both timers with the current time as their common start; calling it again restarts
	 * both countdowns. stopNotity reads them on exit.
	 */
	public static void addNotify(int lifeTime, int giftTime) {

		s_instance.lifeTime               = lifeTime;
		s_instance.giftsTime              = giftTime;
			
		s_instance.lastTimeInterval       = System.currentTimeMillis();
		
	}
	
	/**
	 * Same as addNotify, but also records funcId in sameFunctionId.
	 */
	public static void addJichuCallBack(int funcId, int lifeTime, int giftTime) {

		s_instance.sameFunctionId      = funcId;
		s_instance.lifeTime            = lifeTime;
		s_instance.giftsTime           = giftTime;

		s_instance.lastTimeInterval    = System.currentTimeMillis();

	}
	
	
	
	/**
	 * Lua function handle for the one purchase in flight; 0 until buyCoins sets it, and a later
	 * buyCoins call replaces it.
	 */
	int luaCallbackFunction = 0;

	/**
	 * Stores the callback, logs a buyStart event, then moves to the UI thread, where
	 * s_buyCoinsFirst shows toasts and starts the SDK flows.
	 */
	public static void buyCoins(int cType,int callBack) {
		
		s_instance.luaCallbackFunction = callBack;
		
		UMGameAgent.onEvent(Sweetline.s_instance, "buyStart");//umeng
		s_instance.runOnUiThread(new Runnable() {
			public void run() {
				s_instance.s_buyCoinsFirst(cType);
			}
		});
		
	}

	
	/**
	 * Routes by GetOperator: 1, 2 and 3 pick the GameInterface, Utils and EgamePay paths; 0,
	 * meaning no recognised operator, shows a toast and reports failure at once.
	 */
	public void s_buyCoinsFirst(int cType) {
		
		int retType = GetOperator("");

		if (0 == retType) {

			showMessage("请先插入有效的SIM卡");
			buyed(false);
			
		} else if (1 == retType) {

			s_buyCoins_yidong(cType);
			
		} else if (2 == retType) {

			s_buyCoins_unicom(cType);
			
		} else if (3 == retType) {

			s_buyCoins_dianxin(cType);
			
		}
	}
	
	
	/**
	 * Starts EgamePay billing; success, failure and cancel each end in buyed, and failure also
	 * shows the SDK error code.
	 */
	private void Pay(HashMap<String, String> payParams) {
		// 调用电信支付接口
		EgamePay.pay(s_instance, payParams, new EgamePayListener() {

			@Override
			public void payCancel(Map<String, String> arg0) {
				// 计费取消时调用
				buyed(false);
				// buyed only posts work to the GL thread, so this toast appears right after the
				// post.
				showMessage("你取消了支付");
			}

			@Override
			public void payFailed(Map<String, String> arg0, int errorInt) {
				buyed(false);
				showMessage("支付失败:错误码："+errorInt);
			
			}

			@Override
			public void paySuccess(Map<String, String> arg0) {
				buyed(true);
			}
		});
	}
	
	
	
	
	/**
	 * Translates the shared item number cType (1 to 12) into an EgamePay tool alias and
	 * description, then pays. Example: cType 7 selects the 400金币 entry.
	 */
	public void s_buyCoins_dianxin(int cType) {

		final int inputInt = cType;
		
		String  aliasString     = "";
		String  destrionString  = "";
		
		switch (inputInt) {
		case 1:
			aliasString = "5154020";
			destrionString = "蛋糕锤子";
			break;
		case 2://炸弹
			aliasString = "5154021";
			destrionString = "Boom炸弹";
			break;
		case 3:
			aliasString = "5154022";
			destrionString = "彩虹炸弹";
			break;

		case 4:
			aliasString = "5154023";
			destrionString = "十字炸弹";
			break;
		case 5://延长5步
			aliasString = "5154019";
			destrionString = "加5步";
			break;

		case 6://延长15秒
			aliasString = "5154026";
			destrionString = "加15秒";
			break;

		case 7:
			aliasString = "5154015";
			destrionString = "400金币";
			break;
		case 8://1000金币
			aliasString = "5154016";
			destrionString = "1000金币";
			break;

		case 9:
			aliasString = "5154017";
			destrionString = "1800金币";
			break;
			
		case 10://补充精力
			aliasString = "5154018";
			destrionString = "恢复满体力";
			break;
		case 11:
			aliasString = "5154025";
			destrionString = "畅玩大礼包";
			break;
		case 12:
			aliasString = "5154024";
			destrionString = "超值大礼包";
			break;
		}
		
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", aliasString);
		payParams.put("toolsDesc",  destrionString);

		s_instance.Pay(payParams);

	}
	   
	
	
	/**
	 * Uses the same 1-to-12 item numbers and the same billing code strings as s_buyCoins_yidong;
	 * the result comes back through mUnicomListener.
	 */
	public void s_buyCoins_unicom(int cType) {
		final int inputInt = cType;
		 
		switch (inputInt) 
		{
		case 1:
			Utils.getInstances().pay(s_instance, "006", mUnicomListener);
			break;
		case 2://炸弹
			Utils.getInstances().pay(s_instance, "007", mUnicomListener);
			break;
		case 3:
			Utils.getInstances().pay(s_instance, "008", mUnicomListener);
			break;
		case 4:
			Utils.getInstances().pay(s_instance, "009", mUnicomListener);
			break;
		case 5://延长5步
			Utils.getInstances().pay(s_instance, "005", mUnicomListener);
			break;
		case 6://延长15秒
			Utils.getInstances().pay(s_instance, "012", mUnicomListener);
			break;
		case 7://400金币
			Utils.getInstances().pay(s_instance, "001", mUnicomListener);
			break;
		case 8://1000金币
			Utils.getInstances().pay(s_instance, "002", mUnicomListener);
			break;
		case 9://1800金币
			Utils.getInstances().pay(s_instance, "003", mUnicomListener);
			break;
		case 10://补充精力
			Utils.getInstances().pay(s_instance, "004", mUnicomListener);
			break;
		case 11:
			Utils.getInstances().pay(s_instance,"011", mUnicomListener);
			break;
		case 12:
			Utils.getInstances().pay(s_instance,"010", mUnicomListener);
			break;
		}
	}
	
	
	
	/**
	 * Starts GameInterface billing for the code matching cType; payCallback receives the result.
	 */
	public void s_buyCoins_yidong(int cType) {
		
		final int inputInt = cType;

		switch (inputInt) {
		case 1:
			GameInterface.doBilling(this, true, true, "006", null,
					payCallback);
			break;
		case 2:
			GameInterface.doBilling(this, true, true, "007", null,
					payCallback);
			break;
		case 3:
			GameInterface.doBilling(this, true, true, "008", null,
					payCallback);
			break;

		case 4:
			GameInterface.doBilling(this, true, true, "009", null,
					payCallback);
			break;
		case 5:
			GameInterface.doBilling(this, true, true, "005", null,
					payCallback);
			break;
		case 6:
			GameInterface.doBilling(this, true, true, "012", null,
					payCallback);
			break;
		case 7:
			GameInterface.doBilling(this, true, true, "001", null,
					payCallback);
			break;
		case 8:
			GameInterface.doBilling(this, true, true, "002", null,
					payCallback);
			break;
		case 9:
			GameInterface.doBilling(this, true, true, "003", null,
					payCallback);
			break;
		case 10:
			GameInterface.doBilling(this, true, true, "004", null,
					payCallback);
			break;
		case 11:
			GameInterface.doBilling(this, true, true, "011", null,
					payCallback);
			break;
		case 12:
			GameInterface.doBilling(this, true, true, "010", null,
					payCallback);
			break;

		}
	}
	
	
	/**
	 * Maps GameInterface results to buyed: 1 is success, 2 is failure, and any other code is
	 * treated as a cancel; each case also shows a short toast naming billingIndex.
	 */
	GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			String result = "";
			switch (resultCode) {
			case 1:
				result = "购买道具：[" + billingIndex + "] 成功！";
				buyed(true);
				break;
			case 2:
				result = "购买道具：[" + billingIndex + "] 失败！";
				buyed(false);
				break;
			default:
				result = "购买道具：[" + billingIndex + "] 取消！";
				buyed(false);
				break;
			}

			Toast.makeText(Sweetline.this, result, Toast.LENGTH_SHORT).show();
		}
	};
	
	
	/**
	 * Classifies the SIM operator code: three codes give 1, one gives 2 and another gives 3, while
	 * a null, empty or unknown code gives 0.
	 */
	public int GetOperator(String phoneNumber) {

		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		int retNumber = 0;
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				retNumber = 1;
			} else if (operator.equals("46001")) {
				retNumber = 2;
			} else if (operator.equals("46003")) {
				retNumber = 3;
			}

		}
		return retNumber;
	}
	
	/**
	 * Opens a chooser for an email draft; if no app can take it, the caught exception becomes a
	 * toast.
	 */
	public static void writeus() {
		
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822"); // 真机
		i.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "feedback@mail.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "Mushroom Splash Mania!");
		i.putExtra(Intent.EXTRA_TEXT, "Mushroom! (Android) in 1.0:");
		
		try {
			s_instance.startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(s_instance, "There are no email clients installed.",Toast.LENGTH_SHORT).show();
		}

		
	}
	
	/**
	 * Entry point for native code; delegates to the instance method on the calling thread.
	 */
	public static void shareToWechat(int levelNow) {
		s_instance.shareToWechatNostatic(levelNow);
	}
	
	/**
	 * Builds a text message carrying the level number and an icon thumbnail, then sends it through
	 * the WeChat SDK.
	 */
	public void shareToWechatNostatic(int levelNow) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
		api.registerApp(WECHAT_APP_ID);

		WXTextObject textObject = new WXTextObject();
		textObject.text = "我在甜点连萌已经闯到第" + levelNow + "关啦，快来一起玩吧！";
		WXMediaMessage msg = new WXMediaMessage(textObject);
		msg.description = textObject.text;

		// 缩略图：应用图标缩放到 THUMB_SIZE
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		ByteArrayOutputStream thumb = new ByteArrayOutputStream();
		// Scales to a square whatever the icon's aspect ratio, then compresses at JPEG quality 85
		// into the byte stream.
		Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true).compress(Bitmap.CompressFormat.JPEG, 85, thumb);
		msg.thumbData = thumb.toByteArray();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// buildTransaction gives a per-call ID, the word text followed by the current millis.
		req.transaction = buildTransaction("text");
		req.message = msg;
		api.sendReq(req);
	}
	
	 /**
	  * Hands urlStr to whichever app handles ACTION_VIEW for that URI.
	  */
	 public static void openUrl(String urlStr){
	        Uri uri = Uri.parse(urlStr);
	        Intent it = new Intent(Intent.ACTION_VIEW, uri);
	        s_instance.startActivity(it);
	    }
	 
	 
	 /**
	  * Stores the level entry time under timeControlLevelIn; tongjiGuankaWith calls it when a
	  * level starts.
	  */
	 public void saveLevelEnterTime()
	 {
		    SharedPreferences settings = getSharedPreferences("defaultUser", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			
			long now = System.currentTimeMillis();
		
			editor.putLong("timeControlLevelIn", now);
			editor.commit();
	 }
	 /**
	  * Whole seconds since saveLevelEnterTime last ran. Returns 0 if no level entry was ever
	  * recorded. Example: 95000 ms elapsed gives 95.
	  */
	 public int getSecondsInLevel()
	 {
		    SharedPreferences settings = getSharedPreferences("defaultUser", Context.MODE_PRIVATE);
			long enterTime = settings.getLong("timeControlLevelIn",0);
			
			long now = System.currentTimeMillis();
			
			int retNumber = 0;
			
			if (enterTime != 0)
			{
				// Integer division drops the remainder, so 95999 ms also gives 95.
				retNumber = (int)((now - enterTime) / 1000);
			}
			return retNumber;
	 }
	 
	 
	
	
	//友盟
	public static void tongjiGuankaWith(String levelStr,int typeInt) {
		
		// Parsed up front for every typeInt, so a non-numeric levelStr throws
		// NumberFormatException before any event is sent.
		int levelInt = Integer.parseInt(levelStr);

		// typeInt 0 starts, 1 finishes and 2 fails a level; any other value only parses the level.
		if (typeInt == 0)
		{
			UMGameAgent.startLevel(levelStr);
			// The entry time stored here is read by getSecondsInLevel when the level is finished
			// or failed.
			s_instance.saveLevelEnterTime();//记录关卡进入时间
		}
		else if (typeInt == 1)
		{
			UMGameAgent.finishLevel(levelStr);
			Map<String, String> map = new HashMap<String, String>();
			
			int retLongTime = s_instance.getSecondsInLevel();
			
			// Example: level 7 finished after 95 s adds key 关节时长7 with value 95秒.
			map.put("关节时长" + levelStr,retLongTime +"秒");
			// Buckets of ten tested by upper bound: level 25 fails the 10 and 20 tests and lands
			// in passLevelSuc21_30. Levels above 100 send only finishLevel, and zero or negative
			// levels fall into the first bucket.
			if (levelInt <= 10)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc1_10",map);
			}
			else if (levelInt <= 20)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc11_20",map);
			}
			else if (levelInt <= 30)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc21_30",map);
			}
			else if (levelInt <= 40)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc31_40",map);
			}
			else if (levelInt <= 50)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc41_50",map);
			}
			else if (levelInt <= 60)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc51_60",map);
			}
			else if (levelInt <= 70)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc61_70",map);
			}
			else if (levelInt <= 80)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc71_80",map);
			}
			else if (levelInt <= 90)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc81_90",map);
			}
			else if (levelInt <= 100)
			{
				UMGameAgent.onEvent(s_instance,"passLevelSuc91_100",map);
			}
		}
		else if (typeInt == 2)
		{
			UMGameAgent.failLevel(levelStr);
			Map<String, String> map = new HashMap<String, String>();
			
			int retLongTime = s_instance.getSecondsInLevel();
			
			map.put("关节时长" + levelStr,retLongTime +"秒");
			// The same buckets as the finish case, with the passLevelFail event names.
			if (levelInt <= 10)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail1_10",map);
			}
			else if (levelInt <= 20)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail11_20",map);
			}
			else if (levelInt <= 30)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail21_30",map);
			}
			else if (levelInt <= 40)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail31_40",map);
			}
			else if (levelInt <= 50)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail41_50",map);
			}
			else if (levelInt <= 60)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail51_60",map);
			}
			else if (levelInt <= 70)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail61_70",map);
			}
			else if (levelInt <= 80)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail71_80",map);
			}
			else if (levelInt <= 90)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail81_90",map);
			}
			else if (levelInt <= 100)
			{
				UMGameAgent.onEvent(s_instance,"passLevelFail91_100",map);
			}
		}
	}
	
	public static void tongjiShiyongDaoju(String daojuName) {
		
		// Reports a single use of daojuName with the fixed values 1 and 1.0.
		UMGameAgent.use(daojuName, 1, 1.0);
	}
	
	public static void tongjiCoinHuanDaoju(String daojuName,int coins) {
		// Passes 1 as the count and coins as the price.
		UMGameAgent.buy(daojuName, 1, coins);
	}
	
	public static void tongjiGoumaiwancheng(int qian,int coins) {
		UMGameAgent.pay(qian, coins, 1);
	}
	
	public static void tongjiGoumaiDaoju(String daojuId,int shuliang,int qian) {
		UMGameAgent.pay(qian, daojuId, 1, shuliang, 1);
	}
	
	public static void tongjiJiangliDaoju(String daojuName,int shuliang,int coins,int leixing) {
		UMGameAgent.bonus(daojuName, shuliang, coins, leixing);
	}
	
	public static void tongjiJiangliCoins(int coins,int leixing) {
		UMGameAgent.bonus(coins, leixing);
	}
	
	public static void tongjiGoumaiEvent(String eventType) {
		UMGameAgent.onEvent(s_instance, eventType);
	}
	
	//计费点
	public static void tongjiGoumaiEvent(String eventType,int leixingType) {
		
		Map<String, String> map_ekv = new HashMap<String, String>();
		
		// Any leixingType outside 1 to 12 keeps this default, so it is reported as 400金币.
		String  titleType = "400金币";
		switch (leixingType) {
		case 1:
			titleType = "锤子";
			break;
		case 2:
			titleType = "Boom!";
			break;
		case 3:
			titleType = "彩色炸弹";
			break;
		case 4:
			titleType = "十字炸弹";
			break;
		case 5:
			titleType = "购买3步";
			break;
		case 6:
			titleType = "购买15s";
			break;
		case 7:
			titleType = "400金币";
			break;
		case 8:
			titleType = "1000金币";
			break;
		case 9:
			titleType = "1600金币";
			break;
		case 10:
			titleType = "补满心";
			break;
		case 11:
			titleType = "畅玩大礼包";
			break;
		case 12:
			titleType = "超值大礼包";
			break;
		}
		map_ekv.put("计费点", titleType);
		UMGameAgent.onEvent(s_instance, eventType,map_ekv);
		
	}
	
	//关卡
	public static void tongjiGuankaEnvent(int typeCleixing,int levelNumber) {
		
		
		Map<String, String> map_ekv = new HashMap<String, String>();
		
		// The chosen title is itself the event name, with the level number attached; unmatched
		// types report as oneStar.
		String  titleType = "oneStar";
		switch (typeCleixing) {
		case 1:
			titleType = "oneStar";
			break;
		case 2:
			titleType = "twoStar";
			break;
		case 3:
			titleType = "threeStar";
			break;

			
		case 4:
			titleType = "exitLevel";
			break;
		}
		map_ekv.put("关节", String.valueOf(levelNumber));
		UMGameAgent.onEvent(s_instance, titleType,map_ekv);
		
	}
	//通过时候 使用步数
	public static void tongjiGuankaOtherEnvent(int levelNumber,int other) {
		Map<String, String> map_ekv = new HashMap<String, String>();
		
		 map_ekv.put("关节", String.valueOf(levelNumber));
		 map_ekv.put("通关步数", String.valueOf(other));
		 // Same ten-level buckets as tongjiGuankaWith, named by upper bound: level 25 goes to
		 // passLevelMoves30.
		 if (levelNumber <= 10)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves10",map_ekv);
		 }
		 else if (levelNumber <= 20)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves20",map_ekv);
		 }
		 else if (levelNumber <= 30)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves30",map_ekv);
		 }
		 else if (levelNumber <= 40)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves40",map_ekv);
		 }
		 else if (levelNumber <= 50)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves50",map_ekv);
		 }
		 else if (levelNumber <= 60)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves60",map_ekv);
		 }
		 else if (levelNumber <= 70)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves70",map_ekv);
		 }
		 else if (levelNumber <= 80)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves80",map_ekv);
		 }
		 else if (levelNumber <= 90)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves90",map_ekv);
		 }
		 else if (levelNumber <= 100)
		 {
			 UMGameAgent.onEvent(s_instance, "passLevelMoves100",map_ekv);
		 }
		 
		
		 
	}
	//道具来源 itemWhere
	public static void tongjiDaojuWhereEnvent(int laiyuan,int daojuType) {
		
		
		Map<String, String> map_ekv = new HashMap<String, String>();
		
		// Both lookups fall back to their first entry for out-of-range numbers.
		String  dLaiYuan = "29元大礼包";
		switch (laiyuan) {
		case 1:
			dLaiYuan = "29元大礼包";
			break;
		case 2:
			dLaiYuan = "15元大礼包";
			break;
		case 3:
			dLaiYuan = "新手大礼包";
			break;
		case 4:
			dLaiYuan = "每日签到";
			break;
		case 5:
			dLaiYuan = "购买";
			break;
		case 6:
			dLaiYuan = "大转盘";
			break;
		case 7:
			dLaiYuan = "任务奖励";
			break;
		case 8:
			dLaiYuan = "兑换码";
			break;
		case 9:
			dLaiYuan = "关卡祝福";
			break;
		}
		String dType = "锤子";
		switch (daojuType) {
		case 1:
			dType = "锤子";
			break;
		case 2:
			dType = "boom";
			break;
		case 3:
			dType = "彩色炸弹";
			break;
		case 4:
			dType = "十字炸弹";
			break;
		case 5:
			dType = "加3步";
			break;
		case 6:
			dType = "加15s";
			break;
		}
		
		// The key joins the item and 来源; for example, laiyuan 4 with daojuType 2 gives key boom来源
		// with value 每日签到.
		map_ekv.put(dType + "来源", dLaiYuan);
		UMGameAgent.onEvent(s_instance, "itemWhere",map_ekv);
		
	}
	public static void reviewUs()
	{
		// dialogWithType shows the rating prompt for any type other than 1.
		s_instance.dialogWithType(2);
	}
	
	public static void exitGame()
	{
		s_instance.dialogWithType(1);
	}
	
	/**
	 * Exit flow through GameInterface's own dialog: confirming finishes the activity and ends the
	 * process, while cancelling only shows a toast.
	 */
	public void exitGame2()
	{
		GameInterface.exit(this, new GameInterface.GameExitCallback() { 
			public void onConfirmExit() 
			{
				finish();
			    System.exit(0); 
			}
			public void onCancelExit() 
			{
				Toast.makeText(Sweetline.this, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
    /**
     * Builds the dialog on the UI thread so that callers on any thread can use it. logType 1 asks
     * to exit; every other value shows the rating prompt.
     */
    public void dialogWithType(final int logType)
	{
		s_instance.runOnUiThread(new Runnable()
	    {
			@Override
			public void run()
			{
				   if (logType == 1)
				   {
					   AlertDialog.Builder builder = new AlertDialog.Builder(s_instance);
					   builder.setMessage("你确定要退出游戏么？");
					   builder.setTitle("退出游戏!");
					   builder.setPositiveButton("退出",  new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The timers become notifications before System.exit ends the process;
							// in the reverse order they would never be scheduled.
							s_instance.stopNotity();
							System.exit(0);
						}
					});

						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});

						builder.create().show();
						
				   }
				   else 
				   {

					   AlertDialog.Builder builder = new AlertDialog.Builder(s_instance);
					   builder.setMessage("Mushrooms asks you to please give us praise!");
					   builder.setTitle("Have a rest!");
					   builder.setPositiveButton("Yes，rate it！",  new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Uri uri = Uri.parse("market://details?id=com.galmeria.mushroomline");  
							Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
							// FLAG_ACTIVITY_NEW_TASK opens the store page in its own task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
							startActivity(intent);
						}
					});

						builder.setNegativeButton("Remind me later！",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});

						builder.create().show();
						
				   }
			}
	     });
		
	
	}
	   
	   /**
	    * Clears pending notifications, then schedules one for each timer still running, timed to
	    * fire when it ends, with Chinese or English text chosen by IsChinese.
	    */
	   public  void stopNotity()
	   {
		   PushService.cleanAllNotification();
		   if (s_instance.lifeTime > 0)
			{
				// Seconds to milliseconds. Example: lifeTime 600 set 120 s ago gives outTime
				// 600000 - 120000 = 480000 ms.
				long   lifeMillis  = s_instance.lifeTime*1000;
				long   now         =  System.currentTimeMillis();
				// Skipped when the clock reads earlier than the start, so the interval is never
				// negative; a timer that has already run out schedules nothing.
				if (now > s_instance.lastTimeInterval)
				{
					long   interval =  now - s_instance.lastTimeInterval;
					if (interval < lifeMillis)
					{
						long     outTime = lifeMillis - interval;

						String tipsUse = "Mushroom splash mania";
						String tipsContent = "The energy heart is full of power, hurry back to continue challenging.";

						if (IsChinese())
						{
							tipsUse = "甜点连萌";
							tipsContent = "体力心已经全部回满啦！赶紧回来继续挑战关卡哦～";
						}
						PushService.addNotification((int)outTime, "", tipsUse, tipsContent);
					}	
				}
			}
			if (s_instance.giftsTime > 0)
			{
			    // Example: giftsTime 300 set 60 s ago gives 300000 - 60000 = 240000 ms.
			    long   giftsMillis = s_instance.giftsTime*1000;
				
				long   now         =  System.currentTimeMillis();
				if (now > s_instance.lastTimeInterval)
				{
					long   interval =  now - s_instance.lastTimeInterval;
					if (interval < giftsMillis)
					{
						long     outTime = giftsMillis - interval;

						String tipsUse = "Mushroom splash mania";
						String tipsContent = "You have gift to receive. Plenty of gifts are waiting for you.";
						if (IsChinese())
						{
							tipsUse = "甜点连萌";
							tipsContent = "计时大礼包还没领取～满满的礼物等你来哦～";
						}
						PushService.addNotification((int)outTime, "", tipsUse, tipsContent);
					}
					
				}
			}
	   }
		/**
		 * True only when the language string from Cocos2dxHelper ends in zh-Hans or zh-Hant.
		 */
		public boolean IsChinese()
		{
			String language = Cocos2dxHelper.getCurrentLanguage();
			if (language.endsWith("zh-Hans") || language.endsWith("zh-Hant"))
			{
				return true;
			}
			return false;
		}
	
	private String buildTransaction(final String type) {
		// The conditional spans the whole concatenation: null gives just the millis, otherwise
		// type comes first. Example: type text at millis 12345 gives text12345.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	/**
	 * Long toast, used by the billing paths to show user-facing errors.
	 */
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	
}
