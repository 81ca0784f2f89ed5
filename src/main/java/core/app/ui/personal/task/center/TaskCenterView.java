/*
 * Defines the callbacks that the task-centre observers invoke on the screen. showToast takes a
 * string resource id.
 */
package core.app.ui.personal.task.center;

import com.lornevik.net.response.TaskCoinResponse;

import app.main.ui.lock.base.mvp.HomeView;

/** The task centre screen as its presenter's observers see it. */
public interface TaskCenterView extends HomeView {
    void showToast(int stringId);

    /** response is null when the coins could not be loaded. */
    void onTaskCoinsLoaded(TaskCoinResponse response);

    void onSignInResult(boolean success, int coin);
}
