/*
 * Reads the SIM operator code from TelephonyManager and maps the listed codes to carrier 1, 2 or
 * 3; any other code gives 0 (for example "46001" gives 2).
 */
package com.vellalia;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM 运营商：1 移动，2 联通，3 电信，0 无卡或其他
 */
public class Phone {

	public static int getProvidersType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into "null", which falls to default and gives 0
		// instead of throwing in the string switch.
		switch (String.valueOf(tm.getSimOperator())) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 1;
		case "46001":
		case "46006":
		case "46009":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 0;
		}
	}
}
