package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Right at a row's end (five a row) or on the last locked app stays put, as in the app grid.
 */
public class LockAppKeyListener extends RightEdgeKeyListener {

    public LockAppKeyListener(LockAppAdapter adapter, BaseViewHolder holder) {
        super(adapter, holder);
    }
}
