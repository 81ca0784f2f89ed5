/*
 * Runs after MoveToFirstTask has stored the new order, and mirrors it in the row by invoking the
 * menu handler's MOVE_TO_FIRST action. The moved count is not checked.
 */
package core.app.ui.widget.dialog;

import com.common.rx.observer.BaseObserver;
import com.lornevik.ui.widgets.dialog.LikeAppManageDialog;

import core.app.ui.page.home.LikeAppActionHandler;

/**
 * The favourite is stored first: the menu's handler moves it to the front of the row.
 */
public class OrderFirstObserver extends BaseObserver<Long> {
    public final LikeAppManageDialog dialog;

    public OrderFirstObserver(LikeAppManageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNext(Long moved) {
        // Skipped when no listener is set. When one is set, it is assumed to be a
        // LikeAppActionHandler.
        if (dialog.actionListener != null) {
            ((LikeAppActionHandler) dialog.actionListener).onMenuAction(LikeAppManageDialog.MenuAction.MOVE_TO_FIRST, dialog.likeEntity.data.packageName);
        }
    }
}
