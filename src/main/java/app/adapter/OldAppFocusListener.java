/*
 * Focus listener for the old app grid that only scales the tile; it keeps none of its constructor
 * arguments.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import core.app.util.ViewUtils;

/** The focused app grows a little. */
public class OldAppFocusListener implements View.OnFocusChangeListener {

    public OldAppFocusListener(OldAppListAdapter adapter, BaseViewHolder holder) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus goes from 1 to 1.1 and losing it from 1.1 to 1, on both axes, over 200 ms.
        float from = hasFocus ? 1f : 1.1f, to = hasFocus ? 1.1f : 1f;
        ViewUtils.scaleAnim(v, from, to, from, to, 200);
    }
}
