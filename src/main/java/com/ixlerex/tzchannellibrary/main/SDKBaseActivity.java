/*
 * Base activity that wires a game screen to the IXLEREX singleton. Creating it registers the SDK
 * listeners, installs itself as the result listener and starts login at once. The back key opens
 * the SDK exit flow, and this class calls finish only in exit, which that flow triggers.
 * IXLEREX.sdkInit must have run earlier, because login reads the app id it loads.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * Forwards lifecycle calls to the IXLEREX singleton and receives its results as the ISDKListener.
 * The empty listener methods are defaults for subclasses to override.
 */
public class SDKBaseActivity extends Activity implements ISDKListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IXLEREX.onCreate goes first so the account-switch and session listeners exist before
        // login starts. setListener comes before Login so the login result has somewhere to go.
        IXLEREX.getInstance().onCreate(this);
        IXLEREX.getInstance().setListener(this);
        IXLEREX.getInstance().Login(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        IXLEREX.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //需要在每个 Activity onResume 方法调用这个 onResume 方法
        IXLEREX.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //需要在每个 Activity onPause 方法调用这个 onPause 方法
        IXLEREX.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        IXLEREX.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        IXLEREX.getInstance().onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone does not finish the activity.
        IXLEREX.getInstance().onBackPressed(this);
    }

    /**
     * Reports type "2" (logout) stamped with the current time. It reuses the account and role
     * fields already in IXLEREX.data, then finishes the activity.
     */
    @Override
    public void exit() {
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            IXLEREX.data.put("create_time", simpleDateFormat.format(date));
            IXLEREX.data.put("type", "2");
            Log.i("TZ", "上报登出");
            BDGameSDK.dataReport(this.getApplicationContext(), IXLEREX.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // finish runs whether or not the JSON update for the report succeeded.
        finish();
    }

    @Override
    public void exitanCancel() {

    }

    @Override
    protected void onDestroy() {
        // IXLEREX.onDestroy is called before the framework teardown in super.onDestroy.
        IXLEREX.getInstance().onDestroy(this);
        super.onDestroy();
    }

    public void PaySuccess(String orderid) {

    }

    public void goodsLssue(String pay_info, String code, String msg) {
    }

    /**
     * Subclasses override these to receive login, payment and relogin results. IXLEREX calls
     * LoginSuccess both after a fresh login and after an account switch.
     */
    @Override
    public void LoginSuccess(String uid, String token, String extension) {

    }

    @Override
    public void LoginFail(String msg, int code) {

    }

    @Override
    public void ReLoginSuccess(String user_id, String token) {

    }

    @Override
    public void PayFail(String msg, int code) {

    }

    @Override
    public void PayCancel() {

    }

    @Override
    public void CallCarrierPay() {

    }

}
