/*
 * One-shot global layout listener on the app grid. On the first layout pass it unregisters itself
 * and, unless an ad is showing, moves the focus to the favourites row.
 */
package com.lornevik.ui.home.newtv;

import android.view.ViewTreeObserver;

/**
 * After the grid's first layout with the apps, the focus goes to the favourites unless the ad
 * shows.
 */
public class AppsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewTvHomeFragment fragment;

    public AppsLayoutListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Does nothing once the grid view is gone.
        if (fragment.mRvApps == null) {
            return;
        }
        // Removed first, so later layouts of the grid never pull the focus again.
        fragment.mRvApps.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!fragment.isAdsShowing) {
            fragment.focusLikeList();
        }
    }
}
