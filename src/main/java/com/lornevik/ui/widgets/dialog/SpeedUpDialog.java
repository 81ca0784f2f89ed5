/*
 * Shows a full-window frame animation with a percentage readout, and closes itself when told to
 * through messageHandler. A message with what 1 writes arg1 followed by a percent sign into
 * mTvSpeedProgress, what 2 dismisses the dialog, and anything else is ignored.
 * startEntranceAnimation installs the shared key listener. When the animation is idle, it also
 * resets settingMenuTool and the readout, fades the speed-up layout in and hands the animation to
 * SpeedUpAnimationListener. onDismiss releases the animation view and drops pending messages.
 */
package com.lornevik.ui.widgets.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lornevik.data.SettingMenuTool;
import com.lornevik.os.R;
import com.lornevik.ui.app.App;
import com.yuyashuai.frameanimation.FrameAnimationView;

import com.common.ui.BaseDialog;
import app.tv.ui.widgets.dialog.DialogKeyListener;
import app.tv.ui.widgets.dialog.SpeedUpAnimationListener;

public class SpeedUpDialog extends BaseDialog {

    /**
     * Message code for no action; it shares the default branch.
     */
    public static final int NONE = 0;
    public Handler messageHandler;
    public SettingMenuTool settingMenuTool;

    @BindView(R.id.iv_speedUp)
    public FrameAnimationView mIvSpeedUp;
    @BindView(R.id.tv_speedProgress)
    public TextView mTvSpeedProgress;
    @BindView(R.id.layout_speedUp)
    public FrameLayout mLayoutSpeedUp;

    public SpeedUpDialog(SettingMenuTool settingMenuTool) {

        // The no-argument Handler attaches to the Looper of the thread running the constructor, so
        // the dialog must be built on a thread with a Looper, normally the main thread, for the
        // view updates to run there.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // 1: progress update, 2: dismiss
                switch (msg.what) {
                    case 1:
                        // For example, arg1 = 45 sets the text to 45%.
                        mTvSpeedProgress.setText(msg.arg1+"%");
                        break;
                    case 2:
                        dismiss();
                        break;
                    case NONE:
                    default:
                        break;
                }
            }
        };
        this.settingMenuTool = settingMenuTool;


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mIvSpeedUp != null) {
            mIvSpeedUp.release();
        }
        if (messageHandler != null) {
            // Removing queued messages stops a pending what 2 from calling dismiss after teardown;
            // the field is then null, so senders have to check it.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @Override
    public void applyStyle() {
        setStyle(STYLE_NORMAL, R.style.style_no_diming);
    }

    @Override
    public void startEntranceAnimation() {
        getDialog().setOnKeyListener(DialogKeyListener.INSTANCE);
        // The reset and fade-in run only when the animation is not playing: settingMenuTool is cleared
        // and the text restarts at "0%".
        if (!mIvSpeedUp.isPlaying()) {
            settingMenuTool.clear(true);
            mTvSpeedProgress.setText("0%");
            Animation inAnimation = AnimationUtils.loadAnimation(App.getContext(), R.anim.anim_alpha_in);
            // The 300 ms duration overrides whatever duration the anim_alpha_in resource sets.
            inAnimation.setDuration(300);
            mLayoutSpeedUp.setVisibility(View.VISIBLE);
            mLayoutSpeedUp.startAnimation(inAnimation);
            inAnimation.setAnimationListener(new SpeedUpAnimationListener(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speed_up;
    }

    @Override
    public void initView(View view) {
        windowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
