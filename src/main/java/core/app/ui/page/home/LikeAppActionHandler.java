/*
 * Applies the favourites menu's actions to the home fragment. Moving an app only reorders the
 * adapter's list; storing the new order is done by MoveToFirstTask, whose observer calls this
 * afterwards. The other actions are delegated to the fragment.
 */
package core.app.ui.page.home;

import com.lornevik.db.entity.LikeEntity;
import com.lornevik.ui.home.newtv.NewTvHomeFragment;
import com.lornevik.ui.widgets.dialog.LikeAppManageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out the favourites row's menu on the home screen.
 */
public class LikeAppActionHandler implements LikeAppManageDialog.ActionListener {
    public final NewTvHomeFragment fragment;
    public final LikeEntity likeEntity;

    public LikeAppActionHandler(NewTvHomeFragment fragment, LikeEntity likeEntity) {
        this.fragment = fragment;
        this.likeEntity = likeEntity;
    }

    public void onMenuAction(LikeAppManageDialog.MenuAction action, String packageName) {
        switch (action) {
            case MOVE_TO_FIRST:
                List<LikeEntity> likes = new ArrayList<>();
                // Every adapter item is assumed to be a LikeEntity; the cast throws otherwise.
                for (Object item : fragment.likeAdapter.getData()) {
                    LikeEntity like = (LikeEntity) item;
                    if (like.data.packageName.equals(packageName)) {
                        // The match goes to the front and the rest keep their order. For example,
                        // [A, B, C] with C gives [C, A, B]. With no match the order is unchanged.
                        likes.add(0, like);
                    } else {
                        likes.add(like);
                    }
                }
                fragment.likeAdapter.setNewData(likes);
                break;
            case MARK_UNLIKE:
                // Removes by the package name passed in. The lock below uses the entity captured
                // at construction.
                fragment.removeLikeByPackage(packageName);
                break;
            case ADD_TO_LOCK:
                fragment.addToLock(likeEntity.data);
                break;
        }
    }
}
