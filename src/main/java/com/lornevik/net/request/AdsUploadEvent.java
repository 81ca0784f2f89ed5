/*
 * Mutable statistics record; the constructor fills identity and outcome, while duration and timing
 * fields are set afterwards.
 */
package com.lornevik.net.request;

/**
 * Ad play statistics to upload (events 43, 521, 769): type 1 boot, 2 home, 3 task ad;
 * stateFinished 1 when the ad played to its end.
 */
public class AdsUploadEvent {
    public String customerId;
    public String orderId;
    public int type;
    public int sourceType;
    public int stateFinished;
    public long duration;
    public long startTimeMills;
    public long sourceDuration;

    public AdsUploadEvent() {
    }

    public AdsUploadEvent(String customerId, String orderId, int type, int sourceType, int stateFinished) {
        this.customerId = customerId;
        this.orderId = orderId;
        this.type = type;
        this.sourceType = sourceType;
        this.stateFinished = stateFinished;
    }

    public void setStateFinished(boolean finished) {
        // true gives 1 and false 0.
        stateFinished = finished ? 1 : 0;
    }
}
