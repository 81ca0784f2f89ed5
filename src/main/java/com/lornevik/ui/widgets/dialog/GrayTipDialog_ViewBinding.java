/*
 * Connects a GrayTipDialog to its inflated layout. The constructor looks up five views by id,
 * stores them in the dialog's fields, and routes cancel and confirm clicks to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing those fields and listeners, and
 * it works only once.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class GrayTipDialog_ViewBinding implements Unbinder {
  public GrayTipDialog target;

  /**
   * Kept so unbind can remove the click listeners after the dialog's own fields are nulled.
   */
  public View cancelView;
  public View confirmView;

  public GrayTipDialog_ViewBinding(final GrayTipDialog dialog, View source) {
    this.target = dialog;

    View view;
    dialog.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    dialog.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    dialog.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Required lookups throw if the id is missing or the view has the wrong type, and the quoted
    // text names the field in the error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    dialog.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    dialog.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GrayTipDialog dialog = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dialog.mIvBg = null;
    dialog.mTvTitle = null;
    dialog.mTvTip = null;
    dialog.mTvCancel = null;
    dialog.mTvConfirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
