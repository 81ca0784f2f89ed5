/*
 * Wires the task center screen's views into fields of a TaskCenterActivity and sends clicks on
 * seven views to its onClick. The constructor looks up each view by id in the given source view,
 * casts it and stores it on the target. It also keeps the clickable views in this object's own
 * fields. unbind undoes both steps: it clears the target's view fields and detaches each stored
 * listener. It may run only once per binding, since a second call throws.
 */
package com.lornevik.ui.personal.task.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;

/**
 * Holds the bound activity plus the seven clickable views, which are needed again only in unbind
 * to detach their listeners.
 */
public class TaskCenterActivity_ViewBinding implements Unbinder {
  public TaskCenterActivity target;

  public View signInView;

  public View watchAdsView;

  public View installAppsView;

  public View goMallView;

  public View rechargeView;

  public View inOutView;

  public View rulesView;

  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, since one lookup yields both the cast field
    // and the raw View that takes the listener.
    View view;
    // Each required lookup fails with an exception carrying the quoted description when the id is
    // absent or the view has another type, so the layout must contain every id used here.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mLayoutSignIn = Utils.findRequiredViewAsType(source, R.id.layout_signIn, "field 'mLayoutSignIn'", ConstraintLayout.class);
    // Found as a plain View first because the same object is cast for the field, stored in
    // signInView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_signIn, "field 'mTvSignIn' and method 'onClick'");
    target.mTvSignIn = Utils.castView(view, R.id.tv_signIn, "field 'mTvSignIn'", TextView.class);
    signInView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick with itself as the argument, so
        // that method has to tell the sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.mTvSignDes = Utils.findRequiredViewAsType(source, R.id.tv_signDes, "field 'mTvSignDes'", TextView.class);
    target.mTvSignInCoin = Utils.findRequiredViewAsType(source, R.id.tv_signInCoin, "field 'mTvSignInCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_watchAds, "field 'mLayoutWatchAds' and method 'onClick'");
    target.mLayoutWatchAds = Utils.castView(view, R.id.layout_watchAds, "field 'mLayoutWatchAds'", ConstraintLayout.class);
    watchAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_installApps, "field 'mLayoutInstallApps' and method 'onClick'");
    target.mLayoutInstallApps = Utils.castView(view, R.id.layout_installApps, "field 'mLayoutInstallApps'", ConstraintLayout.class);
    installAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goMall, "field 'mLayoutGoMall' and method 'onClick'");
    target.mLayoutGoMall = Utils.castView(view, R.id.layout_goMall, "field 'mLayoutGoMall'", ConstraintLayout.class);
    goMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWatchAdsCoin = Utils.findRequiredViewAsType(source, R.id.tv_watchAdsCoin, "field 'mTvWatchAdsCoin'", TextView.class);
    target.mTvAppCoin = Utils.findRequiredViewAsType(source, R.id.tv_installCoin, "field 'mTvAppCoin'", TextView.class);
    target.mLayoutSignCoin = Utils.findRequiredViewAsType(source, R.id.layout_signCoin, "field 'mLayoutSignCoin'", RelativeLayout.class);
    target.mLayoutAdsCoin = Utils.findRequiredViewAsType(source, R.id.layout_adsCoin, "field 'mLayoutAdsCoin'", RelativeLayout.class);
    target.mLayoutAppCoin = Utils.findRequiredViewAsType(source, R.id.layout_appCoin, "field 'mLayoutAppCoin'", RelativeLayout.class);
    target.mLayoutMallCoin = Utils.findRequiredViewAsType(source, R.id.layout_mallCoin, "field 'mLayoutMallCoin'", RelativeLayout.class);
    target.mTvMallCoin = Utils.findRequiredViewAsType(source, R.id.tv_mallCoin, "field 'mTvMallCoin'", TextView.class);
    target.mTvAdsDes = Utils.findRequiredViewAsType(source, R.id.tv_adsDes, "field 'mTvAdsDes'", TextView.class);
    target.mTvAppDes = Utils.findRequiredViewAsType(source, R.id.tv_appDes, "field 'mTvAppDes'", TextView.class);
    target.mTvMallDes = Utils.findRequiredViewAsType(source, R.id.tv_mallDes, "field 'mTvMallDes'", TextView.class);
    // Recharge, in/out and rules have no field on the activity; the view is kept only here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inOut, "method 'onClick'");
    inOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "method 'onClick'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind finds null and
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the activity object lives on.
    target.mRoot = null;
    target.mTvCoin = null;
    target.mLayoutSignIn = null;
    target.mTvSignIn = null;
    target.mTvSignDes = null;
    target.mTvSignInCoin = null;
    target.mLayoutWatchAds = null;
    target.mLayoutInstallApps = null;
    target.mLayoutGoMall = null;
    target.mTvWatchAdsCoin = null;
    target.mTvAppCoin = null;
    target.mLayoutSignCoin = null;
    target.mLayoutAdsCoin = null;
    target.mLayoutAppCoin = null;
    target.mLayoutMallCoin = null;
    target.mTvMallCoin = null;
    target.mTvAdsDes = null;
    target.mTvAppDes = null;
    target.mTvMallDes = null;

    // The anonymous listeners capture target, so they are removed here; otherwise a later click
    // could still reach onClick on the unbound activity.
    signInView.setOnClickListener(null);
    signInView = null;
    watchAdsView.setOnClickListener(null);
    watchAdsView = null;
    installAppsView.setOnClickListener(null);
    installAppsView = null;
    goMallView.setOnClickListener(null);
    goMallView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    inOutView.setOnClickListener(null);
    inOutView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
  }
}
