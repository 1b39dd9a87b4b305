/*
 * Robolectric tests drive MainActivity against the stubbed carrier SDKs. Each payment test sets
 * the shadow SIM operator and the stubs' shared static result codes, then reads the latest toast;
 * the exit test clicks the back-press dialog and checks isFinishing. The before hook resets
 * MiguPay's singleton and the result codes so no state carries between tests.
 */
package com.vellalia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;
import com.vellalia.pay.MiguPay;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// Clears MiguPay's private static instance by reflection, so a singleton left by an
		// earlier test does not carry over into this one.
		Field instance = MiguPay.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// 2 is the code that reportsEachResult expects to end in a failure toast; it is set before
		// setupActivity runs onCreate.
		GameInterface.result = Utils.result = EgamePay.result = 2;
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private void sim(String operator) {
		shadowOf(activity.getApplicationContext().getSystemService(TelephonyManager.class)).setSimOperator(operator);
	}

	/**
	 * Sets all three stubs to the same result, so whichever SDK gets called answers with it.
	 * Returns the newest toast text, or null when no toast was shown.
	 */
	private String pay(String operator, int result) {
		sim(operator);
		GameInterface.result = Utils.result = EgamePay.result = result;
		MiguPay.Init(activity).Pay(payMap(result));
		return ShadowToast.getTextOfLatestToast();
	}

	private HashMap<String, String> payMap(int result) {
		HashMap<String, String> map = new HashMap<>();
		// The pay ID carries the result, so for result 3 the expected toast ends in "P3".
		map.put("PayID", "P" + result);
		map.put("YD", "001");
		map.put("LT", "002");
		return map;
	}

	private void reportsEachResult(String operator) {
		assertEquals("购买失败：P2", pay(operator, 2));
		assertEquals("购买成功：P1", pay(operator, 1));
		assertEquals("购买取消：P3", pay(operator, 3));
	}

	@Test
	public void startHandsBackTheOneInstance() {
		assertNotNull(MiguPay.Init(activity));
		// Init with a second activity still returns the first instance.
		assertSame(MiguPay.Init(activity), MiguPay.Init(Robolectric.setupActivity(MainActivity.class)));
	}

	@Test
	public void simOperatorPicksTheCarrier() {
		// One code for each branch of Phone's switch, plus an unlisted code that must map to 0.
		String[] operators = { "46008", "46009", "46011", "31026" };
		int[] types = { 1, 2, 3, 0 };
		for (int i = 0; i < operators.length; i++) {
			sim(operators[i]);
			assertEquals(types[i], Phone.getProvidersType(activity.getApplicationContext()));
		}
	}

	@Test
	public void mobileSimBillsThroughGameInterface() {
		reportsEachResult("46000");
	}

	@Test
	public void unicomSimBillsThroughUtils() {
		reportsEachResult("46001");
		// Result 4 is expected to end in a cancel toast on the Unicom path.
		assertEquals("购买取消：P3", pay("46001", 4));
	}

	@Test
	public void telecomSimBillsThroughEgamePay() {
		reportsEachResult("46003");
	}

	@Test
	public void noSimBillsNothing() {
		// An empty operator is not a listed code, and the test expects that no toast is shown at
		// all.
		assertNull(pay("", 1));
	}

	@Test
	public void payLTBillsUnicomWhateverTheSim() {
		// The SIM is a telecom code and only Utils.result becomes 1. GameInterface and EgamePay
		// stay at 2, so a success toast can only come from the Unicom stub.
		sim("46003");
		Utils.result = 1;
		MiguPay.PayLT(payMap(1));
		assertEquals("购买成功：P1", ShadowToast.getTextOfLatestToast());
	}

	private boolean exit(int button) {
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Idles the main looper so anything the click posts to the UI thread runs before
		// isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.isFinishing();
	}

	@Test
	public void exitCancelStaysAndConfirmFinishes() {
		// Cancel is checked first because isFinishing does not go back to false once the activity
		// is finishing.
		assertFalse(exit(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(exit(DialogInterface.BUTTON_POSITIVE));
	}
}
