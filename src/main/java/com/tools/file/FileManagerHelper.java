/*
 * Singleton that builds a main-selector intent for the files app category and hands it to
 * SettingMenuTool.start.
 */
package com.tools.file;

import android.content.Intent;

import com.lornevik.data.SettingMenuTool;

/** Opens the device's file manager app. */
public class FileManagerHelper {
    public static final FileManagerHelper INSTANCE = new FileManagerHelper();

    public void open() {
        // makeMainSelectorActivity lets the system pick whichever app handles CATEGORY_APP_FILES.
        SettingMenuTool.start(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_FILES));
    }
}
