/*
 * Listener that the app menu dialog is given for one app. It holds the home fragment and that app,
 * and turns the chosen action into a fragment call.
 */
package base.app.ui.home.manage;

import com.lornevik.data.AppData;
import com.lornevik.ui.home.newtv.NewTvHomeFragment;
import com.lornevik.ui.widgets.dialog.NormalAppManageDialog;

/**
 * Carries out the home grid's app menu on the home screen: a new favourite joins the row, lock
 * asks for the code.
 */
public class ManageActionHandler implements NormalAppManageDialog.ActionListener {
    public final NewTvHomeFragment fragment;
    public final AppData appData;

    public ManageActionHandler(NewTvHomeFragment fragment, AppData appData) {
        this.fragment = fragment;
        this.appData = appData;
    }

    public void onAction(NormalAppManageDialog.AddAction action, String packageName) {
        // Any action other than ADD_TO_LIKE is treated as lock. The packageName argument is
        // ignored in favour of the app held since construction.
        if (action == NormalAppManageDialog.AddAction.ADD_TO_LIKE) {
            fragment.addLikeApp(appData);
        } else {
            fragment.addToLock(appData);
        }
    }
}
