/*
 * Shows a focusable menu of actions for one app: clear cache, add to the liked list, clear data,
 * uninstall and lock. The constructor works out two flags from the package name: whether it is a
 * system app and whether any liked entry already matches it. initView then uses these flags to
 * hide entries, and it focuses the first child once the layout is done. Focus changes copy the
 * selected state onto each entry's icon and label. Clicks run the chosen action and then dismiss
 * the dialog on every path. The view fields are filled by NormalAppManageDialog_ViewBinding, so
 * they are null before binding and after unbinding.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import core.app.util.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.data.AppData;
import com.lornevik.db.entity.LikeEntity;
import com.lornevik.os.R;
import com.lornevik.ui.app.App;

import base.app.data.AddToLikeOp;
import base.app.ui.home.manage.ManageActionHandler;
import base.app.ui.widget.dialog.AddToLikeObserver;
import base.app.util.PackageUtils;
import com.common.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.List;

public class NormalAppManageDialog extends com.common.ui.BaseDialog implements View.OnFocusChangeListener {

    @BindView(R.id.iv_clear_cache)
    public ImageView mIvClearCache;
    @BindView(R.id.tv_clearCache)
    public TextView mTvClearCache;
    @BindView(R.id.menu_clearCache)
    public RelativeLayout mMenuClearCache;

    @BindView(R.id.iv_addToLike)
    public ImageView mIvAddToLike;
    @BindView(R.id.tv_addToLike)
    public TextView mTvAddToLike;
    @BindView(R.id.menu_addToLike)
    public RelativeLayout mMenuAddToLike;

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
     * Computed once in the constructor; it later decides whether the uninstall and lock entries
     * are hidden.
     */
    public boolean isSystemApp = false;

    public AppData appData;
    /**
     * True when at least one liked entry has this app's package name; an empty like list leaves it
     * false, and duplicate matches just set it again.
     */
    public boolean isLiked;
    public ActionListener listener;

    /**
     * app, likeList and each item's data must be non-null, since the package names are
     * dereferenced without checks; the loop does not stop at the first match.
     */
    public NormalAppManageDialog(AppData app, List<LikeEntity> likeList, ActionListener listener) {
        this.appData = app;
        this.listener = listener;

        isSystemApp = PackageUtils.isSystemApp(App.getContext(), app.packageName);
        for (LikeEntity item : likeList) {
            if (app.packageName.equals(item.data.packageName)) {
                isLiked = true;
            }
        }
    }

    /**
     * onViewClicked passes ADD_TO_LOCK to the handler when the lock entry is clicked.
     */
    public enum AddAction {
        ADD_TO_LIKE,
        ADD_TO_LOCK
    }

    public interface ActionListener {
    }

    /**
     * The toast appears only when PackageUtils.handleFailure returns false; the failure string's
     * first format specifier receives packageName, so "Could not clear %s" shows the package name,
     * not the app name.
     */
    public final void showNotice(String packageName, @StringRes int failedResId) {
        if (!PackageUtils.handleFailure(requireContext(), packageName)) {
            String message = String.format(getResources().getString(failedResId), packageName);
            ViewUtils.showToast(requireContext(), message);
        }
    }

    /**
     * Null checks let focus callbacks arrive after unbind has nulled the fields without throwing.
     */
    public final void setItemSelected(ImageView iv, TextView tv, boolean focused) {
        if (iv != null) iv.setSelected(focused);
        if (tv != null) tv.setSelected(focused);
    }

    /**
     * Ids that match none of the five entries are ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.menu_clearCache:
                setItemSelected(mIvClearCache, mTvClearCache, hasFocus);
                break;
            case R.id.menu_addToLike:
                setItemSelected(mIvAddToLike, mTvAddToLike, hasFocus);
                break;
            case R.id.menu_clearData:
                setItemSelected(mIvClearData, mTvClearData, hasFocus);
                break;
            case R.id.menu_unstall:
                setItemSelected(mIvUnstall, mTvUnstall, hasFocus);
                break;
            case R.id.menu_lock:
                setItemSelected(mIvLock, mTvLock, hasFocus);
                break;
        }
    }

    @OnClick({R.id.menu_clearCache, R.id.menu_addToLike, R.id.menu_clearData, R.id.menu_unstall, R.id.menu_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_clearCache:
                // On success the toast names the app by appName; on failure showNotice receives
                // the packageName instead.
                if (PackageUtils.clearCache(requireContext(), appData.packageName)) {
                    String message = String.format(getString(R.string.clear_cache_succeed), appData.appName);
                    ViewUtils.showToast(requireContext(), message);
                } else {
                    showNotice(appData.packageName, R.string.clear_cache_failed);
                }
                break;
            case R.id.menu_addToLike: {
                // AddToLikeOp runs on the scheduler set by RxSchedulers.IO and its result goes to
                // the observer; the dialog is dismissed below right after subscribing, without
                // waiting for the result.
                AddToLikeObserver observer = new AddToLikeObserver(this);
                AddToLikeOp op = new AddToLikeOp(appData);
                Observable.fromCallable(op)
                        .compose(RxSchedulers.IO)
                        .subscribe(observer);
                break;
            }
            case R.id.menu_clearData:
                if (PackageUtils.clearData(requireContext(), appData.packageName)) {
                    String message = String.format(getString(R.string.clear_data_succeed), appData.appName);
                    ViewUtils.showToast(requireContext(), message);
                } else {
                    showNotice(appData.packageName, R.string.clear_data_failed);
                }
                break;
            case R.id.menu_unstall:
                // The return value is not checked, so an uninstall gets no toast.
                PackageUtils.uninstall(requireContext(), appData.packageName);
                break;
            case R.id.menu_lock:
                // The listener must actually be a ManageActionHandler, otherwise this cast throws
                // ClassCastException; a null listener skips the lock action but the dialog still
                // dismisses.
                if (listener != null)
                    ((ManageActionHandler) listener).onAction(AddAction.ADD_TO_LOCK, null);
                break;
        }
        // Every branch falls through to here, so any click closes the dialog.
        dismiss();
    }

    /**
     * The dialog itself is the focus listener for all five entries, which routes them to
     * onFocusChange; the menu fields must already be bound.
     */
    @Override
    public void setupListeners() {
        mMenuClearCache.setOnFocusChangeListener(this);
        mMenuAddToLike.setOnFocusChangeListener(this);
        mMenuClearData.setOnFocusChangeListener(this);
        mMenuUnstall.setOnFocusChangeListener(this);
        mMenuLock.setOnFocusChangeListener(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Focus the first menu item once the menu has been laid out
        mMenuContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMenuContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mMenuContainer.getChildCount() > 0) {
                    View child = mMenuContainer.getChildAt(0);
                    if (child != null) {
                        child.requestFocus();
                        child.requestFocusFromTouch();
                    }
                }
            }
        });

        // System apps lose the uninstall entry, and also lose the lock entry unless the package
        // name contains the one literal shown; apps that are already liked lose the add-to-like
        // entry.
        if (isSystemApp) {
            mMenuUnstall.setVisibility(View.GONE);
            if(!appData.packageName.contains("com.google.android.youtube")) {
                mMenuLock.setVisibility(View.GONE);
            }
        }
        if (isLiked) {
            mMenuAddToLike.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_normal_app_manage;
    }

}
