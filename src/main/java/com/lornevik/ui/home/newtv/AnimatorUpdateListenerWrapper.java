/*
 * Applies each frame of a float ValueAnimator to the top margin of the fragment's mCatainerScroll,
 * so the content slides while the animation runs.
 */
package com.lornevik.ui.home.newtv;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Moves the content to the animated top margin.
 */
public class AnimatorUpdateListenerWrapper implements ValueAnimator.AnimatorUpdateListener {
    public final NewTvHomeFragment fragment;

    public AnimatorUpdateListenerWrapper(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fragment.mCatainerScroll.getLayoutParams();
        // The animated value is a Float, and rounding gives whole pixels: 12.6 becomes 13. Setting
        // the params again requests a new layout.
        lp.topMargin = Math.round((Float) animation.getAnimatedValue());
        fragment.mCatainerScroll.setLayoutParams(lp);
    }
}
