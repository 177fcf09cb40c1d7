/*
 * Writes one Android log line under tag "c", formatting the message with String.format when
 * arguments are given and appending the throwable's stack trace when one is passed. The volatile
 * enabled flag is visible across threads, but println never reads it.
 */
package app.log;

import android.util.Log;

public final class AppLog {

    public static volatile boolean enabled;

    public static void error(Throwable throwable) {
        println(Log.ERROR, throwable, null);
    }

    public static void warn(String message, Object... arguments) {
        println(Log.WARN, null, message, arguments);
    }

    public static void println(int priority, Throwable throwable, String message, Object... arguments) {
        String text;
        if (arguments.length > 0) {
            text = String.format(message, arguments);
        } else {
            text = message;
        }
        if (throwable != null) {
            // error passes a null message, so the throwable's own message becomes the first line
            // of the text.
            if (text == null) {
                text = throwable.getMessage();
            }
            text = String.format("%1$s\n%2$s", text, Log.getStackTraceString(throwable));
        }
        Log.println(priority, "c", text);
    }
}
