/*
 * Focus listener for the favourites add button. It copies the focus into the selected state and,
 * on gaining focus, switches the fragment's content to state 1.
 */
package com.lornevik.ui.home.newtv;

import android.view.View;

/**
 * The add button of the favourites row belongs to the row: focusing it shows state 1.
 */
public class LikeFooterFocusListener implements View.OnFocusChangeListener {
    public final NewTvHomeFragment fragment;

    public LikeFooterFocusListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Selection follows the focus both ways, so drawables keyed on the selected state change
        // along with it.
        v.setSelected(hasFocus);
        if (hasFocus) {
            fragment.switchContentState(1);
        }
    }
}
