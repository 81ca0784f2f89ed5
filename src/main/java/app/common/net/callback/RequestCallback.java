/*
 * Observer base for requests that sends each item to onSuccess and every error to the two-argument
 * onError.
 */
package app.common.net.callback;

import app.common.net.ApiException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/** Takes the unwrapped data, or the error's code (the reply's, the HTTP status, or -1) and message. */
public abstract class RequestCallback<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(int code, String msg);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // ApiException is checked first, then retrofit's HttpException; any other throwable, such
        // as a network failure, gives -1.
        onError(e instanceof ApiException ? ((ApiException) e).code : e instanceof HttpException ? ((HttpException) e).code() : -1,
                e.getMessage());
    }

    /**
     * Completion does nothing, so a reply with null data reaches neither onSuccess nor onError.
     */
    @Override
    public void onComplete() {
    }
}
