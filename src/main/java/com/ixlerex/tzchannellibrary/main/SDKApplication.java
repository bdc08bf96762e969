/*
 * Application subclass that starts the library's SDK setup as soon as the app process is created.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Application;

public class SDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        IXLEREX.getInstance().sdkInit(this);
    }
}
