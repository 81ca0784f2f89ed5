/*
 * Holds the lock fragment and app that a password-setting dialog callback refers to; it only
 * stores these two references.
 */
package ui.lock;

import com.lornevik.data.AppData;
import com.lornevik.ui.widgets.dialog.PswSettingDialog;

public final class PswSettingCallback implements PswSettingDialog.PswCallback {
    public final LockFragment owner;
    public final AppData appData;

    public PswSettingCallback(LockFragment owner, AppData appData) {
        this.owner = owner;
        this.appData = appData;
    }

}
