/*
 * Binds PswSettingDialog's title, tip, background, password and confirm views by id, and sends
 * clicks on cancel and confirm to onViewClicked through debouncing listeners. The cancel view is
 * only type-checked and kept here, not stored on the dialog. unbind nulls the dialog's fields,
 * detaches both click listeners, and throws if called a second time.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.PassWordLayout;

public class PswSettingDialog_ViewBinding implements Unbinder {
  public PswSettingDialog target;

  /**
   * Held only so unbind can detach the click listeners; the dialog keeps no field for the cancel
   * view.
   */
  public View cancelView;
  public View confirmView;

  public PswSettingDialog_ViewBinding(final PswSettingDialog target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mPswView = Utils.findRequiredViewAsType(source, R.id.psw_view, "field 'mPswView'", PassWordLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    // The cast result is discarded; the call only verifies that tv_cancel is a TextView.
    Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is cleared before anything else, so a second unbind throws instead of touching views
   * that have already been released.
   */
  @Override
  public void unbind() {
    final PswSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mTvTitle = null;
    target.mTvTip = null;
    target.mPswView = null;
    target.mTvConfirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
