package com.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lornevik.ui.app.App;

/**
 * The app's shared preferences (PSW_LOCK, AD_TOKEN_BOOT, UI_MODEL, ...).
 */
public class AppPrefs {
    private static AppPrefs instance;
    public final SharedPreferences prefs;

    private AppPrefs(Context context) {
        // packageName + "_preferences" is the file name PreferenceManager's default preferences
        // use, so both reach the same data.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrefs getInstance() {
        // synchronized on the class means two threads making the first call build only one
        // instance, from the application context.
        if (instance == null) {
            instance = new AppPrefs(App.getContext());
        }
        return instance;
    }
}
