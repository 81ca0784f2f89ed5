/*
 * Plain mutable record; its defaults are what loadAds returns when no row is found.
 */
package com.lornevik.db.entity;

/**
 * A stored ad (table ads). source_type: 1 video, 2 image. An empty entity (no savePath) means no ad.
 */
public class AdsEntity {
    public String savePath;
    public long duration;
    public int source_type;
    public String orderId;
}
