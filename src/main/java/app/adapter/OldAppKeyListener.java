/*
 * Key listener for the old app grid. While the tile's app is being edited, it swaps the app with
 * its left or right neighbour in the adapter's data list and reports the move to the adapter.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.data.AppData;

import java.util.Collections;

/** In edit mode left and right move the app one place; the focus stays on it. */
public class OldAppKeyListener implements View.OnKeyListener {
    public final OldAppListAdapter adapter;
    public final BaseViewHolder holder;

    public OldAppKeyListener(OldAppListAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int pos = holder.getAdapterPosition();
        // The key is left to the system when the holder is unbound (position -1), when the app is
        // not being edited, or when the key is neither left nor right.
        if (pos < 0 || !((AppData) adapter.getItem(pos)).isEditing
                || (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return false;
        }
        int to = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? pos - 1 : pos + 1;
        // Only ACTION_DOWN moves the app. At either end, for example left at position 0 giving to
        // = -1, nothing moves, but the key is still consumed so the focus cannot leave the edited
        // tile.
        if (event.getAction() == KeyEvent.ACTION_DOWN && to >= 0 && to < adapter.getData().size()) {
            Collections.swap(adapter.getData(), pos, to);
            adapter.notifyItemMoved(pos, to);
        }
        return true;
    }
}
