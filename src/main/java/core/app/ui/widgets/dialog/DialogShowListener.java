/*
 * Focuses the first visible item of the settings menu once the dialog shows, so focus lands on a
 * usable entry.
 */
package core.app.ui.widgets.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.lornevik.ui.widgets.dialog.SettingDialog;

/** Once the settings menu shows, its first visible item takes the focus. */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final SettingDialog dialog;

    public DialogShowListener(SettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface di) {
        // Does nothing when the menu container is not bound.
        if (dialog.mMenuContainer == null) {
            return;
        }
        for (int i = 0; i < dialog.mMenuContainer.getChildCount(); i++) {
            View child = dialog.mMenuContainer.getChildAt(i);
            // Items that are INVISIBLE or GONE are skipped. When none is visible, focus is left
            // unchanged.
            if (child.getVisibility() == View.VISIBLE) {
                dialog.focusView(child);
                return;
            }
        }
    }
}
