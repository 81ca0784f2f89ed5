/*
 * Plain record whose status is compared with the four constants, WAITING 0 to EXPIRED 3; the
 * account fields matter once CONFIRMED.
 */
package com.lornevik.net.response;

/** A login session's state and, once confirmed, the account. */
public class LoginStatus {
    public static final int WAITING = 0, SCANNED = 1, CONFIRMED = 2, EXPIRED = 3;

    public int status;
    public String token;
    public String userId;
    public String nickName;
    public String headPortrait;
    public int coin;
}
