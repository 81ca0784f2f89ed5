/*
 * Mutable task record with public fields.
 */
package com.lornevik.net.response;

/** An app-install task; state, downloadProgress and hadInstalled are kept by the app. */
public class TaskApp {
    public String appId;
    public String appName;
    public String img;
    public String url;
    public String packageName;
    public int coin;
    public boolean hadGotCoin;
    public boolean hadInstalled;
    public int state;
    public int downloadProgress;

    /**
     * Accessor pair for hadGotCoin; the field itself is public too, so both ways reach the same
     * value.
     */
    public boolean hadGotCoin() {
        return hadGotCoin;
    }

    public void setHadGotCoin(boolean hadGotCoin) {
        this.hadGotCoin = hadGotCoin;
    }
}
