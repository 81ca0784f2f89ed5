/*
 * Receives the stored boot ad from an Rx stream and drives BootAdsFragment. With no ad or no file,
 * it clears the saved boot ad token and dismisses the ad. Otherwise it sets the countdown and
 * shows the file, as a video after a delay or as an image at once.
 */
package ui.boot.ads;

import android.text.TextUtils;

import com.lornevik.db.entity.AdsEntity;
import com.lornevik.ui.ads.BootAdsFragment;
import com.lornevik.ui.widgets.AdsPlayView;

import com.common.rx.observer.BaseObserver;
import com.common.util.AppLog;
import com.common.util.AppPrefs;

import java.io.File;

public class BootAdsObserver extends BaseObserver {
    public final BootAdsFragment fragment;

    public BootAdsObserver(BootAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        AdsEntity adsEntity = (AdsEntity) o;
        if (adsEntity == null || TextUtils.isEmpty(adsEntity.savePath)) {
            AppLog.info("本地没有开机广告");

            AppPrefs.getInstance().prefs.edit().putString("AD_TOKEN_BOOT", "").apply();

            fragment.dismissAds();
            return;
        }

        fragment.adsEntity = adsEntity;

        final String fileStr = adsEntity.savePath;

        // The record can point to a file that no longer exists; then the ad is dismissed without
        // touching the saved token.
        if (!new File(fileStr).exists()) {
            fragment.dismissAds();
            return;
        }
        if (!TextUtils.isEmpty(fileStr)) {
            // duration seeds the countdown for both media types; a source_type other than 1 or 2
            // starts nothing and does not dismiss.
            fragment.countdownSeconds = adsEntity.duration;
            if (fragment.adsEntity.source_type == 1) {//视频
                // Video playback starts through AdsPlayTask on the countdown handler one second
                // (1000 ms) later, while images start the countdown immediately.
                fragment.countdownHandler.postDelayed(new AdsPlayTask(this, fileStr), 1000L);
            } else if (fragment.adsEntity.source_type == 2) {//图片
                fragment.mAdsPlayView.play(AdsPlayView.AdsType.IMG, fileStr);
                fragment.startCountdown();
            }
        }

    }
}
