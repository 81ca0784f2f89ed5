/*
 * Confirmation dialog built from the dialog_logout layout, with a title, a tip text and cancel and
 * confirm buttons. initView and initData read title, tip, cancelFocused and showCancel, so these
 * must be set before those methods run. The bound views are filled by the binding class before
 * initView uses them. Clicks reach onViewClicked, which reports to the ClickListener and then
 * dismisses.
 */
package com.lornevik.ui.widgets.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.os.R;

import core.app.ui.widget.dialog.BaseBgDialog;

public class GrayTipDialog extends BaseBgDialog {

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    /**
     * When null or empty, the layout's own text stays, because initData only sets non-empty
     * values.
     */
    public String title;
    public String tip;
    public ClickListener listener = null;
    /**
     * Decides which button initView passes to setDefaultFocus: true gives cancel, false gives
     * confirm.
     */
    public boolean cancelFocused = true;
    public boolean showCancel = true;

    public GrayTipDialog(View contentView, ClickListener listener) {
        super(contentView);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // The image view is registered as the base class's mBgView only when a background source
        // exists; otherwise it is hidden with GONE and takes no space.
        if (mBgSource != null) {
            mBgView = mIvBg;
        } else {
            mIvBg.setVisibility(View.GONE);
        }
        if(!showCancel) {
            mTvCancel.setVisibility(View.GONE);
        }
        if(cancelFocused) {
            setDefaultFocus(mTvCancel);
        } else {
            setDefaultFocus(mTvConfirm);
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(tip)) {
            mTvTip.setText(tip);
        }
    }

    /**
     * Either button notifies the listener first and then calls dismiss(). A null listener only skips the
     * callback.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
        dismiss();
    }

    /**
     * Callback for the two buttons; the dialog dismisses itself after either call, so
     * implementations need not.
     */
    public interface ClickListener {
        void onCancel();

        void onConfirm();
    }
}
