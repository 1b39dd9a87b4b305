package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the China Telecom SDK: answers payFailed unless a test sets result to 1 or 3.
 */
public class EgamePay {

	public static int result = 2;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (result == 1) {
			listener.paySuccess(params);
		} else if (result == 3) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, result);
		}
	}
}
