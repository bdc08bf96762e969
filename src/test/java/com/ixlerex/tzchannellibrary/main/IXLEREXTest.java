/*
 * Robolectric tests that drive the library through GameActivity and read back what the Baidu and
 * AppLog stubs recorded. The stub state, the heard list and IXLEREX.data are static, so reset()
 * restores them before every test. Most tests start the activity, which inits Baidu, starts AppLog
 * and logs in, and then act through the IXLEREX singleton. In the JSON passed to dataReport, the
 * type field tells login 1, exit 2, registration 3 and payment 4 apart.
 */
package com.ixlerex.tzchannellibrary.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.baidu.gamesdk.BDGameSDK;
import com.bytedance.applog.AppLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IXLEREXTest {
    /**
     * The test expects pay to turn this into serial S1, product Gem, 650 cents, ext x and cpUid u1
     * on the SDK order.
     */
    private static final String PAY_INFO = "{\"cooperatorOrderSerial\":\"S1\",\"productName\":\"Gem\","
            + "\"totalPriceCent\":650,\"extInfo\":\"x\",\"uid\":\"u1\"}";
    private final IXLEREX sdk = IXLEREX.getInstance();

    @Before
    public void reset() {
        BDGameSDK.calls.clear();
        BDGameSDK.reports.clear();
        BDGameSDK.loginResult = 0;
        BDGameSDK.payResult = -30;
        AppLog.calls.clear();
        AppLog.manualActivation = false;
        GameActivity.heard.clear();
        IXLEREX.data = new JSONObject();
    }

    private static GameActivity start() {
        // setup() runs create, start and resume, and that is where the library inits Baidu and
        // logs in.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static String loggedIn() {
        // The expected success line for the stub's current session; the trailing comma stands for
        // an empty extension.
        return "LoginSuccess " + BDGameSDK.getLoginUid() + "," + BDGameSDK.getLoginAccessToken() + ",";
    }

    @Test
    public void activityStartsAppLogRegistersListenersAndLogsIn() {
        start();
        // The ids come from the library's config asset, and the AppLog id and channel differ from
        // Baidu's.
        assertTrue(BDGameSDK.calls.contains("init appId=1234567 appKey=sampleappkey ONLINE RELEASE PORTRAIT"));
        assertTrue(AppLog.calls.get(0).startsWith("init appId=123456 channel=baidu "));
        assertTrue(BDGameSDK.changeAccountListener != null && BDGameSDK.sessionInvalidListener != null
                && BDGameSDK.antiAddictionListener != null);
        // Exactly one callback: starting the activity logs in by itself, with no Login call from
        // the test.
        assertEquals(Collections.singletonList(loggedIn()), GameActivity.heard);

        AppLog.calls.clear();
        AppLog.manualActivation = true;
        // When manualActivate answers true, touTiaoInit must skip AppLog setup entirely and leave
        // calls empty.
        IXLEREX.touTiaoInit(RuntimeEnvironment.getApplication());
        assertEquals(Collections.emptyList(), AppLog.calls);
    }

    @Test
    public void missingConfigGivesDefaultsAndARefusedInitFailsLogin() {
        // An Application whose assets are the system's, so the library's config file cannot be
        // found and every value falls back to its default: id "0" and an empty key.
        sdk.sdkInit(new Application() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
            }

            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        assertEquals(Collections.singletonList("initApplication com.ixlerex.tzchannellibrary"), BDGameSDK.calls);
        assertEquals("0", sdk.getAPP_ID());
        assertEquals("", sdk.getAPP_KEY());

        start();
        assertTrue(BDGameSDK.calls.contains("init appId=0 appKey= ONLINE RELEASE PORTRAIT"));
        // The stub refuses id 0, so init answers -10; this is logged under TZ and then surfaces as
        // a login failure with the SDK's message and code 1004.
        assertTrue(ShadowLog.getLogsForTag("TZ").stream().anyMatch(l -> l.msg.equals("初始化失败")));
        assertEquals(Collections.singletonList("LoginFail init failed: app id and app key are required,1004"),
                GameActivity.heard);
    }

    @Test
    public void loginFailuresReachLoginFail() {
        BDGameSDK.loginResult = -20;
        GameActivity activity = start();
        BDGameSDK.loginResult = -5;
        sdk.Login(activity);
        // -20 fails the automatic login at start and -5 fails an explicit Login; the first arrives
        // with an empty message, the second with the SDK's text.
        assertEquals(Arrays.asList("LoginFail ,1004", "LoginFail login failed: -5,1004"), GameActivity.heard);
    }

    @Test
    public void sdkCallbacksSwitchAccountLogInAgainAndCloseTheDialog() {
        start();
        GameActivity.heard.clear();
        // A -21 answer from the account-switch listener raises no callback; an answer of 0 reports
        // the current session as a login.
        BDGameSDK.changeAccountListener.onResponse(-21, "", null);
        assertEquals(Collections.emptyList(), GameActivity.heard);
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        assertEquals(Collections.singletonList(loggedIn()), GameActivity.heard);

        String uid = BDGameSDK.getLoginUid();
        // A session-invalid answer of 0 changes the uid, and the second heard line reports the new
        // session.
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        assertNotEquals(uid, BDGameSDK.getLoginUid());
        assertEquals(loggedIn(), GameActivity.heard.get(1));

        BDGameSDK.antiAddictionListener.onResponse(7, "", 0L);
        assertEquals("forceCloseDialog", BDGameSDK.calls.get(BDGameSDK.calls.size() - 1));
    }

    @Test
    public void logOutLogsOutThenInAgain() {
        GameActivity activity = start();
        String uid = BDGameSDK.getLoginUid();
        int before = BDGameSDK.calls.size();
        sdk.LogOut(activity);
        // LogOut logs out the current uid, then runs a fresh Baidu init with the configured id,
        // then a new login.
        assertEquals("logout " + uid, BDGameSDK.calls.get(before));
        assertTrue(BDGameSDK.calls.get(before + 1).startsWith("init appId=1234567 "));
        assertNotEquals(uid, BDGameSDK.getLoginUid());
        assertEquals(loggedIn(), GameActivity.heard.get(1));
    }

    @Test
    public void unpaidOrdersReachTheListenerWithoutAReport() {
        GameActivity activity = start();
        GameActivity.heard.clear();
        sdk.pay(activity, PAY_INFO);
        BDGameSDK.payResult = -31;
        sdk.pay(activity, "not json");
        assertTrue(BDGameSDK.calls.contains("pay serial=S1 product=Gem cents=650 ext=x cpUid=u1 answer=-30"));
        // Text that is not JSON still becomes an order, with null strings and 0 cents, and still
        // goes to pay.
        assertTrue(BDGameSDK.calls.contains("pay serial=null product=null cents=0 ext=null cpUid=null answer=-31"));
        // -30 maps to PayCancel; -31 maps to PayFail with an empty message and code 1005; neither
        // is reported.
        assertEquals(Arrays.asList("PayCancel", "PayFail ,1005"), GameActivity.heard);
        assertEquals(Collections.emptyList(), BDGameSDK.reports);
    }

    @Test
    public void paidOrderIsReportedThenPaySuccess() throws Exception {
        GameActivity activity = start();
        GameActivity.heard.clear();
        BDGameSDK.payResult = 0;
        sdk.pay(activity, PAY_INFO);
        // The payment report carries type "4", the product name, the price in cents and a
        // 19-character create_time, the length of yyyy-MM-dd HH:mm:ss.
        JSONObject report = BDGameSDK.reports.get(0);
        assertEquals("4", report.getString("type"));
        assertEquals("Gem", report.getString("goods_name"));
        assertEquals(650, report.getLong("price"));
        assertEquals(19, report.getString("create_time").length());
        // 650 cents reaches AppLog's purchase event as amount 6.
        assertTrue(AppLog.calls.contains("onEventPurchase gift,Gem,008,1,wechat,¥,true,6"));
        assertEquals(Collections.singletonList("PaySuccess S1"), GameActivity.heard);

        AppLog.calls.clear();
        // A 50-cent order with no other fields is still reported, yet it raises no purchase event.
        sdk.pay(activity, "{\"totalPriceCent\":50}");
        assertEquals(2, BDGameSDK.reports.size());
        assertEquals(Collections.emptyList(), AppLog.calls);
    }

    @Test
    public void reportUserDataTellsRegistrationFromLogin() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        GameActivity activity = start();
        AppLog.calls.clear();
        // is_reg 1 marks a registration: type "3", the Baidu uid as account_id, and the role
        // fields under their report names.
        sdk.reportUserData(activity, "{\"is_reg\":1,\"server_id\":\"s9\",\"role_nick\":\"Ann\",\"role_id\":\"r7\","
                + "\"vip_level\":\"3\",\"level\":\"40\",\"create_role_time\":\"1700000000\"}");
        JSONObject reg = BDGameSDK.reports.get(0);
        assertEquals("3", reg.getString("type"));
        assertEquals(BDGameSDK.getLoginUid(), reg.getString("account_id"));
        assertEquals("s9 Ann r7 3 40", reg.getString("game_region_id") + " " + reg.getString("game_role_name") + " "
                + reg.getString("game_role_id") + " " + reg.getString("game_vip") + " " + reg.getString("game_role_level"));
        // create_role_time is in seconds: 1700000000 is formatted exactly as stampToDate formats
        // 1700000000000 milliseconds.
        assertEquals("2023-11-14 22:13:20", reg.getString("create_time"));
        assertEquals(IXLEREX.stampToDate("1700000000000"), reg.getString("create_time"));
        assertEquals(Arrays.asList("onEventCreateGameRole r7", "onEventRegister wechat,true"), AppLog.calls);

        // is_reg 2 adds no report at all, while the empty object below is taken as a login.
        sdk.reportUserData(activity, "{\"is_reg\":2}");
        assertEquals(1, BDGameSDK.reports.size());

        // An unparsable time such as "soon" gives time zero, and the level is still copied.
        sdk.reportUserData(activity, "{\"is_reg\":1,\"create_role_time\":\"soon\",\"level\":\"41\"}");
        assertEquals("1970-01-01 00:00:00 41", BDGameSDK.reports.get(1).getString("create_time") + " "
                + BDGameSDK.reports.get(1).getString("game_role_level"));

        // Without is_reg the data counts as a login: type "1", stamped with the current time.
        sdk.reportUserData(activity, "{}");
        JSONObject login = BDGameSDK.reports.get(2);
        assertEquals("1", login.getString("type"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(login.getString("create_time").startsWith(today));
        // The login event is expected fifth among the AppLog calls since the clear, with an empty
        // method.
        assertEquals("onEventLogin ,true", AppLog.calls.get(4));
    }

    @Test
    public void goodsLssueHandsPayInfoToTheListener() {
        start();
        // goodsLssue answers true, and its argument reaches the listener as the second value, with
        // the other two empty.
        assertTrue(sdk.goodsLssue("info"));
        assertEquals(Arrays.asList(loggedIn(), "goodsLssue ,info,"), GameActivity.heard);
    }

    @Test
    public void backConfirmedReportsExitAndFinishes() throws Exception {
        GameActivity activity = start();
        // The stub confirms the exit prompt at once, so one back press yields an exit report of
        // type "2" and a finishing activity.
        activity.onBackPressed();
        assertEquals("2", BDGameSDK.reports.get(0).getString("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeAndPauseReachBothSdks() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        assertFalse(BDGameSDK.calls.contains("onPause"));
        controller.pause();
        assertTrue(BDGameSDK.calls.containsAll(Arrays.asList("onResume", "onPause")));
        // setup() resumes but never pauses; AppLog must see init, then onResume, then onPause, and
        // nothing else.
        assertEquals(Arrays.asList("init", "onResume", "onPause"), first(AppLog.calls));
    }

    /**
     * Reduces each recorded call to its first word, the call name, so the arguments don't affect
     * the comparison.
     */
    private static List<String> first(List<String> calls) {
        return Arrays.asList(calls.stream().map(c -> c.split(" ")[0]).toArray(String[]::new));
    }
}
