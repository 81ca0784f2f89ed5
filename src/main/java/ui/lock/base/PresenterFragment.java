/*
 * Generic base that ties a presenter of type P to this fragment, acting as its view of type V;
 * subclasses build the presenter in createPresenter.
 */
package ui.lock.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ui.lock.BaseFragment;

import java.lang.ref.WeakReference;

import app.main.ui.lock.base.mvp.HomePresenter;
import app.main.ui.lock.base.mvp.HomeView;

/**
 * Creates the presenter in onCreate and links it to this fragment as its view. onDestroy clears that link and
 * disposes the presenter's subscriptions.
 */
public abstract class PresenterFragment<P extends HomePresenter<V>, V extends HomeView> extends BaseFragment {
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null presenter is allowed; then no link is made, and onDestroy skips the presenter
        // cleanup.
        presenter = createPresenter();
        if (presenter != null) {
            // A weak reference keeps the presenter from holding a destroyed fragment alive; the
            // unchecked cast requires subclasses to implement V.
            presenter.viewRef = new WeakReference<>((V) this);
        }
    }

    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        // super.onDestroy first disposes the fragment's own disposables and unbinds its views;
        // only then is the presenter side cleared.
        super.onDestroy();
        if (presenter != null) {
            WeakReference viewRef = presenter.viewRef;
            if (viewRef != null) {
                viewRef.clear();
            }
            io.reactivex.disposables.CompositeDisposable disposable = presenter.compositeDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
