/*
 * Plain record; timeStr is kept as text, not parsed.
 */
package com.lornevik.net.response;

/** One coin record of the account (coin detail page). */
public class LgpDetail {
    public String desc;
    public String timeStr;
    public int coin;
}
