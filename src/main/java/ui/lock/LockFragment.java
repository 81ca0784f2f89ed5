/*
 * Base for lock screen fragments that pairs a presenter with app locking and launching. addToLock
 * chooses a dialog from the stored lock password: a tip dialog when none is set, or else a
 * password dialog. The password dialog's LockPswCallback adds the lock and, on success, calls back
 * onLockAdded. openApp starts an explicit launcher component, and setHoverFocus makes pointer
 * hover move focus. Subclasses supply the state, message and lock notification hooks.
 */
package ui.lock;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import core.app.util.ToastUtils;

import com.lornevik.data.AppData;
import com.lornevik.os.R;
import com.lornevik.ui.widgets.dialog.InputPswDialog;
import com.lornevik.ui.widgets.dialog.TipDialog;

import com.common.ui.BaseDialog;
import com.common.util.AppLog;
import com.common.util.AppPrefs;
import base.app.util.PackageUtils;

import ui.lock.base.PresenterFragment;
import app.main.ui.lock.base.mvp.HomePresenter;
import app.main.ui.lock.base.mvp.HomeView;

public abstract class LockFragment<P extends HomePresenter<V>, V extends HomeView> extends PresenterFragment<P, V> {
    public static final int LOCK_FLAG = 0;


    /**
     * 将焦点与选中状态绑定在一起
     */
    public void setHoverFocus(View... views) {
        for (View view : views) {
            // Each view is marked hovered, and the shared listener then requests focus on hover
            // enter, so pointer and focus selection stay together.
            view.setHovered(true);
            view.setOnHoverListener(HoverFocusListener.INSTANCE);
        }
    }

    /**
     * 显示描述
     */
    public abstract void showState(int networkType, int signalStrength, boolean connected);

    /**
     * 底部消息
     */
    public abstract void showMessage(int type, String packageName);

    public void addToLock(AppData app) {
        String psw = AppPrefs.getInstance().prefs.getString("PSW_LOCK", "");
        // An empty stored value counts as no password set, so the tip dialog with a cancel button
        // is shown instead of the password dialog.
        if (TextUtils.isEmpty(psw)) {
            showTip(getView(), R.string.add_to_lock, R.string.tip_lock, true, new TipCallback(this, app));
        } else {
            BaseDialog pswDialog = new InputPswDialog(getView(), psw, new LockPswCallback(this, app));
            pswDialog.show(getParentFragmentManager(), pswDialog.tag);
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
        if (TextUtils.isEmpty(packageName)) {
            ToastUtils.show(getActivity(), R.string.open_app_failed);
            AppLog.warn("包名不存在：" + packageName);
            return;
        }
        // A true result means the launch for this package has been taken over, so nothing is
        // started here.
        if (PackageUtils.interceptLaunch(getActivity(), packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            intent.setComponent(new ComponentName(packageName, launcherActivityName));
            // This IllegalStateException is not caught below, because the catch covers only
            // ActivityNotFoundException; only a missing activity becomes the failure toast.
            if (getHost() == null) {
                throw new IllegalStateException("Fragment " + this + " not attached to Activity");
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show(getActivity(), R.string.open_app_failed);
        }
    }


    /**
     * 展示提示框
     */
    public void showTip(View rootView, int title, int content, boolean showCancel, TipDialog.Callback callback) {
        TipDialog tip = new TipDialog(rootView, title, content, callback);
        // showCancel is only ever cleared here; a true argument keeps the dialog's own default.
        if (!showCancel) {
            tip.showCancel = false;
        }
        tip.show(getParentFragmentManager(), tip.tag);
    }
}
