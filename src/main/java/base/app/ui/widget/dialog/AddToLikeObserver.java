/*
 * Observer for the favourite insert. On a new row, it calls the dialog's listener with ADD_TO_LIKE
 * and the dialog's app.
 */
package base.app.ui.widget.dialog;

import com.common.rx.observer.BaseObserver;
import com.lornevik.ui.widgets.dialog.NormalAppManageDialog;

import base.app.ui.home.manage.ManageActionHandler;

/**
 * The favourite is stored (-1: it was one already): the menu's handler adds it to the row.
 */
public class AddToLikeObserver extends BaseObserver<Long> {
    public final NormalAppManageDialog dialog;

    public AddToLikeObserver(NormalAppManageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNext(Long id) {
        // A null listener skips the call; a listener of any other type than ManageActionHandler
        // makes the cast throw.
        if (id != -1 && dialog.listener != null) {
            ((ManageActionHandler) dialog.listener).onAction(NormalAppManageDialog.AddAction.ADD_TO_LIKE, dialog.appData.packageName);
        }
    }
}
