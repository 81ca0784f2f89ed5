/*
 * Binds the sixteen view fields of MiningThemeAppManageDialog from its inflated layout and routes
 * clicks on the five menu rows to the dialog's onViewClicked. The constructor looks up each view
 * by id, requires it to exist and have the expected type, and keeps every clickable row in its own
 * field. unbind nulls the dialog's fields, detaches the row listeners and then clears its own
 * references.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class MiningThemeAppManageDialog_ViewBinding implements Unbinder
{
    /**
     * Null after unbind; unbind uses this to refuse a second call.
     */
    public MiningThemeAppManageDialog target;

    /**
     * The five clickable rows, kept so unbind can remove their click listeners.
     */
    public View clearCacheView;
    public View editView;
    public View clearDataView;
    public View unstallView;
    public View lockView;

    public MiningThemeAppManageDialog_ViewBinding(MiningThemeAppManageDialog dialog, View source) {
        super();
        this.target = dialog;
        // findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
        // message, if the id is absent or the view is not of the given class.
        dialog.mIvClearCache = Utils.findRequiredViewAsType(source, R.id.iv_clear_cache, "field \'mIvClearCache\'", ImageView.class);
        dialog.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clearCache, "field \'mTvClearCache\'", TextView.class);
        // A row is looked up as a plain View first, so the same reference serves both the typed
        // field and the click listener. castView then checks that it is a RelativeLayout.
        View clearCache = Utils.findRequiredView(source, R.id.menu_clearCache, "field \'mMenuClearCache\' and method \'onViewClicked\'");
        dialog.mMenuClearCache = Utils.castView(clearCache, R.id.menu_clearCache, "field \'mMenuClearCache\'", RelativeLayout.class);
        this.clearCacheView = clearCache;
        // Each row gets its own DebouncingOnClickListener, but all of them call the same
        // onViewClicked, which tells the rows apart by view id.
        clearCache.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        // The edit, clear-data, uninstall and lock rows repeat the same lookup, cast, store and
        // listen steps as clear cache.
        dialog.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field \'mIvEdit\'", ImageView.class);
        dialog.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field \'mTvEdit\'", TextView.class);
        View edit = Utils.findRequiredView(source, R.id.menu_edit, "field \'mMenuEdit\' and method \'onViewClicked\'");
        dialog.mMenuEdit = Utils.castView(edit, R.id.menu_edit, "field \'mMenuEdit\'", RelativeLayout.class);
        this.editView = edit;
        edit.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        dialog.mIvClearData = Utils.findRequiredViewAsType(source, R.id.iv_clear_data, "field \'mIvClearData\'", ImageView.class);
        dialog.mTvClearData = Utils.findRequiredViewAsType(source, R.id.tv_clearData, "field \'mTvClearData\'", TextView.class);
        View clearData = Utils.findRequiredView(source, R.id.menu_clearData, "field \'mMenuClearData\' and method \'onViewClicked\'");
        dialog.mMenuClearData = Utils.castView(clearData, R.id.menu_clearData, "field \'mMenuClearData\'", RelativeLayout.class);
        this.clearDataView = clearData;
        clearData.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        dialog.mIvUnstall = Utils.findRequiredViewAsType(source, R.id.iv_unstall, "field \'mIvUnstall\'", ImageView.class);
        dialog.mTvUnstall = Utils.findRequiredViewAsType(source, R.id.tv_unstall, "field \'mTvUnstall\'", TextView.class);
        View unstall = Utils.findRequiredView(source, R.id.menu_unstall, "field \'mMenuUnstall\' and method \'onViewClicked\'");
        dialog.mMenuUnstall = Utils.castView(unstall, R.id.menu_unstall, "field \'mMenuUnstall\'", RelativeLayout.class);
        this.unstallView = unstall;
        unstall.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        dialog.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field \'mIvLock\'", ImageView.class);
        dialog.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field \'mTvLock\'", TextView.class);
        View lock = Utils.findRequiredView(source, R.id.menu_lock, "field \'mMenuLock\' and method \'onViewClicked\'");
        dialog.mMenuLock = Utils.castView(lock, R.id.menu_lock, "field \'mMenuLock\'", RelativeLayout.class);
        this.lockView = lock;
        lock.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        // The container is bound for initView's focus logic but gets no click listener, so it has
        // no field in this class.
        dialog.mMenuContainer = Utils.findRequiredViewAsType(source, R.id.menu_container, "field \'mMenuContainer\'", LinearLayout.class);
    }

    public void unbind() {
        MiningThemeAppManageDialog dialog = this.target;
        // Calling unbind twice throws here instead of failing later on a null row.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        dialog.mIvClearCache = null;
        dialog.mTvClearCache = null;
        dialog.mMenuClearCache = null;
        dialog.mIvEdit = null;
        dialog.mTvEdit = null;
        dialog.mMenuEdit = null;
        dialog.mIvClearData = null;
        dialog.mTvClearData = null;
        dialog.mMenuClearData = null;
        dialog.mIvUnstall = null;
        dialog.mTvUnstall = null;
        dialog.mMenuUnstall = null;
        dialog.mIvLock = null;
        dialog.mTvLock = null;
        dialog.mMenuLock = null;
        dialog.mMenuContainer = null;
        // Listeners are removed through the held rows, not through the dialog's fields, because
        // those were nulled just above.
        this.clearCacheView.setOnClickListener(null);
        this.clearCacheView = null;
        this.editView.setOnClickListener(null);
        this.editView = null;
        this.clearDataView.setOnClickListener(null);
        this.clearDataView = null;
        this.unstallView.setOnClickListener(null);
        this.unstallView = null;
        this.lockView.setOnClickListener(null);
        this.lockView = null;
    }
}
