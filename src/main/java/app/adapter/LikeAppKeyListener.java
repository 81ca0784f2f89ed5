/*
 * Key listener for favourite tiles that holds back D-pad left at the start of the row.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Left on the first favourite stays in the row.
 */
public class LikeAppKeyListener implements View.OnKeyListener {
    public final BaseViewHolder holder;

    public LikeAppKeyListener(LikeAppAdapter adapter, BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes both the down and up events. Any other key or position returns
        // false, so normal focus search runs.
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT && holder.getAdapterPosition() == 0;
    }
}
