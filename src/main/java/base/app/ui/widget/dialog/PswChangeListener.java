/*
 * Listener on the code-entry layout of the code-setting dialog that writes into the dialog's two
 * code slots, picking the slot by isFirstInput.
 */
package base.app.ui.widget.dialog;

import com.lornevik.ui.widgets.PassWordLayout;
import com.lornevik.ui.widgets.dialog.PswSettingDialog;

/**
 * Keeps the entered code: the first entry in passwords[0], the repeat in passwords[1].
 */
public class PswChangeListener implements PassWordLayout.PwdChangeListener {
    public final PswSettingDialog dialog;

    public PswChangeListener(PswSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPasswordChange(String password) {
        dialog.passwords[dialog.isFirstInput ? 0 : 1] = password;
        // Each reported code moves the focus to the dialog's confirm view.
        dialog.focusView(dialog.mTvConfirm);
    }

    @Override
    public void onPasswordCleared() {
        // Clearing empties the same slot, so a code that was removed is not kept for the
        // comparison.
        dialog.passwords[dialog.isFirstInput ? 0 : 1] = null;
    }
}
