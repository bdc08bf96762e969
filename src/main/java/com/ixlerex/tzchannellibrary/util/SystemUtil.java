/*
 * Looks up one meta-data entry in the running app's manifest and hands it back as a string.
 */
package com.ixlerex.tzchannellibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SystemUtil {
    /** The application's manifest meta-data of that name as text, or null when it is absent. */
    public static String getId(Context context, String name) {
        try {
            // GET_META_DATA is required; without it the returned ApplicationInfo carries no
            // metaData bundle.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // aapt keeps a numeric value such as "123" as an Integer
            Object value = metaData == null ? null : metaData.get(name);
            // String.valueOf turns an Integer 123 into "123", while a missing entry or bundle
            // stays null rather than becoming "null".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
