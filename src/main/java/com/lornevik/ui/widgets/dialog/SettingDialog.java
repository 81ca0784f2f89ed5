/*
 * Shows a settings menu that slides in from the top and is driven by D-pad keys and pointer hover.
 * Menu rows are shown or hidden from menuTool and AppSettings, and clicks go to menuTool, to
 * activities, or to the host's SettingDialogListener. A clock, a login/coin panel and an optional
 * third-party coin panel are kept current through listeners. The TimeManager listener is added in
 * onInit, the AppContext and CoinManager listeners only when coins are enabled in initView, and
 * all of them are removed in onDismiss. The animating flag blocks key presses while a slide runs,
 * and key-driven closes go through the slide-out, whose end callback calls dismiss().
 */
package com.lornevik.ui.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.app.util.ToastUtils;
import core.app.util.ViewUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.data.BaseObservableData;
import com.lornevik.data.SettingMenuTool;
import com.lornevik.data.ThirdCoinInfo;
import com.lornevik.os.R;
import com.lornevik.ui.app.App;
import com.lornevik.ui.login.LoginActivity;
import com.lornevik.ui.personal.UserInfoActivity;
import com.lornevik.ui.personal.task.center.TaskCenterActivity;
import com.lornevik.ui.third.ThirdCoinDetailActivity;

import core.app.anim.AnimationListenerAdapter;
import core.app.manager.AppContext;
import core.app.manager.AppSettings;
import com.lornevik.manager.CoinManager;
import core.app.manager.TimeManager;
import core.app.manager.ViewUnbinder;
import core.app.ui.widget.dialog.BaseBgDialog;
import core.app.ui.widgets.dialog.DialogShowListener;
import com.common.util.AppPrefs;
import core.common.event.EventBus;
import com.tools.file.FileManagerHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 设置弹窗
 */

