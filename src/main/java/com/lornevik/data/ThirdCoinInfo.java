package com.lornevik.data;

/** A third-party coin system shown instead of the app's own coins. */
public class ThirdCoinInfo {
    public String coinImage;
    public String coinName;
}
