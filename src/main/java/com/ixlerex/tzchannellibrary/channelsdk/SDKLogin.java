/*
 * Logs a player into the Baidu game SDK in one static call and reports the outcome through an
 * ILoginListener, with 1004 as the only failure code. The app id and key come from the IXLEREX
 * singleton, so IXLEREX.sdkInit must have loaded config.txt first. The SDK's init and login
 * callbacks are nested, so login is requested only inside the init callback.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

public class SDKLogin {


    /**
     * Sets up BDGameSDK from the IXLEREX config and starts login only after init reports code 0. If
     * init returns any other code, a log line is written and lis gets LoginFail with code 1004.
     */
    public static void sdkLogin( final Activity act, final ILoginListener lis) {
        BDGameSDKSetting sdksetting = new BDGameSDKSetting();
        String APP_ID = IXLEREX.getInstance().getAPP_ID();
        // APP_ID is read as a decimal int. config.txt falls back to "0" when the key is absent,
        // but a null value (sdkInit not yet run) or a non-numeric one makes Integer.parseInt throw
        // NumberFormatException before the SDK is touched.
        sdksetting.setAppID(Integer.parseInt(APP_ID));
        sdksetting.setAppKey( IXLEREX.getInstance().getAPP_KEY());
        // 设置mode
        sdksetting.setMode(BDGameSDKSetting.SDKMode.ONLINE);
        // 设置domain
        sdksetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        // 设置orientation

        sdksetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);

        BDGameSDK.init(act, sdksetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    // 初始化结果
                    case 0:
                        // 初始化成功
                        Log.i("TZ", "初始化成功");
                        // 调用登录接口
                        BDGameSDK.login(new IResponse<Void>() {
                            @Override
                            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                                switch (resultCode) {
                                    // 登录成功
                                    case 0:
                                        // 取登录态
                                        String accessToken = BDGameSDK.getLoginAccessToken();
                                        // 取用户id
                                        String uid = BDGameSDK.getLoginUid();
                                        // On success the token and uid are read before the
                                        // listener is called, and LoginSuccess gets the uid first,
                                        // the token second and an empty extension. The float view
                                        // is shown on the same activity that started login.
                                        BDGameSDK.queryLoginUserAuthenticateState(act, null);
                                        BDGameSDK.showFloatView(act);
                                        lis.LoginSuccess(uid, accessToken, "");
                                        break;
                                    // Code -20 gives LoginFail with an empty message, while any
                                    // other non-zero login code forwards the SDK's resultDesc.
                                    // Both use code 1004.
                                    case -20:
                                        lis.LoginFail("", 1004);
                                        break;
                                    default :
                                        // 登录失败
                                        lis.LoginFail(resultDesc, 1004);
                                        break;
                                }
                            }
                        });
                        break;
                    // 初始化失败
                    default :
                        Log.i("TZ", "初始化失败");
                        lis.LoginFail(resultDesc, 1004);
                        break;
                }
            }
        });

    }
}
