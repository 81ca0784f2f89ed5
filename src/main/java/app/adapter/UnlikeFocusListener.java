/*
 * Focus listener for the add-favourite list that only toggles the name view's selected state; it
 * does no scaling and forwards nothing.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * A focused app in the add-favourite list scrolls its name.
 */
public class UnlikeFocusListener implements View.OnFocusChangeListener {
    public final TextView name;

    public UnlikeFocusListener(TextView name) {
        this.name = name;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        name.setSelected(hasFocus);
    }
}
