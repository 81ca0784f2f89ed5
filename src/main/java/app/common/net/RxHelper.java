package app.common.net;

import com.lornevik.net.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /** Runs the call on io, delivers on main, and unwraps the reply to its data; a code other than 0 becomes an ApiException. */
    public static final ObservableTransformer TRANSFORMER = upstream -> upstream.flatMap(RxHelper::unwrap)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    static Observable<Object> unwrap(Object reply) {
        BaseResponse<?> response = (BaseResponse<?>) reply;
        if (response.code != 0) {
            return Observable.error(new ApiException(response.code, response.msg));
        }
        return response.data == null ? Observable.empty() : Observable.just(response.data);
    }
}
