/*
 * Attaches the mining home screen's views to a MiningHomeFragment and later detaches them. The
 * constructor looks up each view by id in the given source view and assigns it straight into the
 * fragment's fields. It also connects the top settings icon's clicks to the fragment's
 * onViewClicked. unbind reverses both steps and may run only once per binding; the fragment's view
 * fields stay null afterwards.
 */
package com.lornevik.ui.home.mining;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.AdsPlayView;
import com.lornevik.ui.widgets.HorizontalCenterRecyclerView;

public class MiningHomeFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; setting it to null is what marks the binding as
     * already cleared.
     */
    public MiningHomeFragment target;
    /**
     * The fragment has no field for this icon, so the view is held here only so unbind can remove
     * its click listener.
     */
    public View viewIvSettingTop;

    public MiningHomeFragment_ViewBinding(final MiningHomeFragment target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
        // absent or the view has another type. The throw leaves the fields assigned before it in
        // place, and no binding is returned.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
        target.mIvCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_coinLogo, "field 'mIvCoinLogo'", ImageView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mIvWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi_top, "field 'mIvWifi'", ImageView.class);
        target.mLayoutList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLayoutList'", LinearLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", HorizontalCenterRecyclerView.class);
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvEditTip = Utils.findRequiredViewAsType(source, R.id.tv_editTip, "field 'mTvEditTip'", TextView.class);
        target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_adsCountdown, "field 'mTvCountdown'", TextView.class);
        target.mContainerTop = Utils.findRequiredViewAsType(source, R.id.container_top, "field 'mContainerTop'", RelativeLayout.class);
        target.mContainerAds = Utils.findRequiredViewAsType(source, R.id.container_ads, "field 'mContainerAds'", FrameLayout.class);
        target.mAdsPlayView = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'mAdsPlayView'", AdsPlayView.class);
        // This lookup has no type check, so any view with this id is accepted.
        target.mTaskTip = Utils.findRequiredView(source, R.id.task_tip_small, "field 'mTaskTip'");
        target.mLayoutTaskSmall = Utils.findRequiredViewAsType(source, R.id.layout_task_small, "field 'mLayoutTaskSmall'", ConstraintLayout.class);
        target.mCoinGroup = Utils.findRequiredViewAsType(source, R.id.coinGroup, "field 'mCoinGroup'", Group.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_setting_top, "method 'onViewClicked'");
        this.viewIvSettingTop = view2;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. It then passes the clicked view on to the fragment's handler.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        MiningHomeFragment target = this.target;
        // A second unbind call fails here instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRoot = null;
        target.mIvCoinLogo = null;
        target.mTvCoin = null;
        target.mIvWifi = null;
        target.mLayoutList = null;
        target.mRv = null;
        target.mIvLeft = null;
        target.mIvRight = null;
        target.mIvLogo = null;
        target.mTvEditTip = null;
        target.mTvCountdown = null;
        target.mContainerTop = null;
        target.mContainerAds = null;
        target.mAdsPlayView = null;
        target.mTaskTip = null;
        target.mLayoutTaskSmall = null;
        target.mCoinGroup = null;
        // The anonymous listener captures the fragment, so it is removed here to stop the view
        // keeping the fragment reachable.
        this.viewIvSettingTop.setOnClickListener(null);
        this.viewIvSettingTop = null;
    }
}
