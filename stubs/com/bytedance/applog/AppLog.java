// Stand-in for ByteDance's AppLog SDK (analytics), which no registry serves: see README. It logs
// each call with android.util.Log and keeps it in calls, where a test reads it.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    public static final List<String> calls = new ArrayList<>();
    /** What manualActivate answers; only a test turns it on. */
    public static boolean manualActivation = false;

    static void record(String call) {
        Log.i("AppLog", call);
        calls.add(call);
    }

    public static boolean manualActivate() {
        return manualActivation;
    }

    public static void init(Context context, InitConfig config) {
        // Only recorded here; the real AppLog.init starts ByteDance's analytics collection.
        record("init " + config);
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }
}
