/*
 * Item-click handler for the app grid. Unless the fragment blocks interaction, it takes the
 * AppData at the clicked position and asks the fragment to open its package and launcher activity.
 */
package com.lornevik.ui.home.newtv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornevik.data.AppData;

/**
 * Opens the app clicked in the grid.
 */
public class AppClickListener implements OnItemClickListener {
    public final NewTvHomeFragment fragment;

    public AppClickListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clicks are dropped while isInteractionBlocked() is true, the same guard the other home
        // listeners use.
        if (fragment.isInteractionBlocked()) {
            return;
        }
        // The grid adapter's items must be AppData for this cast to hold.
        AppData app = (AppData) adapter.getItem(position);
        fragment.openApp(app.packageName, app.launcherActivityName);
    }
}
