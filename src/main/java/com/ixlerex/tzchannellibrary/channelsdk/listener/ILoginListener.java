/*
 * Login outcome: session fields on success, a message and a numeric code on failure.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface ILoginListener {
    void LoginSuccess(String uid, String token, String extension);

    void LoginFail(String msg, int code);
}
