/*
 * Butter Knife binding: the constructor finds the required rule TextView in the given root view
 * and assigns it to the activity. unbind clears it and may run only once, because a second call
 * throws IllegalStateException.
 */
package com.lornevik.ui.personal.task.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class LgpRuleActivity_ViewBinding implements Unbinder {
  public LgpRuleActivity target;

  public LgpRuleActivity_ViewBinding(LgpRuleActivity target, View source) {
    this.target = target;

    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    LgpRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRule = null;
  }
}
