/*
 * Animation listener that, when the panel's fade-in ends, queues the progress and close messages
 * on the dialog's handler.
 */
package app.tv.ui.widgets.dialog;

import android.os.Handler;
import android.view.animation.Animation;

import com.lornevik.ui.widgets.dialog.SpeedUpDialog;

import core.app.anim.AnimationListenerAdapter;

/** Once the speed-up panel has faded in, the progress runs from 0% to 100% (2 s), then the dialog closes. */
public class SpeedUpAnimationListener extends AnimationListenerAdapter {
    public final SpeedUpDialog dialog;

    public SpeedUpAnimationListener(SpeedUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Handler handler = dialog.messageHandler;
        // With no handler, nothing is queued and the progress never runs.
        if (handler == null) {
            return;
        }
        // 21 messages with what 1 carry p = 0, 5, ..., 100 in arg1, each due p * 20 ms later, so
        // 100% lands at 2000 ms.
        for (int p = 0; p <= 100; p += 5) {
            handler.sendMessageDelayed(handler.obtainMessage(1, p, 0), p * 20L);
        }
        // Message 2 comes at 2500 ms, half a second after the last step, so 100% stays in view
        // before the close.
        handler.sendEmptyMessageDelayed(2, 2500L);
    }
}
