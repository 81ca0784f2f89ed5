/*
 * Wires a SettingDialog to its layout. The constructor looks up each required view in source by id
 * and stores it in the matching field of target. For the ten menu entries and tv_bind, it also
 * installs a DebouncingOnClickListener that forwards the click to target.onViewClicked. Those
 * eleven clickable views are also kept in this object's own fields, so unbind can later detach
 * their listeners. unbind may run once: it clears the stored target, nulls every bound field on
 * the dialog and removes the eleven listeners, and a second call throws IllegalStateException.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class SettingDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; unbind sets it to null and treats that null as the already-unbound
     * marker.
     */
    public SettingDialog target;

    /**
     * source is the inflated root view, and every id below must be found under it, so the layout
     * has to contain all of them before this runs.
     */
    public SettingDialog_ViewBinding(SettingDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not the requested class; the quoted text names the field in that error message.
        target.mContainerContent = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'mContainerContent'", ConstraintLayout.class);
        // Clickable views are fetched as plain View first because the same object is used twice:
        // cast into the typed field and kept uncast for the listener. The description names both
        // the field and onViewClicked, so a missing view is reported for both uses.
        View view = Utils.findRequiredView(source, R.id.menu_wifi, "field 'mMenuWifi' and method 'onViewClicked'");
        target.mMenuWifi = Utils.castView(view, R.id.menu_wifi, "field 'mMenuWifi'", ConstraintLayout.class);
        // Keeping the raw view here lets unbind remove the listener after the typed field on
        // target has already been nulled.
        menuWifiView = view;
        // Clicks that arrive before the debouncing listener's posted re-enable step has run are
        // dropped, so a fast double press reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same onViewClicked with the clicked view, so
                // target has to tell the entries apart, for example by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_setting, "field 'mMenuSetting' and method 'onViewClicked'");
        target.mMenuSetting = Utils.castView(view, R.id.menu_setting, "field 'mMenuSetting'", ConstraintLayout.class);
        menuSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_clear, "field 'mMenuClear' and method 'onViewClicked'");
        target.mMenuClear = Utils.castView(view, R.id.menu_clear, "field 'mMenuClear'", ConstraintLayout.class);
        menuClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_lock, "field 'mMenuLock' and method 'onViewClicked'");
        target.mMenuLock = Utils.castView(view, R.id.menu_lock, "field 'mMenuLock'", ConstraintLayout.class);
        menuLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_file, "field 'mMenuFile' and method 'onViewClicked'");
        target.mMenuFile = Utils.castView(view, R.id.menu_file, "field 'mMenuFile'", ConstraintLayout.class);
        menuFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_switchTheme, "field 'mMenuSwitchTheme' and method 'onViewClicked'");
        target.mMenuSwitchTheme = Utils.castView(view, R.id.menu_switchTheme, "field 'mMenuSwitchTheme'", ConstraintLayout.class);
        menuSwitchThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_personal, "field 'mMenuPersonal' and method 'onViewClicked'");
        target.mMenuPersonal = Utils.castView(view, R.id.menu_personal, "field 'mMenuPersonal'", ConstraintLayout.class);
        menuPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_task, "field 'mMenuTask' and method 'onViewClicked'");
        target.mMenuTask = Utils.castView(view, R.id.menu_task, "field 'mMenuTask'", ConstraintLayout.class);
        menuTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_switchSource, "field 'mMenuSwitchSource' and method 'onViewClicked'");
        target.mMenuSwitchSource = Utils.castView(view, R.id.menu_switchSource, "field 'mMenuSwitchSource'", ConstraintLayout.class);
        menuSwitchSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_thirdCoin, "field 'mMenuThirdCoin' and method 'onViewClicked'");
        target.mMenuThirdCoin = Utils.castView(view, R.id.menu_thirdCoin, "field 'mMenuThirdCoin'", ConstraintLayout.class);
        menuThirdCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling use the one-step typed lookup and are not kept in this
        // binding's own fields.
        target.mTvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'mTvClock'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        // tv_bind is the only clickable view outside the menu entries; it follows the same
        // pattern, and its raw view goes to tvBindView.
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onViewClicked'");
        target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
        tvBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bindTip, "field 'mTvBindTip'", TextView.class);
        target.mLayoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'mLayoutLogin'", RelativeLayout.class);
        target.mLayoutNotLogin = Utils.findRequiredViewAsType(source, R.id.layout_notLogin, "field 'mLayoutNotLogin'", ConstraintLayout.class);
        target.mLayoutLogined = Utils.findRequiredViewAsType(source, R.id.layout_logined, "field 'mLayoutLogined'", ConstraintLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
        // The id tv_coin fills mTvLGP; field and id names differ, so a layout change to tv_coin
        // affects mTvLGP.
        target.mTvLGP = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvLGP'", TextView.class);
        target.mTvTaskCoin = Utils.findRequiredViewAsType(source, R.id.tv_taskCoin, "field 'mTvTaskCoin'", TextView.class);
        // Plain findRequiredView with no cast, so a view of any class with id task_tip is
        // accepted.
        target.mTaskTip = Utils.findRequiredView(source, R.id.task_tip, "field 'mTaskTip'");
        target.mLayoutTaskCoin = Utils.findRequiredViewAsType(source, R.id.layout_taskCoin, "field 'mLayoutTaskCoin'", ConstraintLayout.class);
        target.mMenuContainer = Utils.findRequiredViewAsType(source, R.id.container_settingMenu, "field 'mMenuContainer'", LinearLayout.class);
        target.mLayoutTask = Utils.findRequiredViewAsType(source, R.id.layout_task, "field 'mLayoutTask'", ConstraintLayout.class);
        target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_thirdName, "field 'mTvThirdName'", TextView.class);
        target.mIvThirdCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_thirdCoinLogo, "field 'mIvThirdCoinLogo'", ImageView.class);
        target.mLayoutThirdCoin = Utils.findRequiredViewAsType(source, R.id.layout_thirdCoin, "field 'mLayoutThirdCoin'", ConstraintLayout.class);
        target.mIvThirdCoin = Utils.findRequiredViewAsType(source, R.id.iv_thirdCoin, "field 'mIvThirdCoin'", ImageView.class);
        target.mTvThirdCoin = Utils.findRequiredViewAsType(source, R.id.tv_thirdCoin, "field 'mTvThirdCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken because this.target is cleared before the dialog's fields are
        // nulled.
        SettingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before any other step marks the binding as spent, so a later call
        // reports bindings already cleared instead of running again.
        this.target = null;

        // Nulling the dialog's view fields lets the view hierarchy be freed while the dialog
        // object itself is still referenced.
        target.mContainerContent = null;
        target.mMenuWifi = null;
        target.mMenuSetting = null;
        target.mMenuClear = null;
        target.mMenuLock = null;
        target.mMenuFile = null;
        target.mMenuSwitchTheme = null;
        target.mMenuPersonal = null;
        target.mMenuTask = null;
        target.mMenuSwitchSource = null;
        target.mMenuThirdCoin = null;
        target.mTvClock = null;
        target.mTvDate = null;
        target.mIvBg = null;
        target.mTvBind = null;
        target.mTvBindTip = null;
        target.mLayoutLogin = null;
        target.mLayoutNotLogin = null;
        target.mLayoutLogined = null;
        target.mIvHead = null;
        target.mTvUserName = null;
        target.mTvLGP = null;
        target.mTvTaskCoin = null;
        target.mTaskTip = null;
        target.mLayoutTaskCoin = null;
        target.mMenuContainer = null;
        target.mLayoutTask = null;
        target.mTvThirdName = null;
        target.mIvThirdCoinLogo = null;
        target.mLayoutThirdCoin = null;
        target.mIvThirdCoin = null;
        target.mTvThirdCoin = null;

        // Each anonymous listener holds target, so removing it breaks the path from the view back
        // to the dialog; the raw view field is then dropped too.
        menuWifiView.setOnClickListener(null);
        menuWifiView = null;
        menuSettingView.setOnClickListener(null);
        menuSettingView = null;
        menuClearView.setOnClickListener(null);
        menuClearView = null;
        menuLockView.setOnClickListener(null);
        menuLockView = null;
        menuFileView.setOnClickListener(null);
        menuFileView = null;
        menuSwitchThemeView.setOnClickListener(null);
        menuSwitchThemeView = null;
        menuPersonalView.setOnClickListener(null);
        menuPersonalView = null;
        menuTaskView.setOnClickListener(null);
        menuTaskView = null;
        menuSwitchSourceView.setOnClickListener(null);
        menuSwitchSourceView = null;
        menuThirdCoinView.setOnClickListener(null);
        menuThirdCoinView = null;
        tvBindView.setOnClickListener(null);
        tvBindView = null;
    }

    /**
     * Raw clickable views, set in the constructor and read only by unbind; all are null after
     * unbind.
     */
    public View menuWifiView;
    public View menuSettingView;
    public View menuClearView;
    public View menuLockView;
    public View menuFileView;
    public View menuSwitchThemeView;
    public View menuPersonalView;
    public View menuTaskView;
    public View menuSwitchSourceView;
    public View menuThirdCoinView;
    public View tvBindView;
}
