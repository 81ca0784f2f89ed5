/*
 * Binds LockListActivity's views and clicks in Butter Knife style. The constructor looks up each
 * required view in source, assigns it to the activity's field and attaches debouncing click
 * listeners on the modify-password text and the back icon, both forwarding to onViewClicked.
 * unbind reverses all of this. A second call throws because target is already null.
 */
package com.lornevik.ui.lock;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.OrderDrawChildRecyclerView;

public class LockListActivity_ViewBinding implements Unbinder {
  public LockListActivity target;

  /**
   * Kept so unbind can detach the listener from the modify-password view.
   */
  public View modifyPswView;

  /**
   * Kept so unbind can detach the back icon's listener, which has no field on the activity.
   */
  public View backView;

  public LockListActivity_ViewBinding(final LockListActivity target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", OrderDrawChildRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'mEmptyView'");
    // One lookup serves both the mModifyPsw field and its click binding, so the same view is cast
    // below and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_modify_psw, "field 'mModifyPsw' and method 'onViewClicked'");
    target.mModifyPsw = Utils.castView(view, R.id.tv_modify_psw, "field 'mModifyPsw'", TextView.class);
    modifyPswView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open two
    // dialogs or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LockListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mRv = null;
    target.mEmptyView = null;
    target.mModifyPsw = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the released activity.
    modifyPswView.setOnClickListener(null);
    modifyPswView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
