/*
 * A process-wide java.util.Observable singleton. post delivers one data item to every registered
 * observer synchronously, on the posting thread.
 */
package core.common.event;

import com.common.data.BaseObservableData;

import java.util.Observable;

/**
 * The app's one event bus: what one screen posts reaches every registered observer.
 */
public class EventBus extends Observable {
    public static class Holder {
        public static final EventBus INSTANCE = new EventBus();
    }

    public void post(BaseObservableData<?> data) {
        // notifyObservers does nothing unless the changed flag is set, so each post sets it first.
        setChanged();
        notifyObservers(data);
    }
}
