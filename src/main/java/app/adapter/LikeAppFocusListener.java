/*
 * Focus listener for favourite tiles that runs the shared steps in AppFocusListener with this
 * tile's name view.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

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
        // The favourites adapter's callback is read on each change; when it is null, nothing is
        // forwarded.
        AppFocusListener.onFocusChange(v, hasFocus, name, adapter.callback);
    }
}
