/*
 * Fills the three view fields of a SpeedUpDialog from the inflated source and nulls them again in
 * unbind. Each lookup throws IllegalStateException if its id is missing or the view has the wrong
 * class.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.yuyashuai.frameanimation.FrameAnimationView;

public class SpeedUpDialog_ViewBinding implements Unbinder {

    public SpeedUpDialog target;

    public SpeedUpDialog_ViewBinding(SpeedUpDialog target, View source) {
        this.target = target;

        target.mIvSpeedUp = Utils.findRequiredViewAsType(source, R.id.iv_speedUp, "field 'mIvSpeedUp'", FrameAnimationView.class);
        target.mTvSpeedProgress = Utils.findRequiredViewAsType(source, R.id.tv_speedProgress, "field 'mTvSpeedProgress'", TextView.class);
        target.mLayoutSpeedUp = Utils.findRequiredViewAsType(source, R.id.layout_speedUp, "field 'mLayoutSpeedUp'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SpeedUpDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes a second unbind throw instead of running twice.
        this.target = null;

        target.mIvSpeedUp = null;
        target.mTvSpeedProgress = null;
        target.mLayoutSpeedUp = null;

    }
}
