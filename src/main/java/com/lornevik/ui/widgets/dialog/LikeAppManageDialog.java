/*
 * Menu of actions for one liked app: move it to first place, mark it unliked, clear its cache,
 * lock it, clear its data, or uninstall it. The constructor records the entry and listener and
 * checks whether the package is a system app; initView uses that check to hide the uninstall and
 * lock rows. setupListeners routes focus changes of all six rows to onFocusChange. onViewClicked
 * runs the chosen action and reports mark-unlike and lock through the listener.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.app.util.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.db.entity.LikeEntity;
import com.lornevik.os.R;
import com.lornevik.ui.app.App;

import core.app.data.MoveToFirstTask;
import core.app.ui.page.home.LikeAppActionHandler;
import core.app.ui.widget.dialog.OrderFirstObserver;
import base.app.util.PackageUtils;
import com.common.ui.BaseDialog;
import com.common.rx.RxSchedulers;

import io.reactivex.Observable;

/**
 * Action menu for one liked app. The focused row shows its icon and label as selected, and every
 * click calls dismiss() after its action.
 */
public class LikeAppManageDialog extends BaseDialog implements View.OnFocusChangeListener {

    @BindView(R.id.iv_orderFirst)
    public ImageView mIvOrderFirst;
    @BindView(R.id.menu_orderFirst)
    public RelativeLayout mMenuOrderFirst;
    @BindView(R.id.iv_mark_unlike)
    public ImageView mIvMarkUnlike;
    @BindView(R.id.menu_markUnlike)
    public RelativeLayout mMenuMarkUnlike;
    @BindView(R.id.iv_clear_cache)
    public ImageView mIvClearCache;
    @BindView(R.id.menu_clearCache)
    public RelativeLayout mMenuClearCache;
    @BindView(R.id.iv_lock)
    public ImageView mIvLock;
    @BindView(R.id.menu_lock)
    public RelativeLayout mMenuLock;
    @BindView(R.id.iv_clear_data)
    public ImageView mIvClearData;
    @BindView(R.id.menu_clearData)
    public RelativeLayout mMenuClearData;
    @BindView(R.id.iv_unstall)
    public ImageView mIvUnstall;
    @BindView(R.id.menu_unstall)
    public RelativeLayout mMenuUnstall;
    @BindView(R.id.tv_orderFirst)
    public TextView mTvOrderFirst;
    @BindView(R.id.tv_markUnlike)
    public TextView mTvMarkUnlike;
    @BindView(R.id.tv_clearCache)
    public TextView mTvClearCache;
    @BindView(R.id.tv_lock)
    public TextView mTvLock;
    @BindView(R.id.tv_clearData)
    public TextView mTvClearData;
    @BindView(R.id.tv_unstall)
    public TextView mTvUnstall;

    public static final String TAG = LikeAppManageDialog.class.getSimpleName();

    /**
     * Only MARK_UNLIKE and ADD_TO_LOCK are sent from this class, because move-to-first runs its
     * own task instead.
     */
    public enum MenuAction {
        MOVE_TO_FIRST,
        MARK_UNLIKE,
        ADD_TO_LOCK
    }

    /**
     * Declares no methods; onViewClicked casts it to LikeAppActionHandler to call onMenuAction.
     */
    public interface ActionListener {
    }

    /**
     * Computed once in the constructor from the entry's package name; true hides the uninstall and
     * lock rows.
     */
    public boolean isSystemApp = false;
    public LikeEntity likeEntity;
    public ActionListener actionListener;

