// Stand-in for the Baidu game SDK, which no registry serves: see README.
package com.baidu.platformsdk;

public class PayOrderInfo {
    private String cooperatorOrderSerial;
    private String productName;
    private long totalPriceCent;
    private String extInfo;
    private String cpUid;

    public void setCooperatorOrderSerial(String serial) { cooperatorOrderSerial = serial; }
    public String getCooperatorOrderSerial() { return cooperatorOrderSerial; }
    public void setProductName(String name) { productName = name; }
    public String getProductName() { return productName; }
    public void setTotalPriceCent(long cents) { totalPriceCent = cents; }
    public long getTotalPriceCent() { return totalPriceCent; }
    public void setExtInfo(String info) { extInfo = info; }
    public void setCpUid(String uid) { cpUid = uid; }

    @Override
    public String toString() {
        return "serial=" + cooperatorOrderSerial + " product=" + productName + " cents=" + totalPriceCent
                + " ext=" + extInfo + " cpUid=" + cpUid;
    }
}
