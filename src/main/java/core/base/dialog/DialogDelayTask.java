/*
 * A worker thread that sleeps delayMs, then hands the keyboard request to the main thread. Start
 * it only after the dialog is shown; interrupting it during the sleep drops the request.
 */
package core.base.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.common.ui.BaseDialog;

/**
 * After the delay, opens the soft keyboard on the dialog's focused view.
 */
public class DialogDelayTask extends Thread {
    public final BaseDialog dialog;
    public final int delayMs;

    public DialogDelayTask(BaseDialog dialog, int delayMs) {
        this.dialog = dialog;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            return;
        }
        // Views and the input method manager belong to the main thread, so the work is posted to
        // the main looper instead of running here.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The dialog may have no window or no focused view by now; either case ends without
            // showing a keyboard.
            View view = dialog.getDialog() == null ? null : dialog.getDialog().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
            }
        });
    }
}
