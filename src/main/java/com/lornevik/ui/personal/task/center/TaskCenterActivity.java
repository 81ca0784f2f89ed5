/*
 * Task center screen showing the coin balance and four tasks: sign-in, watching an ad, installing
 * apps and going to the mall app, each with its reward badge. Setup registers this activity with
 * the shared EventBus and CoinManager, shows a blocking loader and posts event codes. Later
 * EventBus posts reach update, which calls loadTaskCoins. Results come back through the
 * TaskCenterView callbacks onTaskCoinsLoaded and onSignInResult. The last response is kept in
 * coinResponse, which drives both the labels and the click handling, and onDestroy removes both
 * registrations.
 */
package com.lornevik.ui.personal.task.center;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.app.util.ViewUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.data.BaseObservableData;
import com.lornevik.data.AdsTask;
import com.lornevik.data.LoginStateCheckResult;
import com.lornevik.data.Parameter;
import com.lornevik.net.response.TaskCoinResponse;
import com.lornevik.os.R;
import com.lornevik.ui.app.App;
import com.lornevik.ui.base.mvp.base.BaseMvpActivity;
import com.lornevik.ui.personal.RechargeActivity;
import com.lornevik.ui.personal.task.LGPDetailActivity;
import com.lornevik.ui.personal.task.PlayAdsActivity;
import com.lornevik.ui.personal.task.center.apptask.DownloadAppActivity;
import com.lornevik.ui.widgets.dialog.GrayTipDialog;

import core.app.api.ApiClient;
import app.main.ui.lock.base.mvp.HomePresenter;
import core.app.ui.personal.task.center.MallDownloadListener;
import core.app.ui.personal.task.center.SignInObserver;
import core.app.ui.personal.task.center.TaskCenterPresenter;
import core.app.ui.personal.task.center.TaskCenterView;
import core.app.ui.personal.task.center.TaskCoinObserver;
import com.lornevik.manager.CoinManager;
import core.app.util.DeviceUtils;
import core.app.manager.AppContext;
import base.app.util.PackageUtils;
import core.app.util.ToastUtils;
import com.common.util.AppLog;
import core.common.event.EventBus;
import app.common.net.RxHelper;
import core.base.net.RetryPolicy;
import lib.main.ui.page.task.apptask.download.DownloadManager;

import java.util.Observable;
import java.util.Observer;

/**
 * 积分任务中心界面
 */
