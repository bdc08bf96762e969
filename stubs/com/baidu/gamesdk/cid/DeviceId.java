// Stand-in for the Baidu game SDK, which no registry serves: see README.
package com.baidu.gamesdk.cid;

import android.content.Context;

import java.util.UUID;

public class DeviceId {
    /** A stable id for this install, derived from the application's package name. */
    public static String getTrustChainCUID(Context context) {
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
    }
}
