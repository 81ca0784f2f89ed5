/*
 * Reply holding package entries, each a title and a price kept as text.
 */
package com.lornevik.net.response;

import java.util.List;

/** Recharge packages and the URL the pay QR code shows. */
public class RechargePackage {
    public List<ListBean> list;
    public String payUrl;

    public static class ListBean {
        public String title;
        public String price;
    }
}
