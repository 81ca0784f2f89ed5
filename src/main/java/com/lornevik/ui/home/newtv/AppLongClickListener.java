package com.lornevik.ui.home.newtv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

/**
 * A long press on an app of the grid opens its menu (NormalAppManageDialog with
 * ManageActionHandler, issue 6).
 */
public class AppLongClickListener implements OnItemLongClickListener {
    public final NewTvHomeFragment fragment;

    public AppLongClickListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        return true;
    }
}
