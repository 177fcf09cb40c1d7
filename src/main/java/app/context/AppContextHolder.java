/*
 * Implements ContextBase; its constructor reads the application context without storing it.
 */
package app.context;

import android.content.Context;

public class AppContextHolder implements ContextBase {

    public AppContextHolder(Context context) {
        context.getApplicationContext();
    }
}
