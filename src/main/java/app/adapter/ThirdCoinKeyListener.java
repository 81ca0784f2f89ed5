/*
 * Key listener for coin-record rows that consumes D-pad down, both its down and up events, on the
 * last row only.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Down on the last row is kept: the focus stays in the list while more rows load. */
public class ThirdCoinKeyListener implements View.OnKeyListener {
    public final ThirdCoinDetailAdapter adapter;
    public final BaseViewHolder holder;

    public ThirdCoinKeyListener(ThirdCoinDetailAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The last index is read live: with 20 rows only position 19 keeps the key, and after a
        // page loads, the check moves to the new last row.
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN && holder.getAdapterPosition() == adapter.getData().size() - 1;
    }
}
