/*
 * Attaches an InputPswDialog to its layout. It fills mIvBg, mPswView and mTvConfirm, and sends
 * cancel and confirm clicks to onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners, and throws if called twice.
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

public class InputPswDialog_ViewBinding implements Unbinder {
  public InputPswDialog target;

  public View cancelView;
  public View confirmView;

  public InputPswDialog_ViewBinding(final InputPswDialog dialog, View source) {
    this.target = dialog;

    View view;
    dialog.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // The result is discarded, but the lookup still throws when tv_title is absent, so the layout
    // must contain it.
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    dialog.mPswView = Utils.findRequiredViewAsType(source, R.id.psw_view, "field 'mPswView'", PassWordLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    // The cast checks that tv_cancel is a TextView, but the view itself is kept only in
    // cancelView.
    Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    dialog.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Held so unbind can detach the confirm listener.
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
    InputPswDialog dialog = this.target;
    // target is nulled just below, so a repeated unbind stops here.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dialog.mIvBg = null;
    dialog.mPswView = null;
    dialog.mTvConfirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
