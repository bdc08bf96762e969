/*
 * Acts as the single entry point the game calls for the Baidu channel. It holds the app id and key
 * read from config.txt, hands login, logout, payment and exit to the channelsdk classes, and
 * relays their results to one ISDKListener. Calls must follow an order: sdkInit with the
 * Application, then onCreate to register the SDK's account, session and anti-addiction listeners,
 * then setListener before any callback fires. reportUserData fills the static data object that the
 * pay and exit reports later reuse.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.cid.DeviceId;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.ixlerex.tzchannellibrary.channelsdk.SDKExit;
import com.ixlerex.tzchannellibrary.channelsdk.SDKInit;
import com.ixlerex.tzchannellibrary.channelsdk.SDKLogOut;
import com.ixlerex.tzchannellibrary.channelsdk.SDKLogin;
import com.ixlerex.tzchannellibrary.channelsdk.SDKPay;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IExitListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;
import com.ixlerex.tzchannellibrary.util.AssetProperty;
import com.ixlerex.tzchannellibrary.util.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class IXLEREX {
    /**
     * Shared report payload. reportUserData writes the account and role fields, and each later
     * report overwrites only type and create_time (plus the goods fields on payment), so every
     * report carries the last role data written.
     */
    public static JSONObject data = new JSONObject();
    private String APP_ID;
    private String APP_KEY;
    private String CP_ID;
    /**
     * Created by getInstance on its first call and reused afterwards. The channelsdk classes read
     * APP_ID and APP_KEY through it.
     */
    private static IXLEREX instance = null;
    /**
     * Receives all results. Login checks it for null, but the pay, exit, goods and account-switch
     * paths call it directly, so it must be set before those run.
     */
    private ISDKListener listener;

    public IXLEREX() {
    }

    public static IXLEREX getInstance() {
        if (instance == null)
            instance = new IXLEREX();
        return instance;
    }

    public void setListener(ISDKListener listener) {
        this.listener = listener;
    }

    // 初始化
    public void sdkInit(Application app) {
        // 获取AssetProperty 里面的文件
        AssetProperty properties = new AssetProperty(app, "config.txt");
        // A missing key falls back to "0" for APP_ID and to an empty string for APP_KEY. CP_ID is
        // not assigned anywhere in this class, so getCP_ID returns null.
        this.APP_ID = properties.getConfig("APP_ID", "0");
        this.APP_KEY = properties.getConfig("APP_KEY", "");
        // 初始化
        SDKInit.sdkInit(app);
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    public String getAPP_KEY() {
        return APP_KEY;
    }

    public String getCP_ID() {
        return CP_ID;
    }

    // 登录
    public void Login(final Activity act) {
        // Both callbacks are forwarded unchanged when a listener is set and dropped otherwise.
        SDKLogin.sdkLogin(act, new ILoginListener() {
            public void LoginSuccess(String uid, String token, String extension) {
                if (listener != null) {
                    listener.LoginSuccess(uid, token, extension);
                }
            }

            public void LoginFail(String msg, int code) {
                if (listener != null) {
                    listener.LoginFail(msg, code);
                }
            }
        });
    }

    // 登出
    public void LogOut(final Activity con) {
        // The logout listener at once starts a fresh login on the same activity.
        SDKLogOut.sdkLogout(con, new ILogOutListener() {

            public void LogOutListener() {
                // Logging in again after logout re-runs BDGameSDK.init inside sdkLogin.
                Login(con);
            }
        });
    }

    // 支付
    public void pay(final Activity act, String pay_info) {
        // PaySuccess passes through. PayFail replaces the SDK text with an empty message and code
        // 1005, and PayCancel drops the message.
        SDKPay.pay(act, pay_info, new IPayListener() {
            public void PaySuccess(String orderid) {
                listener.PaySuccess(orderid);
            }

            public void PayFail(String msg) {
                listener.PayFail("", 1005);
            }

            @Override
            public void PayCancel(String msg) {
                listener.PayCancel();
            }

            @Override
            public void CallCarrierPay(String msg) {
                listener.CallCarrierPay();
            }
        });
    }

    // 上报
    public void reportUserData(Context context, String game_data) {
        // is_reg stays 0 when game_data is not valid JSON or lacks the key, so such input is
        // reported as a login. Any value other than 0 or 1 updates data but sends no report.
        int is_reg = 0;
        try {
            JSONObject jsonObject = new JSONObject(game_data);
            is_reg = jsonObject.optInt("is_reg");
            data.put("app_id", APP_ID);
            // The account id is read from the SDK's current login, not from game_data, so this is
            // expected to run after login succeeds.
            data.put("account_id", BDGameSDK.getLoginUid());
            data.put("game_region", "");
            data.put("game_region_id", jsonObject.optString("server_id"));
            data.put("game_role_name", jsonObject.optString("role_nick"));
            data.put("game_role_id", jsonObject.optString("role_id"));
            data.put("game_vip", jsonObject.optString("vip_level"));
            data.put("cuid", DeviceId.getTrustChainCUID(context));
            // create_role_time is in seconds, and the appended "000" makes it milliseconds:
            // "1700000000" becomes 1700000000000. A missing or non-numeric value is read as 0, which
            // gives 1970-01-01.
            data.put("create_time",stampToDate(jsonObject.optLong("create_role_time")+ "000"));
            data.put("channel", BDGameSDK.getChannel(context));
            data.put("game_role_level", jsonObject.optString("level"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 判断注册和登录
        if (is_reg == 1) {
            // 巨量引擎上报：创建角色、注册
            GameReportHelper.onEventCreateGameRole(data.optString("game_role_id"));
            // Registration sends the ByteDance role and register events first. The Baidu report
            // then goes out as type 3, with create_time still holding the role creation time.
            GameReportHelper.onEventRegister("wechat", true);
            // 上报百度注册
            try {
                Log.i("TZ", "上报注册");
                data.put("type", "3");
                BDGameSDK.dataReport(context, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (is_reg == 0) {
            // is_reg =0 为登录 is_reg =1 为注册
            // 用户登入
            Log.i("TZ", "上报登录");
            try {
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The login report replaces the role creation time with the current time before it
                // is sent as type 1. data keeps this time for later reports until the next update.
                data.put("create_time", simpleDateFormat.format(date));
                data.put("type", "1");
                BDGameSDK.dataReport(context, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 巨量引擎上报登录
            GameReportHelper.onEventLogin("", true);
        }

    }
    // 游戏购买上报
    public boolean goodsLssue(String pay_info) {
        // Forwards the payment info to the listener and returns true in every case.
        listener.goodsLssue("", pay_info, "");
        return true;

    }
    public void goodMiss(String pay_info) {
    }

    /**
     * s must be a decimal count of milliseconds, or Long.parseLong throws NumberFormatException.
     * The result is formatted in the device's default time zone.
     */
    static public String stampToDate(String s){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(Long.parseLong(s)));
    }

    // 退出游戏
    public void onBackPressed(Activity act) {
            // 游戏退出页面
        SDKExit.sdkExit(act, new IExitListener() {
            @Override
            public void exitListener() {
                listener.exit();
            }
        });
    }


    /**
     * Starts AppLog, then registers the account-switch, session-invalid and anti-addiction
     * listeners. Each of these callbacks uses the activity passed in here.
     */
    public void onCreate(final Activity context) {
        touTiaoInit(context);
        // 注册切换账号监听器，预先调用
        BDGameSDK.setSuspendWindowChangeAccountListener(context, new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        switch (resultCode) {
                            // Code -21, and any other code except 0, is ignored. A successful
                            // switch is reported as a normal LoginSuccess, after the same float
                            // view and auth query as SDKLogin.
                            case -21:
                                break;
                            case 0:
                                // 取登录态
                                String accessToken = BDGameSDK.getLoginAccessToken();
                                // 取用户id
                                String uid = BDGameSDK.getLoginUid();
                                BDGameSDK.queryLoginUserAuthenticateState(context, null);
                                BDGameSDK.showFloatView(context);

                                listener.LoginSuccess(uid, accessToken, "");
                                break;
                            default:
                                break;
                        }
            }
        });
        // 注册session失效监听器
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0:
                        // 重新登录
                        Login(context);
                        break;
                    default:
                        break;
                }
            }
        });
        // 注册防沉迷系统回调状态监听器
        BDGameSDK.setAntiAddictionListener(new IResponse<Long>() {
            @Override
            public void onResponse(int code, String msg, Long extension) {
                // Every anti-addiction callback closes the SDK dialog, whatever the code.
                BDGameSDK.forceCloseDialog(context);

            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    //  每个 Activity onResume 方法调用
    public void onResume(Activity activity) {
        // Baidu and AppLog both need the same resume and pause calls from each activity.
        BDGameSDK.onResume(activity);
        AppLog.onResume(activity);
    }
    //  每个 Activity onPause 方法调用
    public void onPause(Activity activity) {
        BDGameSDK.onPause(activity);
        AppLog.onPause(activity);
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    // 有字节跳动统计
    public static void touTiaoInit(Context context) {
        // 判断是否需要手动激活
        if (AppLog.manualActivate()) {
            // When AppLog reports manual activation, the whole AppLog init is skipped.
            return;
        }
        // The AppLog app id and channel are looked up by name through SystemUtil.getId.
        String appid = SystemUtil.getId(context,"TT_APPID");
        String channel = SystemUtil.getId(context,"TT_CHANNELID");
        final InitConfig config = new InitConfig(appid, channel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(false);
        config.setAutoStart(true);
        AppLog.init(context, config);
    }


}
