package a.f.e;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for androidx.core's permission check (not served here): this process's result.
 */
public class a_2 {

	public static int a(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
