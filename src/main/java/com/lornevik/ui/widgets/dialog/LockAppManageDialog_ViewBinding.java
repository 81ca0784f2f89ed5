/*
 * Binds the views of LockAppManageDialog's layout into the dialog's fields and wires the unlock
 * row's click to onViewClicked. unbind undoes both.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class LockAppManageDialog_ViewBinding implements Unbinder
{
    public LockAppManageDialog target;

    public View menuView;

    public LockAppManageDialog_ViewBinding(LockAppManageDialog dialog, View source) {
        super();
        this.target = dialog;
        // The findRequired helpers throw IllegalStateException naming the field when the id is
        // missing or the view has the wrong type.
        dialog.mIvUnlock = Utils.findRequiredViewAsType(source, R.id.iv_unlock, "field \'mIvUnlock\'", ImageView.class);
        View menu = Utils.findRequiredView(source, R.id.menu_unlock, "field \'mMenuUnlock\' and method \'onViewClicked\'");
        dialog.mMenuUnlock = Utils.castView(menu, R.id.menu_unlock, "field \'mMenuUnlock\'", RelativeLayout.class);
        // The row is kept here so unbind can clear its click listener after the dialog's field has
        // been nulled.
        this.menuView = menu;
        // DebouncingOnClickListener drops a click that arrives right after another, so a rapid
        // repeat tap does not reach onViewClicked twice.
        menu.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        dialog.mTvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field \'mTvUnlock\'", TextView.class);
    }

    public void unbind() {
        LockAppManageDialog dialog = this.target;
        // A second unbind finds target null and throws.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        dialog.mIvUnlock = null;
        dialog.mMenuUnlock = null;
        dialog.mTvUnlock = null;
        this.menuView.setOnClickListener(null);
        this.menuView = null;
    }
}
