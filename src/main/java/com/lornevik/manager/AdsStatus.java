/*
 * Process-wide mutable ad state in a lazily created singleton; event holds the home ad's
 * statistics object.
 */
package com.lornevik.manager;

import com.lornevik.net.request.AdsUploadEvent;

/**
 * Whether the ads of this start are over, and the statistics of the home ad shown.
 */
public class AdsStatus {
    public static class Holder {
        public static final AdsStatus INSTANCE = new AdsStatus();
    }

    // the boot ad has its own flag, or the home ad could never show after it
    public boolean homeAdsFinished;
    public boolean bootAdsFinished;
    public AdsUploadEvent event;
}
