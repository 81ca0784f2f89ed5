/*
 * Attaches the TV-style home screen's views to a NewTvHomeFragment and later detaches them. The
 * constructor resolves every view by id from the source view and writes it into the fragment's
 * fields. It wires nine clickable views: eight menu entries and the top settings icon. Each sends
 * its clicks to the fragment's single onViewClicked, which receives the clicked view and must tell
 * them apart by that view. The binding keeps its own reference to each clickable view so that
 * unbind can remove the listeners. unbind nulls the fragment's fields and detaches every listener,
 * and a second call throws.
 */
package com.lornevik.ui.home.newtv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.AdsPlayView;
import com.lornevik.ui.widgets.OrderDrawChildRecyclerView;

public class NewTvHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; after that, another unbind call throws.
     */
    public NewTvHomeFragment target;
    /**
     * These view fields exist only so unbind can clear click listeners. The fragment's own menu
     * fields are nulled separately, so the two sets must stay in step when a clickable view is
     * added or removed.
     */
    public View viewMenuSetting;
    public View viewMenuClear;
    public View viewMenuFile;
    public View viewMenuLock;
    public View viewMenuWifi;
    public View viewMenuPersonal;
    public View viewMenuTask;
    public View viewMenuSwitchSource;
    /**
     * Only the settings icon lacks a matching fragment field; it is bound for clicks alone.
     */
    public View viewIvSettingTop;

    public NewTvHomeFragment_ViewBinding(final NewTvHomeFragment target, View source) {
        this.target = target;
        // A missing id or wrong view type throws IllegalStateException naming the quoted field.
        // The constructor then stops with the earlier fields already written into the fragment.
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mIvWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi_top, "field 'mIvWifi'", ImageView.class);
        target.mRvLike = Utils.findRequiredViewAsType(source, R.id.rv_favourite, "field 'mRvLike'", OrderDrawChildRecyclerView.class);
        target.mRvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'mRvApps'", OrderDrawChildRecyclerView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
        target.mCatainerScroll = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mCatainerScroll'", NestedScrollView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", ConstraintLayout.class);
        target.mBgTop = Utils.findRequiredViewAsType(source, R.id.bg_top, "field 'mBgTop'", FrameLayout.class);
        target.mBgDim = Utils.findRequiredViewAsType(source, R.id.bg_dim, "field 'mBgDim'", FrameLayout.class);
        // One lookup serves both the fragment field and the click listener, which is why the
        // description names both.
        View view2 = Utils.findRequiredView(source, R.id.menu_setting, "field 'mMenuSetting' and method 'onViewClicked'");
        // castView checks the already found view against ConstraintLayout and throws if it is some
        // other type.
        target.mMenuSetting = Utils.castView(view2, R.id.menu_setting, "field 'mMenuSetting'", ConstraintLayout.class);
        this.viewMenuSetting = view2;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled. Every menu listener calls the same fragment method with the clicked view.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.menu_clear, "field 'mMenuClear' and method 'onViewClicked'");
        target.mMenuClear = Utils.castView(view3, R.id.menu_clear, "field 'mMenuClear'", ConstraintLayout.class);
        this.viewMenuClear = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.menu_file, "field 'mMenuFile' and method 'onViewClicked'");
        target.mMenuFile = Utils.castView(view4, R.id.menu_file, "field 'mMenuFile'", ConstraintLayout.class);
        this.viewMenuFile = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.menu_lock, "field 'mMenuLock' and method 'onViewClicked'");
        target.mMenuLock = Utils.castView(view5, R.id.menu_lock, "field 'mMenuLock'", ConstraintLayout.class);
        this.viewMenuLock = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.menu_wifi, "field 'mMenuWifi' and method 'onViewClicked'");
        target.mMenuWifi = Utils.castView(view6, R.id.menu_wifi, "field 'mMenuWifi'", ConstraintLayout.class);
        this.viewMenuWifi = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.menu_personal, "field 'mMenuPersonal' and method 'onViewClicked'");
        target.mMenuPersonal = Utils.castView(view7, R.id.menu_personal, "field 'mMenuPersonal'", ConstraintLayout.class);
        this.viewMenuPersonal = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This layout gets a field but no click listener. It is separate from the small task
        // layout bound further down.
        target.mLayoutTask = Utils.findRequiredViewAsType(source, R.id.layout_task, "field 'mLayoutTask'", ConstraintLayout.class);
        View view8 = Utils.findRequiredView(source, R.id.menu_task, "field 'mMenuTask' and method 'onViewClicked'");
        target.mMenuTask = Utils.castView(view8, R.id.menu_task, "field 'mMenuTask'", ConstraintLayout.class);
        this.viewMenuTask = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.menu_switchSource, "field 'mMenuSwitchSource' and method 'onViewClicked'");
        target.mMenuSwitchSource = Utils.castView(view9, R.id.menu_switchSource, "field 'mMenuSwitchSource'", ConstraintLayout.class);
        this.viewMenuSwitchSource = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Both task tips are bound without a type check and are kept as plain views.
        target.mTaskTip = Utils.findRequiredView(source, R.id.task_tip, "field 'mTaskTip'");
        target.mTaskTipSmall = Utils.findRequiredView(source, R.id.task_tip_small, "field 'mTaskTipSmall'");
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'mLayoutAds'", FrameLayout.class);
        target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_adsCountdown, "field 'mTvCountdown'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mAdsPlayView = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'mAdsPlayView'", AdsPlayView.class);
        target.mLayoutTaskSmall = Utils.findRequiredViewAsType(source, R.id.layout_task_small, "field 'mLayoutTaskSmall'", ConstraintLayout.class);
        target.mIvCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_coinLogo, "field 'mIvCoinLogo'", ImageView.class);
        target.mCoinGroup = Utils.findRequiredViewAsType(source, R.id.coinGroup, "field 'mCoinGroup'", Group.class);
        // The settings icon is looked up for its listener only; there is no fragment field to cast
        // into.
        View view10 = Utils.findRequiredView(source, R.id.iv_setting_top, "method 'onViewClicked'");
        this.viewIvSettingTop = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        NewTvHomeFragment target = this.target;
        // Guards against unbinding twice, since the target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a later unbind call sees the cleared state.
        this.target = null;
        target.mIvLogo = null;
        target.mIvWifi = null;
        target.mRvLike = null;
        target.mRvApps = null;
        target.mRoot = null;
        target.mCatainerScroll = null;
        target.mToolBar = null;
        target.mBgTop = null;
        target.mBgDim = null;
        target.mMenuSetting = null;
        target.mMenuClear = null;
        target.mMenuFile = null;
        target.mMenuLock = null;
        target.mMenuWifi = null;
        target.mMenuPersonal = null;
        target.mLayoutTask = null;
        target.mMenuTask = null;
        target.mMenuSwitchSource = null;
        target.mTaskTip = null;
        target.mTaskTipSmall = null;
        target.mTvTip = null;
        target.mLayoutAds = null;
        target.mTvCountdown = null;
        target.mTvCoin = null;
        target.mAdsPlayView = null;
        target.mLayoutTaskSmall = null;
        target.mIvCoinLogo = null;
        target.mCoinGroup = null;
        // Each of the nine listeners captures the fragment. Removing them stops the views keeping
        // it reachable after the binding is released.
        this.viewMenuSetting.setOnClickListener(null);
        this.viewMenuSetting = null;
        this.viewMenuClear.setOnClickListener(null);
        this.viewMenuClear = null;
        this.viewMenuFile.setOnClickListener(null);
        this.viewMenuFile = null;
        this.viewMenuLock.setOnClickListener(null);
        this.viewMenuLock = null;
        this.viewMenuWifi.setOnClickListener(null);
        this.viewMenuWifi = null;
        this.viewMenuPersonal.setOnClickListener(null);
        this.viewMenuPersonal = null;
        this.viewMenuTask.setOnClickListener(null);
        this.viewMenuTask = null;
        this.viewMenuSwitchSource.setOnClickListener(null);
        this.viewMenuSwitchSource = null;
        this.viewIvSettingTop.setOnClickListener(null);
        this.viewIvSettingTop = null;
    }
}
