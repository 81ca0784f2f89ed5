/*
 * Handles the Long result of storing an app lock: -1 shows the lock failed toast, while any other
 * value, such as 5, reports the app to the fragment through onLockAdded.
 */
package ui.lock;

import core.app.util.ViewUtils;

import com.lornevik.data.AppData;
import com.lornevik.os.R;

import com.common.rx.observer.BaseObserver;

public class LockResultObserver extends BaseObserver {
    public final LockFragment fragment;
    public final AppData appData;

    public LockResultObserver(LockFragment fragment, AppData appData) {
        this.fragment = fragment;
        this.appData = appData;
    }

    @Override
    public void onNext(Object o) {
        Long result = (Long) o;
        if (result.longValue() == -1L) {
            ViewUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.lock_failed));
        } else {
            fragment.onLockAdded(appData);
        }
    }
}
