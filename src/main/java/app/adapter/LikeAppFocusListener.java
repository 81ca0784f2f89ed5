package app.adapter;

import android.view.View;
import android.widget.TextView;

import core.app.util.ViewUtils;

/**
 * A focused favourite grows and scrolls its name; its owner hears of it.
 */
public class LikeAppFocusListener implements View.OnFocusChangeListener {
    public final LikeAppAdapter adapter;
    public final TextView name;

    public LikeAppFocusListener(LikeAppAdapter adapter, TextView name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        name.setSelected(hasFocus);
        ViewUtils.scaleAnim(v, hasFocus ? 1f : 1.1f, hasFocus ? 1.1f : 1f, hasFocus ? 1f : 1.1f, hasFocus ? 1.1f : 1f, 200L);
        if (adapter.callback != null) {
            adapter.callback.onFocusChange(v, hasFocus);
        }
    }
}