public class TaskCenterActivity extends BaseMvpActivity
        implements TaskCenterView, View.OnFocusChangeListener, Observer, CoinManager.CoinListener {

    @BindView(R.id.root)
    public ConstraintLayout mRoot;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;


    @BindView(R.id.layout_signIn)
    public ConstraintLayout mLayoutSignIn;
    @BindView(R.id.layout_watchAds)
    public ConstraintLayout mLayoutWatchAds;
    @BindView(R.id.layout_installApps)
    public ConstraintLayout mLayoutInstallApps;
    @BindView(R.id.layout_goMall)
    public ConstraintLayout mLayoutGoMall;
    @BindView(R.id.tv_signIn)
    public TextView mTvSignIn;
    @BindView(R.id.tv_signInCoin)
    public TextView mTvSignInCoin;
    @BindView(R.id.tv_watchAdsCoin)
    public TextView mTvWatchAdsCoin;
    @BindView(R.id.tv_installCoin)
    public TextView mTvAppCoin;
    @BindView(R.id.tv_mallCoin)
    public TextView mTvMallCoin;
    @BindView(R.id.tv_signDes)
    public TextView mTvSignDes;
    @BindView(R.id.tv_adsDes)
    public TextView mTvAdsDes;
    @BindView(R.id.tv_appDes)
    public TextView mTvAppDes;
    @BindView(R.id.tv_mallDes)
    public TextView mTvMallDes;

    @BindView(R.id.layout_signCoin)
    public RelativeLayout mLayoutSignCoin;
    @BindView(R.id.layout_adsCoin)
    public RelativeLayout mLayoutAdsCoin;
    @BindView(R.id.layout_appCoin)
    public RelativeLayout mLayoutAppCoin;
    @BindView(R.id.layout_mallCoin)
    public RelativeLayout mLayoutMallCoin;


    /**
     * Null until a task-coin response or a successful sign-in sets it. A signCoin of -1 in it
     * marks today's sign-in as done, and onClick checks for that.
     */
    public TaskCoinResponse coinResponse = null;

    public static final int DEFAULT_INDEX = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context such as the application.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Registration comes before the posts below, so this activity is already an observer when
        // they are dispatched.
        EventBus.Holder.INSTANCE.addObserver(this);
        // The non-cancelable loader stays up until onTaskCoinsLoaded, onSignInResult or a failed
        // login check calls setLoading(false).
        setLoading(true);
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(772));
        CoinManager.Holder.INSTANCE.addListener(this);
        // Shows CoinManager's current balance at once; later changes arrive through onCoinChanged.
        mTvCoin.setText(CoinManager.Holder.INSTANCE.getCoin());
        // Event code 771 is posted here and again after a successful sign-in.
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(771));

    }


    @Override
    public void initListeners() {
        // For sign-in the listener sits on the text view, and for the other three on their
        // layouts; onFocusChange maps each id to the view that should scale.
        mTvSignIn.setOnFocusChangeListener(this);
        mLayoutWatchAds.setOnFocusChangeListener(this);
        mLayoutInstallApps.setOnFocusChangeListener(this);
        mLayoutGoMall.setOnFocusChangeListener(this);
    }

    @Override
    public HomePresenter createPresenter() {
        return new TaskCenterPresenter();
    }


    /**
     * With an empty user id only the loader is shown and no request is made.
     */
    public final void loadTaskCoins() {
        showLoading();
        String uid = AppContext.Holder.INSTANCE.getUserId();
        TaskCenterPresenter taskPresenter = (TaskCenterPresenter) presenter;
        if (!TextUtils.isEmpty(uid)) {
            TaskCoinObserver coinObserver = new TaskCoinObserver(taskPresenter);
            // group and policy go out as empty strings, and the parameter string is built for the
            // getTaskCoins method.
            String params = new Parameter().setParameter("uid", uid).setParameter("package", App.getContext().getPackageName())
                    .setParameter("group", "").setParameter("policy", "")
                    .createParameters("getTaskCoins", "AD_APP_KEY", "AD_APP_SECRET");
            // TaskCoinObserver, built with the presenter, subscribes to the request, and retries
            // are tagged getTaskCoins.
            ApiClient.create("https://ad.tasks.example/api/").getTaskCoins(params)
                    .retryWhen(new RetryPolicy(1500, 5, "getTaskCoins")).compose(RxHelper.TRANSFORMER).subscribe(coinObserver);
            // Handing the observer to the presenter puts it in the presenter's disposables.
            taskPresenter.addDisposable(coinObserver);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    /**
     * Scales by 5% in both axes over 300 ms, so a 200 px wide card grows to 210 px on focus and
     * returns to 200 px when focus leaves.
     */
    public final void animateFocus(boolean hasFocus, View view) {
        if (hasFocus) {
            ViewUtils.scaleAnim(view, 1f, 1.05f, 1f, 1.05f, 300L);
        } else {
            ViewUtils.scaleAnim(view, 1.05f, 1f, 1.05f, 1f, 300L);
        }

    }

    @Override
    public void showToast(int stringId) {
        ToastUtils.show(this, stringId);
    }


    /**
     * true shows the non-cancelable loader and false hides it; callers pair these around each
     * request.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            showLoadingNotCancelable();
        } else {
            hideLoading();
        }
    }

    /**
     * Title and tip are resolved from resource ids through the application context. The dialog is
     * anchored to mRoot and shown under its own tag.
     */
    public final void showTipDialog(int titleId, int contentId, boolean cancelFocus, GrayTipDialog.ClickListener clickListener) {
        GrayTipDialog dialog = new GrayTipDialog(mRoot, clickListener);
        dialog.title = App.getContext().getResources().getString(titleId);
        dialog.tip = App.getContext().getResources().getString(contentId);
        dialog.cancelFocused = cancelFocus;
        dialog.show(this.getSupportFragmentManager(), dialog.tag);
    }

    @Override
    public void onTaskCoinsLoaded(TaskCoinResponse response) {
        setLoading(false);
        // A null response only hides the loader and leaves coinResponse and all labels as they
        // were.
        if (response != null) {
            coinResponse = response;

            float signInCoin = response.signCoin;
            // A value of 0 or less, including the -1 sign-in marker, hides the badge and shows the
            // already-signed-in text. A reward of 5 shows as "+5.0" because the float is
            // concatenated.
            if (signInCoin > 0) {
                mLayoutSignCoin.setVisibility(View.VISIBLE);
                mTvSignInCoin.setText("+" + signInCoin);
            } else {
                mLayoutSignCoin.setVisibility(View.GONE);
                mTvSignIn.setText(R.string.had_signed_in);
            }

            // Starts at -1 so that a missing adScore takes the no-ads branch below.
            float adsCoin = -1;
            TaskCoinResponse.AdScoreBean adsScore = response.adScore;
            if (adsScore != null) {
                adsCoin = adsScore.watchAdsCoin;
            }
            if (adsCoin > 0) {
                mLayoutAdsCoin.setVisibility(View.VISIBLE);
                mTvWatchAdsCoin.setText("+" + adsCoin);
                // The reward is inserted as text, so 3.5 becomes "3.5" in the description.
                mTvAdsDes.setText(String.format(getString(R.string.watch_ads_des), String.valueOf(adsCoin)));
            } else {
                mTvAdsDes.setText(R.string.watch_ads_none_des);
                mLayoutAdsCoin.setVisibility(View.GONE);
            }

            // installAppCoin is read straight from the response, with no nested object to check.
            float appCoin = response.installAppCoin;
            if (appCoin > 0) {
                mLayoutAppCoin.setVisibility(View.VISIBLE);
                mTvAppCoin.setText("+" + appCoin);
                mTvAppDes.setText(String.format(getString(R.string.install_apps_des), String.valueOf(appCoin)));
            } else {
                mTvAppDes.setText(R.string.install_apps_none_des);
                mLayoutAppCoin.setVisibility(View.GONE);
            }

            // Starts at -1 so that a missing store takes the no-mall branch.
            float mallCoin = -1;
            TaskCoinResponse.StoreBean storeBean = response.store;
            if (storeBean != null) {
                mallCoin = storeBean.coin;
            }
            if (mallCoin > 0) {
                mLayoutMallCoin.setVisibility(View.VISIBLE);
                mTvMallCoin.setText("+" + mallCoin);
                mTvMallDes.setText(String.format(getString(R.string.go_mall_des), String.valueOf(mallCoin)));
            } else {
                mTvMallDes.setText(R.string.go_mall_no_des);
                mLayoutMallCoin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSignInResult(boolean success, int coin) {
        setLoading(false);
        if (success) {
            // A sign-in can succeed before task coins have loaded, so an empty response is created
            // to hold the -1 marker.
            if (coinResponse == null) {
                coinResponse = new TaskCoinResponse();
            }
            // The -1 marker makes later taps on sign-in show the repeat toast instead of calling
            // the server.
            coinResponse.signCoin = -1;
            // The returned coin value becomes the balance in both CoinManager and the label.
            CoinManager.Holder.INSTANCE.setCoin(coin);
            mTvCoin.setText(String.valueOf(coin));
            mTvSignIn.setText(R.string.had_signed_in);
            // The badge fades to fully transparent over 500 ms instead of being set to GONE.
            mLayoutSignCoin.animate().alpha(0f).setDuration(500).start();
            EventBus.Holder.INSTANCE.post(new BaseObservableData<>(771));
        } else {
            ToastUtils.show(this, R.string.sign_in_failed);
        }
    }

    /**
     * CoinManager listener callback that keeps the balance label in step with changes made
     * elsewhere.
     */
    @Override
    public void onCoinChanged(int coin) {
        mTvCoin.setText(String.valueOf(coin));
    }

    @OnClick({R.id.tv_rules,R.id.tv_recharge,
            R.id.tv_inOut, R.id.tv_signIn, R.id.layout_watchAds, R.id.layout_installApps, R.id.layout_goMall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rules:
                Intent intent = new Intent(this, LgpRuleActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_recharge:
                Intent rechargeIntent = new Intent(this, RechargeActivity.class);
                rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(rechargeIntent);
                break;

            case R.id.tv_inOut:
                Intent inOutIntent = new Intent(this, LGPDetailActivity.class);
                inOutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(inOutIntent);
                break;
            case R.id.tv_signIn:
                // Only the -1 marker blocks a repeat; with a null coinResponse the request still
                // goes out.
                if (coinResponse != null && coinResponse.signCoin == -1) {
                    ToastUtils.show(this, R.string.can_not_sign_in_repeat);
                    return;
                }
                String uid = AppContext.Holder.INSTANCE.getUserId();
                TaskCenterPresenter taskPresenter = (TaskCenterPresenter) presenter;
                // Without a user id the tap does nothing and no loader is shown.
                if (!TextUtils.isEmpty(uid)) {
                    setLoading(true);
                    SignInObserver signInObserver = new SignInObserver(taskPresenter);
                    // The device union id is sent together with the uid for the signIn call.
                    String union = DeviceUtils.getUnionId(App.getContext());
                    String params = new Parameter().setParameter("uid", uid).setParameter("union", union)
                            .createParameters("signIn", "AD_APP_KEY", "AD_APP_SECRET");
                    ApiClient.create("https://ad.tasks.example/api/").signIn(params)
                            .retryWhen(new RetryPolicy(1500, 5, "signIn")).compose(RxHelper.TRANSFORMER).subscribe(signInObserver);
                    taskPresenter.addDisposable(signInObserver);
                }
                break;

            case R.id.layout_watchAds:
                // Ads can start only after task coins have loaded.
                if (coinResponse == null) {
                    ToastUtils.show(this, R.string.no_ads_task);
                    return;
                }
                TaskCoinResponse.AdScoreBean adsScore = coinResponse.adScore;
                // The ad needs a non-empty url. Its order id, url, score and duration are packed
                // into an AdsTask and passed as the "data" extra.
                if (adsScore != null && !TextUtils.isEmpty(adsScore.url)) {
                    AdsTask adsTask = new AdsTask(adsScore.orderId, adsScore.url, adsScore.score, adsScore.duration);
                    Intent adsIntent = new Intent(this, PlayAdsActivity.class);
                    adsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adsIntent.putExtra("data", adsTask);
                    this.startActivity(adsIntent);
                } else {
                    ToastUtils.show(this, R.string.no_ads_task);
                }
                break;
            case R.id.layout_installApps:
                Intent installAppIntent = new Intent(this, DownloadAppActivity.class);
                installAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(installAppIntent);
                break;
            case R.id.layout_goMall:
                // Both the response and its store entry must exist before the mall is opened or
                // downloaded.
                if (coinResponse != null && coinResponse.store != null) {
                    TaskCoinResponse.StoreBean storeBean = coinResponse.store;
                    String packageName = storeBean.packageName;
                    //判断存在
                    if (!TextUtils.isEmpty(packageName) &&
                            PackageUtils.isInstalled(App.getContext(), packageName)) {
                        // The app is launched only when a package name is given and that package
                        // is installed; a failed launch shows a toast.
                        boolean success = PackageUtils.launchApp(App.getContext(), packageName);
                        if (!success) {
                            ToastUtils.show(this, R.string.open_app_failed);
                        }
                    } else {
                        //下载
                        String downloadLink = storeBean.link;
                        // Without a download link there is nothing to offer, so the branch ends
                        // with a no-data toast.
                        if (TextUtils.isEmpty(downloadLink)) {
                            AppLog.info("商城app下载链接为null");
                            ToastUtils.show(this, R.string.no_data);
                            return;
                        }
                        // A link already present as a key in DownloadManager's tasks map is
                        // reported as downloading, and no second dialog opens.
                        if (DownloadManager.SingletonHolder.INSTANCE.tasks.containsKey(downloadLink)) {
                            ToastUtils.show(this, R.string.tip_downloading_mall);
                        } else {
                            // The download dialog starts with cancel not focused, and
                            // MallDownloadListener gets this activity and the link to act on the
                            // user's choice.
                            showTipDialog(R.string.soft_tip, R.string.tip_to_download_mall, false, new MallDownloadListener(this, downloadLink));
                        }
                    }
                } else {
                    ToastUtils.show(this, R.string.no_data);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loader still showing, then unregisters from CoinManager and EventBus so
        // neither calls back into the destroyed activity.
        hideLoading();
        CoinManager.Holder.INSTANCE.removeListener(this);
        EventBus.Holder.INSTANCE.deleteObserver(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The focused item scales and its description's selected state follows focus. Sign-in and
        // watch-ads scale their layout fields, while the other two scale the view that changed
        // focus.
        switch (view.getId()) {
            case R.id.tv_signIn:
                animateFocus(hasFocus, mLayoutSignIn);
                mTvSignDes.setSelected(hasFocus);
                break;
            case R.id.layout_watchAds:
                animateFocus(hasFocus, mLayoutWatchAds);
                mTvAdsDes.setSelected(hasFocus);
                break;
            case R.id.layout_installApps:
                animateFocus(hasFocus, view);
                mTvAppDes.setSelected(hasFocus);
                break;
            case R.id.layout_goMall:
                animateFocus(hasFocus, view);
                mTvMallDes.setSelected(hasFocus);
                break;
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Only BaseObservableData arguments are handled, and any type code not listed below is
        // ignored.
        if (arg instanceof BaseObservableData) {
            BaseObservableData observableData = (BaseObservableData) arg;
            switch (observableData.getType()) {
                // Codes 47 and 770 both reload the task coins.
                case 47:
                case 770:
                    loadTaskCoins();
                    break;
                case 774:
                    // The payload for 774 is cast to LoginStateCheckResult. A login elsewhere
                    // closes this screen; otherwise the coins reload.
                    LoginStateCheckResult loginStateCheckResult = (LoginStateCheckResult) observableData.getData();
                    if (loginStateCheckResult.requestSucceed) {
                        if (loginStateCheckResult.otherPlaceLogin) {
                            finish();
                        } else {
                            loadTaskCoins();
                        }
                    } else {//获取登录状态失败
                        // When the login check fails, the user chooses between confirm and cancel.
                        // Confirm shows the loader again and reposts code 772, repeating the post
                        // made at setup. Cancel closes the screen.
                        setLoading(false);
                        showTipDialog(R.string.soft_tip, R.string.request_failed_retry, false, new GrayTipDialog.ClickListener() {
                            @Override
                            public void onConfirm() {
                                setLoading(true);
                                EventBus.Holder.INSTANCE.post(new BaseObservableData<>(772));
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                    }
                    break;

            }

        }
    }
}
