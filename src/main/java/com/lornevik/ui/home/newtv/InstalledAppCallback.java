/*
 * Observer built for one package name. It takes the poster URL emitted for that package, writes it
 * into every favourite entry with the same package, and refreshes the favourites adapter.
 */
package com.lornevik.ui.home.newtv;

import com.common.rx.observer.BaseObserver;
import com.lornevik.db.entity.LikeEntity;

/**
 * The poster of an app just installed also goes to its favourite, if it is one.
 */
public class InstalledAppCallback extends BaseObserver<String> {
    public final NewTvHomeFragment fragment;
    public final String packageName;

    public InstalledAppCallback(NewTvHomeFragment fragment, String packageName) {
        this.fragment = fragment;
        this.packageName = packageName;
    }

    @Override
    public void onNext(String posterUrl) {
        // Every match is updated, not only the first, and each match triggers a full
        // notifyDataSetChanged. With no match, the list stays untouched.
        for (Object o : fragment.likeAdapter.getData()) {
            LikeEntity like = (LikeEntity) o;
            // The stored packageName is the receiver, so a favourite whose package name is null
            // simply does not match.
            if (packageName.equals(like.data.packageName)) {
                like.data.posterUrl = posterUrl;
                fragment.likeAdapter.notifyDataSetChanged();
            }
        }
    }
}
