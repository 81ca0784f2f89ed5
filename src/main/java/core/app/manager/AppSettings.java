/*
 * Holds this device's feature switches and third-party coin state in one process-wide instance.
 * The fields are plain public values that callers set and read directly; only the logo paths come
 * from AppPrefs.
 */
package core.app.manager;

import com.common.util.AppPrefs;
import com.lornevik.data.ThirdCoinInfo;

/**
 * Feature settings of this device: the task system (with coins and the personal menu), theme switching,
 * and a third-party coin system when one is configured (its info, balance and logo icons).
 */
public class AppSettings {

    public boolean taskEnabled = true;
    public boolean themeSwitchEnabled = true;
    public ThirdCoinInfo thirdCoinInfo;
    public int thirdCoinBalance;

    public static class Holder {
        public static final AppSettings INSTANCE = new AppSettings();
    }

    /**
     * Coins are shown exactly when the task system is on; there is no separate coin switch.
     */
    public boolean isCoinEnabled() {
        return taskEnabled;
    }

    /** The saved file of the third-party coin logo, selected or not ("" when none). */
    public String getIconPath(boolean selected) {
        // The selected and unselected logos are stored under two separate keys.
        return AppPrefs.getInstance().prefs.getString(selected ? "THIRD_COIN_ICON_SELECTED" : "THIRD_COIN_ICON", "");
    }
}
