/*
 * Focus listener for locked-app tiles that scales the tile and scrolls the name like other tiles.
 * It passes a null callback, so nobody is told of the change.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * A focused locked app grows and scrolls its name.
 */
public class LockAppFocusListener implements View.OnFocusChangeListener {
    public final TextView name;

    public LockAppFocusListener(LockAppAdapter adapter, TextView name) {
        this.name = name;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppFocusListener.onFocusChange(v, hasFocus, name, null);
    }
}
