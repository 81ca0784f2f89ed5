/*
 * Keeps one balance in a lazy singleton and pushes each new value to registered listeners
 * synchronously on the caller's thread.
 */
package com.lornevik.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin balance of the bound account; every CoinListener hears when it is set.
 */
public class CoinManager {

    public int coinCount;
    public final List<CoinListener> listeners = new ArrayList<>();

    public static class Holder {
        public static final CoinManager INSTANCE = new CoinManager();
    }

    public interface CoinListener {
        /**
         * Default no-op, so implementers override it only when they show the balance.
         */
        default void onCoinChanged(int coin) {
        }
    }

    public String getCoin() {
        // Before any setCoin the balance reads as "0".
        return String.valueOf(coinCount);
    }

    public void setCoin(int coin) {
        coinCount = coin;
        // Iterates a copy so a listener may add or remove listeners during the callback.
        for (CoinListener listener : new ArrayList<>(listeners)) {
            listener.onCoinChanged(coin);
        }
    }

    public void addListener(CoinListener listener) {
        // Duplicates are ignored, so each listener hears a change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CoinListener listener) {
        listeners.remove(listener);
    }
}
