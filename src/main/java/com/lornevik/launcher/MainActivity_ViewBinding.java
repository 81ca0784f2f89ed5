/*
 * Binds MainActivity's views from a given root view and clears them again on unbind. The
 * constructor requires both the container and the marquee text view but stores only the latter on
 * the activity. unbind nulls that field and may run only once.
 */
package com.lornevik.launcher;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.CustomMarqueeTextView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The container is only checked for presence; it is not kept on the activity.
    Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mMarqueeTv = Utils.findRequiredViewAsType(source, R.id.marquee_tv, "field 'mMarqueeTv'", CustomMarqueeTextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeTv = null;
  }
}
