/*
 * Long-press handler for the app grid. It opens a NormalAppManageDialog for the pressed app,
 * giving it the favourites row's data and a ManageActionHandler bound to the fragment and that
 * app.
 */
package com.lornevik.ui.home.newtv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lornevik.data.AppData;

import base.app.ui.home.manage.ManageActionHandler;
import com.lornevik.ui.widgets.dialog.NormalAppManageDialog;

/**
 * A long press on an app of the grid opens its menu.
 */
public class AppLongClickListener implements OnItemLongClickListener {
    public final NewTvHomeFragment fragment;

    public AppLongClickListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (fragment.isInteractionBlocked()) {
            // The long press is reported as handled even while blocked, so it is swallowed without
            // opening a menu.
            return true;
        }
        AppData app = (AppData) adapter.getItem(position);
        // likeAdapter is read here without a null check, so it must exist whenever the grid can be
        // long-pressed.
        NormalAppManageDialog dialog = new NormalAppManageDialog(app, fragment.likeAdapter.getData(), new ManageActionHandler(fragment, app));
        // The dialog's simple class name is its tag in the parent fragment manager.
        dialog.show(fragment.getParentFragmentManager(), NormalAppManageDialog.class.getSimpleName());
        return true;
    }
}
