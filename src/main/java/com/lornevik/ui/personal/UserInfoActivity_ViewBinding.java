/*
 * Binds UserInfoActivity's five view fields and routes clicks on the recharge, unbind and
 * task-center views to its onClick. It keeps those three views so unbind can detach their
 * listeners. Every lookup is required, so the layout must contain all seven ids.
 */
package com.lornevik.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    public UserInfoActivity target;

    public View rechargeView;
    public View unbindView;
    public View taskCenterView;

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvLoginDes = Utils.findRequiredViewAsType(source, R.id.tv_loginDes, "field 'mTvLoginDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
        // The cast result is discarded because the activity has no field for this view, so the
        // call only checks that the view is a TextView.
        Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
        rechargeView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and passes one on
        // as doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'mTvUnbind' and method 'onClick'");
        target.mTvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
        unbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The task-center view is looked up only for its click listener, with no type check or
        // field assignment.
        view = Utils.findRequiredView(source, R.id.tv_taskCenter, "method 'onClick'");
        taskCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind throws at the check above.
        this.target = null;

        target.mRoot = null;
        target.mIvHead = null;
        target.mTvCoin = null;
        target.mTvLoginDes = null;
        target.mTvUnbind = null;
        // Detaching the listeners stops these views from calling onClick on the activity after
        // unbind.
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        unbindView.setOnClickListener(null);
        unbindView = null;
        taskCenterView.setOnClickListener(null);
        taskCenterView = null;
    }
}
