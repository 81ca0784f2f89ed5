/*
 * Consumes the right D-pad key on tiles that end a five-tile row and on the last tile, so focus
 * stops there instead of moving on; all other keys pass through.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

public class RightEdgeKeyListener implements View.OnKeyListener {

    public final AppBaseAdapter adapter;
    public final BaseViewHolder holder;

    public RightEdgeKeyListener(AppBaseAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            // In a right-to-left locale the right key is never consumed here.
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                return false;
            }
            // 每行 5 个，行尾或最后一项时拦截右键
            int pos = holder.getAdapterPosition();
            // Positions 4, 9 and 14 end a row because (pos+1) % 5 is 0. With 7 items, position 6
            // is the last one and is held as well. A position of -1 gives 0 and is also consumed.
            if ((pos + 1) % 5 == 0 || pos == adapter.getItemCount() - 1) {
                return true;
            }
        }
        return false;
    }
}
