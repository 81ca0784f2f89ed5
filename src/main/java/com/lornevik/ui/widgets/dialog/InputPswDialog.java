/*
 * Password check dialog: the user types into a PassWordLayout, and confirm compares the latest
 * text with the password given to the constructor. The change listener set in setupListeners keeps
 * inputDigits[0] current, and onViewClicked reads it on confirm. ResultListener gets true on a
 * match or false otherwise, and then the dialog dismisses. Cancel dismisses without any result,
 * and onDismiss calls release before the base dismissal handling.
 */
package com.lornevik.ui.widgets.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.app.util.ToastUtils;
import core.app.util.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.os.R;
import com.lornevik.ui.widgets.PassWordLayout;

import core.app.ui.widget.dialog.BaseBgDialog;

public class InputPswDialog extends BaseBgDialog {

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;
    @BindView(R.id.psw_view)
    public PassWordLayout mPswView;

    /**
     * Slot 0 holds the latest text from the password view, or null until the first change arrives.
     */
    public String[] inputDigits = new String[2];
    /**
     * When null, no input can match, so a confirm with input reports false.
     */
    public String password = null;
    public ResultListener resultListener = null;

    public InputPswDialog(View contentView, String password, ResultListener resultListener) {
        super(contentView);
        this.password = password;
        this.resultListener = resultListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // release runs before the base class handles the dismissal, whichever path led to it.
        release();
        super.onDismiss(dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_psw_input;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mBgView = mIvBg;
    }

    @Override
    public void setupListeners() {
        // keep the password entered so far for the confirm check
        mPswView.setPwdChangeListener(pwd -> inputDigits[0] = pwd);
    }

    @Override
    public void initData() {
        super.initData();
        // Focus is requested once the window is shown, so the password view takes key input
        // without the user selecting it first.
        getDialog().setOnShowListener(dialogInterface -> mPswView.requestFocus());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (needRelease()) {
                    release();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                String confirm = inputDigits[0];
                // Empty input shows a hint and returns without calling dismiss() or the listener.
                if (TextUtils.isEmpty(confirm)) {
                    ToastUtils.show(context, R.string.please_input_complete_psw);
                    return;
                }
                // Example: with password "1234", input "1234" reports true and clears the field;
                // input "1243" shows the error toast and reports false. A null password also
                // reports false.
                if (password != null && password.equals(confirm)) {
                    // Focus moves to the confirm button before the password field is cleared.
                    mTvConfirm.requestFocus();
                    mTvConfirm.requestFocusFromTouch();

                    mPswView.clearPassword();
                    if (resultListener != null) {
                        resultListener.onResult(true);
                    }
                } else {
                    ViewUtils.showLongToast(context, R.string.input_psw_error);
                    if (resultListener != null) {
                        resultListener.onResult(false);
                    }
                }
                // Both outcomes reach dismiss(), so each confirm with input reports exactly one result.
                dismiss();
                break;
        }
    }

    public interface ResultListener {
        void onResult(boolean result);
    }
}
