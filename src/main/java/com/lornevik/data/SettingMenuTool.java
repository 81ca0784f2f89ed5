/*
 * Runs the settings menu's actions by starting system intents from the application context in a
 * new task. The can-open checks resolve the same intents first, so menu entries with no handling
 * app can be hidden. start turns a missing activity into a toast, while openSwitchSourcePage
 * returns false instead. The memory clean kills background processes through ActivityManager,
 * never those of the launcher's own package.
 */
package com.lornevik.data;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.tv.TvContract;
import android.provider.Settings;
import android.view.View;

import com.lornevik.os.R;
import com.lornevik.ui.app.App;
import com.lornevik.ui.lock.LockListActivity;

import core.app.util.ToastUtils;

/**
 * Actions of the settings menu: system and Wi-Fi settings, the source (channel) page, the lock list
 * and the memory clean.
 */
public class SettingMenuTool {
    public Context context;

    public SettingMenuTool(Context context) {
        this.context = context;
    }

    /**
     * Frees the background processes of other apps; all = every installed app, else those running.
     */
    public void clear(boolean all) {
        // Works through the application context, not the context field.
        Context c = App.getContext();
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (all) {
            for (ApplicationInfo info : c.getPackageManager().getInstalledApplications(0)) {
                if (!info.packageName.equals(c.getPackageName())) am.killBackgroundProcesses(info.packageName);
            }
        } else if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // One process can list several packages and each is passed on, so a package shared
                // by processes is killed once per process.
                for (String pkg : info.pkgList) {
                    if (!pkg.equals(c.getPackageName())) am.killBackgroundProcesses(pkg);
                }
            }
        }
    }

    public boolean isHasNetSettingConfig() {
        return canOpen(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public boolean isCanSwitchSource() {
        return canOpen(sourceIntent());
    }

    public void goToLockListPage(View view) {
        start(new Intent(view.getContext(), LockListActivity.class));
    }

    public void openSetting() {
        start(new Intent(Settings.ACTION_SETTINGS));
    }

    public void openWifiSetting() {
        start(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public boolean openSwitchSourcePage(Context context) {
        try {
            // Uses the given context; NEW_TASK lets a non-activity context start it, and a missing
            // channel app gives false rather than a crash.
            context.startActivity(sourceIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void onSettingMenuFocusChange(View v, boolean hasFocus) {
        // Selected mirrors focus so the item's selector drawable shows the focused state.
        v.setSelected(hasFocus);
    }

    Intent sourceIntent() {
        return new Intent(Intent.ACTION_VIEW, TvContract.Channels.CONTENT_URI);
    }

    boolean canOpen(Intent intent) {
        // Null from resolveActivity means no installed activity answers the intent.
        return intent.resolveActivity(App.getContext().getPackageManager()) != null;
    }

    /** Starts intent; the failure text shows when no app answers it. */
    public static void start(Intent intent) {
        try {
            // NEW_TASK is required because the application context is not an activity.
            App.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(App.getContext(), R.string.open_app_failed);
        }
    }
}
