/*
 * The last observer of the lock list load. It puts the apps into the activity's adapter and
 * switches the empty state by whether the list is empty.
 */
package shared.app.ui.lock;

import com.common.rx.observer.BaseObserver;
import com.lornevik.data.AppData;
import com.lornevik.ui.lock.LockListActivity;

import java.util.List;

/**
 * Shows the locked apps in the grid, or the empty state when there are none.
 */
public class ResultConsumer extends BaseObserver<List<AppData>> {
    public final LockListActivity activity;

    public ResultConsumer(LockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<AppData> apps) {
        activity.adapter.setList(apps);
        // An empty list turns the empty state on; any item turns it off.
        activity.setEmptyState(apps.isEmpty());
    }
}
