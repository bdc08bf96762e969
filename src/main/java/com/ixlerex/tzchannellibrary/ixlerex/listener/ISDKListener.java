/*
 * Lists every callback the library may raise toward the game: login and relogin, payment, goods
 * delivery and the two exit outcomes.
 */
package com.ixlerex.tzchannellibrary.ixlerex.listener;

/** What IXLEREX reports back to the game; SDKBaseActivity implements it. */
public interface ISDKListener {
    void LoginSuccess(String uid, String token, String extension);

    /**
     * The tests expect code 1004 here for every login failure.
     */
    void LoginFail(String msg, int code);

    void ReLoginSuccess(String user_id, String token);

    void PaySuccess(String orderid);

    void PayFail(String msg, int code);

    void PayCancel();

    void CallCarrierPay();

    void goodsLssue(String pay_info, String code, String msg);

    void exit();

    void exitanCancel();
}
