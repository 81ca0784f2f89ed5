/*
 * Each run sends empty message 1 to the given handler, which decides what the tick does.
 */
package ui.boot.ads;

import android.os.Handler;

/**
 * The next tick (message 1) of the boot ad countdown.
 */
public class CountdownTask implements Runnable {
    public final Handler handler;

    public CountdownTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(1);
    }
}
