/*
 * Opens the Baidu exit prompt and turns its answer into one call on the caller's listener; any
 * code but 0 is dropped, so a cancel reaches no one.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IExitListener;

public class SDKExit {
    // 百度退出对话框，玩家确认退出（0）时回调
    public static void sdkExit(Activity act, final IExitListener lis) {
        BDGameSDK.gameExit(act, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    lis.exitListener();
                }
            }
        });
    }
}
