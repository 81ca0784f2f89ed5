/*
 * Passes the sign-in reply to the task-centre view through the presenter. The view is looked up on
 * each reply because it may have been detached.
 */
package core.app.ui.personal.task.center;

import com.common.rx.observer.BaseObserver;

/** Sign-in reply: the new coin balance, or a failure (a second sign-in the same day is refused). */
public class SignInObserver extends BaseObserver<Integer> {
    public final TaskCenterPresenter presenter;

    public SignInObserver(TaskCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Integer coin) {
        TaskCenterView view = presenter.getView();
        if (view != null) view.onSignInResult(true, coin);
    }

    @Override
    public void onError(Throwable e) {
        // BaseObserver's own error handling runs first. The view is then told the sign-in failed,
        // with a coin value of 0.
        super.onError(e);
        TaskCenterView view = presenter.getView();
        if (view != null) view.onSignInResult(false, 0);
    }
}
