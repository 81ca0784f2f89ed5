/*
 * Observer for the task app list request. It hides loading, sets each app's hadInstalled from the
 * package manager, then gives the list to the activity's adapter. On error it hides loading after
 * the base handling.
 */
package lib.main.ui.page.task.apptask.download;

import com.common.rx.observer.BaseObserver;
import com.lornevik.net.response.TaskApp;
import com.lornevik.ui.app.App;
import com.lornevik.ui.personal.task.center.apptask.DownloadAppActivity;

import java.util.List;

import base.app.util.PackageUtils;

/** Fills the task app list (marking the apps already installed) and hides the loading dialog. */
public class TaskAppListObserver extends BaseObserver<List<TaskApp>> {
    public final DownloadAppActivity activity;

    public TaskAppListObserver(DownloadAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<TaskApp> apps) {
        activity.hideLoading();
        for (TaskApp app : apps) {
            // Taken once at load time, so later installs or removals are not reflected until the
            // list is loaded again.
            app.hadInstalled = PackageUtils.isInstalled(App.getContext(), app.packageName);
        }
        activity.adapter.setList(apps);
    }

    @Override
    public void onError(Throwable e) {
        // Base error handling first, then loading is hidden so it never stays up after a failure.
        super.onError(e);
        activity.hideLoading();
    }
}
