/*
 * Payment outcome callback, with one method for each way an order can end.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface IPayListener {
    void PaySuccess(String orderid);

    void PayFail(String msg);

    void PayCancel(String msg);

    void CallCarrierPay(String msg);
}
