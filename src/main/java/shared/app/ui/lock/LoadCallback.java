/*
 * A flatMap step in the lock list chain that re-emits the loaded list, unchanged, as a one-item
 * Observable.
 */
package shared.app.ui.lock;

import com.lornevik.data.AppData;
import com.lornevik.ui.lock.LockListActivity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Passes the loaded locked apps on to the list.
 */
public class LoadCallback implements Function<List<AppData>, io.reactivex.ObservableSource<List<AppData>>> {

    public LoadCallback(LockListActivity activity) {
    }

    @Override
    public io.reactivex.ObservableSource<List<AppData>> apply(List<AppData> apps) {
        // Observable.just emits this same list instance once and completes.
        return Observable.just(apps);
    }
}
