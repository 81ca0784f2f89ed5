/*
 * Shows a menu of per-app actions for one AppData: clear cache, edit, clear data, uninstall and
 * add to lock. The constructor decides once whether the package is a system app, and initView uses
 * that to hide rows. After the first layout, focus goes to the container's first child. Focus
 * changes on any row toggle the selected state of that row's icon and label. Every click runs its
 * action through PackageUtils or the listener and then dismisses the dialog. The view fields are
 * filled by MiningThemeAppManageDialog_ViewBinding.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.app.util.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.data.AppData;
import com.lornevik.os.R;
import com.lornevik.ui.app.App;

import core.app.ui.main.apps.AppManageMenuHandler;
import base.app.util.PackageUtils;
import com.common.ui.BaseDialog;

public class MiningThemeAppManageDialog extends BaseDialog implements View.OnFocusChangeListener {

    @BindView(R.id.iv_clear_cache)
    public ImageView mIvClearCache;
    @BindView(R.id.tv_clearCache)
    public TextView mTvClearCache;
    @BindView(R.id.menu_clearCache)
    public RelativeLayout mMenuClearCache;
    @BindView(R.id.iv_edit)
    public ImageView mIvEdit;
    @BindView(R.id.tv_edit)
    public TextView mTvEdit;
    @BindView(R.id.menu_edit)
    public RelativeLayout mMenuEdit;
    @BindView(R.id.iv_clear_data)
    public ImageView mIvClearData;
    @BindView(R.id.tv_clearData)
    public TextView mTvClearData;
    @BindView(R.id.menu_clearData)
    public RelativeLayout mMenuClearData;
    @BindView(R.id.iv_unstall)
    public ImageView mIvUnstall;
    @BindView(R.id.tv_unstall)
    public TextView mTvUnstall;
    @BindView(R.id.menu_unstall)
    public RelativeLayout mMenuUnstall;

    @BindView(R.id.iv_lock)
    public ImageView mIvLock;

    @BindView(R.id.tv_lock)
    public TextView mTvLock;

    @BindView(R.id.menu_lock)
    public RelativeLayout mMenuLock;
    @BindView(R.id.menu_container)
    public LinearLayout mMenuContainer;

    /**
     * Computed in the constructor from the package name; only initView reads it, to hide rows.
     */
    public boolean isSystemApp = false;

    public AppData appData;

    public MiningThemeAppManageDialogListener listener;

    public interface MiningThemeAppManageDialogListener {
    }

    /**
     * Action codes passed to the listener's onMenuAction by the edit and lock rows.
     */
    public enum MenuAction {
        APP_EDIT,
        ADD_TO_LOCK
    }

    public MiningThemeAppManageDialog(AppData appData, MiningThemeAppManageDialogListener listener) {
        this.appData = appData;
        this.listener = listener;
        // appData must be non-null here, because its packageName is read during construction.
        isSystemApp = PackageUtils.isSystemApp(App.getContext(), appData.packageName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_old_theme_app_manage;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mMenuContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMenuContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Index 0 is whichever row comes first in the layout, so reordering the rows
                // changes which one starts with focus.
                if(mMenuContainer.getChildCount() > 0)
                {
                    View child = mMenuContainer.getChildAt(0);
                    if(child != null)
                    {
                        child.requestFocus();
                        child.requestFocusFromTouch();
                    }
                }
            }
        });
        // For a system app the uninstall row is always hidden, and the lock row is hidden too
        // unless the package name contains the string below. Example: a system package without
        // that string loses both rows, leaving clear cache, edit and clear data.
        if (isSystemApp) {
            mMenuUnstall.setVisibility(View.GONE);
            if (!appData.packageName.contains("com.google.android.youtube")) {
                mMenuLock.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each case pairs a row id with that row's own icon and label. A row added to
        // setupListeners also needs a case here, or its focus changes are ignored.
        switch (v.getId()) {
            case R.id.menu_clearCache:
                setMenuSelected(mIvClearCache, mTvClearCache, hasFocus);
                break;
            case R.id.menu_edit:
                setMenuSelected(mIvEdit, mTvEdit, hasFocus);
                break;
            case R.id.menu_clearData:
                setMenuSelected(mIvClearData, mTvClearData, hasFocus);
                break;
            case R.id.menu_unstall:
                setMenuSelected(mIvUnstall, mTvUnstall, hasFocus);
                break;
            case R.id.menu_lock:
                setMenuSelected(mIvLock, mTvLock, hasFocus);
                break;
            default:
                break;
        }
    }

    /**
     * Null-safe, so an unbound icon or label is skipped instead of throwing.
     */
    public final void setMenuSelected(ImageView iv, TextView tv, boolean selected) {
        if (iv != null) {
            iv.setSelected(selected);
        }
        if (tv != null) {
            tv.setSelected(selected);
        }
    }

    @Override
    public void setupListeners() {
        // The container itself gets no listener; only the five rows report focus changes.
        mMenuClearCache.setOnFocusChangeListener(this);
        mMenuEdit.setOnFocusChangeListener(this);
        mMenuClearData.setOnFocusChangeListener(this);
        mMenuUnstall.setOnFocusChangeListener(this);
        mMenuLock.setOnFocusChangeListener(this);
    }

    /**
     * Every click ends in dismiss(), after the matching action if there is one.
     */
    @OnClick({R.id.menu_clearCache, R.id.menu_edit, R.id.menu_clearData, R.id.menu_unstall, R.id.menu_lock})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.menu_clearCache:
                // clearCache returns whether it succeeded. On success the app name fills the
                // success string. On failure, showErrorToast may show the failure string with the
                // package name instead.
                if (PackageUtils.clearCache(requireContext(), appData.packageName)) {
                    String msg = String.format(getString(R.string.clear_cache_succeed), appData.appName);
                    ViewUtils.showToast(requireContext(), msg);
                } else {
                    showErrorToast(appData.packageName, R.string.clear_cache_failed);
                }
                break;
            case R.id.menu_edit: {
                // Edit and lock are handed to the listener. The listener must be an
                // AppManageMenuHandler or the cast throws ClassCastException. A null listener
                // skips the action, but dismiss() still runs.
                if (listener != null) {
                    ((AppManageMenuHandler) listener).onMenuAction(MenuAction.APP_EDIT, null);
                }
                break;
            }
            case R.id.menu_clearData:
                // Same success and failure pattern as clear cache, using the clear-data strings.
                if (PackageUtils.clearData(requireContext(), appData.packageName)) {
                    String msg = String.format(getString(R.string.clear_data_succeed), appData.appName);
                    ViewUtils.showToast(requireContext(), msg);
                } else {
                    showErrorToast(appData.packageName, R.string.clear_data_failed);
                }
                break;
            case R.id.menu_unstall:
                // uninstall returns nothing that is checked here; dismiss follows right after the
                // call.
                PackageUtils.uninstall(requireContext(), appData.packageName);
                break;
            case R.id.menu_lock: {
                if (listener != null) {
                    ((AppManageMenuHandler) listener).onMenuAction(MenuAction.ADD_TO_LOCK, null);
                }
                break;
            }
            default:
                break;
        }
        dismiss();
    }

    /**
     * PackageUtils.handleFailure runs first. The formatted message shows only when it returns false,
     * with packageName filling the format specifier of the resource string.
     */
    public final void showErrorToast(final String packageName, final int resStringId) {
        if (!PackageUtils.handleFailure(requireContext(), packageName)) {
            //弹出错误提示
            final String message = String.format(getResources().getString(resStringId), packageName);
            ViewUtils.showToast(requireContext(), message);
        }
    }
}
