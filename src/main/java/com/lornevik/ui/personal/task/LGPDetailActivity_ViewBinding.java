/*
 * Binds LGPDetailActivity's list and page indicator views by id in the constructor and nulls them
 * in unbind. Each lookup fails if the view is missing or of another type. unbind works only once,
 * because target is cleared and a second call throws.
 */
package com.lornevik.ui.personal.task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.VerticalCenterRecyclerView;

public class LGPDetailActivity_ViewBinding
    implements Unbinder {
  public LGPDetailActivity target;

  public LGPDetailActivity_ViewBinding(LGPDetailActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", VerticalCenterRecyclerView.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
  }

  @Override
  public void unbind() {
    LGPDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvPage = null;
  }
}
