/*
 * Binds a LikeAppManageDialog to its inflated layout. The constructor looks up the six menu rows
 * with their icons, then the six labels, and stores them in the dialog's fields. It gives each row
 * a debouncing click listener that forwards to onViewClicked. Each row is also kept in a field
 * here, so unbind can detach its listener after clearing the dialog's fields. A missing id or
 * wrong view type makes construction throw, and unbind works once per binding.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class LikeAppManageDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  public LikeAppManageDialog target;

  /**
   * The six row views, kept only so their click listeners can be removed in unbind.
   */
  public View orderFirstView;
  public View markUnlikeView;
  public View clearCacheView;
  public View lockView;
  public View clearDataView;
  public View unstallView;

  public LikeAppManageDialog_ViewBinding(final LikeAppManageDialog dialog, View source) {
    this.target = dialog;

    // One local is reused for each clickable row: it is found as a plain View, cast to
    // RelativeLayout for the field, and then given its listener.
    View view;
    dialog.mIvOrderFirst = Utils.findRequiredViewAsType(source, R.id.iv_orderFirst, "field 'mIvOrderFirst'", ImageView.class);
    // The description string appears only in the exception message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.menu_orderFirst, "field 'mMenuOrderFirst' and method 'onViewClicked'");
    dialog.mMenuOrderFirst = Utils.castView(view, R.id.menu_orderFirst, "field 'mMenuOrderFirst'", RelativeLayout.class);
    orderFirstView = view;
    // The debouncing listener ignores a click that follows right after another, so a double tap
    // does not run a menu action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    dialog.mIvMarkUnlike = Utils.findRequiredViewAsType(source, R.id.iv_mark_unlike, "field 'mIvMarkUnlike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_markUnlike, "field 'mMenuMarkUnlike' and method 'onViewClicked'");
    dialog.mMenuMarkUnlike = Utils.castView(view, R.id.menu_markUnlike, "field 'mMenuMarkUnlike'", RelativeLayout.class);
    markUnlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    dialog.mIvClearCache = Utils.findRequiredViewAsType(source, R.id.iv_clear_cache, "field 'mIvClearCache'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_clearCache, "field 'mMenuClearCache' and method 'onViewClicked'");
    dialog.mMenuClearCache = Utils.castView(view, R.id.menu_clearCache, "field 'mMenuClearCache'", RelativeLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    dialog.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_lock, "field 'mMenuLock' and method 'onViewClicked'");
    dialog.mMenuLock = Utils.castView(view, R.id.menu_lock, "field 'mMenuLock'", RelativeLayout.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    dialog.mIvClearData = Utils.findRequiredViewAsType(source, R.id.iv_clear_data, "field 'mIvClearData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_clearData, "field 'mMenuClearData' and method 'onViewClicked'");
    dialog.mMenuClearData = Utils.castView(view, R.id.menu_clearData, "field 'mMenuClearData'", RelativeLayout.class);
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    // The uninstall row is bound even for system apps; initView hides it later and does not affect
    // this binding.
    dialog.mIvUnstall = Utils.findRequiredViewAsType(source, R.id.iv_unstall, "field 'mIvUnstall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_unstall, "field 'mMenuUnstall' and method 'onViewClicked'");
    dialog.mMenuUnstall = Utils.castView(view, R.id.menu_unstall, "field 'mMenuUnstall'", RelativeLayout.class);
    unstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    // The labels are bound after the rows; they get no listeners and only take selection state
    // from onFocusChange.
    dialog.mTvOrderFirst = Utils.findRequiredViewAsType(source, R.id.tv_orderFirst, "field 'mTvOrderFirst'", TextView.class);
    dialog.mTvMarkUnlike = Utils.findRequiredViewAsType(source, R.id.tv_markUnlike, "field 'mTvMarkUnlike'", TextView.class);
    dialog.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clearCache, "field 'mTvClearCache'", TextView.class);
    dialog.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'mTvLock'", TextView.class);
    dialog.mTvClearData = Utils.findRequiredViewAsType(source, R.id.tv_clearData, "field 'mTvClearData'", TextView.class);
    dialog.mTvUnstall = Utils.findRequiredViewAsType(source, R.id.tv_unstall, "field 'mTvUnstall'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeAppManageDialog dialog = this.target;
    // A second call throws here, because the first one cleared target.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views, so the dialog does not keep
    // them after unbind.
    dialog.mIvOrderFirst = null;
    dialog.mMenuOrderFirst = null;
    dialog.mIvMarkUnlike = null;
    dialog.mMenuMarkUnlike = null;
    dialog.mIvClearCache = null;
    dialog.mMenuClearCache = null;
    dialog.mIvLock = null;
    dialog.mMenuLock = null;
    dialog.mIvClearData = null;
    dialog.mMenuClearData = null;
    dialog.mIvUnstall = null;
    dialog.mMenuUnstall = null;
    dialog.mTvOrderFirst = null;
    dialog.mTvMarkUnlike = null;
    dialog.mTvClearCache = null;
    dialog.mTvLock = null;
    dialog.mTvClearData = null;
    dialog.mTvUnstall = null;

    // Listeners are removed through the stored rows, since the dialog's fields are already null at
    // this point.
    orderFirstView.setOnClickListener(null);
    orderFirstView = null;
    markUnlikeView.setOnClickListener(null);
    markUnlikeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
    unstallView.setOnClickListener(null);
    unstallView = null;
  }
}
