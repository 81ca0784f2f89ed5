/*
 * Requires source to hold a view with id tv_later that is a TextView; Utils.findRequiredView and
 * castView throw IllegalStateException naming mTvLater otherwise.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class UpdateDialog_ViewBinding implements Unbinder {

    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        Utils.castView(Utils.findRequiredView(source, R.id.tv_later, "field 'mTvLater' and method 'onViewClicked'"), R.id.tv_later, "field 'mTvLater'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
