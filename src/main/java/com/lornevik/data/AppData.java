/*
 * Mutable record of one app: launch fields, loaded drawables, and isEditing, which
 * MiningHomeFragment sets while moving an app.
 */
package com.lornevik.data;

import android.graphics.drawable.Drawable;

/**
 * An app entry of the home, favourite and lock lists.
 */
public class AppData {
    public String packageName;
    public String appName;
    public String launcherActivityName;
    public String posterUrl;
    public Drawable bannerDrawable;
    public Drawable appDrawableIcon;
    public boolean isEditing;
}
