/*
 * Plain record of one entry of the third-party coin.
 */
package com.lornevik.net.response;

/** One record of the third-party coin; type 2 is an expense, 1 an income. */
public class ThirdCoinDetail {
    public String desc;
    public String timeStr;
    public int coin;
    public int type;

    /**
     * Any type other than 2, including 0 when unset, counts as not an expense.
     */
    public boolean isExpenses() {
        return type == 2;
    }
}
