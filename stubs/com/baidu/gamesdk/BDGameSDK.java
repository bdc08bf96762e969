// Stand-in for the Baidu game SDK (sign-in, billing and reports), which no registry serves: see
// README. It logs each call with android.util.Log and keeps it in calls, reports and the listener
// fields, where a test reads them. Billing never charges: pay answers unpaid unless a test sets
// payResult itself.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BDGameSDK {
    public static final List<String> calls = new ArrayList<>();
    public static final List<JSONObject> reports = new ArrayList<>();
    public static IResponse<Void> changeAccountListener;
    public static IResponse<Void> sessionInvalidListener;
    public static IResponse<Long> antiAddictionListener;
    /** The code that login answers after a successful init. */
    public static int loginResult = 0;
    /** The code that pay answers: -30 cancelled, -31 failed; 0 only when a test sets it. */
    public static int payResult = -30;
    private static boolean initialized;
    private static String uid;
    private static String accessToken;

    private static void record(String call) {
        Log.i("BDGameSDK", call);
        calls.add(call);
    }

    public static void initApplication(Application app) {
        record("initApplication " + app.getPackageName());
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        record("init " + setting);
        initialized = setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty();
        if (initialized) {
            response.onResponse(0, "init ok", null);
        } else {
            response.onResponse(-10, "init failed: app id and app key are required", null);
        }
    }

    public static void login(IResponse<Void> response) {
        if (!initialized) {
            record("login before init");
            response.onResponse(-10, "not initialized", null);
            return;
        }
        if (loginResult == 0) {
            uid = UUID.randomUUID().toString();
            accessToken = UUID.randomUUID().toString();
        }
        record("login " + loginResult + " uid=" + uid + " token=" + accessToken);
        response.onResponse(loginResult, loginResult == 0 ? "login ok" : "login failed: " + loginResult, null);
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static void logout() {
        record("logout " + uid);
        uid = null;
        accessToken = null;
    }

    public static void queryLoginUserAuthenticateState(Context context, IResponse<Void> response) {
        // This stub never calls response; the real SDK answers the authentication query through
        // it.
        record("queryLoginUserAuthenticateState");
    }

    public static void showFloatView(Activity activity) {
        record("showFloatView");
    }

    public static void forceCloseDialog(Activity activity) {
        record("forceCloseDialog");
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        // No payment screen opens and nothing is charged: the stub answers at once with payResult,
        // where the real SDK answers after the player pays or leaves.
        record("pay " + order + " answer=" + payResult);
        response.onResponse(payResult, payResult == 0 ? "paid" : payResult == -30 ? "cancelled" : "failed", order);
    }

    public static void dataReport(Context context, JSONObject data) {
        try {
            // Reports are kept here, not sent to Baidu's servers as in the real SDK.
            reports.add(new JSONObject(data.toString()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        record("dataReport " + data);
    }

    public static String getChannel(Context context) {
        return context.getPackageName();
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        record("setSuspendWindowChangeAccountListener");
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        record("setSessionInvalidListener");
        sessionInvalidListener = listener;
    }

    public static void setAntiAddictionListener(IResponse<Long> listener) {
        record("setAntiAddictionListener");
        antiAddictionListener = listener;
    }

    /** Shows the exit dialog; the player confirms, which answers 0. */
    public static void gameExit(Activity activity, IResponse<Void> response) {
        // No dialog is shown and the answer is always 0, unlike the real SDK, where the player may
        // also cancel.
        record("gameExit confirmed");
        response.onResponse(0, "exit", null);
    }

    public static void onResume(Activity activity) {
        record("onResume");
    }

    public static void onPause(Activity activity) {
        record("onPause");
    }
}
