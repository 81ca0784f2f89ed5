/*
 * Runs a TV home screen with a favourites row and a five-column app grid inside a scrolling
 * container, a toolbar of setting menus, and an optional ad overlay with a countdown. Apps load
 * through an Rx chain into appAdapter. Package events, lock changes and EventBus messages then
 * edit both adapters in place. Focus in the favourites row selects content state 1 and focus in
 * the grid selects state 2; each state animates the container's topMargin to an offset that is
 * measured once after the first layout. While isAdsShowing is set, clicks and keys are ignored.
 * hideAds clears that flag, restores the toolbar, lets focus reach the lists and posts the ad
 * event.
 */
package com.lornevik.ui.home.newtv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.data.BaseObservableData;
import com.common.rx.RxSchedulers;
import com.common.rx.observer.BaseObserver;
import com.common.ui.BaseDialog;
import com.common.util.AppLog;
import com.common.util.AppPrefs;
import core.common.event.EventBus;
import core.app.anim.AnimationListenerAdapter;
import com.lornevik.data.AppData;
import com.lornevik.data.LocalData;
import com.lornevik.data.SettingMenuTool;
import com.lornevik.data.ThirdCoinInfo;
import com.lornevik.db.AppDatabase;
import com.lornevik.db.entity.LikeEntity;
import com.lornevik.launcher.MainActivity;
import core.app.manager.AppSettings;
import com.lornevik.manager.AdsStatus;
import core.app.manager.AppContext;
import com.lornevik.manager.CoinManager;
import com.lornevik.manager.PackageMonitor;
import com.lornevik.net.request.AdsUploadEvent;
import com.lornevik.os.R;
import com.lornevik.source.InstalledAppSource;
import com.lornevik.source.LauncherAppsSource;
import com.lornevik.source.LikeSource;
import com.lornevik.source.RecheckSource;
import app.adapter.AppAdapter;
import app.adapter.LikeAppAdapter;
import com.lornevik.ui.app.App;
import core.app.util.ViewUtils;
import shared.app.util.NetworkUtils;
import ui.lock.LockFragment;
import app.main.ui.lock.base.mvp.HomePresenter;
import app.main.ui.lock.base.mvp.HomeView;
import com.lornevik.ui.login.LoginActivity;
import com.lornevik.ui.personal.UserInfoActivity;
import com.lornevik.ui.personal.task.center.TaskCenterActivity;
import com.lornevik.ui.widgets.AdsPlayView;
import com.lornevik.ui.widgets.OrderDrawChildRecyclerView;
import com.lornevik.ui.widgets.dialog.SettingDialog;
import com.lornevik.ui.widgets.dialog.SpeedUpDialog;
import com.tools.file.FileManagerHelper;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Home screen fragment. The EventBus, PackageMonitor, CoinManager and AppContext registrations
 * it makes are undone in onDestroy(). Input is gated by isInteractionBlocked until the ad is dismissed.
 */
