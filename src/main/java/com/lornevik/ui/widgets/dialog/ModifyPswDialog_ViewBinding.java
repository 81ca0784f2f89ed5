/*
 * Fills ModifyPswDialog's six view fields from its layout and sends clicks on the cancel and
 * confirm labels to onViewClicked. unbind reverses this and may run only once.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.PassWordLayout;

public class ModifyPswDialog_ViewBinding implements Unbinder
{
    public ModifyPswDialog target;

    /**
     * Kept so unbind can detach the click listeners after the dialog's fields are nulled.
     */
    public View cancelView;
    public View confirmView;

    public ModifyPswDialog_ViewBinding(ModifyPswDialog dialog, View source) {
        super();
        this.target = dialog;
        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type, so the layout must contain all six ids.
        dialog.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field \'mIvBg\'", ImageView.class);
        dialog.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
        dialog.mPswView = Utils.findRequiredViewAsType(source, R.id.psw_view, "field \'mPswView\'", PassWordLayout.class);
        View cancel = Utils.findRequiredView(source, R.id.tv_cancel, "field \'mTvCancel\' and method \'onViewClicked\'");
        dialog.mTvCancel = Utils.castView(cancel, R.id.tv_cancel, "field \'mTvCancel\'", TextView.class);
        this.cancelView = cancel;
        // Both buttons share onViewClicked, which branches on the view id. The debouncing wrapper
        // drops a click that arrives right after another.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        View confirm = Utils.findRequiredView(source, R.id.tv_confirm, "field \'mTvConfirm\' and method \'onViewClicked\'");
        dialog.mTvConfirm = Utils.castView(confirm, R.id.tv_confirm, "field \'mTvConfirm\'", TextView.class);
        this.confirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        dialog.mTvModifySucceed = Utils.findRequiredViewAsType(source, R.id.tv_modify_succeed, "field \'mTvModifySucceed\'", TextView.class);
    }

    public void unbind() {
        ModifyPswDialog dialog = this.target;
        // A second call finds target null and throws.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        dialog.mIvBg = null;
        dialog.mTvTitle = null;
        dialog.mPswView = null;
        dialog.mTvCancel = null;
        dialog.mTvConfirm = null;
        dialog.mTvModifySucceed = null;
        // The listeners are removed through the held views because the dialog's fields are already
        // null.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
