package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for androidx.core's runtime-permission request (not served here).
 */
public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
