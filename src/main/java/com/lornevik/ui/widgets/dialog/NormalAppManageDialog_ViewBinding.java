/*
 * Connects NormalAppManageDialog's fields to the views of an inflated layout and routes clicks.
 * The constructor looks up each view by id, type-checks it and stores it on the dialog. Each of
 * the five menu containers also gets a debouncing click listener that forwards to onViewClicked.
 * The binding keeps its own references to those five views so that unbind can detach their
 * listeners after it has nulled the dialog's fields. unbind works once; a second call throws.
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

public class NormalAppManageDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against unbinding twice.
   */
  public NormalAppManageDialog target;

  /**
   * Kept separately because unbind nulls the dialog's menu fields before it clears the listeners,
   * and these references are what it uses to reach the views.
   */
  public View clearCacheView;
  public View addToLikeView;
  public View clearDataView;
  public View unstallView;
  public View lockView;

  /**
   * source must contain every bound id; a missing id, or a view of the wrong type, throws an
   * exception whose message includes the quoted description.
   */
  public NormalAppManageDialog_ViewBinding(final NormalAppManageDialog target, View source) {
    this.target = target;

    View view;
    target.mIvClearCache = Utils.findRequiredViewAsType(source, R.id.iv_clear_cache, "field 'mIvClearCache'", ImageView.class);
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clearCache, "field 'mTvClearCache'", TextView.class);
    // The lookup and the cast are separate steps because the same view serves both as a field and
    // as a click target; castView checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.menu_clearCache, "field 'mMenuClearCache' and method 'onViewClicked'");
    target.mMenuClearCache = Utils.castView(view, R.id.menu_clearCache, "field 'mMenuClearCache'", RelativeLayout.class);
    clearCacheView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run an action, and its dismiss, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAddToLike = Utils.findRequiredViewAsType(source, R.id.iv_addToLike, "field 'mIvAddToLike'", ImageView.class);
    target.mTvAddToLike = Utils.findRequiredViewAsType(source, R.id.tv_addToLike, "field 'mTvAddToLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_addToLike, "field 'mMenuAddToLike' and method 'onViewClicked'");
    target.mMenuAddToLike = Utils.castView(view, R.id.menu_addToLike, "field 'mMenuAddToLike'", RelativeLayout.class);
    addToLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvClearData = Utils.findRequiredViewAsType(source, R.id.iv_clear_data, "field 'mIvClearData'", ImageView.class);
    target.mTvClearData = Utils.findRequiredViewAsType(source, R.id.tv_clearData, "field 'mTvClearData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_clearData, "field 'mMenuClearData' and method 'onViewClicked'");
    target.mMenuClearData = Utils.castView(view, R.id.menu_clearData, "field 'mMenuClearData'", RelativeLayout.class);
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvUnstall = Utils.findRequiredViewAsType(source, R.id.iv_unstall, "field 'mIvUnstall'", ImageView.class);
    target.mTvUnstall = Utils.findRequiredViewAsType(source, R.id.tv_unstall, "field 'mTvUnstall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_unstall, "field 'mMenuUnstall' and method 'onViewClicked'");
    target.mMenuUnstall = Utils.castView(view, R.id.menu_unstall, "field 'mMenuUnstall'", RelativeLayout.class);
    unstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'mTvLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_lock, "field 'mMenuLock' and method 'onViewClicked'");
    target.mMenuLock = Utils.castView(view, R.id.menu_lock, "field 'mMenuLock'", RelativeLayout.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container only becomes a field and gets no click handling; the dialog's initView uses it
    // to find the first item to focus.
    target.mMenuContainer = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'mMenuContainer'", LinearLayout.class);
  }

  /**
   * Clearing this.target before anything else makes a repeated call fail fast instead of
   * dereferencing already-nulled views.
   */
  @Override
  public void unbind() {
    final NormalAppManageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClearCache = null;
    target.mTvClearCache = null;
    target.mMenuClearCache = null;
    target.mIvAddToLike = null;
    target.mTvAddToLike = null;
    target.mMenuAddToLike = null;
    target.mIvClearData = null;
    target.mTvClearData = null;
    target.mMenuClearData = null;
    target.mIvUnstall = null;
    target.mTvUnstall = null;
    target.mMenuUnstall = null;
    target.mIvLock = null;
    target.mTvLock = null;
    target.mMenuLock = null;
    target.mMenuContainer = null;

    // Detaching removes the anonymous listeners, which hold the dialog, from views that may
    // outlive the binding.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    addToLikeView.setOnClickListener(null);
    addToLikeView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
    unstallView.setOnClickListener(null);
    unstallView = null;
    lockView.setOnClickListener(null);
    lockView = null;
  }
}
