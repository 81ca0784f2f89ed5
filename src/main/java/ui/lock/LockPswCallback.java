/*
 * Handles the password dialog result for one app. A correct password runs AddLockCallable through
 * the RxSchedulers.IO transformer and passes its result to LockResultObserver; a rejected password
 * does nothing.
 */
package ui.lock;

import com.lornevik.data.AppData;
import com.lornevik.ui.widgets.dialog.InputPswDialog;

import com.common.rx.RxSchedulers;
import app.main.repo.AddLockCallable;

public final class LockPswCallback implements InputPswDialog.ResultListener {
    public final LockFragment owner;
    public final AppData appData;

    public LockPswCallback(LockFragment owner, AppData appData) {
        this.owner = owner;
        this.appData = appData;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            // AddLockCallable stores the lock; failure or success is reported to LockResultObserver.
            io.reactivex.Observable.fromCallable(new AddLockCallable(this.appData)).compose(RxSchedulers.IO)
                    .subscribe(new LockResultObserver(this.owner, this.appData));
        }
    }
}
