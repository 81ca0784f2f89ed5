/*
 * Nested reply of task rewards: amounts are floats, adScore carries the ad to watch with its order
 * id, and store a package and link.
 */
package com.lornevik.net.response;

/** Coins of each task; signCoin -1 means signed in today. */
public class TaskCoinResponse {
    public float signCoin;
    public float installAppCoin;
    public AdScoreBean adScore;
    public StoreBean store;

    public static class AdScoreBean {
        public float watchAdsCoin;
        public String url;
        public String orderId;
        public int score;
        /** seconds */
        public int duration;
    }

    public static class StoreBean {
        public float coin;
        public String packageName;
        public String link;
    }
}
