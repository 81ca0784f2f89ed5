/*
 * Runs a password change as a small state machine held in step. Step 1 checks the typed password
 * against the one passed in, 2 takes the new password, 3 takes it again, and 4 shows the success
 * message. The PassWordLayout callback stores each entry in pswInputs at index step minus one. The
 * confirm button reads that slot, advances step and resets the input. Only a matching repeat is
 * written to AppPrefs, and a wrong current password closes the dialog. release runs on cancel,
 * pause and dismiss.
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
import core.app.ui.widget.dialog.PswDialogShowListener;
import core.base.dialog.DialogDelayTask;
import com.common.util.AppPrefs;

public class ModifyPswDialog extends BaseBgDialog {

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.psw_view)
    public PassWordLayout mPswView;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    @BindView(R.id.tv_modify_succeed)
    public TextView mTvModifySucceed;
    public int step;
    /**
     * Slot 0 holds the current password, 1 the new one and 2 the repeat. A slot is null until it
     * is typed, and again after it is cleared.
     */
    public String pswInputs[] = new String[3];
    /**
     * Set once in the constructor and compared with equals, so a null value never matches.
     */
    public String expectedPsw = null;

    public ModifyPswDialog(View contentView, String psw) {
        super(contentView);
        step = 1;
        expectedPsw = psw;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_psw_modify;
    }

    @Override
    public void onPause() {
        release();
        super.onPause();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        release();
        super.onDismiss(dialog);
    }

    @Override
    public void setupListeners() {
        mPswView.setPwdChangeListener(new PassWordLayout.PwdChangeListener() {
            @Override
            public void onPasswordChange(String password) {
                if (step == 1) {
                    pswInputs[0] = password;
                } else if (step == 2) {
                    pswInputs[1] = password;
                } else if (step == 3) {
                    pswInputs[2] = password;
                }
                // A full entry moves focus to the confirm button and hides the keyboard, so the
                // user can confirm straight away.
                focusView(mTvConfirm);
                mPswView.hideSoftInput();
            }

            @Override
            public void onPasswordCleared() {
                if (step == 1) {
                    pswInputs[0] = null;
                } else if (step == 2) {
                    pswInputs[1] = null;
                } else if (step == 3) {
                    pswInputs[2] = null;
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (step == 1) {
                    String curPsw = pswInputs[0];
                    if (isPswIncomplete(curPsw)) {
                        return;
                    }
                    // A wrong current password gives no retry: the dialog shows a toast and
                    // closes.
                    if (curPsw.equals(expectedPsw)) {
                        mTvTitle.setText(R.string.please_input_new_psw);
                        step = 2;
                        resetInput();
                    } else {
                        ViewUtils.showLongToast(context, R.string.input_psw_error);
                        dismiss();
                    }
                } else if (step == 2) {
                    if (isPswIncomplete(pswInputs[1])) {
                        return;
                    }
                    mTvTitle.setText(R.string.please_input_new_psw_again);
                    step = 3;
                    resetInput();
                } else if (step == 3) {
                    String repeatPsw = pswInputs[2];
                    if (isPswIncomplete(repeatPsw)) {
                        return;
                    }
                    // On a mismatch, step stays 3 and the new password in slot 1 is kept, so only
                    // the repeat has to be typed again.
                    if (!repeatPsw.equals(pswInputs[1])) {
                        ViewUtils.showLongToast(context, R.string.it_is_different_bettwent_two_psw);
                        resetInput();
                    } else {
                        // apply writes the preference in the background; the UI switches to the
                        // success state without waiting for it.
                        AppPrefs.getInstance().prefs.edit().putString("PSW_LOCK", repeatPsw).apply();
                        mTvTitle.setText(R.string.modify_psw);
                        mPswView.hideSoftInput();
                        mPswView.setVisibility(View.GONE);
                        mTvModifySucceed.setVisibility(View.VISIBLE);
                        mTvCancel.setVisibility(View.GONE);
                        mTvConfirm.requestFocus();
                        mTvConfirm.requestFocusFromTouch();
                        // Step 4 makes the next confirm click fall through to the final else and
                        // dismiss.
                        step = 4;
                    }
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                // needRelease guards this call; onDismiss calls release without that check.
                if (needRelease()) {
                    release();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public final void resetInput() {
        mPswView.clearPassword();
        mPswView.requestFocus();
        mPswView.requestFocusFromTouch();
        new DialogDelayTask(this,20).start();
    }

    public final boolean isPswIncomplete(String psw) {
        // Example: an entry two characters shorter than PassWordLayout.LENGTH shows a toast and
        // returns true, so the confirm click stops without changing step.
        if (TextUtils.isEmpty(psw) || psw.length() < PassWordLayout.LENGTH) {
            ToastUtils.show(context, R.string.please_input_complete_psw);
            return true;
        }
        return false;
    }

    @Override
    public void setupShowListener() {
        super.setupShowListener();
        // Set after the base setup. A Dialog holds one show listener, so this replaces any
        // listener the base class set.
        getDialog().setOnShowListener(new PswDialogShowListener(this));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hands the bound background image to the inherited mBgView field.
        mBgView = mIvBg;
    }
}
