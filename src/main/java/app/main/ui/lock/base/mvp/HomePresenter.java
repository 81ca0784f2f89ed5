/*
 * Presenter base that holds its view through a weak reference, so a running request does not keep
 * the screen alive, and collects its subscriptions in one CompositeDisposable.
 */
package app.main.ui.lock.base.mvp;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: a weak link to its view and the subscriptions disposed with the view.
 */
public class HomePresenter<V> {
    public WeakReference<V> viewRef;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
