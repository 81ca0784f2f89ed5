/*
 * Two-step password dialog that sets a lock password for one app. On the first confirm it checks
 * the entry's length and switches the title and tip to ask for the password again. On the second
 * confirm it compares the repeat with the first entry. On a match it saves the password in
 * preferences, inserts the lock through AddLockCallable off the main thread, and tells the
 * callback's owner when the returned id is not -1. isFirstInput holds the state between the two
 * phases.
 */
package com.lornevik.ui.widgets.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.data.AppData;
import com.lornevik.os.R;
import com.lornevik.ui.widgets.PassWordLayout;

import app.main.repo.AddLockCallable;
import ui.lock.PswSettingCallback;
import core.app.ui.widget.dialog.BaseBgDialog;
import base.app.ui.widget.dialog.PswChangeListener;
import core.app.ui.widget.dialog.PswDialogShowListener;
import core.base.dialog.DialogDelayTask;
import com.common.util.AppPrefs;
import com.common.rx.RxSchedulers;
import com.common.rx.observer.BaseObserver;

import io.reactivex.Observable;

public class PswSettingDialog extends BaseBgDialog {

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.psw_view)
    public PassWordLayout mPswView;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    public AppData appData;
    /**
     * Slot 0 holds the first entry and slot 1 the repeat; this class only reads them, so they are
     * filled from outside.
     */
    public String[] passwords = new String[2];
    /**
     * Flipped to false after a valid first entry and never set back to true in this class, so a
     * mismatch repeats only the second step.
     */
    public boolean isFirstInput = true;

    /**
     * Must be a PswSettingCallback when non-null, since onNext casts it.
     */
    public PswCallback listener = null;

    public PswSettingDialog(View parent, AppData app, PswCallback listener) {
        super(parent);
        this.appData = app;
        this.listener = listener;
    }

    public interface PswCallback {
    }

    /**
     * Replaces the show listener after the base setup, so PswDialogShowListener is the one that
     * stays installed.
     */
    @Override
    public void setupShowListener() {
        super.setupShowListener();
        getDialog().setOnShowListener(new PswDialogShowListener(this));
    }

    @Override
    public void setupListeners() {
        mPswView.setPwdChangeListener(new PswChangeListener(this));
    }

    /**
     * Clears the entry, takes focus even in touch mode, then starts a DialogDelayTask for this
     * dialog with the value 20.
     */
    public final void resetInputAndFocus() {
        mPswView.clearPassword();
        mPswView.requestFocus();
        mPswView.requestFocusFromTouch();
        new DialogDelayTask(this, 20).start();
    }

    /**
     * Releases before delegating, so the base dismiss runs on a dialog that has already been
     * released.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        release();
        super.onDismiss(dialog);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel releases only when needRelease says so, then dismisses.
                if (needRelease()) release();
                dismiss();
                break;
            case R.id.tv_confirm:
                final String firstPsw = passwords[0];
                final String repeatPsw = passwords[1];

                if (isFirstInput) {
                    // The length is checked after trim, so surrounding spaces do not count toward
                    // PassWordLayout.LENGTH; an empty or null entry is rejected before trim runs.
                    if (TextUtils.isEmpty(firstPsw) || firstPsw.trim().length() != PassWordLayout.LENGTH) {
                        ToastUtils.show(context, R.string.please_input_four_bit_psw);
                    } else {
                        mTvTitle.setText(R.string.input_psw_again);
                        mTvTip.setText(R.string.tip_set_psw_again);
                        resetInputAndFocus();
                        // Set only after the reset, so the next confirm goes to the comparison
                        // branch.
                        isFirstInput = false;
                    }
                } else {
                    // An empty repeat returns early and keeps both the typed input and the current
                    // phase.
                    if (TextUtils.isEmpty(repeatPsw)) {
                        ToastUtils.show(context, R.string.please_input_four_bit_psw);
                        return;
                    }
                    // Focus moves to confirm and the soft keyboard closes before saving; apply
                    // writes the preference asynchronously under "PSW_LOCK".
                    if (firstPsw == null || firstPsw.equals(repeatPsw)) {
                        mTvConfirm.requestFocus();
                        mTvConfirm.requestFocusFromTouch();
                        mPswView.hideSoftInput();
                        AppPrefs.getInstance().prefs.edit().putString("PSW_LOCK", firstPsw).apply();

                        // An id of -1 means the insert failed and shows a toast; any other id
                        // notifies the callback's owner with the callback's own appData; both
                        // paths dismiss, so the dialog stays open until the insert finishes.
                        BaseObserver<Long> observer = new BaseObserver<Long>() {
                            @Override
                            public void onNext(Long id) {
                                if (id.longValue() != -1) {
                                    if (listener != null) {
                                        PswSettingCallback callback = (PswSettingCallback) listener;
                                        callback.owner.onLockAdded(callback.appData);
                                    }
                                } else {
                                    ToastUtils.show(context, R.string.lock_failed);
                                }
                                dismiss();
                            }
                        };
                        // AddLockCallable runs on the scheduler chosen by RxSchedulers.IO, and
                        // onNext is called with the id it returns.
                        Observable.fromCallable(new AddLockCallable(appData))
                                .compose(RxSchedulers.IO)
                                .subscribe(observer);
                    } else {
                        // After a mismatch the first password is kept, so the user re-enters only
                        // the repeat, which is compared against that stored value.
                        ToastUtils.show(context, R.string.it_is_different_bettwent_two_psw);
                        resetInputAndFocus();
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_psw_seting;
    }

    /**
     * mBgView is pointed at iv_bg after the base initView runs, so the base class then uses this
     * image as its background view.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        this.mBgView = mIvBg;
    }

}
