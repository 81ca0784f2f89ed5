/*
 * Binds GuideFragment's indicator row, pager and both buttons from a root view. Clicks on either
 * button go to the fragment's single onClick through debouncing listeners. The button views are
 * kept here as well, so unbind can detach their click listeners after nulling the fragment's
 * fields. Unbinding a second time throws.
 */
package com.lornevik.ui.guide;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment target;

  public View preButtonView;
  public View nextButtonView;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    View view;
    target.mIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'mIndicatorContainer'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager2.class);
    // One lookup serves both the field and the click listener. The description names both, for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.bt_pre, "field 'mBtPre' and method 'onClick'");
    target.mBtPre = Utils.castView(view, R.id.bt_pre, "field 'mBtPre'", Button.class);
    preButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double press pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorContainer = null;
    target.mPager = null;
    target.mBtPre = null;
    target.mBtNext = null;

    // Listeners are removed through the views kept here, because the fragment's button fields were
    // already nulled above.
    preButtonView.setOnClickListener(null);
    preButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
