/*
 * Receives the stored home ad as an Rx observer. When its file exists, it records a play event in
 * AdsStatus, makes itself the AdsPlayView's play listener, starts playback, switches the content
 * to state 3 and starts the countdown. A missing path, a stream error or a player error hides the
 * ad through hideAds(false). A finished video posts message 45 to the fragment's uiHandler.
 */
package com.lornevik.ui.home.newtv;

import android.text.TextUtils;

import com.common.rx.observer.BaseObserver;
import com.lornevik.db.entity.AdsEntity;
import com.lornevik.manager.AdsStatus;
import com.lornevik.net.request.AdsUploadEvent;
import com.lornevik.ui.widgets.AdsPlayView;

import java.io.File;

/**
 * The stored home ad: played over the content with its countdown, or, with none stored, the ad
 * layout leaves at once. A video that ends or fails ends the ad.
 */
public class AdsFinishedCallback extends BaseObserver<AdsEntity> implements AdsPlayView.OnPlayListener {
    public final NewTvHomeFragment fragment;

    public AdsFinishedCallback(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(AdsEntity ads) {
        // No player view means the fragment's views are gone, so nothing is played or hidden.
        if (fragment.mAdsPlayView == null) {
            return;
        }
        // An empty path or a deleted file leaves nothing to play, so the ad layout leaves at once
        // instead of showing an empty view.
        if (TextUtils.isEmpty(ads.savePath) || !new File(ads.savePath).exists()) {
            fragment.hideAds(false);
            return;
        }
        AdsUploadEvent event = new AdsUploadEvent();
        event.type = 2;
        event.orderId = ads.orderId;
        event.sourceType = ads.source_type;
        event.sourceDuration = ads.duration;
        event.startTimeMills = System.currentTimeMillis();
        AdsStatus.Holder.INSTANCE.event = event;
        // Set before play() so the video's prepared, completion and error callbacks reach this
        // object.
        fragment.mAdsPlayView.playListener = this;
        fragment.mAdsPlayView.play(ads.source_type == 1 ? AdsPlayView.AdsType.VIDEO : AdsPlayView.AdsType.IMG, ads.savePath);
        fragment.switchContentState(3);
        fragment.startAdsCountdown();
    }

    @Override
    public void onError(Exception e, int errorCode) {
        // Reached both by a failed read of the stored ad and by a video error forwarded from
        // AdsPlayView.
        fragment.hideAds(false);
    }

    @Override
    public void onFinished() {
        if (fragment.uiHandler != null) {
            fragment.uiHandler.sendEmptyMessage(45);
        }
    }

    @Override
    public void onPrepared() {
    }
}
