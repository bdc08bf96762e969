/*
 * Hands the Application to the Baidu SDK's process-level setup, with no settings or callback.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

public class SDKInit {
    // 百度SDK Application 初始化
    public static void sdkInit(Application app) {
        BDGameSDK.initApplication(app);
    }
}
