package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the China Unicom SDK: answers unpaid (2) unless a test sets result.
 */
public class Utils {

	public static int result = 2;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String payInfo, int resultCode, int flag, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initPayContext(Activity activity, UnipayPayResultListener listener) {
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		listener.PayResult(code, result, 0, null);
	}
}
