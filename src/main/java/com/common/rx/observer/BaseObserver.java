/*
 * Observer base whose errors are logged with the concrete subclass's class name and then dropped,
 * and whose completion does nothing, so a subclass needs only onNext.
 */
package com.common.rx.observer;

import com.common.util.AppLog;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer that subclasses complete with onNext; errors are logged.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        AppLog.error(getClass().getName() + " onError: " + e);
    }

    @Override
    public void onComplete() {
    }
}
