/*
 * Child-click handler for the task app list. It picks one action from the tapped item's state:
 * download when the package is missing, claim the coin reward when it is installed but unrewarded,
 * otherwise launch it. Downloads go through DownloadManager with the row position as the tag and
 * the activity as the listener. The reward request is added to the activity's composite
 * disposable.
 */
package lib.main.ui.page.task.apptask.download;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.data.BaseObservableData;
import com.common.rx.observer.BaseObserver;
import com.lornevik.data.Parameter;
import com.lornevik.manager.CoinManager;
import com.lornevik.net.response.TaskApp;
import com.lornevik.ui.app.App;
import com.lornevik.ui.personal.task.center.apptask.DownloadAppActivity;

import base.app.util.PackageUtils;
import core.app.api.ApiClient;
import core.app.manager.AppContext;
import app.common.net.RxHelper;
import core.common.event.EventBus;

/**
 * A task app not installed is downloaded (and then installed); an installed one whose coins are not
 * received yet claims them (the reward posts 47 with its appId); otherwise it is opened.
 */
public class TaskAppItemClickListener implements OnItemChildClickListener {
    public final DownloadAppActivity activity;

    public TaskAppItemClickListener(DownloadAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read from the activity's adapter by position, not from the adapter argument.
        TaskApp app = (TaskApp) activity.adapter.getData().get(position);
        // Installed state is checked now, not taken from the hadInstalled flag set when the list
        // loaded.
        if (!PackageUtils.isInstalled(App.getContext(), app.packageName)) {
            // Without a URL nothing happens. Repeated taps join the running download, because
            // DownloadManager keys tasks by URL.
            if (!TextUtils.isEmpty(app.url)) DownloadManager.SingletonHolder.INSTANCE.download(app.url, position, activity);
        } else if (!app.hadGotCoin()) {
            String params = new Parameter().setParameter("uid", AppContext.Holder.INSTANCE.getUserId()).setParameter("app_id", app.appId)
                    .createParameters("receiveTaskAppCoin", "YOUR_APP_KEY", "YOUR_APP_SECRET");
            BaseObserver<Integer> reward = new BaseObserver<Integer>() {
                @Override
                public void onNext(Integer coin) {
                    // The coin value in the response replaces the stored balance.
                    CoinManager.Holder.INSTANCE.setCoin(coin);
                    // Event 47 with the appId tells every EventBus observer which app's reward was
                    // received.
                    EventBus.Holder.INSTANCE.post(new BaseObservableData<>(47, app.appId));
                }
            };
            ApiClient.create("https://service.example/api/").receiveTaskAppCoin(params).compose(RxHelper.TRANSFORMER).subscribe(reward);
            // Added to the activity's disposables so the pending request is disposed together with
            // its other subscriptions.
            activity.compositeDisposable.add(reward);
        } else {
            // Reached only when the app is installed and hadGotCoin is true.
            PackageUtils.launchApp(App.getContext(), app.packageName);
        }
    }
}
