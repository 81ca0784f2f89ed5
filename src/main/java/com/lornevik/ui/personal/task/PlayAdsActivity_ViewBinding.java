/*
 * Binds PlayAdsActivity's video view, countdown, coin label and tip views by id when constructed,
 * and nulls them in unbind. Each lookup fails if the view is missing or has another type. unbind
 * works only once: target is cleared first, so a second call throws IllegalStateException.
 */
package com.lornevik.ui.personal.task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.VideoPlayView;

public class PlayAdsActivity_ViewBinding
    implements Unbinder {
  public PlayAdsActivity target;

  public PlayAdsActivity_ViewBinding(PlayAdsActivity target, View source) {
    this.target = target;

    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'mPlayView'", VideoPlayView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvCountDown'", TextView.class);
    target.mTvCoinAnim = Utils.findRequiredViewAsType(source, R.id.tv_coinAnim, "field 'mTvCoinAnim'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayAdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayView = null;
    target.mTvCountDown = null;
    target.mTvCoinAnim = null;
    target.mTvTip = null;
  }
}
