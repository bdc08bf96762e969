/*
 * Stands in for a game's activity in the tests: each callback it overrides becomes one line, which
 * is logged under TZ and appended to a static list, so a test can assert which callbacks arrived,
 * in what order and with what values.
 */
package com.ixlerex.tzchannellibrary.main;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** A game's activity as the library expects one: it extends SDKBaseActivity and logs what it hears. */
public class GameActivity extends SDKBaseActivity {
    /**
     * Static and never cleared here, so it outlives each activity; IXLEREXTest empties it before
     * every test.
     */
    public static final List<String> heard = new ArrayList<>();

    private static void hear(String callback) {
        Log.i("TZ", callback);
        heard.add(callback);
    }

    @Override
    public void LoginSuccess(String uid, String token, String extension) {
        hear("LoginSuccess " + uid + "," + token + "," + extension);
    }

    @Override
    public void LoginFail(String msg, int code) {
        hear("LoginFail " + msg + "," + code);
    }

    @Override
    public void PaySuccess(String orderid) {
        hear("PaySuccess " + orderid);
    }

    @Override
    public void PayFail(String msg, int code) {
        hear("PayFail " + msg + "," + code);
    }

    @Override
    public void PayCancel() {
        hear("PayCancel");
    }

    @Override
    public void goodsLssue(String pay_info, String code, String msg) {
        hear("goodsLssue " + pay_info + "," + code + "," + msg);
    }
}
