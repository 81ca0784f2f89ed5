package app.adapter;

import android.view.View;
import android.widget.TextView;

import core.app.util.ViewUtils;

/**
 * A focused locked app grows and scrolls its name.
 */
public class LockAppFocusListener implements View.OnFocusChangeListener {
    public final LockAppAdapter adapter;
    public final TextView name;

    public LockAppFocusListener(LockAppAdapter adapter, TextView name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        name.setSelected(hasFocus);
        ViewUtils.scaleAnim(v, hasFocus ? 1f : 1.1f, hasFocus ? 1.1f : 1f, hasFocus ? 1f : 1.1f, hasFocus ? 1.1f : 1f, 200L);
    }
}
