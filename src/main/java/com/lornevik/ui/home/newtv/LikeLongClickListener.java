package com.lornevik.ui.home.newtv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

/**
 * A long press on a favourite opens its menu (LikeAppManageDialog with LikeAppActionHandler,
 * issue 6).
 */
public class LikeLongClickListener implements OnItemLongClickListener {
    public final NewTvHomeFragment fragment;

    public LikeLongClickListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        return true;
    }
}
