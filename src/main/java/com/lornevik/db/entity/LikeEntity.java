/*
 * Thin wrapper that keeps the AppData it was built with.
 */
package com.lornevik.db.entity;

import com.lornevik.data.AppData;

/**
 * A favourite app (table likes).
 */
public class LikeEntity {
    public AppData data;

    public LikeEntity(AppData data) {
        this.data = data;
    }
}
