package com.common.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A raw ObservableTransformer, so a stream of any type can compose it; RxHelper.TRANSFORMER ends
 * with this one.
 */
public class RxSchedulers {
    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static final ObservableTransformer IO = upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
}
