/*
 * Runnable run once the app grid is filled. It reads the favourite entries from AppDatabase
 * through RxSchedulers.IO and sets them as the likeAdapter's data.
 */
package com.lornevik.ui.home.newtv;

import com.common.rx.RxSchedulers;
import com.common.rx.observer.BaseObserver;
import com.lornevik.db.AppDatabase;
import com.lornevik.db.entity.LikeEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * Once the grid holds the apps, the favourites row is filled from the database.
 */
public class AppLoadCallback implements Runnable {
    public final NewTvHomeFragment fragment;

    public AppLoadCallback(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The query sits inside fromCallable, so it runs only when subscribed, on the schedulers
        // that RxSchedulers.IO applies.
        Observable.fromCallable(AppDatabase.Holder.INSTANCE::likes).compose(RxSchedulers.IO)
                .subscribe(new BaseObserver<List<LikeEntity>>() {
                    @Override
                    public void onNext(List<LikeEntity> likes) {
                        // The adapter is checked because the fragment's views can be torn down
                        // before the query returns.
                        if (fragment.likeAdapter != null) {
                            fragment.likeAdapter.setNewData(likes);
                        }
                    }
                });
    }
}