public class NewTvHomeFragment extends LockFragment implements HomeView,
        View.OnFocusChangeListener, PackageMonitor.PackageListener, CoinManager.CoinListener, Observer,
        AppContext.AccountListener, AppContext.LoginListener {
    /**
     * Favourites adapter of LikeEntity items with an add-button footer. It is created in
     * bindViews, grown by addLikeApp and shrunk by removeLikeByPackage.
     */
    public LikeAppAdapter likeAdapter;
    /**
     * Grid adapter of AppData. Several entries can share one package (one per launcher activity),
     * which is why the removal and update paths loop over every match.
     */
    public AppAdapter appAdapter;

    /**
     * Shared by the menu click handlers, the menu focus handler and both dialogs; it is null
     * before initView and after onDestroy.
     */
    public SettingMenuTool settingMenuTool;

    /**
     * Map kept by the fragment; onDestroy clears it and drops the reference.
     */
    public Map<String, AppData> appsByPackage;

    // 内容区域在三种状态下的topMargin
    public int[] menuMarginTops = new int[3];
    // 当前内容区域状态（1、2、3）
    public int contentState = 1;
    // 是否正在切换状态过程中
    public volatile boolean isAnimating = false;
    // 广告倒计时秒数
    public long adsCountdownSeconds = 5L;
    // 广告显示标记
    public boolean isAdsShowing = true;
    /**
     * List kept by the fragment; onDestroy clears it and sets it to null.
     */
    public List<String> pendingPackages = null;
    // NewTvHomeFragment是否显示广告过
    public boolean isAdsStarted = false;
    /**
     * Handler built without a Looper argument, so it is bound to the thread that creates the
     * fragment and every message below runs there. onDestroy drops all its pending work and nulls
     * it.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // One countdown tick. Each tick that still has seconds left posts the next one a
                // second later. From 5, startAdsCountdown shows "5 s", ticks show 4 down to "0 s",
                // and the tick after that turns the label into the skip button, about six seconds
                // after the start.
                case 44:
                    if (adsCountdownSeconds <= 0L) {
                        // Clearing the flag here already unblocks input, before the user presses
                        // skip. The skip click calls hideAds(true), so the time watched is
                        // recorded.
                        isAdsShowing = false;
                        mTvCountdown.setText(R.string.skip_ads);
                        mTvCountdown.setFocusable(true);
                        mTvCountdown.requestFocus();
                        mTvCountdown.setOnClickListener(v -> {
                            // 跳过广告
                            hideAds(true);
                        });

                    } else {
                        adsCountdownSeconds--;
                        mTvCountdown.setText(String.format("%d s", adsCountdownSeconds));
                        uiHandler.postDelayed(() -> uiHandler.sendEmptyMessage(44), 1000L);
                    }
                    break;
                case 45:
                    hideAds(true);
                    break;
                // Sent five seconds after showAdsIfNeeded to hide the tip text.
                case 514:
                    mTvTip.setVisibility(View.GONE);
                    break;
                // Sent by loadApps when the app list comes back empty. It reruns RecheckSource on
                // the IO scheduler and starts the home ad only when the host activity holds no
                // splash ad. The cast requires the host to be MainActivity.
                case 513:
                    io.reactivex.Observable.fromCallable(RecheckSource.INSTANCE).compose(RxSchedulers.IO).subscribe(new RecheckCallback(NewTvHomeFragment.this));
                    if (((MainActivity) getActivity()).splashAds == null) {
                        showAdsIfNeeded();
                    }

                    break;
            }
        }
    };

    /**
     * Chooses the icon from the network type. When connected, refreshWifiIcon still replaces it
     * with the disconnect icon if NetworkUtils.check fails.
     */
    @Override
    public void showState(int networkType, int signalStrength, boolean connected) {
        updateWifiIcon(networkType);
        if (connected) {
            refreshWifiIcon();
        }
    }

    /**
     * Package install, update and uninstall events. They are ignored while the grid is still
     * empty, so nothing is applied before the first load fills it.
     */
    @Override
    public void showMessage(int type, String packageName) {
        List<AppData> apps = appAdapter.getData();
        if (apps == null || apps.size() == 0) {
            return;
        }
        switch (type) {
            // addInstalledApps adds the grid entries. A second InstalledAppSource request is then
            // handed to InstalledAppCallback.
            case 1537:  // 安装应用
                addInstalledApps(packageName);
                io.reactivex.Observable.fromCallable(new InstalledAppSource(packageName)).compose(RxSchedulers.IO)
                        .subscribe(new InstalledAppCallback(this, packageName));
                break;
            case 1538: //更新应用
                // Pairs the n-th grid entry of the package with the n-th launcher entry from the
                // fresh list. With two grid entries and one launcher activity, the first entry
                // gets the new name, icon and activity, and the second keeps its old values.
                List<AppData> launcherApps = getLauncherApps(packageName);
                int index = 0;
                for (AppData app : apps) {
                    if (packageName.equals(app.packageName) && index < launcherApps.size()) {
                        AppData instAppData = launcherApps.get(index);
                        app.appName = instAppData.appName;
                        app.appDrawableIcon = instAppData.appDrawableIcon;
                        app.launcherActivityName = instAppData.launcherActivityName;
                        index++;
                    }
                }
                // Matches can sit anywhere in the grid, so the whole adapter is refreshed.
                appAdapter.notifyDataSetChanged();
                break;
            case 1539: //卸载应用
                // Grid entries are removed at once. The favourites entry goes only after
                // LikeSource finishes on the IO thread.
                removeAppByPackage(packageName);
                removeLikeByPackage(packageName);
                break;
        }
    }

    /**
     * A locked app disappears from both lists before the success tip is shown on mRoot.
     */
    @Override
    public void onLockAdded(AppData appData) // 锁定
    {
        String packageName = appData.packageName;
        removeLikeByPackage(packageName);
        removeAppByPackage(packageName);
        showTip(mRoot, R.string.title_lock_succeed, R.string.tip_lock_succeed, false, null);
    }

    /**
     * Puts an unlocked app back at the end of the grid, unless an entry with the same package is
     * already there.
     */
    @Override
    public void onLockRemoved(AppData appData) // 解锁
    {
        String packageName = appData.packageName;
        // 不重复添加
        List<AppData> appList = appAdapter.getData();
        for (int i = 0; i < appList.size(); i++) {
            if (TextUtils.equals(appList.get(i).packageName, packageName)) {
                return;
            }
        }
        appList.add(appData);
        appAdapter.notifyItemInserted(appList.size() - 1);
    }

    /**
     * Does nothing while logged out. Otherwise the coin label shows the coin count on success and
     * the not-bound text on failure.
     */
    @Override
    public void onPswVerified(boolean result) {
        if (!AppContext.Holder.INSTANCE.isLoggedIn()) {
            return;
        }
        if (mTvCoin != null) {
            mTvCoin.setText(result ? CoinManager.Holder.INSTANCE.getCoin() : getString(R.string.not_bind));
        }
    }

    /**
     * Reads the package's launcher entries on the calling thread, then fetches a poster URL
     * through InstalledAppSource on the IO scheduler. When the URL arrives, every entry gets it,
     * and the entries are appended only if no grid entry has the package at that moment. An empty
     * or null lookup is only logged.
     */
    public final void addInstalledApps(String packageName) {
        final List<AppData> apps = appAdapter.getData();
        final List<AppData> launcherApps = getLauncherApps(packageName);
        if (launcherApps != null && launcherApps.size() > 0) {
            BaseObserver<String> posterObserver = new BaseObserver<String>() {
                @Override
                public void onNext(String posterUrl) {
                    for (AppData appData : launcherApps) {
                        appData.posterUrl = posterUrl;
                    }
                    boolean isExist = false;
                    for (AppData app : apps) {
                        if (packageName.equals(app.packageName)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        AppLog.info("PACKAGE_INSTALL---isExist");
                    } else {
                        apps.addAll(launcherApps);
                        // Range starts at the old size. A grid of 10 that gains 2 entries reports
                        // an insert of 2 at position 10.
                        appAdapter.notifyItemRangeInserted(apps.size() - launcherApps.size(), launcherApps.size());
                    }
                }
            };
            io.reactivex.Observable.fromCallable(new InstalledAppSource(packageName)).compose(RxSchedulers.IO).subscribe(posterObserver);
        } else {
            AppLog.error("getAppsDataByPackageName data size <=0");
        }
    }

    /**
     * Appends to the end of the favourites data unless that package is already present, then
     * scrolls to the new item. The footer view is not part of the data list.
     */
    public final void addLikeApp(AppData appData) {
        List<LikeEntity> likeApps = likeAdapter.getData();
        for (LikeEntity like : likeApps) {
            if (TextUtils.equals(like.data.packageName, appData.packageName)) {
                // 有重复，不添加
                return;
            }
        }
        likeApps.add(likeApps.size(), new LikeEntity(appData));
        likeAdapter.notifyItemInserted(likeApps.size() - 1);
        mRvLike.scrollToPosition(likeApps.size() - 1);
    }

    /**
     * Root view. It is the anchor for tips and the SettingDialog and carries the optional custom
     * background.
     */
    @BindView(R.id.root)
    public FrameLayout mRoot;
    @BindView(R.id.iv_logo)
    public ImageView mIvLogo;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;

    /**
     * Grid list. bindViews gives it a GridLayoutManager, which extends LinearLayoutManager, so the
     * cast in removeAppByPackage holds.
     */
    @BindView(R.id.rv_apps)
    public OrderDrawChildRecyclerView mRvApps;
    @BindView(R.id.rv_favourite)
    public OrderDrawChildRecyclerView mRvLike;

    @BindView(R.id.iv_wifi_top)
    public ImageView mIvWifi;

    @BindView(R.id.toolBar)
    public ConstraintLayout mToolBar;

    // context root
    @BindView(R.id.nsv)
    public NestedScrollView mCatainerScroll;
    /**
     * Dim layer. fadeBackground shows it together with mBgTop in state 2 and hides both in states
     * 1 and 3.
     */
    @BindView(R.id.bg_dim)
    public FrameLayout mBgDim;
    /**
     * Top overlay, always faded together with mBgDim.
     */
    @BindView(R.id.bg_top)
    public FrameLayout mBgTop;

    /**
     * Every menu click is dropped while isInteractionBlocked() is true, which means during the ad,
     * during a margin animation, or in state 3.
     */
    @OnClick({R.id.iv_setting_top, R.id.menu_setting, R.id.menu_clear, R.id.menu_lock, R.id.menu_wifi, R.id.menu_file, R.id.menu_personal, R.id.menu_task, R.id.menu_switchSource})
    public void onViewClicked(View v) {
        if (isInteractionBlocked()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_setting_top: {
                if (isInteractionBlocked()) {
                    return;
                }
                // The dialog works on the same settingMenuTool, and its results come back through
                // SettingCallbackWrapper.
                BaseDialog dialog = new SettingDialog(mRoot, settingMenuTool, new SettingCallbackWrapper(this));
                dialog.show(getParentFragmentManager(), dialog.tag);
            }
            break;
            case R.id.menu_clear: {
                BaseDialog dialog = new SpeedUpDialog(settingMenuTool);
                dialog.show(getParentFragmentManager(), dialog.tag);
            }
            break;
            case R.id.menu_lock:
                settingMenuTool.goToLockListPage(mRoot);
                break;
            case R.id.menu_setting:
                settingMenuTool.openSetting();
                break;
            case R.id.menu_wifi:
                settingMenuTool.openWifiSetting();
                break;
            case R.id.menu_switchSource:
                // openSwitchSourcePage returns false when the page can't be opened, and a toast
                // reports it.
                if (!settingMenuTool.openSwitchSourcePage(App.getContext()))
                    ViewUtils.showToast(getActivity(), getResources().getString(R.string.open_app_failed));
                break;
            case R.id.menu_personal: {
                // Uses the host activity as context, so the fragment must be attached. NEW_TASK is
                // added to the intent.
                Context context = getActivity();
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            break;
            case R.id.menu_file:
                if (isInteractionBlocked()) {
                    return;
                }
                FileManagerHelper.INSTANCE.open();
                break;
            case R.id.menu_task:
                // With a null or empty token, the login screen opens instead of the task center.
                if (TextUtils.isEmpty(AppContext.Holder.INSTANCE.getToken())) {
                    LoginActivity.start(App.getContext());
                    return;
                }
                TaskCenterActivity.start(App.getContext());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_newtv;
    }

    /**
     * Each menu entry gets this fragment as focus listener in initData, which forwards its focus
     * changes to settingMenuTool.
     */
    @BindView(R.id.menu_wifi)
    public ConstraintLayout mMenuWifi;
    @BindView(R.id.menu_setting)
    public ConstraintLayout mMenuSetting;
    @BindView(R.id.menu_task)
    public ConstraintLayout mMenuTask;
    @BindView(R.id.menu_clear)
    public ConstraintLayout mMenuClear;
    @BindView(R.id.menu_lock)
    public ConstraintLayout mMenuLock;
    @BindView(R.id.menu_file)
    public ConstraintLayout mMenuFile;

    @BindView(R.id.menu_personal)
    public ConstraintLayout mMenuPersonal;

    /**
     * Large task badge. updateTaskTip hides it whenever the account is bound.
     */
    @BindView(R.id.task_tip)
    public View mTaskTip;
    @BindView(R.id.layout_task)
    public ConstraintLayout mLayoutTask;
    /**
     * Coin logo and count. Shown when tasks are enabled or third-party coin info exists.
     */
    @BindView(R.id.coinGroup)
    public Group mCoinGroup;
    @BindView(R.id.iv_coinLogo)
    public ImageView mIvCoinLogo;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.layout_task_small)
    public ConstraintLayout mLayoutTaskSmall;
    /**
     * Small task badge. It follows the task count whether or not the account is bound.
     */
    @BindView(R.id.task_tip_small)
    public View mTaskTipSmall;
    @BindView(R.id.menu_switchSource)
    public ConstraintLayout mMenuSwitchSource;

    /**
     * Ad overlay. hideAds slides it out and sets it to null when the animation ends, so later code
     * must check it for null.
     */
    @BindView(R.id.layout_ads)
    public FrameLayout mLayoutAds;

    /**
     * Ad player. Released and nulled either at the end of the hideAds animation or in onDestroy,
     * whichever comes first.
     */
    @BindView(R.id.adsView)
    public AdsPlayView mAdsPlayView;

    /**
     * Countdown label. It becomes a focusable skip button once the countdown reaches zero.
     */
    @BindView(R.id.tv_adsCountdown)
    public TextView mTvCountdown;

    /**
     * With entries of the package at 3 and 7, the first pass removes 7, the second removes 3, and
     * the third finds none and stops. The recursion depth equals the number of matches.
     */
    public void removeAppByPackage(String packageName) {
        List<AppData> appDataList = appAdapter.getData();
        int index = -1;
        // Searches from the end and removes the last entry with this package, then calls itself
        // until no entry of the package is left.
        for (int i = appDataList.size() - 1; i >= 0; i--) {
            if (packageName.equals(appDataList.get(i).packageName)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            appDataList.remove(index);
            appAdapter.notifyItemRemoved(index);
            // After each removal, the visible rows from the first visible position are rebound, so
            // positions shown in the rows stay current.
            int firstVisibleItemPosition = ((LinearLayoutManager) mRvApps.getLayoutManager()).findFirstVisibleItemPosition();
            appAdapter.notifyItemRangeChanged(firstVisibleItemPosition, mRvApps.getChildCount());
            removeAppByPackage(packageName);
        }
    }

    /**
     * Runs LikeSource on the IO scheduler. When it emits, the favourites list is copied, the first
     * entry with the package is dropped, and the copy replaces the adapter data. One removal is
     * enough because addLikeApp never stores duplicates.
     */
    public final void removeLikeByPackage(String packageName) {
        BaseObserver<Long> likeObserver = new BaseObserver<Long>() {
            @Override
            public void onNext(Long count) {
                List<LikeEntity> oldLikeData = likeAdapter.getData();
                ArrayList<LikeEntity> newLikeData = new ArrayList<>();
                newLikeData.addAll(oldLikeData);
                Iterator<LikeEntity> iterator = newLikeData.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().data.packageName.equals(packageName)) {
                        iterator.remove();
                        break;
                    }
                }
                likeAdapter.setNewData(newLikeData);
            }
        };
        // A null or empty package starts no request, and the list stays untouched.
        if (!TextUtils.isEmpty(packageName)) {
            io.reactivex.Observable.fromCallable(new LikeSource(packageName)).compose(RxSchedulers.IO).subscribe(likeObserver);
        }
    }

    /**
     * 更新wifi图标
     */
    public final void refreshWifiIcon() {
        // 刷新wifi信号
        if (!NetworkUtils.check(App.getContext())) {
            // This only ever sets the disconnect icon. When the check passes, the icon chosen by
            // updateWifiIcon stays.
            mIvWifi.setImageResource(R.drawable.ic_disconnect);
        }
    }

    /**
     * With count 3 on a bound account, the large badge is hidden and the small one shown. With
     * count 0, both are hidden.
     */
    public final void updateTaskTip(int count) {
        if (AppContext.Holder.INSTANCE.isBound()) {
            mTaskTip.setVisibility(View.GONE);
        } else {
            mTaskTip.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        mTaskTipSmall.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 判断当前界面状态
     */
    public final boolean isInteractionBlocked() {
        // State 3 blocks input as well, so onKeyDown consumes every non-volume key while the
        // content sits at the third offset.
        return isAdsShowing || isAnimating || contentState == 3;
    }

    /**
     * 根据配置决定是否播放广告
     */
    public final void showAdsIfNeeded() {
        // Runs at most once per fragment instance, whether reached from onHiddenChanged(false) or from message
        // 513. AdsStatus.homeAdsFinished lives on the shared holder, so after any hideAds, later
        // instances go straight to hideAds(false).
        if (isAdsStarted) {
            return;
        }
        isAdsStarted = true;
        if (AdsStatus.Holder.INSTANCE.homeAdsFinished) {
            hideAds(false);
        } else {
            // Preference value 0 hides the overlay without recording play time. Value 1 loads ads
            // through AppDatabase, and AdsFinishedCallback receives them.
            int toggleState = AppPrefs.getInstance().prefs.getInt("ADS_HOME_TOGGLE_STATE", 0);
            if (toggleState == 0) {//关闭
                AppLog.debug("广告为关闭状态");
                hideAds(false);
            } else if (toggleState == 1) {
                AppDatabase.loadAds(2, new AdsFinishedCallback(this));
            }
        }
        // 刷新wifi信号
        refreshWifiIcon();
        // Schedules the tip to disappear via message 514.
        uiHandler.sendEmptyMessageDelayed(514, 5000L);
    }

    /**
     * Teardown in this order: release the player, drop queued handler work, and leave EventBus,
     * PackageMonitor, CoinManager and AppContext. Then clear Glide's memory cache, release the
     * collections and request a GC.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.info("");
        if (mAdsPlayView != null) {
            mAdsPlayView.release();
            mAdsPlayView = null;
        }

        if (uiHandler != null) {
            // A null token removes every pending message and runnable, including countdown ticks
            // and the delayed 514 tip message.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        EventBus.Holder.INSTANCE.deleteObserver(this);
        // 取消应用监听
        PackageMonitor instance = PackageMonitor.Holder.INSTANCE;
        List<PackageMonitor.PackageListener> listeners = instance.listeners;
        // The listener is removed straight from the monitor's public list, and only when it is
        // present.
        if (listeners != null && listeners.contains(this)) {
            instance.listeners.remove(this);
        }
        CoinManager.Holder.INSTANCE.removeListener(this);
        AppContext.Holder.INSTANCE.removeListener(this);

        // Glide.get needs the activity, so the fragment must still be attached here.
        Glide.get(getActivity()).clearMemory();

        if (appsByPackage != null) {
            appsByPackage.clear();
            appsByPackage = null;
        }
        if (pendingPackages != null) {
            pendingPackages.clear();
            pendingPackages = null;
        }
        settingMenuTool = null;
        System.gc();
    }

    /**
     * Runs before initData, which assumes both adapters built here already exist. It registers
     * with EventBus and AppContext, sets task and coin views from AppSettings, applies the saved
     * background and builds the two lists.
     */
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        EventBus.Holder.INSTANCE.addObserver(this);
        AppContext.Holder.INSTANCE.addListener(this);
        AppContext accountManager = AppContext.Holder.INSTANCE;
        // taskEnabled gates the task layouts, the personal menu and the CoinManager listener.
        boolean taskEnabled = AppSettings.Holder.INSTANCE.taskEnabled;
        boolean isBound = accountManager.isBound();
        if (isBound) {
            // A bound account hides the small task layout. Otherwise it follows taskEnabled.
            mLayoutTaskSmall.setVisibility(View.GONE);
        } else {
            mLayoutTaskSmall.setVisibility(taskEnabled ? View.VISIBLE : View.GONE);
        }
        mLayoutTask.setVisibility(taskEnabled ? View.VISIBLE : View.GONE);
        mMenuPersonal.setVisibility(taskEnabled ? View.VISIBLE : View.GONE);
        ThirdCoinInfo thirdCoinInfo = AppSettings.Holder.INSTANCE.thirdCoinInfo;
        mCoinGroup.setVisibility(taskEnabled || thirdCoinInfo != null ? View.VISIBLE : View.GONE);
        // Third-party coin info takes precedence: it registers the AppContext listener and
        // shows AppSettings.thirdCoinBalance. Otherwise CoinManager is listened to only when
        // taskEnabled is set. A logged-in account then overrides the coin text with the coin count.
        if (thirdCoinInfo != null) {
            accountManager.addListener(this);
            ViewUtils.loadImage(getActivity(), mIvCoinLogo, thirdCoinInfo.coinImage);
            mTvCoin.setText(String.valueOf(AppSettings.Holder.INSTANCE.thirdCoinBalance));
        } else if (taskEnabled) {
            CoinManager.Holder.INSTANCE.addListener(this);
            ViewUtils.loadImage(getActivity(), mIvCoinLogo, R.drawable.ic_long_coin);
        }
        // When logged in, the coin count from CoinManager replaces the label set just above.
        if (AppContext.Holder.INSTANCE.isLoggedIn()) {
            mTvCoin.setText(CoinManager.Holder.INSTANCE.getCoin());
        }
        updateWifiIcon(ViewUtils.getNetworkType(getActivity()));


        // The saved image is used only when both preferences are non-empty and the file exists.
        // Otherwise the layout's own background stays.
        String appBgUrl = AppPrefs.getInstance().prefs.getString("KEY_BG_ROOT_URL", "");
        if (!TextUtils.isEmpty(appBgUrl)) {
            String appBgSavePath = AppPrefs.getInstance().prefs.getString("KEY_BG_SAVE_PATH", "");
            if (!TextUtils.isEmpty(appBgSavePath) && new File(appBgSavePath).exists()) {
                mRoot.setBackground(new BitmapDrawable(getResources(), ViewUtils.decodeBitmap(getActivity(), appBgSavePath)));
            }
        }

        // Seeds both task badges from the coin count CoinManager holds now. Later changes arrive
        // through onTaskCountChanged.
        updateTaskTip(CoinManager.Holder.INSTANCE.coinCount);

        likeAdapter = new LikeAppAdapter(activity, new ArrayList<>());
        // 收藏列表尾部的添加按钮
        View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_item_like_foot, mRvLike, false);
        footerView.setOnClickListener(new LikeFooterClickListener(this));
        footerView.setOnFocusChangeListener(new LikeFooterFocusListener(this));
        // The footer follows all favourites and opens its own actions through the listeners set on
        // it.
        likeAdapter.addFooterView(footerView);
        setHoverFocus(footerView);

        mRvLike.setAdapter(likeAdapter);

        appAdapter = new AppAdapter(new ArrayList<>());
        // Stable ids let the grid keep item views across notify calls.
        appAdapter.setHasStableIds(true);
        // Five columns. removeAppByPackage and the layout listeners rely on this manager.
        mRvApps.setLayoutManager(new GridLayoutManager(activity, 5));
        mRvApps.setAdapter(appAdapter);

        // Keeps focus out of the lists while the ad overlay is up. hideAds switches to
        // FOCUS_AFTER_DESCENDANTS.
        mCatainerScroll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }


    @Override
    public void initView() {
        // settingMenuTool is created here and nulled in onDestroy(). The click and focus handlers rely on
        // it.
        settingMenuTool = new SettingMenuTool(getActivity());
        // Called with false right after construction, before the menu visibility checks read the
        // tool.
        settingMenuTool.clear(false);
        mMenuWifi.setVisibility(settingMenuTool.isHasNetSettingConfig() ? View.VISIBLE : View.GONE);
        mMenuSwitchSource.setVisibility(settingMenuTool.isCanSwitchSource() ? View.VISIBLE : View.GONE);
        // An empty or missing URL leaves channel_icon_default in the logo.
        String channelIconUrl = AppPrefs.getInstance().prefs.getString("CHANNEL_ICON_URL", "");
        ViewUtils.loadImage(activity, mIvLogo, channelIconUrl, R.drawable.channel_icon_default);
        loadApps();
    }

    @Override
    public void initData() {
        mMenuSetting.setOnFocusChangeListener(this);
        mMenuClear.setOnFocusChangeListener(this);
        mMenuLock.setOnFocusChangeListener(this);
        mMenuWifi.setOnFocusChangeListener(this);
        mMenuFile.setOnFocusChangeListener(this);
        mMenuPersonal.setOnFocusChangeListener(this);
        mMenuTask.setOnFocusChangeListener(this);
        mMenuSwitchSource.setOnFocusChangeListener(this);
        // 监听app安装和卸载
        PackageMonitor.Holder.INSTANCE.addListener(this);
        // 初始化内容区域位置和menuMarginTops
        mRvLike.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the offsets are computed once.
                // Until then all three stay 0, and switchContentState does nothing.
                mRvLike.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int toolBarHeight = Math.round(getActivity().getResources().getDimension(R.dimen.newTheme_title_height));
                int menuItemHeight = Math.round(getActivity().getResources().getDimension(R.dimen.newTheme_item_height));

                // 内容区域滚动距离重设
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCatainerScroll.getLayoutParams();
                int toolBarMarginTop = ViewUtils.dp2px(App.getContext(), 8.0F);
                int screenHeight = ViewUtils.getScreenHeight(App.getContext());
                int bottomGap = ViewUtils.dp2px(App.getContext(), 32.0F);
                // The three menu offsets are derived once from the screen height. Take
                // screenHeight 1080, dp2px(..., 30F) as 30, menuItemHeight 200, toolBarMarginTop 8,
                // toolBarHeight 60 and bottomGap 32. Then spacing = 1080 − (30 + 400 + 16 + 120) =
                // 514, the first topMargin is 482, and the three targets are 514, 214 and 782.
                int spacing = screenHeight - (ViewUtils.dp2px(App.getContext(), 30.0F) + (menuItemHeight * 2 + (toolBarMarginTop * 2 + toolBarHeight * 2)));
                layoutParams.topMargin = spacing - bottomGap;

                mCatainerScroll.setLayoutParams(layoutParams);
                menuMarginTops[0] = spacing;
                menuMarginTops[1] = spacing - menuItemHeight - bottomGap - toolBarMarginTop - toolBarHeight;
                menuMarginTops[2] = spacing + menuItemHeight + toolBarHeight + toolBarMarginTop;

                // Puts focus in the favourites row once the layout is ready, unless the ad is
                // still covering the screen.
                if (!isAdsShowing) {
                    mRvLike.requestFocus();
                }
            }
        });

        // Focus in the favourites row moves the content to state 1. Focus in the grid, set below,
        // moves it to state 2.
        likeAdapter.callback = new AppAdapter.Callback() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) switchContentState(1);
            }
        };

        likeAdapter.setOnItemClickListener(new LikeClickListener(this));

        likeAdapter.setOnItemLongClickListener(new LikeLongClickListener(this));

        appAdapter.setOnItemClickListener(new AppClickListener(this));
        appAdapter.setOnItemLongClickListener(new AppLongClickListener(this));


        appAdapter.callback = new AppAdapter.Callback() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) switchContentState(2);
            }
        };

        // Hover focus on the menu entries, the same helper used on the favourites footer.
        setHoverFocus(mMenuWifi, mMenuSetting, mMenuTask, mMenuClear, mMenuLock, mMenuFile, mMenuPersonal, mMenuSwitchSource);
        if (mToolBar != null) {
            mToolBar.setHovered(true);
            mToolBar.setOnHoverListener(new HoverListener(this));
        }
        // Receives the grid's load results through AppLoadCallback.
        appAdapter.loadCallback = new AppLoadCallback(this);
    }


    /**
     * Only the menu entries are forwarded. Any other view that has this listener is ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.menu_wifi:
            case R.id.menu_setting:
            case R.id.menu_task:
            case R.id.menu_clear:
            case R.id.menu_lock:
            case R.id.menu_file:
            case R.id.menu_personal:
            case R.id.menu_switchSource:
                settingMenuTool.onSettingMenuFocusChange(v, hasFocus);
                break;
        }
    }

    /**
     * Only key-down events are handled, and volume keys always pass through. While input is
     * blocked, every other key is consumed. UP from the favourites row opens the settings dialog.
     * DOWN returns true while the settings menu has focus. BACK always returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) { // 按音量键
            return false;
        }
        if (isInteractionBlocked()) {
            return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (mRvLike.hasFocus()) {
                    BaseDialog dialog = new SettingDialog(mRoot, settingMenuTool, new SettingCallbackWrapper(this));
                    dialog.show(getParentFragmentManager(), dialog.tag);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return mMenuSetting.hasFocus();
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return false;
        }
    }

    /**
     * EventBus callback. Only BaseObservableData payloads are read. Type 777 reloads the grid and
     * the network icon. Type 773 carries LocalData that names two packages.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof BaseObservableData) {
            BaseObservableData data = (BaseObservableData) arg;
            switch (data.getType()) {
                case 777:
                    loadApps();
                    refreshWifiIcon();
                    break;
                case 773:
                    if (data.getData() instanceof LocalData) {
                        LocalData updateData = (LocalData) data.getData();
                        // Entries for pnNew are removed from both lists, and launcher entries for
                        // pnOld are added back. Either side is skipped when its package is empty.
                        if (!TextUtils.isEmpty(updateData.pnNew)) {//移除被替换的
                            removeAppByPackage(updateData.pnNew);
                            removeLikeByPackage(updateData.pnNew);
                        }
                        if (!TextUtils.isEmpty(updateData.pnOld)) {//为原来包名添加
                            addInstalledApps(updateData.pnOld);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Reads LauncherAppsSource, expands it through AppsLoader and delivers the result on the
     * scheduler chosen by RxSchedulers.IO. An empty list triggers the recheck message 513.
     * Otherwise a one-shot layout listener is attached and the list replaces the grid data.
     */
    public final void loadApps() {
        // The presenter disposes the request with the fragment, so no result arrives after onDestroy.
        presenter.addDisposable((BaseObserver) io.reactivex.Observable.fromCallable(LauncherAppsSource.INSTANCE).flatMap(new AppsLoader(this))
                .compose(RxSchedulers.IO).subscribeWith(new BaseObserver<List<AppData>>() {
            @Override
            public void onNext(List<AppData> apps) {
                if (apps != null && apps.size() == 0) {
                    // 没有可用应用时重新检测
                    uiHandler.sendEmptyMessage(513);
                } else {
                    if (mRvApps != null) {
                        mRvApps.getViewTreeObserver().addOnGlobalLayoutListener(new AppsLayoutListener(NewTvHomeFragment.this));
                    }
                    appAdapter.setAppList(apps);
                }
            }
        }));
    }

    // 焦点给个列表搞一下
    public final void focusLikeList() {
        if (mRvLike != null && !mRvLike.hasFocus()) {
            View v = mRvLike.getChildAt(0);
            if (v != null) {
                requestFocusView(v);
            } else {
                requestFocusView(mRvLike);
            }
        }
    }

    /**
     * 隐藏广告界面
     * validate： true有效的，统计广告时长；false不统计
     */
    public final void hideAds(boolean validate) {
        // Clearing the flag and the queued tick first stops the countdown from turning into a skip
        // button after the ad is gone.
        isAdsShowing = false;
        uiHandler.removeMessages(44);
        if (mAdsPlayView != null) {
            mAdsPlayView.stop();
        }
        // Runs only while the overlay is still showing. After the slide-out, the overlay is
        // nulled, so a second hideAds skips this block.
        if (mLayoutAds != null && mLayoutAds.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_exit);
            animation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mLayoutAds.setVisibility(View.GONE);
                    if (mAdsPlayView != null) {
                        mAdsPlayView.release();
                        mAdsPlayView = null;
                    }
                    mLayoutAds.removeAllViews();
                    mLayoutAds = null;
                }
            });
            mLayoutAds.startAnimation(animation);
        }
        // Slides the toolbar in if the ad had hidden it.
        if (mToolBar.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top_in);
            mToolBar.startAnimation(animation);
            mToolBar.setVisibility(View.VISIBLE);
        }

        // Leaving the ad from state 3 returns the content to the favourites position.
        if (contentState == 3) {
            switchContentState(1);
        }

        isAdsShowing = false;
        // Lets focus reach the lists again before focusLikeList tries to move it there.
        mCatainerScroll.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        focusLikeList();
        AdsUploadEvent event = AdsStatus.Holder.INSTANCE.event;
        // Elapsed seconds capped at the ad length. With startTimeMills 12,400 ms ago and
        // sourceDuration 10, the duration is min(12, 10) = 10. With validate false, the stored
        // duration stays as it was.
        if (validate && event != null) {
            // 实际播放时长，不超过广告本身时长
            event.duration = Math.min(Math.abs(System.currentTimeMillis() - event.startTimeMills) / 1000L, event.sourceDuration);
        }
        // Set on the shared holder, so any fragment that later calls showAdsIfNeeded skips the ad.
        AdsStatus.Holder.INSTANCE.homeAdsFinished = true;
        // Posted on every call, with the event as stored, which may be null.
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(43, event)); // 上传广告
    }

    /**
     * Shows the starting seconds and schedules the first tick one second later. The handler's
     * message 44 continues from there.
     */
    public final void startAdsCountdown() {
        mTvCountdown.setText(String.format("%d s", adsCountdownSeconds));
        mTvCountdown.setVisibility(View.VISIBLE);
        uiHandler.sendEmptyMessageDelayed(44, 1000L);
    }

    /**
     * Targets the three measured offsets. State 1 animates whenever the margin differs and fades
     * the dim out. State 2 animates only when the margin is above its target, so it only moves up,
     * and it fades the dim in. State 3 always animates. With offsets 514, 214 and 782 and a margin
     * of 482, grid focus moves to 214 and favourites focus moves back to 514.
     */
    public final void switchContentState(int state) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCatainerScroll.getLayoutParams();
        if (state == 1) {
            if (menuMarginTops[0] > 0) {
                final int marginTop = layoutParams.topMargin;
                final int newMarginTop = menuMarginTops[0];
                if (marginTop != newMarginTop) {
                    animateTopMargin(500L, marginTop, newMarginTop, state);
                    fadeBackground(false);
                }
            }
        } else if (state == 2) {
            if (menuMarginTops[1] > 0) {
                final int marginTop = layoutParams.topMargin;
                final int newMarginTop = menuMarginTops[1];
                if (marginTop > newMarginTop) {
                    animateTopMargin(500L, marginTop, newMarginTop, state);
                    fadeBackground(true);
                }
            }
        } else if (state == 3) {
            // contentState itself changes only when the animation ends, in animateTopMargin.
            if (menuMarginTops[2] <= 0) {
                return;
            }
            final int marginTop = layoutParams.topMargin;
            final int newMarginTop = menuMarginTops[2];
            animateTopMargin(500L, marginTop, newMarginTop, state);
            fadeBackground(false);
        }
    }

    /**
     * No icon change for an unknown type or before the view is bound.
     */
    public final void updateWifiIcon(int netType) {
        if (mIvWifi == null) {
            return;
        }
        switch (netType) {
            case ViewUtils.NET_ETHERNET:
                mIvWifi.setImageResource(R.drawable.ic_ethernet);
                break;
            case ViewUtils.NET_WIFI:
                mIvWifi.setImageResource(R.drawable.ic_wifi);
                break;
            case ViewUtils.NET_MOBILE:
                mIvWifi.setImageResource(R.drawable.ic_mobile);
                break;
            case ViewUtils.NET_NONE:
                mIvWifi.setImageResource(R.drawable.ic_disconnect);
                break;
        }
    }

    /**
     * Becoming visible tries to start the home ad. The isAdsStarted flag keeps later calls from
     * repeating it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        AppLog.debug("hidden:" + hidden);
        if (hidden) {
            return;
        }
        // 进行遮罩层广告展示
        showAdsIfNeeded();
    }

    /**
     * Both layers share one Animation instance, and their visibility changes at once instead of
     * after the animation.
     */
    public final void fadeBackground(boolean in) {
        Animation animation = AnimationUtils
                .loadAnimation(activity, in ? R.anim.anim_alpha_in : R.anim.anim_alpha_out);
        mBgTop.startAnimation(animation);
        mBgDim.startAnimation(animation);
        mBgTop.setVisibility(in ? View.VISIBLE : View.GONE);
        mBgDim.setVisibility(in ? View.VISIBLE : View.GONE);
    }

    /**
     * Refuses to start while another margin animation runs, unless the target is state 3.
     * AnimatorUpdateListenerWrapper receives each animated value over the given duration with a
     * decelerating curve.
     */
    public final void animateTopMargin(long duration, float from, float to, final int targetState) {
        if (isAnimating && targetState != 3) {
            return;
        }
        ValueAnimator va = ValueAnimator.ofFloat(from, to).setDuration(duration);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new AnimatorUpdateListenerWrapper(this));

        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // contentState changes only here, so isInteractionBlocked sees the old state until
                // the motion ends.
                isAnimating = false;
                contentState = targetState;
                // On reaching state 1 with no ad showing, focus returns to the favourites row and
                // the container scrolls back to the top.
                if (contentState == 1) {
                    if (!isAdsShowing) {
                        if (!mRvLike.hasFocus()) {
                            mRvLike.requestFocus();
                        }
                        mCatainerScroll.setScrollY(0);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }
        });
        va.start();
    }

    /**
     * CoinManager callback. Passes the new task count to both badges.
     */
    @Override
    public void onTaskCountChanged(int count) {
        // 更新任务
        updateTaskTip(count);
    }

    /**
     * Counts are shown only while logged in. Logged-out updates leave the label as it is.
     */
    @Override
    public void onCoinChanged(int count) {
        if (AppContext.Holder.INSTANCE.isLoggedIn()) {
            mTvCoin.setText(String.valueOf(count));
        }
    }

    /**
     * Shows the not-bound text only when the event reports an unbind and AppContext also says the
     * account is not bound.
     */
    @Override
    public void onBindChanged(boolean isBind) {
        if (isBind || AppContext.Holder.INSTANCE.isBound()) {
            return;
        }
        mTvCoin.setText(R.string.not_bind);
    }

    /**
     * Supplies NewTvHomePresenter, which loadApps gives its subscription to for disposal.
     */
    @Override
    public HomePresenter createPresenter() {
        return new NewTvHomePresenter();
    }
}