    public LikeAppManageDialog(LikeEntity app, ActionListener listener) {
        this.likeEntity = app;
        this.actionListener = listener;
        // app and app.data must be non-null here, or the constructor throws NullPointerException.
        this.isSystemApp = PackageUtils.isSystemApp(App.getContext(), app.data.packageName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_like_app_manage;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Focus is requested after the first layout pass, when the row can accept it. The listener
        // then removes itself, so later layouts do not pull focus back to this row.
        mMenuOrderFirst.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMenuOrderFirst.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mMenuOrderFirst.requestFocus();
                mMenuOrderFirst.requestFocusFromTouch();
            }
        });
        // GONE rows take no space and cannot be focused or clicked, so system apps never reach the
        // uninstall or lock branches.
        if (isSystemApp) {
            mMenuUnstall.setVisibility(View.GONE);
            mMenuLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupListeners() {
        mMenuOrderFirst.setOnFocusChangeListener(this);
        mMenuMarkUnlike.setOnFocusChangeListener(this);
        mMenuClearCache.setOnFocusChangeListener(this);
        mMenuLock.setOnFocusChangeListener(this);
        mMenuClearData.setOnFocusChangeListener(this);
        mMenuUnstall.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.menu_orderFirst, R.id.menu_markUnlike, R.id.menu_clearCache, R.id.menu_lock, R.id.menu_clearData, R.id.menu_unstall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_orderFirst:
                String packageName = likeEntity.data.packageName;
                // fromCallable defers MoveToFirstTask until subscription, and RxSchedulers.IO sets
                // the threads it runs on. OrderFirstObserver receives the outcome together with
                // this dialog.
                Observable.fromCallable(new MoveToFirstTask(packageName))
                        .compose(RxSchedulers.IO)
                        .subscribe(new OrderFirstObserver(this));
                break;
            case R.id.menu_markUnlike:
                // With a null listener the action is skipped, but the dialog still dismisses
                // below.
                if (actionListener != null) {
                    // the listener is always the like-app page handler
                    ((LikeAppActionHandler) actionListener).onMenuAction(LikeAppManageDialog.MenuAction.MARK_UNLIKE, likeEntity.data.packageName);
                }
                break;
            case R.id.menu_clearCache: {
                // On success the toast fills the format with the app's display name; on failure
                // showFailedHint decides whether anything is shown.
                if (PackageUtils.clearCache(requireContext(), likeEntity.data.packageName)) {
                    String format = getString(R.string.clear_cache_succeed);
                    String message = String.format(format, likeEntity.data.appName);
                    ViewUtils.showToast(requireContext(), message);
                } else {
                    showFailedHint(likeEntity.data.packageName, R.string.clear_cache_failed);
                }
                break;
            }
            case R.id.menu_lock:
                // Lock sends a null package name, unlike mark-unlike, which sends the entry's
                // package.
                if (actionListener != null) {
                    ((LikeAppActionHandler) actionListener).onMenuAction(LikeAppManageDialog.MenuAction.ADD_TO_LOCK, null);
                }
                break;
            case R.id.menu_clearData: {
                if (PackageUtils.clearData(requireContext(), likeEntity.data.packageName)) {
                    String format = getString(R.string.clear_data_succeed);
                    String message = String.format(format, likeEntity.data.appName);
                    ViewUtils.showToast(requireContext(), message);
                } else {
                    showFailedHint(likeEntity.data.packageName, R.string.clear_data_failed);
                }
                break;
            }
            case R.id.menu_unstall:
                // No result is checked here; what uninstalling does is left to PackageUtils.
                PackageUtils.uninstall(requireContext(), likeEntity.data.packageName);
                break;
        }
        // Reached after any of the six branches, including when the listener is null or clearing
        // fails.
        dismiss();
    }

    /**
     * Shows the failure hint only when PackageUtils.handleFailure returns false for the package;
     * otherwise nothing is shown. The hint is formatted with the package name, not the app name.
     */
    public final void showFailedHint(String packageName, int hintResId) {
        if (!PackageUtils.handleFailure(requireContext(), packageName)) {
            String format = getResources().getString(hintResId);
            String message = String.format(format, packageName);
            ViewUtils.showToast(requireContext(), message);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The ids match the rows registered in setupListeners; any other view falls through with
        // no change.
        switch (v.getId()) {
            case R.id.menu_orderFirst:
                setItemSelected(mIvOrderFirst, mTvOrderFirst, hasFocus);
                break;
            case R.id.menu_markUnlike:
                setItemSelected(mIvMarkUnlike, mTvMarkUnlike, hasFocus);
                break;
            case R.id.menu_clearCache:
                setItemSelected(mIvClearCache, mTvClearCache, hasFocus);
                break;
            case R.id.menu_lock:
                setItemSelected(mIvLock, mTvLock, hasFocus);
                break;
            case R.id.menu_clearData:
                setItemSelected(mIvClearData, mTvClearData, hasFocus);
                break;
            case R.id.menu_unstall:
                setItemSelected(mIvUnstall, mTvUnstall, hasFocus);
                break;
        }
    }

    /**
     * A null icon or label is skipped, so the other one still updates.
     */
    public final void setItemSelected(ImageView icon, TextView text, boolean selected) {
        if (icon != null) {
            icon.setSelected(selected);
        }
        if (text != null) {
            text.setSelected(selected);
        }
    }
}
