/*
 * Callback for the tip dialog that addToLock shows when no lock password is stored; it holds the
 * fragment and the app.
 */
package ui.lock;

import com.lornevik.data.AppData;
import com.lornevik.ui.widgets.dialog.TipDialog;

public final class TipCallback implements TipDialog.Callback {
    public final LockFragment owner;
    public final AppData appData;

    public TipCallback(LockFragment owner, AppData appData) {
        this.owner = owner;
        this.appData = appData;
    }

}
