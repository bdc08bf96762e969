/*
 * Turns a JSON order string into a Baidu PayOrderInfo, starts the SDK payment and maps the result
 * onto an IPayListener. A successful payment is reported twice before PaySuccess is called: to
 * Baidu through dataReport with the shared IXLEREX.data object, and to the ByteDance AppLog
 * purchase event.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.bytedance.applog.GameReportHelper;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKPay {
    /**
     * pay_info is read with opt getters, so a missing key becomes an empty string, or 0 for
     * totalPriceCent. The keys read are cooperatorOrderSerial, productName, totalPriceCent,
     * extInfo and uid.
     */
    public static void pay(final Activity activity, String pay_info, final IPayListener lis) {
        final PayOrderInfo orderInfo = new PayOrderInfo();
        try {
            JSONObject jsonInfo = new JSONObject(pay_info);

            // 设置自己系统的订单号
            orderInfo.setCooperatorOrderSerial(jsonInfo.optString("cooperatorOrderSerial"));
            // 设置购买商品的名称
            orderInfo.setProductName(jsonInfo.optString("productName"));
            // 设置现金购买的总价
            orderInfo.setTotalPriceCent(jsonInfo.optInt("totalPriceCent"));
            // 设置透传的信息
            orderInfo.setExtInfo(jsonInfo.optString("extInfo"));
            // 设置用户在游戏内的id
            orderInfo.setCpUid(jsonInfo.optString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 调用支付接口
        BDGameSDK.pay(activity, orderInfo, null, new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                // The timestamp is taken when the result arrives, not when the order was placed,
                // and it becomes create_time in the payment report.
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                switch (resultCode) {
                    // 支付成功
                    case 0:
                        try {
                            // IXLEREX.data is shared static state, so the account and role fields
                            // from the last reportUserData call go out with this report. Type "4"
                            // marks a payment.
                            IXLEREX.data.put("goods_name", extraData.getProductName());
                            IXLEREX.data.put("goods_id", "");
                            IXLEREX.data.put("price", extraData.getTotalPriceCent());
                            IXLEREX.data.put("create_time", simpleDateFormat.format(date));
                            IXLEREX.data.put("type", "4");
                            Log.i("TZ", "上报支付");
                            BDGameSDK.dataReport(activity, IXLEREX.data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //参数依次为 商品种类，商品名称, 商品id, 商品的数量,支付方式, 货币类型, 是否支付成功, 支付金额（元）
                        int price = (int) extraData.getTotalPriceCent();

                        if(price!=0){
                            int newPrice = price/100;
                            if(newPrice!=0){
                                // Only the product name and price come from the order. Category,
                                // item id, quantity, payment method and currency are fixed
                                // literals.
                                GameReportHelper.onEventPurchase("gift",extraData.getProductName(),"008",1,"wechat","¥",true, newPrice);
                            }
                        }
                        // PaySuccess receives the order serial from the SDK's returned order info,
                        // after both reports have been sent.
                        lis.PaySuccess(extraData.getCooperatorOrderSerial());
                        break;
                    // -30 (cancelled) and -31 (failed) go to the listener; other codes report nothing.
                    case -30:
                        lis.PayCancel(resultDesc);
                        break;
                    case -31:
                        lis.PayFail(resultDesc);
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
