/*
 * Key listener that consumes DPAD_LEFT while the activity's refresh button is disabled, so that
 * key does not move focus off this view. Other keys, and the same key once the button is enabled,
 * get default handling.
 */
package shared.app.ui.login;

import android.view.KeyEvent;
import android.view.View;

import com.lornevik.ui.login.LoginActivity;

/** "How to bind" keeps the focus while the refresh button counts down (disabled). */
public class KeyListener implements View.OnKeyListener {

    final LoginActivity activity;

    public KeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes both the down and the up event of that key.
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !activity.mBtRefresh.isEnabled();
    }
}
