/*
 * Plays a boot advertisement and ends it when its countdown reaches zero, when playback fails or
 * when playback finishes. initView makes this fragment the player's listener and loads type-1 ads
 * through a BootAdsObserver. onPrepared fills in countdownSeconds from the video length if it is
 * still zero, then starts the countdown. handleMessage lowers the count and relabels until it sees
 * zero. dismissAds then stops the player, drops the handler, marks the boot ad finished on
 * AdsStatus and posts event 521, which carries an upload record when adsEntity is set.
 */
package com.lornevik.ui.ads;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lornevik.db.AppDatabase;

import butterknife.BindView;

import com.common.util.AppLog;
import com.common.util.AppPrefs;
import core.common.event.EventBus;
import com.common.data.BaseObservableData;
import com.lornevik.manager.AdsStatus;
import ui.lock.BaseFragment;
import ui.boot.ads.BootAdsObserver;
import ui.boot.ads.CountdownTask;
import com.lornevik.db.entity.AdsEntity;
import com.lornevik.net.request.AdsUploadEvent;
import com.lornevik.os.R;
import com.lornevik.ui.widgets.AdsPlayView;

public class BootAdsFragment extends BaseFragment
        implements AdsPlayView.OnPlayListener {

    @BindView(R.id.adsView)
    public AdsPlayView mAdsPlayView;
    @BindView(R.id.tv_countDown)
    public TextView mTvCountDown;

    /**
     * Set when the first tick is handled, not when it is queued, so startCountdown only stops
     * re-arming after the countdown has actually begun.
     */
    public boolean countdownStarted = false;
    /**
     * Zero makes onPrepared use the video length instead.
     */
    public long countdownSeconds = 0L;
    public AdsEntity adsEntity = null;
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only message 1 drives the countdown. A tick with 3 left shows 2, and a tick that
            // finds 0 dismisses instead of going below zero.
            if (msg.what == 1) {
                countdownStarted = true;
                if (countdownSeconds <= 0) {
                    dismissAds();
                    return;
                }
                countdownSeconds -= 1L;
                mTvCountDown.setText(String.format(getString(R.string.ad_countdown), countdownSeconds));
                // The next step is scheduled 1000 ms later through a CountdownTask that receives
                // this handler.
                countdownHandler.postDelayed(new CountdownTask(this), 1000);
            }
        }
    };

    public final void startCountdown() {
        if (!countdownStarted) {
            mTvCountDown.setText(String.format(getString(R.string.ad_countdown), countdownSeconds));
            mTvCountDown.setVisibility(View.VISIBLE);
            // The first tick is delayed one second, so the initial label stays up for a full
            // second before the first decrement.
            countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released and nulled here, so a later dismissAds skips stop on a released
        // view.
        if (mAdsPlayView != null) {
            mAdsPlayView.release();
            mAdsPlayView = null;
        }
    }

    @Override
    public void onError(Exception e, int errorCode) {
        AppLog.debug("errorCode:" + errorCode + ",msg:" + e.getMessage());
        // An error ends the ad at once, with no countdown, after the boot ad token preference is
        // blanked.
        AppPrefs.getInstance().prefs.edit().putString("AD_TOKEN_BOOT", "").apply();
        dismissAds();
    }

    @Override
    public void onFinished() {
        dismissAds();
    }

    @Override
    public void onPrepared() {
        // The countdown starts after this fallback, so the first label shows the video length.
        // Integer division truncates: 15 900 ms gives 15.
        if (countdownSeconds == 0L) {
            countdownSeconds = mAdsPlayView.getVideoDuration() / 1000L;
        }
        startCountdown();
    }

    @Override
    public void initView() {
        mAdsPlayView.playListener = this;
        // loadAds gets type 1 and a BootAdsObserver wrapping this fragment, which handles the
        // result.
        AppDatabase.loadAds(1, new BootAdsObserver(this));
    }

    public final void dismissAds() {
        if (mTvCountDown != null) {
            mTvCountDown.setVisibility(View.GONE);
        }
        if (mAdsPlayView != null) {
            mAdsPlayView.stop();
        }
        if (countdownHandler != null) {
            // Clearing the queue cancels any pending tick. Nulling the handler makes a repeated
            // dismissAds skip this step.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        // The event is always posted, with a null payload when no ad entity was set, so listeners
        // learn the boot ad ended either way.
        AdsUploadEvent uploadEvent = null;
        if (this.adsEntity != null) {
            uploadEvent = new AdsUploadEvent();
            uploadEvent.type = 1;
            uploadEvent.orderId = this.adsEntity.orderId;
            uploadEvent.duration = this.adsEntity.duration;
            uploadEvent.sourceType = this.adsEntity.source_type;
            uploadEvent.setStateFinished(true);
        }
        // The flag is set before posting, so listeners that read AdsStatus already see the ad as
        // finished.
        AdsStatus.Holder.INSTANCE.bootAdsFinished = true;
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(521, uploadEvent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ads;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True for every key except volume up and down.
        return (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN);
    }
}
