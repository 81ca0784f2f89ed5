/*
 * Click listener for the old app grid that looks up the tile's app and asks the fragment behind
 * the adapter either to end editing or to launch the app with its package and launcher activity.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.data.AppData;
import com.lornevik.ui.home.mining.MiningHomeFragment;

/** OK on an app opens it; on the app being moved it ends the edit mode. */
public class OldAppClickListener implements View.OnClickListener {
    public final OldAppListAdapter adapter;
    public final BaseViewHolder holder;

    public OldAppClickListener(OldAppListAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not at bind time, so a tile that has moved in edit
        // mode still maps to its current app.
        AppData app = (AppData) adapter.getItem(holder.getAdapterPosition());
        // The adapter's listener must be a MiningHomeFragment; any other type throws
        // ClassCastException here.
        MiningHomeFragment fragment = (MiningHomeFragment) adapter.listener;
        if (app.isEditing) {
            fragment.stopEditing();
        } else {
            fragment.openApp(app.packageName, app.launcherActivityName);
        }
    }
}