public class SettingDialog extends BaseBgDialog implements View.OnFocusChangeListener, View.OnKeyListener, TimeManager.TimeListener, View.OnHoverListener, AppContext.LoginListener, CoinManager.CoinListener {
    @BindView(R.id.container_content)
    public ConstraintLayout mContainerContent;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.container_settingMenu)
    public LinearLayout mMenuContainer;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_clock)
    public TextView mTvClock;
    @BindView(R.id.menu_wifi)
    public ConstraintLayout mMenuWifi;
    @BindView(R.id.menu_setting)
    public ConstraintLayout mMenuSetting;
    @BindView(R.id.menu_clear)
    public ConstraintLayout mMenuClear;
    @BindView(R.id.menu_lock)
    public ConstraintLayout mMenuLock;
    @BindView(R.id.menu_file)
    public ConstraintLayout mMenuFile;
    @BindView(R.id.menu_switchTheme)
    public ConstraintLayout mMenuSwitchTheme;
    @BindView(R.id.menu_personal)
    public ConstraintLayout mMenuPersonal;
    @BindView(R.id.menu_task)
    public ConstraintLayout mMenuTask;
    @BindView(R.id.menu_thirdCoin)
    public ConstraintLayout mMenuThirdCoin;
    @BindView(R.id.menu_switchSource)
    public ConstraintLayout mMenuSwitchSource;
    @BindView(R.id.layout_login)
    public RelativeLayout mLayoutLogin;
    @BindView(R.id.layout_task)
    public ConstraintLayout mLayoutTask;
    @BindView(R.id.layout_thirdCoin)
    public ConstraintLayout mLayoutThirdCoin;
    @BindView(R.id.iv_thirdCoin)
    public ImageView mIvThirdCoin;
    @BindView(R.id.tv_thirdCoin)
    public TextView mTvThirdCoin;
    @BindView(R.id.tv_thirdName)
    public TextView mTvThirdName;
    @BindView(R.id.iv_thirdCoinLogo)
    public ImageView mIvThirdCoinLogo;
    @BindView(R.id.layout_notLogin)
    public ConstraintLayout mLayoutNotLogin;
    @BindView(R.id.layout_logined)
    public ConstraintLayout mLayoutLogined;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_userName)
    public TextView mTvUserName;
    @BindView(R.id.tv_bindTip)
    public TextView mTvBindTip;
    @BindView(R.id.tv_bind)
    public TextView mTvBind;
    @BindView(R.id.layout_taskCoin)
    public ConstraintLayout mLayoutTaskCoin;
    @BindView(R.id.tv_taskCoin)
    public TextView mTvTaskCoin;
    @BindView(R.id.tv_coin)
    public TextView mTvLGP;
    @BindView(R.id.task_tip)
    public View mTaskTip;

    /**
     * Built in onInit with the default locale. The month and day, a line break and the weekday
     * come before the single "/", and the 24-hour time (for example 09:05) comes after it.
     * onTimeChanged splits the text on that slash.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Decides whether the wifi and switch-source rows are shown. It also performs the wifi,
     * settings, lock-list and switch-source actions and styles menu rows on focus changes.
     */
    public SettingMenuTool menuTool;

    /**
     * May be null. Both calls to it check for null first.
     */
    public SettingDialog.SettingDialogListener listener = null;
    /**
     * True from the start to the end of a slide animation. onKey consumes every key-down while it
     * is set.
     */
    public boolean animating = false;

    public SettingDialog(View view, SettingMenuTool menuTool, SettingDialog.SettingDialogListener listener) {
        super(view);
        this.menuTool = menuTool;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_setting;
    }

    @Override
    public void onInit() {
        super.onInit();
        // The "/" here is the split point used by onTimeChanged, so keep exactly one slash in the
        // pattern.
        dateFormat = new SimpleDateFormat("MMMM dd \nEEEE/HH:mm");
        // Paired with the removal in onDismiss. Without that removal the manager would keep
        // calling into the dismissed dialog.
        TimeManager.Holder.INSTANCE.addListener(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getDialog().setOnShowListener(new DialogShowListener(this));
        mTvBind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mBgView = mIvBg;
        // The slide-in takes 800 ms with an overshoot. Key presses are ignored until it ends.
        playSlideAnimation(true, 800);

        mMenuWifi.setVisibility(menuTool.isHasNetSettingConfig() ? View.VISIBLE : View.GONE);

        AppSettings appSettings = AppSettings.Holder.INSTANCE;

        //任务系统
        boolean isOpenTask = appSettings.taskEnabled;
        // One flag controls both the task layout and the personal-info menu row.
        mLayoutTask.setVisibility(isOpenTask ? View.VISIBLE : View.GONE);
        mMenuPersonal.setVisibility(isOpenTask ? View.VISIBLE : View.GONE);

        //主题切换功能
        mMenuSwitchTheme.setVisibility(appSettings.themeSwitchEnabled ? View.VISIBLE : View.GONE);

        //是否开启切换房间
        boolean isSwitchable = menuTool.isCanSwitchSource();
        mMenuSwitchSource.setVisibility(isSwitchable ? View.VISIBLE : View.GONE);

        // 金币系统，登录，个人中心（头像，名字）
        if (appSettings.isCoinEnabled()) {
            // Listeners are registered and the coin and login panels filled only when coins are
            // enabled. Otherwise the login layout keeps its layout-file visibility, and
            // onDismiss's removals find nothing to remove.
            AppContext.Holder.INSTANCE.addListener(SettingDialog.this);
            CoinManager.Holder.INSTANCE.addListener(this);
            updateLgpCoin();
            updateLoginState();
        }

        //第三方中心入口
        ThirdCoinInfo thirdCoinInfo = AppSettings.Holder.INSTANCE.thirdCoinInfo;
        // With no third-party coin info, both the menu entry and the balance panel are hidden.
        mMenuThirdCoin.setVisibility(thirdCoinInfo == null ? View.GONE : View.VISIBLE);
        mLayoutThirdCoin.setVisibility(thirdCoinInfo == null ? View.GONE : View.VISIBLE);

        //如果开启第三方金币系统，那么就不显示登入注册
        if (thirdCoinInfo != null) {
            // This runs after updateLoginState, so it overrides the VISIBLE that method sets on
            // the login layout.
            mLayoutLogin.setVisibility(View.GONE);
            ViewUtils.loadImage(getContext(), mIvThirdCoin, thirdCoinInfo.coinImage);
            mTvThirdCoin.setText(String.valueOf(AppSettings.Holder.INSTANCE.thirdCoinBalance));
            mTvThirdName.setText(thirdCoinInfo.coinName);

            // StateListDrawable uses the first entry that matches. Selected and hovered states
            // share the selected icon, and any other not-selected state gets the unselected icon.
            // If the selected path is empty, a selected view matches no entry and shows nothing.
            StateListDrawable stateListDrawable = new StateListDrawable();
            String selectIconPath = AppSettings.Holder.INSTANCE.getIconPath(true);
            if (!TextUtils.isEmpty(selectIconPath)) {
                Drawable selectDrawable = Drawable.createFromPath(selectIconPath);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_hovered}, selectDrawable);
            }

            String unSelectIconPath = AppSettings.Holder.INSTANCE.getIconPath(false);
            if (!TextUtils.isEmpty(unSelectIconPath)) {
                Drawable unSelectDrawable = Drawable.createFromPath(unSelectIconPath);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, unSelectDrawable);
            }
            mIvThirdCoinLogo.setImageDrawable(stateListDrawable);

        }
    }

    public final void updateLoginState() {
        // A null or empty token counts as logged out. In that case only the not-logged-in panel is
        // shown and no name or avatar is loaded.
        mLayoutLogin.setVisibility(View.VISIBLE);
        AppContext appContext = AppContext.Holder.INSTANCE;
        String token = appContext.getToken();
        mLayoutNotLogin.setVisibility(TextUtils.isEmpty(token) ? View.VISIBLE : View.GONE);
        mLayoutLogined.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(token)) {
            String userName = appContext.getNickName();
            String headportrait = appContext.getHeadPortrait();
            mTvUserName.setText(userName);
            // R.drawable.head_portrait_default is passed as the avatar fallback.
            ViewUtils.loadAvatar(getContext(), mIvHead, headportrait, R.drawable.head_portrait_default);
        }
    }

    @Override
    public void onDestroyView() {
        // The bound views are released before the base class tears down the view.
        ViewUnbinder.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void hide() {
        // dismissed is set before dismiss() so the base dialog treats this as a deliberate
        // close.
        this.dismissed = true;
        dismiss();
    }

    @Override
    public void onCoinChanged(int money) {
        // The amount passed in is not used. The label is rebuilt from CoinManager's current value.
        updateLgpCoin();
    }

    public final void updateLgpCoin() {
        String coinCount = CoinManager.Holder.INSTANCE.getCoin();
        // The coin_lgp string resource is used as the format, with the coin count string filled
        // in.
        String text = String.format(getString(R.string.coin_lgp), coinCount);
        mTvLGP.setText(text);
    }

    @OnClick({R.id.menu_wifi, R.id.menu_setting, R.id.menu_clear, R.id.menu_file, R.id.menu_lock, R.id.menu_switchSource,
            R.id.menu_switchTheme, R.id.menu_personal, R.id.menu_task, R.id.tv_bind
            , R.id.menu_thirdCoin})
    public void onViewClicked(View view) {
        // Every branch falls through to the dismiss() at the end, which closes the dialog at once
        // without the slide-out. The only exception is the task row for a user with no id.
        switch (view.getId()) {
            case R.id.menu_wifi:
                menuTool.openWifiSetting();
                break;
            case R.id.menu_setting:
                menuTool.openSetting();
                break;
            case R.id.menu_clear:
                if (listener != null) {
                    listener.onClearClicked();
                }
                break;
            case R.id.menu_file:
                FileManagerHelper.INSTANCE.open();
                break;
            case R.id.menu_switchTheme: {
                //更换主题
                int mode = AppPrefs.getInstance().prefs.getInt("UI_MODEL", 0) == 0 ? 1 : 0;
                AppPrefs.getInstance().prefs.edit().putInt("UI_MODEL", mode).apply();
                EventBus.Holder.INSTANCE.post(new BaseObservableData<>(516, mode));
            }

            break;
            case R.id.menu_personal: {
                // 跳转到个人信息页
                Context context = App.getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // The intent is started from the application context rather than an activity,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            break;
            case R.id.menu_task: {
                // A null or empty user id sends the user to login instead of the task center.
                String userId = AppContext.Holder.INSTANCE.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    LoginActivity.start(App.getContext());
                    // This returns before the dismiss() at the end, so the dialog stays open
                    // while the login page is started.
                    return;
                }
                TaskCenterActivity.start(App.getContext());
            }
            break;
            case R.id.menu_lock:
                menuTool.goToLockListPage(mBgSource);
                break;
            case R.id.menu_switchSource: {
                //跳转到选台页
                if (!menuTool.openSwitchSourcePage(App.getContext())) {
                    ToastUtils.show(context, R.string.open_app_failed);
                }
            }
            break;
            case R.id.menu_thirdCoin: {
                Context context = App.getContext();
                Intent intent = new Intent(context, ThirdCoinDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            break;
            case R.id.tv_bind:
                // 跳转到登录页面
                LoginActivity.start(App.getContext());
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The bind link recolors its tip text on focus. Every other registered view hands focus
        // styling to menuTool.
        if (v.getId() == R.id.tv_bind) {
            if (mTvBindTip != null) {
                mTvBindTip.setTextColor(getResources().getColor(hasFocus ? R.color.c_3C3C3C : R.color.c_BFFFFFFF));
            }
        } else {
            menuTool.onSettingMenuFocusChange(v, hasFocus);
        }
    }

    /**
     * Null-safe, so a row missing from the layout is skipped.
     */
    public final void bindMenuListeners(View v) {
        if (v != null) {
            v.setOnFocusChangeListener(SettingDialog.this);
            v.setOnKeyListener(SettingDialog.this);
        }
    }

    /**
     * Each view is marked hovered when listeners are set up. After that, hover-enter events move
     * focus to it through onHover.
     */
    public final void bindHoverListener(View v) {
        if (v == null) {
            return;
        }
        v.setHovered(true);
        v.setOnHoverListener(this);
    }

    @Override
    public void setupListeners() {
        // Ten menu rows and the bind link get focus and key handling. Only the ten rows get hover
        // handling.
        this.bindMenuListeners(mMenuWifi);
        this.bindMenuListeners(mMenuSetting);
        this.bindMenuListeners(mMenuClear);
        this.bindMenuListeners(mMenuLock);
        this.bindMenuListeners(mMenuFile);
        this.bindMenuListeners(mMenuSwitchTheme);
        this.bindMenuListeners(mMenuPersonal);
        this.bindMenuListeners(mMenuTask);
        this.bindMenuListeners(mMenuSwitchSource);
        this.bindMenuListeners(mMenuThirdCoin);
        this.bindMenuListeners(mTvBind);
        this.bindHoverListener(mMenuWifi);
        this.bindHoverListener(mMenuSetting);
        this.bindHoverListener(mMenuClear);
        this.bindHoverListener(mMenuLock);
        this.bindHoverListener(mMenuFile);
        this.bindHoverListener(mMenuSwitchTheme);
        this.bindHoverListener(mMenuPersonal);
        this.bindHoverListener(mMenuSwitchSource);
        this.bindHoverListener(mMenuThirdCoin);
        this.bindHoverListener(mMenuTask);
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (v == null) {
            return false;
        }
        // Only hover-enter is consumed. Move and exit events return false and reach the default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            this.focusView(v);
            return true;
        }

        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled. Key-up and every other key code return false, so D-pad
        // left/right/up move focus normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Consuming keys here stops a second BACK or DOWN from starting another slide-out
            // while one is already running.
            if (this.animating) {
                return true;
            }

            // DOWN and BACK both close the menu through the slide-out, whose end callback calls
            // dismiss(). The one exception is DOWN from the bind link.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mTvBind != null && mTvBind.hasFocus()) {// 绑定
                    // Focus goes to the wifi row if it is shown, or else to the settings row. If
                    // neither is visible, focus stays on the bind link, but the key is still
                    // consumed.
                    if (mMenuWifi.getVisibility() == View.VISIBLE) {
                        this.focusView(mMenuWifi);
                    } else if (mMenuSetting.getVisibility() == View.VISIBLE) {
                        this.focusView(mMenuSetting);
                    }
                    return true;
                }
                // A 500 ms linear slide-out. Its end callback closes the dialog.
                this.playSlideAnimation(false, 500);
                return true;
            }
        }

        return false;
    }

    public final void playSlideAnimation(final boolean show, long duration) {
        // A null container means the views are not bound. The method then returns without
        // animating, so a slide-out request never reaches dismiss().
        if (mContainerContent == null) {
            return;
        }
        Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), show ? R.anim.anim_top_in : R.anim.anim_top_out);
        // The overshoot makes the slide-in bounce past its end point. The slide-out moves at
        // constant speed.
        slideAnimation.setInterpolator(show ? new OvershootInterpolator() : new LinearInterpolator());
        slideAnimation.setDuration(duration);
        slideAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // Only the slide-out closes the dialog. The slide-in just clears the flag.
                if (!show) {
                    dismiss();
                }
            }
        });
        mContainerContent.startAnimation(slideAnimation);
    }

    @Override
    public void onTimeChanged(Date time) {
        // This relies on the "/" in dateFormat; without it parts has one element and parts[1] throws.
        String[] parts = dateFormat.format(time).split("/");
        // The time after the slash goes to the clock. The month, day, line break and weekday
        // before it go to the date view.
        mTvClock.setText(parts[1]);
        mTvDate.setText(parts[0]);
    }


    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // The panel is rebuilt from AppContext's current token, so the isLogin argument is not
        // used.
        updateLoginState();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The base dismissal runs first, then the listeners are removed. The AppContext and
        // TimeManager lists are edited directly, after a null and contains check.
        super.onDismiss(dialogInterface);
        AppContext appContext = AppContext.Holder.INSTANCE;
        List<AppContext.LoginListener> loginListeners = appContext.listeners;
        if (loginListeners != null && loginListeners.contains(this)) {
            appContext.listeners.remove(this);
        }
        // Called even when coins were disabled and this dialog was never added as a listener.
        CoinManager.Holder.INSTANCE.removeListener(SettingDialog.this);
        TimeManager timeManager = TimeManager.Holder.INSTANCE;
        List<TimeManager.TimeListener> timeListeners = timeManager.listeners;
        if (timeListeners != null && timeListeners.contains(this)) {
            timeManager.listeners.remove(this);
        }
        if (listener != null) {
            // The host is told last, after this dialog has removed itself from every manager.
            listener.onDismiss();
        }
    }

    /**
     * The host implements this. onClearClicked runs when the clear row is clicked, and onDismiss
     * runs after the dialog has closed and cleaned up its listeners.
     */
    public interface SettingDialogListener {
        void onClearClicked();

        void onDismiss();
    }
}
