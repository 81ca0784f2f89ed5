/*
 * Long-press handler for the favourites row. It opens a LikeAppManageDialog for the pressed entry,
 * wired to a LikeAppActionHandler bound to the fragment and that entry.
 */
package com.lornevik.ui.home.newtv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lornevik.db.entity.LikeEntity;

import core.app.ui.page.home.LikeAppActionHandler;
import com.lornevik.ui.widgets.dialog.LikeAppManageDialog;

/**
 * A long press on a favourite opens its menu.
 */
public class LikeLongClickListener implements OnItemLongClickListener {
    public final NewTvHomeFragment fragment;

    public LikeLongClickListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (fragment.isInteractionBlocked()) {
            // The long press is reported as handled even while interaction is blocked, so it is
            // swallowed without a dialog.
            return true;
        }
        LikeEntity like = (LikeEntity) adapter.getItem(position);
        LikeAppManageDialog dialog = new LikeAppManageDialog(like, new LikeAppActionHandler(fragment, like));
        // The dialog's own TAG constant names the transaction, so it can be looked up by that tag
        // in the parent fragment manager.
        dialog.show(fragment.getParentFragmentManager(), LikeAppManageDialog.TAG);
        return true;
    }
}
