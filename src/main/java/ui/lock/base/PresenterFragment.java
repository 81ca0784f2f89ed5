package ui.lock.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ui.lock.BaseFragment;

import java.lang.ref.WeakReference;

import app.main.ui.lock.base.mvp.HomePresenter;
import app.main.ui.lock.base.mvp.HomeView;

/**
 * Creates the presenter in Q and links it to this fragment as its view. S clears that link and
 * disposes the presenter's subscriptions.
 */
public abstract class PresenterFragment<P extends HomePresenter<V>, V extends HomeView> extends BaseFragment {
    public P presenter;

    @Override
    public void Q(@Nullable Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        // createPresenter may return null. Then no link is made and teardown skips the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            // The weak reference does not keep this fragment reachable from the presenter.
            presenter.viewRef = new WeakReference<>((V) this);
        }
    }

    public abstract P createPresenter();

    @Override
    public void S() {
        super.S();
        if (presenter != null) {
            WeakReference viewRef = presenter.viewRef;
            if (viewRef != null) {
                viewRef.clear();
            }
            i.a.q.a disposable = presenter.disposable;
            if (disposable != null) {
                disposable.d();
            }
        }
    }
}
