/*
 * Every tile bound through convert is marked hovered and given the one shared HoverFocusListener
 * instance, so all adapters built on this class share a single listener object instead of one per
 * tile.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ui.lock.HoverFocusListener;

/**
 * Base of the app tile adapters: a hovered tile takes the focus.
 */
public abstract class AppBaseAdapter extends BaseQuickAdapter {

    public AppBaseAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        helper.itemView.setHovered(true);
        helper.itemView.setOnHoverListener(HoverFocusListener.INSTANCE);
    }
}
