// Stand-in for ByteDance's AppLog SDK (game events), which no registry serves: see README. Each
// event is logged and kept in AppLog.calls with its arguments.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventPurchase(String type, String name, String id, int count, String channel,
            String currency, boolean success, int amount) {
        // Only recorded here; the real helper uploads the event to the analytics service.
        AppLog.record("onEventPurchase " + type + "," + name + "," + id + "," + count + "," + channel + ","
                + currency + "," + success + "," + amount);
    }

    public static void onEventCreateGameRole(String roleId) {
        AppLog.record("onEventCreateGameRole " + roleId);
    }

    public static void onEventRegister(String method, boolean success) {
        AppLog.record("onEventRegister " + method + "," + success);
    }

    public static void onEventLogin(String method, boolean success) {
        AppLog.record("onEventLogin " + method + "," + success);
    }
}
