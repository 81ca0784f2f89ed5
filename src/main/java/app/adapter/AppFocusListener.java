/*
 * Focus listener for app tiles: on each focus change the name view's selected state follows the
 * focus, the tile's scale is animated, and the change is passed to the adapter's callback. The
 * static helper holds these steps so the favourite and lock tile listeners run exactly the same
 * ones.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import core.app.util.ViewUtils;

/**
 * A focused app tile grows and scrolls its name; its owner hears of it.
 */
public class AppFocusListener implements View.OnFocusChangeListener {
    public final AppAdapter adapter;
    public final TextView name;

    public AppFocusListener(AppAdapter adapter, TextView name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The callback is read from the adapter on every change, so a callback set after this
        // listener was made is still reached.
        onFocusChange(v, hasFocus, name, adapter.callback);
    }

    /** Shared with the favourite and lock tiles; a null callback hears nothing. */
    static void onFocusChange(View v, boolean hasFocus, TextView name, AppAdapter.Callback callback) {
        name.setSelected(hasFocus);
        // Gaining focus animates 1 to 1.1 on both axes over 200 ms, and losing it runs the
        // reverse, so a tile that has lost focus always ends at its resting size.
        ViewUtils.scaleAnim(v, hasFocus ? 1f : 1.1f, hasFocus ? 1.1f : 1f, hasFocus ? 1f : 1.1f, hasFocus ? 1.1f : 1f, 200L);
        if (callback != null) {
            callback.onFocusChange(v, hasFocus);
        }
    }
}
