/*
 * Hover listener: when a pointer enters the view and interaction is not blocked, it switches the
 * fragment's content to state 1.
 */
package com.lornevik.ui.home.newtv;

import android.view.MotionEvent;
import android.view.View;

/**
 * A pointer over the toolbar brings the content back to state 1.
 */
public class HoverListener implements View.OnHoverListener {
    public final NewTvHomeFragment fragment;

    public HoverListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER && !fragment.isInteractionBlocked()) {
            fragment.switchContentState(1);
        }
        // Returns false, so the hover is not consumed and the view's default hover handling still
        // runs.
        return false;
    }
}
