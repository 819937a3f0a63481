/*
 * Checks whether a package is installed by asking the PackageManager for its info; the
 * NameNotFoundException of a missing package becomes false.
 */
package com.brarora.hexunapp.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about installed apps.
 */
public class AppUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
