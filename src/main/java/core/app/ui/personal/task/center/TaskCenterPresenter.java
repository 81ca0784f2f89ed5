/*
 * Task-centre presenter that lets the observers reach the attached view. getView returns null when
 * no view is attached or its reference has been cleared.
 */
package core.app.ui.personal.task.center;

import app.main.ui.lock.base.mvp.HomePresenter;

/** Presenter of the task centre: holds its view and the requests disposed with it. */
public class TaskCenterPresenter extends HomePresenter<TaskCenterView> {

    public TaskCenterView getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
