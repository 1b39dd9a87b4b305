/*
 * Routes a purchase to one of three billing SDKs, chosen by the provider type that
 * Phone.getProvidersType returns, and reports the outcome to MainActivity as buySuccess, buyFaid
 * or buyCancel with the PayID. Init must run first: it stores the Activity that Pay, PayLT and
 * MiguExit all use, and it builds the single instance, whose constructor initialises the SDKs.
 * PayID is one static field overwritten by each purchase, so callbacks report the most recently
 * started one.
 */
package com.vellalia.pay;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.google.app.OkInterface;

import com.vellalia.MainActivity;
import com.vellalia.Phone;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 移动、联通、电信支付工具类
 */
public class MiguPay {

	private static MiguPay instance = null;
	private static Activity mActivity = null;

	private MiguPay() {
		MiguInit();
	}

	/**
	 * Only the first successful call does work, and later calls ignore mact. If checkSecurity or
	 * construction throws, the exception is only printed, instance stays null and the next call
	 * tries again.
	 */
	public static MiguPay Init(Activity mact) {
		if (instance == null) {
			try {
				mActivity = mact;
				OkInterface.checkSecurity(mActivity, false, null);
				instance = new MiguPay();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * This listener only logs; purchases started with offLineListener report through that listener
	 * instead.
	 */
	private void InitLt() {
		Utils.getInstances().initPayContext(mActivity, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String payInfo, int resultCode, int flag, String error) {
				Log.e("mMiguPay", "arg0:" + payInfo + " arg1:" + resultCode + " arg2：" + flag + " arg3：" + error);
			}
		});
	}

	/**
	 * mHashMap must hold PayID plus the billing code under YD or LT for the matching provider,
	 * while type 3 bills PayID itself. Billing runs only if checkSecurity runs the Runnable, and a
	 * type other than 1, 2 or 3 starts nothing and reports nothing.
	 */
	public void Pay(HashMap<String, String> mHashMap) {
		PayID = mHashMap.get("PayID");
		try {
			final int type = Phone.getProvidersType(mActivity.getApplicationContext());
			boolean isMobile = (type == 1);
			OkInterface.checkSecurity(mActivity, isMobile, new Runnable() {

				@Override
				public void run() {
					// The type is read again here instead of reusing the outer final value.
					int type = Phone.getProvidersType(mActivity.getApplicationContext());
					Log.e("TAG", "---支付type--" + type);
					if (1 == type) {
						GameInterface.doBilling(mActivity, 2, 2, mHashMap.get("YD"), null, new GameInterface.IPayCallback() {

							@Override
							public void onResult(int resultCode, String billingIndex, Object obj) {
								// Any code besides 1 and 2 is reported as a cancel.
								switch (resultCode) {
								case 1:
									MainActivity.buySuccess(PayID);
									Log.e("TAG", "---购买成功---");
									break;
								case 2:
									MainActivity.buyFaid(PayID);
									Log.e("TAG", "---购买失败---");
									break;
								default:
									MainActivity.buyCancel(PayID);
									break;
								}
							}
						});
					} else if (2 == type) {
						Log.e("TAG", "----联通计费信息-" + mHashMap.get("LT"));
						Utils.getInstances().pay(mActivity, mHashMap.get("LT"), offLineListener);
					} else if (3 == type) {
						HashMap<String, String> payParams = new HashMap<String, String>();
						payParams.put("toolsAlias", PayID); // 计费点编号,必填
						payParams.put("priority", "sms"); // 使用短信支付
						EgamePay.pay(mActivity, payParams, new EgamePayListener() {
							@Override
							public void paySuccess(Map<String, String> params) {
								Log.e("TAG", "-----支付成功---");
								MainActivity.buySuccess(PayID);
							}

							@Override
							public void payFailed(Map<String, String> params, int errorInt) {
								Log.e("TAG", "-----支付失败---");
								Log.e("TAG", "-----params---" + params.toString());
								Log.e("TAG", "-----errorInt---" + errorInt);
								MainActivity.buyFaid(PayID);
							}

							@Override
							public void payCancel(Map<String, String> params) {
								Log.e("TAG", "-----支付取消----");
								MainActivity.buyCancel(PayID);
							}
						});
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String PayID = null;

	// 联通支付回调监听器
	private static Utils.UnipayPayResultListener offLineListener = new Utils.UnipayPayResultListener() {
		@Override
		public void PayResult(String payInfo, int resultCode, int flag, String error) {
			Log.e("TAG", "---01:" + payInfo);
			Log.e("TAG", "---arg2:" + flag);
			Log.e("TAG", "---arg3:" + error);
			// Unlike the type 1 callback, codes outside 1 to 3 reach MainActivity with no report.
			switch (resultCode) {
			case 1:
				Log.i("SSJG", "paySuccess");
				MainActivity.buySuccess(PayID);
				break;
			case 2:
				Log.i("SSJG", "payFaid");
				MainActivity.buyFaid(PayID);
				break;
			case 3:
				Log.i("SSJG", "payCancel");
				MainActivity.buyCancel(PayID);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * All inits share one try block, so an exception skips the ones after it.
	 */
	private void MiguInit() {
		try {
			// 电信
			EgamePay.init(mActivity);
			// 移动
			OkInterface.init(mActivity);
			GameInterface.initializeApp(mActivity, "cjfx2", null);
			InitLt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bills directly, without checkSecurity or the provider check.
	 */
	public static void PayLT(HashMap<String, String> mHashMap) {
		PayID = mHashMap.get("PayID");
		Utils.getInstances().pay(mActivity, mHashMap.get("LT"), offLineListener);
	}

	/**
	 * Only a confirmed exit finishes the stored Activity.
	 */
	public static void MiguExit() {

		GameInterface.exit(mActivity, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				mActivity.finish();
			}

			@Override
			public void onCancelExit() {

			}
		});
	}
}
