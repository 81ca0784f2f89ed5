package app.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Right at a row's end (five a row) or on the last locked app stays put.
 */
public class LockAppKeyListener implements View.OnKeyListener {
    public final LockAppAdapter adapter;
    public final BaseViewHolder holder;

    public LockAppKeyListener(LockAppAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int pos = holder.getAdapterPosition();
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && ((pos + 1) % 5 == 0 || pos == adapter.getItemCount() - 1);
    }
}
