package cn.google.app;

import android.app.Activity;

/**
 * Stand-in for the security check: it passes and runs next on the UI thread.
 */
public class OkInterface {

	public static void init(Activity activity) {
	}

	public static void checkSecurity(Activity activity, boolean isMobile, Runnable next) {
		if (next != null) {
			activity.runOnUiThread(next);
		}
	}
}
