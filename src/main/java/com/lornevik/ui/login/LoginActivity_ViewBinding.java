/*
 * Binds LoginActivity's six views by looking up each required id in source and assigning it to the
 * matching field. No click listeners are bound here, because LoginActivity registers its own in
 * initListeners. unbind nulls every field and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lornevik.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, naming the field in
    // its message.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mBtRefresh = Utils.findRequiredViewAsType(source, R.id.bt_refresh, "field 'mBtRefresh'", Button.class);
    target.mBtHowBind = Utils.findRequiredViewAsType(source, R.id.how_bind, "field 'mBtHowBind'", Button.class);
    target.mLayoutInvalid = Utils.findRequiredViewAsType(source, R.id.rl_invalid, "field 'mLayoutInvalid'", RelativeLayout.class);
    target.mLayoutScaned = Utils.findRequiredViewAsType(source, R.id.layout_scaned, "field 'mLayoutScaned'", ConstraintLayout.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of nulling fields
    // twice.
    this.target = null;

    target.mIv = null;
    target.mBtRefresh = null;
    target.mBtHowBind = null;
    target.mLayoutInvalid = null;
    target.mLayoutScaned = null;
    target.mPb = null;
  }
}
