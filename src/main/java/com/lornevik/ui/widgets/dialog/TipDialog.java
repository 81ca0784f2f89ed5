/*
 * A confirmation dialog on a BaseBgDialog background that shows a title and a tip from string
 * resources and offers cancel and confirm buttons. initView sets both texts and may hide cancel. A
 * click on either button goes to onViewClicked. There, confirm with a callback opens a
 * PswSettingDialog for the app that callback carries, and both buttons end by dismissing this
 * dialog.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.data.AppData;
import com.lornevik.os.R;

import com.common.ui.BaseDialog;
import ui.lock.LockFragment;
import ui.lock.PswSettingCallback;
import ui.lock.TipCallback;
import core.app.ui.widget.dialog.BaseBgDialog;

public class TipDialog extends BaseBgDialog {

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;

    /**
     * Read in initView; setting it to false before the view is created hides the cancel button.
     */
    public boolean showCancel = true;
    public int titleRes = R.string.add_to_lock;
    public int tipRes = R.string.tip_lock;
    public Callback callback = null;

    public TipDialog(View view, int titleRes, int tipRes, Callback callback) {
        super(view);
        this.titleRes = titleRes;
        this.tipRes = tipRes;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mBgView = mIvBg;

        if (!showCancel) mTvCancel.setVisibility(View.GONE);

        mTvTitle.setText(titleRes);
        mTvTip.setText(tipRes);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (callback != null) {
                // Confirming opens the password setting dialog for the selected app
                TipCallback tipCallback = (TipCallback) callback;
                LockFragment fragment = tipCallback.owner;
                AppData appData = tipCallback.appData;
                BaseDialog dialog = new PswSettingDialog(fragment.getView(), appData, new PswSettingCallback(fragment, appData));
                dialog.show(fragment.getParentFragmentManager(), dialog.tag);
            }
        }

        // Runs for both buttons, and after any password dialog has been shown.
        dismiss();
    }

    /**
     * Marker type with no methods; the only use here casts it to TipCallback.
     */
    public interface Callback {
    }
}
