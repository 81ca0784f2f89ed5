/*
 * Long-click listener for the old app grid that takes the app at the tile's current adapter
 * position and hands it to the MiningHomeFragment behind the adapter's listener.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.data.AppData;
import com.lornevik.ui.home.mining.MiningHomeFragment;

/** Holding OK on an app opens its menu. */
public class OldAppLongClickListener implements View.OnLongClickListener {
    public final OldAppListAdapter adapter;
    public final BaseViewHolder holder;

    public OldAppLongClickListener(OldAppListAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ((MiningHomeFragment) adapter.listener).showAppMenu((AppData) adapter.getItem(holder.getAdapterPosition()));
        // Returning true marks the long click as handled, so no click is delivered after it.
        return true;
    }
}
