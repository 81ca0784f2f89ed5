/*
 * Shows a list of app-install tasks and keeps each row in step with downloads and coin rewards.
 * initPresenter registers with the event bus, sets an empty adapter on the RecyclerView and
 * requests the task list for the current user. A TaskAppListObserver holding this activity
 * receives the result. As a DownloadTask.Listener it gets failure, pause and progress callbacks
 * whose tag is the row position, and refreshes that row with a payload. As an Observer it marks
 * the task with a given appId as rewarded, and onDestroy unhooks it from the bus and from the
 * listed apps' download tasks.
 */
package com.lornevik.ui.personal.task.center.apptask;

import android.text.TextUtils;

import core.app.util.ToastUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.data.BaseObservableData;
import com.lornevik.data.Parameter;
import com.lornevik.net.response.TaskApp;
import com.lornevik.os.R;
import com.lornevik.ui.app.App;
import com.lornevik.ui.base.BaseActivity;

import core.base.net.RetryPolicy;
import com.common.rx.RxSchedulers;
import com.common.util.AppLog;
import core.common.event.EventBus;
import core.app.api.ApiClient;
import app.adapter.TaskAppAdapter;
import lib.main.ui.page.task.apptask.AppTaskPresenter;
import lib.main.ui.page.task.apptask.download.DownloadManager;
import lib.main.ui.page.task.apptask.download.DownloadTask;
import lib.main.ui.page.task.apptask.download.TaskAppItemClickListener;
import lib.main.ui.page.task.apptask.download.TaskAppListObserver;
import base.app.util.PackageUtils;
import core.app.manager.AppContext;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DownloadAppActivity extends BaseActivity implements DownloadTask.Listener, Observer {

    @BindView(R.id.rv)
    public RecyclerView mRv;

    public TaskAppAdapter adapter = null;

    public AppTaskPresenter presenter = new AppTaskPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_task;
    }


    @Override
    public void initPresenter() {
        EventBus.Holder.INSTANCE.addObserver(this);
        // Starts with an empty list so the empty-data layout shows until the task list arrives;
        // mRv must already be bound at this point.
        adapter = new TaskAppAdapter(new ArrayList<>());
        adapter.onAttachedToRecyclerView(mRv);
        adapter.setEmptyView(R.layout.layout_empty_no_data);
        adapter.setAnimationFirstOnly(false);
        mRv.setAdapter(adapter);
        showLoadingNotCancelable();

        TaskAppListObserver taskAppListener = new TaskAppListObserver(this);
        if (compositeDisposable == null) {
            (compositeDisposable = new CompositeDisposable()).add(taskAppListener);
        }
        // The request parameters carry the current user id, so the list returned is for that user.
        String uid = AppContext.Holder.INSTANCE.getUserId();
        String params = new Parameter().setParameter("uid", uid)
                .createParameters("getTaskAppList", "YOUR_APP_KEY", "YOUR_APP_SECRET");
        // Failed requests are resubscribed through RetryPolicy before any error reaches
        // taskAppListener.
        ApiClient.create("https://service.example/api/").getTaskAppList(params)
                .retryWhen(new RetryPolicy(1500, 5, "getTaskAppList"))
                .compose(RxSchedulers.IO)
                .subscribe(taskAppListener);
    }

    @Override
    public void initListeners() {
        // Clicks on child views of a row go to a TaskAppItemClickListener that holds this
        // activity.
        adapter.setOnItemChildClickListener(new TaskAppItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the bus stops update from being called on a destroyed activity.
        EventBus.Holder.INSTANCE.deleteObserver(this);
        List<TaskApp> datas = adapter.getData();
        if (datas != null && datas.size() != 0) {
            // For each listed app with a non-empty url, the matching task in the shared
            // DownloadManager is looked up by url and this activity is removed from its listeners;
            // apps with no task are skipped.
            for (TaskApp data : datas) {
                DownloadManager manager = DownloadManager.SingletonHolder.INSTANCE;
                String url = data.url;
                if (manager.tasks != null && !TextUtils.isEmpty(url)) {
                    DownloadTask task = manager.tasks.get(url);
                    if (task != null) {
                        List<DownloadTask.Listener> listeners = task.listeners;
                        if (listeners != null) {
                            listeners.remove(this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadFailed(String url, Object tag, String msg) {
        AppLog.error("下载失败：" + msg);
        // Only an Integer tag is read as the row position; any other tag, null included, refreshes
        // nothing, though the failure toast still shows.
        if (tag instanceof Integer) {
            adapter.notifyItemChanged((Integer) tag, 3);
        }
        ToastUtils.show(this, R.string.download_failed);
    }

    @Override
    public void onDownloadPaused(String url, Object tag) {
        if (tag instanceof Integer) {
            // Uses payload 3, the same as on failure, so a paused row is rebound the same way as a
            // failed one.
            adapter.notifyItemChanged((Integer) tag, 3);
        }

    }

    @Override
    public void onDownloadProgress(String url, Object tag, boolean isCancelled, int progress, File file) {
        if (tag instanceof Integer) {
            Integer position = (Integer) tag;
            // tag must still be a valid index into adapter.getData(). Progress is stored on the item
            // before the refresh so the redrawn row shows it.
            ((TaskApp) adapter.getData().get(position)).downloadProgress = progress;
            adapter.notifyItemChanged(position, 1);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof BaseObservableData ) {
            BaseObservableData baseObservableData = (BaseObservableData) arg;
            switch (baseObservableData.getType()) {
                // type 47 marks an app task whose coin has been granted
                case 47:
                    String appId = (String) baseObservableData.getData();
                    List<TaskApp> apps = adapter.getData();
                    int position = -1;
                    // Linear search for the first row whose appId equals the event's; for example,
                    // a match at index 2 sets position to 2 and only that row is refreshed with
                    // payload 2, while no match leaves the list untouched.
                    for (int i = 0; i < apps.size(); i++) {
                        TaskApp taskApp = apps.get(i);
                        if (TextUtils.equals(appId, taskApp.appId)) {
                            position = i;
                            break;
                        }
                    }
                    if (position == -1) {
                        return;
                    }
                    TaskApp taskApp = apps.get(position);
                    taskApp.state = 4;
                    taskApp.setHadGotCoin(true);
                    // hadInstalled is only set to true here, when the package is found on the
                    // device; it is never cleared.
                    if (PackageUtils.isInstalled(App.getContext(),
                            taskApp.packageName)) {
                        taskApp.hadInstalled = true;
                    }
                    adapter.notifyItemChanged(position, 2);
                    break;
            }
        }
    }
}
