package com.brarora.hexunapp.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Process-wide state of this library. The application calls init(this) in its onCreate, before
 * anything reads preferences.
 */
public class Common {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebug() {
        return sContext != null
                && (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
