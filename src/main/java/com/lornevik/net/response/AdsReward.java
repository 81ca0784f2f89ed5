/*
 * Two plain int fields filled from the upload reply.
 */
package com.lornevik.net.response;

/** Reply to an ad statistics upload: the coins rewarded (0 if none) and the balance after. */
public class AdsReward {
    public int score;
    public int coin;
}
