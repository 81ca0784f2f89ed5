/*
 * Plays the ad video passed in the intent and shows a per-second countdown next to the coin
 * reward. VideoPlayView drives it through PlayCallback: onPrepared sets remainingSeconds from the
 * video length, onPlayStarted and onPlayPaused start and stop the tick, and reportAdsPlayed posts
 * an upload event on the shared EventBus. The activity also observes that bus, and on a type 770
 * message it switches to the finished state and animates the coin label. onDestroy tears down the
 * player, the tick handler and the observer.
 */
package com.lornevik.ui.personal.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import core.app.util.ToastUtils;

import butterknife.BindView;

import com.common.data.BaseObservableData;
import com.lornevik.data.AdsTask;
import com.lornevik.net.request.AdsUploadEvent;
import com.lornevik.os.R;
import com.lornevik.ui.base.BaseActivity;
import com.lornevik.ui.widgets.VideoPlayView;

import core.common.event.EventBus;
import com.common.util.AppLog;
import app.main.ui.widget.ProgressHelper;
import core.app.manager.AppContext;

import java.util.Observable;
import java.util.Observer;

public class PlayAdsActivity extends BaseActivity implements VideoPlayView.PlayCallback, Observer {
    @BindView(R.id.playView)
    public VideoPlayView mPlayView;
    @BindView(R.id.tv_time)
    public TextView      mTvCountDown;
    @BindView(R.id.tv_coinAnim)
    public TextView mTvCoinAnim;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    public AdsTask adsTask = null;

    public int remainingSeconds = 0;
    /**
     * Handler() binds to the looper of the thread that builds the activity. Each message 1 counts
     * down one second and reschedules the runnable, and at zero the chain stops. Starting from 3,
     * the text shows 2, 1 and 0, and the tick after that ends it.
     */
    public Handler countDownHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                if (remainingSeconds<=0){
                    stopCountDown();
                }else {
                    remainingSeconds--;
                    updateCountDownText();
                    countDownHandler.postDelayed(countDownRunnable,1000L);
                }
            }
        }
    };
    // Each tick hands a message to the countdown handler
    public Runnable countDownRunnable = () -> countDownHandler.sendEmptyMessage(1);

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_ads;
    }

    @Override
    public void initPresenter() {
        // Registered here and removed in onDestroy, so update runs only while the activity is
        // alive.
        EventBus.Holder.INSTANCE.addObserver(this);
        // The intent must carry an AdsTask under "data"; without it the next line throws.
        adsTask = getIntent().getParcelableExtra("data");
        mTvCoinAnim.setText("+" + adsTask.coin);
        mPlayView.autoPlay = true;
        String url = adsTask.url;
        // With no url nothing loads, so no callback fires and the countdown never starts.
        if (TextUtils.isEmpty(url)) {
            AppLog.error("播放链接为null");
        } else {
            mPlayView.load(url, this);
        }
    }

    @Override
    public void onProgress(long duration, long videoDuration) {
        ProgressHelper.report(this,duration,videoDuration);
    }

    public final void updateCountDownText(){
        if (mTvCountDown != null) {
            // Once the finished text is shown, any late ticks leave it alone.
            if (TextUtils.equals(getString(R.string.play_end),mTvCountDown.getText())){
                return;
            }
            mTvCountDown.setText(String.format(getString(R.string.play_ads_countdown),remainingSeconds,"+"+adsTask.coin));
        }
    }
    public final void stopCountDown(){
        if (countDownHandler!=null){
            countDownHandler.removeCallbacks(countDownRunnable);
        }
    }

    /* *
     * 播放错误时调用回调
     * @param cause     错误信息
     * @param errorCode 错误码
     */
    @Override
    public void onPlayError(Exception cause, int errorCode) {
        AppLog.error("errorCode:"+errorCode+",msg:"+cause.getMessage());
        ToastUtils.show(this,R.string.ads_play_error);
        finish();
    }

    @Override
    public void reportAdsPlayed() {
        String customerId = AppContext.Holder.INSTANCE.getUserId();
        AdsUploadEvent event = new AdsUploadEvent(customerId,adsTask.orderId,3,1,1);
        // The event goes out on the shared bus as type 769, while update in this class reacts only
        // to type 770.
        EventBus.Holder.INSTANCE.post(new BaseObservableData<AdsUploadEvent>(769, event));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.Holder.INSTANCE.deleteObserver(this);
        // The player is released and the view's callback reference is dropped before the view
        // itself is let go.
        if (mPlayView != null) {
            if (mPlayView.player != null) {
                mPlayView.player.release();
                mPlayView.player = null;
            }
            mPlayView.callback = null;
            mPlayView = null;
        }
        if (countDownHandler!=null){
            // Passing null removes every pending tick, whether runnable or message. Nulling the
            // field makes the null checks in the play callbacks skip any further scheduling.
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler=null;
        }
        if (mTvCoinAnim != null) mTvCoinAnim.clearAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayView != null && mPlayView.player != null) mPlayView.player.stop();
    }

    @Override
    public void onPrepared() {
        // Dividing by 1000L is long division, so 15800 becomes 15 before Math.round sees it. The
        // text updates at once, and the first tick comes one second later.
        remainingSeconds = Math.round(mPlayView.getDuration()/1000L);
        updateCountDownText();
        if (countDownHandler!=null) {
            // Clearing any pending tick first keeps a single countdown chain; two chains would
            // count down twice per second.
            stopCountDown();
            countDownHandler.postDelayed(countDownRunnable, 1000L);
        }
    }

    @Override
    public void onPlayStarted() {
        if (countDownHandler!=null) {
            stopCountDown();
            countDownHandler.postDelayed(countDownRunnable, 1000L);
        }
    }

    @Override
    public void onPlayPaused() {
        stopCountDown();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof BaseObservableData && ((BaseObservableData) arg).getType() == 770) {
            if (mTvTip != null) mTvTip.setText(R.string.ads_play_end_tip);
            if (mTvCountDown != null) mTvCountDown.setText(R.string.play_end);
            if (mTvCoinAnim != null) {
                mTvCoinAnim.setAlpha(1f);
                // Y moves from 0 to -4 times the label's own height, lifting it upward, and
                // fillAfter keeps it at the end position after the 2000 ms run.
                TranslateAnimation ta = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -4F
                );
                ta.setDuration(2000);
                ta.setFillAfter(true);
                mTvCoinAnim.startAnimation(ta);
            }
        }
    }
}
