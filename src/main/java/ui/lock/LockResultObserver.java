package ui.lock;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.lornevik.data.AppData;
import com.lornevik.os.R;

import app.common.rx.observer.BaseObserver;

/**
 * Receives the Long result of adding a lock.
 */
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
        String message = "addLock result:" + result;
        // A result of -1 means failure and shows the lock_failed text. Any other value reports the
        // app as added.
        if (result.longValue() == -1L) {
            AppCompatDelegateImpl.i_2.Q1(fragment.m(), fragment.E().getString(R.string.lock_failed));
        } else {
            fragment.onLockAdded(appData);
        }
    }
}
