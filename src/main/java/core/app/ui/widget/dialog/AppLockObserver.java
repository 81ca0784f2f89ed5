/*
 * Runs after AppLockTask has deleted the lock. It updates the lock list screen, tells the home
 * screen to reload through event 777, and closes the menu. The removed count is not checked.
 */
package core.app.ui.widget.dialog;

import com.common.data.BaseObservableData;
import com.common.rx.observer.BaseObserver;
import com.lornevik.ui.lock.LockListActivity;
import com.lornevik.ui.widgets.dialog.LockAppManageDialog;

import core.common.event.EventBus;

/**
 * The app is unlocked: it leaves the lock list, the home reloads its apps (777), the menu closes.
 */
public class AppLockObserver extends BaseObserver<Long> {
    public final LockAppManageDialog dialog;

    public AppLockObserver(LockAppManageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNext(Long removed) {
        // The dialog is assumed to be hosted by LockListActivity. getActivity is null once the
        // dialog is detached, so the list update is skipped.
        LockListActivity activity = (LockListActivity) dialog.getActivity();
        if (activity != null) {
            activity.adapter.remove(dialog.appData);
            // Shows the empty state when the last locked app was removed.
            activity.setEmptyState(activity.adapter.getData().isEmpty());
        }
        // Posted and followed by dismiss even when the activity is gone.
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(777));
        dialog.dismiss();
    }
}
