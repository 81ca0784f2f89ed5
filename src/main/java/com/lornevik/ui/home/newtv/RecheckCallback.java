/*
 * Observer for a later app scan that replaces the grid's list with the apps it found.
 */
package com.lornevik.ui.home.newtv;

import com.common.rx.observer.BaseObserver;
import com.lornevik.data.AppData;

import java.util.List;

/**
 * The apps found by a second scan fill the grid.
 */
public class RecheckCallback extends BaseObserver<List<AppData>> {
    public final NewTvHomeFragment fragment;

    public RecheckCallback(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<AppData> apps) {
        // An empty result never wipes a grid that already holds apps, and a missing adapter is
        // skipped.
        if (!apps.isEmpty() && fragment.appAdapter != null) {
            fragment.appAdapter.setAppList(apps);
        }
    }
}
