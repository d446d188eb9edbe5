package xavier.lib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Xavier ad SDK, which is not served by any registry. It shows no ad; each call
 * only logs that it was reached.
 */
public class XavierAPI {
	private static final String TAG = "XavierAPI";

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void start(Context context) {
		Log.i(TAG, "start");
	}

	public static void showInterstitial(Activity activity) {
		Log.i(TAG, "showInterstitial " + activity.getClass().getSimpleName());
	}
}
