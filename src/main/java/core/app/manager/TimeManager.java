/*
 * Delivers minute-aligned clock ticks on the main thread. addListener gives the new listener the
 * time at once and reschedules the tick. Each tick posts the next one at the following whole
 * minute, and ticking stops by itself once the listener list is empty.
 */
package core.app.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clock tick: each listener hears the time when added and then at every new minute, while any listens.
 */
public class TimeManager {
    public List<TimeListener> listeners = new ArrayList<>();
    public Handler handler;
    public final Runnable tick = this::tick;

    public void addListener(TimeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The handler is created lazily and always bound to the main looper, so listeners are
        // called on the UI thread.
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Drops the pending tick before ticking now, so at most one tick is ever queued.
        handler.removeCallbacks(tick);
        tick();
    }

    public void tick() {
        // Returns without reposting, which is what ends the chain of ticks.
        if (listeners.isEmpty()) {
            return;
        }
        Date now = new Date();
        for (TimeListener listener : new ArrayList<>(listeners)) {
            listener.onTimeChanged(now);
        }
        // Delays until the next whole minute. For example, at 45.3 s past a minute, 60000 − 45300
        // = 14700 ms.
        handler.postDelayed(tick, DateUtils.MINUTE_IN_MILLIS - now.getTime() % DateUtils.MINUTE_IN_MILLIS);
    }

    public interface TimeListener {
        void onTimeChanged(Date time);
    }

    public static class Holder {
        public static final TimeManager INSTANCE = new TimeManager();
    }
}
