/*
 * Request helpers: each reply goes through unwrap, which checks its code and emits its data, and
 * the IO scheduling is then applied.
 */
package app.common.net;

import com.lornevik.net.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import com.common.rx.RxSchedulers;

public class RxHelper {

    /** Unwraps the reply to its data; a code other than 0 becomes an ApiException; then RxSchedulers.IO. */
    public static final ObservableTransformer TRANSFORMER = upstream -> upstream.flatMap(RxHelper::unwrap)
            .compose(RxSchedulers.IO);

    /**
     * The reply must be a BaseResponse or the cast throws. A successful reply with null data
     * completes with no item, so onNext never runs for it.
     */
    static Observable<Object> unwrap(Object reply) {
        BaseResponse<?> response = (BaseResponse<?>) reply;
        if (response.code != 0) {
            return Observable.error(new ApiException(response.code, response.msg));
        }
        return response.data == null ? Observable.empty() : Observable.just(response.data);
    }
}
