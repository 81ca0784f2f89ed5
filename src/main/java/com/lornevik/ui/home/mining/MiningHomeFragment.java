/*
 * Old-theme home: bindViews fills the coin line and network icon, then loads the launchable apps
 * off the main thread into one OldAppListAdapter row. Reloads follow every package install, update
 * or removal and every lock change, since LauncherAppsSource leaves locked apps out. Dialogs for
 * settings, speed-up and the app menu call back into this fragment, and the edit state lives on
 * each AppData's isEditing flag until Back clears it. The PackageMonitor listener is added in
 * bindViews and removed in onDestroy.
 */
package com.lornevik.ui.home.mining;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.common.rx.RxSchedulers;
import com.common.rx.observer.BaseObserver;
import com.common.ui.BaseDialog;
import com.lornevik.data.AppData;
import com.lornevik.data.SettingMenuTool;
import com.lornevik.manager.CoinManager;
import com.lornevik.manager.PackageMonitor;
import com.lornevik.os.R;
import com.lornevik.source.LauncherAppsSource;
import com.lornevik.ui.home.newtv.AppsLoader;
import com.lornevik.ui.widgets.AdsPlayView;
import com.lornevik.ui.widgets.HorizontalCenterRecyclerView;
import com.lornevik.ui.widgets.dialog.MiningThemeAppManageDialog;
import com.lornevik.ui.widgets.dialog.SettingDialog;
import com.lornevik.ui.widgets.dialog.SpeedUpDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OldAppListAdapter;
import app.main.ui.lock.base.mvp.HomePresenter;
import core.app.manager.AppSettings;
import core.app.ui.main.apps.AppManageMenuHandler;
import core.app.util.ViewUtils;
import ui.lock.LockFragment;

/**
 * Home of the old ("mining") theme: one horizontal row of apps (hold OK for the app menu, whose edit
 * moves the app with left/right), the coin line, the network icon and the gear of the settings menu.
 */
public class MiningHomeFragment extends LockFragment implements OldAppListAdapter.OldAppListCallback,
        PackageMonitor.PackageListener, SettingDialog.SettingDialogListener {
    public FrameLayout mRoot;
    public ImageView mIvCoinLogo;
    public TextView mTvCoin;
    public ImageView mIvWifi;
    public LinearLayout mLayoutList;
    public HorizontalCenterRecyclerView mRv;
    public ImageView mIvLeft;
    public ImageView mIvRight;
    public ImageView mIvLogo;
    public TextView mTvEditTip;
    public TextView mTvCountdown;
    public RelativeLayout mContainerTop;
    public FrameLayout mContainerAds;
    public AdsPlayView mAdsPlayView;
    public View mTaskTip;
    public ConstraintLayout mLayoutTaskSmall;
    public Group mCoinGroup;

    public OldAppListAdapter adapter;
    public SettingMenuTool settingMenuTool;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_mining;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // The home ad plays on the first home only; this one starts without it.
        mContainerAds.setVisibility(View.GONE);
        mLayoutTaskSmall.setVisibility(View.GONE);
        // The coin line shows only while coins are enabled in AppSettings.
        mCoinGroup.setVisibility(AppSettings.Holder.INSTANCE.isCoinEnabled() ? View.VISIBLE : View.GONE);
        // Shows the balance held at this moment; the text is set here only.
        mTvCoin.setText(CoinManager.Holder.INSTANCE.getCoin());
        // Starts with the current network type, signal 0 and connected; MainActivity's receiver
        // updates it later.
        showState(ViewUtils.getNetworkType(getActivity()), 0, true);
        settingMenuTool = new SettingMenuTool(getActivity());
        // Starts empty; loadApps replaces the list when the scan finishes.
        adapter = new OldAppListAdapter(new ArrayList<>());
        adapter.listener = this;
        mRv.setAdapter(adapter);
        // addListener ignores duplicates, so a second bindViews does not double the reloads.
        PackageMonitor.Holder.INSTANCE.addListener(this);
        loadApps();
    }

    public final void loadApps() {
        // The package scan and the AppsLoader step run under RxSchedulers.IO; onNext then swaps
        // the whole adapter list for the loaded one.
        io.reactivex.Observable.fromCallable(LauncherAppsSource.INSTANCE).flatMap(new AppsLoader(this))
                .compose(RxSchedulers.IO).subscribe(new BaseObserver<List<AppData>>() {
            @Override
            public void onNext(List<AppData> apps) {
                adapter.setNewInstance(apps);
            }
        });
    }

    public void onViewClicked(View view) {
        // This fragment is the dialog's listener, so onClearClicked and onDismiss below are called
        // from it.
        BaseDialog dialog = new SettingDialog(mRoot, settingMenuTool, this);
        dialog.show(getParentFragmentManager(), dialog.tag);
    }

    @Override
    public void onClearClicked() {
        BaseDialog dialog = new SpeedUpDialog(settingMenuTool);
        dialog.show(getParentFragmentManager(), dialog.tag);
    }

    @Override
    public void onDismiss() {
        // Returns focus to the app row when a dialog closes.
        requestFocusView(mRv);
    }

    public void showAppMenu(AppData app) {
        // The handler gets both this fragment and the app, so menu actions can call back here.
        BaseDialog dialog = new MiningThemeAppManageDialog(app, new AppManageMenuHandler(this, app));
        dialog.show(getParentFragmentManager(), dialog.tag);
    }

    public void startEditing(AppData app) {
        app.isEditing = true;
        // Redraws only the edited app's item.
        adapter.notifyItemChanged(adapter.getItemPosition(app));
    }

    public void stopEditing() {
        // Clears every flag, since the fragment does not track which app was editing; the full
        // refresh then redraws them all.
        for (AppData app : (List<AppData>) adapter.getData()) {
            app.isEditing = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the edit mode; the home itself is never left by it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopEditing();
            return true;
        }
        // Other keys return false, so MainActivity falls back to the activity's default handling.
        return false;
    }

    @Override
    public void showState(int networkType, int signalStrength, boolean connected) {
        // types and icons are parallel: NET_WIFI at index 1 picks ic_wifi, and an unlisted type
        // leaves the icon as it was.
        int[] types = {ViewUtils.NET_ETHERNET, ViewUtils.NET_WIFI, ViewUtils.NET_MOBILE, ViewUtils.NET_NONE};
        int[] icons = {R.drawable.ic_ethernet, R.drawable.ic_wifi, R.drawable.ic_mobile, R.drawable.ic_disconnect};
        for (int i = 0; i < types.length; i++) {
            if (types[i] == networkType) {
                mIvWifi.setImageResource(icons[i]);
            }
        }
    }

    @Override
    public void showMessage(int type, String packageName) {
        // Any install, update or removal rescans the whole row; type and package are not looked
        // at.
        loadApps();
    }

    @Override
    public void onLockAdded(AppData appData) {
        // Locking hides the app and unlocking brings it back, because the scan leaves locked apps
        // out.
        loadApps();
    }

    @Override
    public void onLockRemoved(AppData appData) {
        loadApps();
    }

    @Override
    public void onPswVerified(boolean verify) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes from the monitor's public list, undoing bindViews's addListener so the shared
        // monitor drops this fragment.
        PackageMonitor.Holder.INSTANCE.listeners.remove(this);
    }
}
