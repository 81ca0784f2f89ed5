/*
 * A retryWhen handler. Each upstream error becomes either a timer, after which the source is
 * subscribed again, or, once the retries are used up, the final error.
 */
package core.base.net;

import com.common.util.AppLog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen function: retries a failed request up to maxRetries times, delayMs apart.
 */
public class RetryPolicy implements Function<Observable<Throwable>, ObservableSource<?>> {
    public final int delayMs;
    public final int maxRetries;
    public final String tag;
    /**
     * Counts every error this instance has seen across all calls to apply.
     */
    private int retryCount;

    public RetryPolicy(int delayMs, int maxRetries) {
        this(delayMs, maxRetries, "");
    }

    public RetryPolicy(int delayMs, int maxRetries, String tag) {
        this.delayMs = delayMs;
        this.maxRetries = maxRetries;
        this.tag = tag;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(e -> {
            // The count is increased before the compare. With maxRetries 2, errors one and two are
            // retried, and error three is passed on through Observable.error.
            if (++retryCount <= maxRetries) {
                AppLog.warn(tag + " retry " + retryCount + " after: " + e);
                // The timer's single emission is what makes retryWhen subscribe again after
                // delayMs.
                return Observable.timer(delayMs, TimeUnit.MILLISECONDS);
            }
            return Observable.error(e);
        });
    }
}
