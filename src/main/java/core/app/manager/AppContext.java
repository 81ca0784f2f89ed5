/*
 * Holds the bound account in AppPrefs under four keys and tells registered listeners whenever it
 * is saved or cleared. Getters read the preferences on each call, so every caller sees the current
 * value and "" when none is stored.
 */
package core.app.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The one login and account state: the account bound by the QR login (token, user id, nick name, head
 * portrait), saved in AppPrefs. Listeners hear of every login or unbind.
 */
public class AppContext {

    /**
     * Registration order is notification order; addListener keeps each listener at most once.
     */
    public final List<LoginListener> listeners = new ArrayList<>();

    public static class Holder {
        public static final AppContext INSTANCE = new AppContext();
    }

    /**
     * Both callbacks default to doing nothing, so an implementer overrides only the one it needs.
     */
    public interface LoginListener {
        default void onLoginStateChanged(boolean isLogin) {
        }

        default void onBindChanged(boolean isBind) {
        }
    }

    /** The home screen's listener: bind changes, also the coin count and the task count. */
    public interface AccountListener extends LoginListener {
        void onCoinChanged(int count);

        void onTaskCountChanged(int count);
    }

    private static SharedPreferences prefs() {
        return AppPrefs.getInstance().prefs;
    }

    public String getToken() {
        return prefs().getString("ACCOUNT_TOKEN", "");
    }

    public String getUserId() {
        return prefs().getString("ACCOUNT_USER_ID", "");
    }

    public String getNickName() {
        return prefs().getString("ACCOUNT_NICK_NAME", "");
    }

    public String getHeadPortrait() {
        return prefs().getString("ACCOUNT_HEAD_PORTRAIT", "");
    }

    /**
     * Logged in means a non-empty token. Bound means a non-empty user id; both are written and
     * removed together.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isBound() {
        return !TextUtils.isEmpty(getUserId());
    }

    /** Saves the account a login confirmed. */
    public void login(String token, String userId, String nickName, String headPortrait) {
        // apply writes asynchronously, but the getters already see the new values in memory when
        // listeners are notified.
        prefs().edit().putString("ACCOUNT_TOKEN", token).putString("ACCOUNT_USER_ID", userId)
                .putString("ACCOUNT_NICK_NAME", nickName).putString("ACCOUNT_HEAD_PORTRAIT", headPortrait).apply();
        notifyListeners(true);
    }

    /** Unbind: forgets the account. */
    public void logout() {
        prefs().edit().remove("ACCOUNT_TOKEN").remove("ACCOUNT_USER_ID").remove("ACCOUNT_NICK_NAME")
                .remove("ACCOUNT_HEAD_PORTRAIT").apply();
        notifyListeners(false);
    }

    private void notifyListeners(boolean login) {
        // Iterates over a copy so a listener can add or remove listeners while being notified.
        // Both callbacks get the same flag because login and bind change together here.
        for (LoginListener listener : new ArrayList<>(listeners)) {
            listener.onLoginStateChanged(login);
            listener.onBindChanged(login);
        }
    }

    public void addListener(LoginListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }
}
