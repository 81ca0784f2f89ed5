package ui.lock;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.lornevik.data.AppData;
import com.lornevik.os.R;
import com.lornevik.ui.widgets.dialog.InputPswDialog;
import com.lornevik.ui.widgets.dialog.TipDialog;

import app.common.dialog.BaseDialog;
import app.common.util.AppLog;
import app.common.util.AppPrefs;
import app.main.util.AppManager;

import ui.lock.base.PresenterFragment;
import app.main.ui.lock.base.mvp.HomePresenter;
import app.main.ui.lock.base.mvp.HomeView;

/**
 * Base for the app lock screen. It opens apps, adds locks behind a password and ties hover to
 * focus.
 */
public abstract class LockFragment<P extends HomePresenter<V>, V extends HomeView> extends PresenterFragment<P, V> {
    public static final int LOCK_FLAG = 0;


    /**
     * 将焦点与选中状态绑定在一起
     */
    public void setHoverFocus(View... views) {
        // Each view is marked hovered and shares one listener that moves focus on hover enter.
        for (View view : views) {
            view.setHovered(true);
            view.setOnHoverListener(HoverFocusListener.INSTANCE);
        }
    }

    /**
     * 显示描述
     */
    public abstract void showState(int resIdName, int resId, boolean change);

    /**
     * 底部消息
     */
    public abstract void showMessage(int img, String message);

    public void addToLock(AppData app) {
        // An empty stored PSW_LOCK means no password has been set yet, so a tip is shown instead
        // of the password prompt.
        String psw = AppPrefs.getInstance().prefs.getString("PSW_LOCK", "");
        if (TextUtils.isEmpty(psw)) {
            showTip(this.F, R.string.add_to_lock, R.string.tip_lock, true, new TipCallback(this, app));
        } else {
            // The prompt gets the stored password. LockPswCallback adds the lock only on a true
            // result.
            BaseDialog pswDialog = new InputPswDialog(this.F, psw, new LockPswCallback(this, app));
            pswDialog.C0(this.r, pswDialog.f0);
        }
    }

    /**
     * 通知桌面app信息发生改变
     *
     * @param appData 发生改变的appData
     */
    public abstract void onLockAdded(AppData appData);

    /**
     * 通知桌面app信息发生改变
     *
     * @param appData 发生改变的appData
     */
    public abstract void onLockRemoved(AppData appData);

    public abstract void onPswVerified(boolean verify);


    /**
     * 打开app
     *
     * @param packageName        应用程序包名
     * @param launcherActivityName 启动页面
     */
    public void openApp(String packageName, String launcherActivityName) {
        // An empty package name shows open_app_failed and returns without launching.
        if (TextUtils.isEmpty(packageName)) {
            AppCompatDelegateImpl.i_2.P1(m(), R.string.open_app_failed);
            AppLog.warn("包名不存在：" + packageName);
            return;
        }
        // A true result stops the launch here.
        if (AppManager.interceptLaunch(m(), packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            ComponentName componentName = new ComponentName(packageName, launcherActivityName);
            intent.setComponent(componentName);
            // With no host an IllegalStateException is thrown. Only ActivityNotFoundException is
            // caught, so that exception reaches the caller.
            f.j.a.g_2 host = this.s_2;
            if (host == null) {
                throw new IllegalStateException("Fragment " + this + " not attached to Activity");
            }
            host.o(this, intent, -1, null);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppCompatDelegateImpl.i_2.P1(m(), R.string.open_app_failed);
        }
    }


    /**
     * 展示提示框
     */
    public void showTip(View rootView, int title, int content, boolean showCancel, TipDialog.Callback callback) {
        TipDialog tip = new TipDialog(rootView, title, content, callback);
        // showCancel is only ever cleared here. A true argument keeps the dialog's own setting.
        if (!showCancel) {
            tip.showCancel = false;
        }
        tip.C0(this.r, tip.f0);
    }
}
