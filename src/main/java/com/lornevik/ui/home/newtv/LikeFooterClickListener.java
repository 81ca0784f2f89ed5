package com.lornevik.ui.home.newtv;

import android.view.View;

/**
 * The add button of the favourites row: the list of apps not yet favourites (issue 6) opens here.
 */
public class LikeFooterClickListener implements View.OnClickListener {
    public final NewTvHomeFragment fragment;

    public LikeFooterClickListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isInteractionBlocked()) {
            return;
        }
    }
}
