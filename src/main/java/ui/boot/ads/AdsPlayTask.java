/*
 * A Runnable posted to start the boot video at path in the ads view of the observer's fragment.
 */
package ui.boot.ads;

import com.lornevik.ui.widgets.AdsPlayView;

/**
 * Plays the boot video once the fragment's view is settled.
 */
public class AdsPlayTask implements Runnable {
    public final BootAdsObserver observer;
    public final String path;

    public AdsPlayTask(BootAdsObserver observer, String path) {
        this.observer = observer;
        this.path = path;
    }

    @Override
    public void run() {
        // When the ads view is null by the time this runs, nothing plays.
        if (observer.fragment.mAdsPlayView != null) {
            observer.fragment.mAdsPlayView.play(AdsPlayView.AdsType.VIDEO, path);
        }
    }
}
