/*
 * Extends BaseActivity so that its initPresenter step creates the presenter via createPresenter
 * and gives it a weak reference to this activity as its view. On destroy, after the base cleanup,
 * it clears that reference, disposes the presenter's disposables and releases the second
 * ButterKnife binding made in initPresenter.
 */
package com.lornevik.ui.base.mvp.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.main.ui.lock.base.mvp.HomePresenter;
import app.main.ui.lock.base.mvp.HomeView;
import com.lornevik.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

public abstract class BaseMvpActivity<P extends HomePresenter<V>, V extends HomeView> extends BaseActivity {

    public P presenter;
    public Unbinder unbinder2;

    @Override
    public void initPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            // The unchecked cast relies on the subclass implementing V. The weak reference does
            // not keep the activity from being collected.
            presenter.viewRef = new WeakReference<>((V) this);
        }
        unbinder2 = ButterKnife.bind(this);
    }

    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            if (presenter.viewRef != null) {
                presenter.viewRef.clear();
            }
            if (presenter.compositeDisposable != null) {
                presenter.compositeDisposable.dispose();
            }
        }
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
    }

}
