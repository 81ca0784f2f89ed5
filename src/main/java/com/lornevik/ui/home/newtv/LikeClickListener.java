/*
 * Item-click handler for the favourites row. Unless interaction is blocked, it opens the package
 * and launcher activity stored in the clicked LikeEntity's data.
 */
package com.lornevik.ui.home.newtv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornevik.db.entity.LikeEntity;

/**
 * Opens the favourite clicked.
 */
public class LikeClickListener implements OnItemClickListener {
    public final NewTvHomeFragment fragment;

    public LikeClickListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (fragment.isInteractionBlocked()) {
            return;
        }
        // The row's items are LikeEntity, and the launch target comes from the packageName and
        // launcherActivityName of their data field.
        LikeEntity like = (LikeEntity) adapter.getItem(position);
        fragment.openApp(like.data.packageName, like.data.launcherActivityName);
    }
}
