/*
 * Maps the mining home's app-menu choice to the fragment. It acts on the AppData captured at
 * construction and ignores the packageName it is passed.
 */
package core.app.ui.main.apps;

import com.lornevik.data.AppData;
import com.lornevik.ui.home.mining.MiningHomeFragment;
import com.lornevik.ui.widgets.dialog.MiningThemeAppManageDialog;

/** Carries out the mining home's app menu: edit (move the app) or add it to the lock. */
public class AppManageMenuHandler implements MiningThemeAppManageDialog.MiningThemeAppManageDialogListener {
    public final MiningHomeFragment fragment;
    public final AppData appData;

    public AppManageMenuHandler(MiningHomeFragment fragment, AppData appData) {
        this.fragment = fragment;
        this.appData = appData;
    }

    public void onMenuAction(MiningThemeAppManageDialog.MenuAction action, String packageName) {
        // Every action other than APP_EDIT is treated as adding to the lock.
        if (action == MiningThemeAppManageDialog.MenuAction.APP_EDIT) {
            fragment.startEditing(appData);
        } else {
            fragment.addToLock(appData);
        }
    }
}
