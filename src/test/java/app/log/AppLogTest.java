/*
 * Checks AppLog against Robolectric's captured log for tag c: warn fills printf-style
 * placeholders, a message passed without arguments keeps its percent sign unchanged, and error
 * logs at error level.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

	@Test
	public void warnFormatsArgumentsAndErrorAddsStackTrace() {
		AppLog.warn("%d of %s", 3, "sounds");
		AppLog.warn("100% scary");
		AppLog.error(new IllegalStateException("boom"));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("c");
		assertEquals(Log.WARN, logs.get(0).type);
		assertEquals("3 of sounds", logs.get(0).msg);
		assertEquals("100% scary", logs.get(1).msg);
		assertEquals(Log.ERROR, logs.get(2).type);
		// The error text is the exception message, a newline, then its stack trace starting at
		// this test.
		assertTrue(logs.get(2).msg.startsWith("boom\njava.lang.IllegalStateException: boom\n\tat app.log.AppLogTest"));
	}
}
