/*
 * Passes loaded task coins to the view through the presenter. A failure is routed through the same
 * path as null, so the view handles both cases in one method.
 */
package core.app.ui.personal.task.center;

import com.common.rx.observer.BaseObserver;
import com.lornevik.net.response.TaskCoinResponse;

/** Hands the coins of each task to the view; a failure hands null (the view keeps what it shows). */
public class TaskCoinObserver extends BaseObserver<TaskCoinResponse> {
    public final TaskCenterPresenter presenter;

    public TaskCoinObserver(TaskCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(TaskCoinResponse response) {
        TaskCenterView view = presenter.getView();
        if (view != null) view.onTaskCoinsLoaded(response);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Reuses onNext so the view null check is applied once, after BaseObserver has handled the
        // error.
        onNext(null);
    }
}
