package a.f.d;

import android.app.Activity;

/**
 * Stand-in for androidx.core's runtime-permission request (not served here).
 */
public class a_2 {

	public static void a(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
