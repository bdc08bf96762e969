// Stand-in for the Baidu game SDK, which no registry serves: see README.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum SDKMode { ONLINE }
    public enum Domain { RELEASE }
    public enum Orientation { PORTRAIT }

    int appId;
    String appKey;
    private SDKMode mode;
    private Domain domain;
    private Orientation orientation;

    public void setAppID(int appId) { this.appId = appId; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setMode(SDKMode mode) { this.mode = mode; }
    public void setDomain(Domain domain) { this.domain = domain; }
    public void setOrientation(Orientation orientation) { this.orientation = orientation; }

    @Override
    public String toString() {
        return "appId=" + appId + " appKey=" + appKey + " " + mode + " " + domain + " " + orientation;
    }
}
