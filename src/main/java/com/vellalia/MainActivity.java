/*
 * Hosts the payment flow: onCreate keeps this activity in a static field and initializes MiguPay,
 * back presses go to MiguPay.MiguExit, and the static buy callbacks toast a success, failure or
 * cancel message with the pay ID.
 */
package com.vellalia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.vellalia.pay.MiguPay;

public class MainActivity extends Activity {

	/**
	 * Set in onCreate and used as the toast context, so the static buy callbacks need onCreate to
	 * have run first.
	 */
	private static Activity mActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		MiguPay.Init(this);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so a back press does not finish the activity by
		// itself.
		MiguPay.MiguExit();
	}

	public static void buySuccess(String PayID) {
		show("购买成功：" + PayID);
	}

	public static void buyFaid(String PayID) {
		show("购买失败：" + PayID);
	}

	public static void buyCancel(String PayID) {
		show("购买取消：" + PayID);
	}

	private static void show(String text) {
		Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
	}
}
