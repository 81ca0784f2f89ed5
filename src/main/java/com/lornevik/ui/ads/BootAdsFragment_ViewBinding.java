/*
 * Binds BootAdsFragment's player view and countdown label from a root view and nulls both on
 * unbind. Both views are required. unbind throws on a second call, because the first call clears
 * the target reference.
 */
package com.lornevik.ui.ads;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.AdsPlayView;

public class BootAdsFragment_ViewBinding implements Unbinder {
  public BootAdsFragment target;

  public BootAdsFragment_ViewBinding(BootAdsFragment target, View source) {
    this.target = target;

    target.mAdsPlayView = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'mAdsPlayView'", AdsPlayView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countDown, "field 'mTvCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    BootAdsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsPlayView = null;
    target.mTvCountDown = null;
  }
}
