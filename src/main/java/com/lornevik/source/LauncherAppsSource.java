/*
 * Collects launchable package names for the home row by asking the package manager for MAIN
 * activities in both launcher categories, in query order. Each candidate is checked against the
 * locks table, so all the work, database included, runs synchronously on the caller's thread.
 */
package com.lornevik.source;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.lornevik.db.AppDatabase;
import com.lornevik.ui.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The packages with a launcher or leanback activity, this launcher and locked apps left out.
 */
public class LauncherAppsSource implements Callable<List<String>> {
    public static final LauncherAppsSource INSTANCE = new LauncherAppsSource();

    @Override
    public List<String> call() {
        Context context = App.getContext();
        List<String> packages = new ArrayList<>();
        // Both categories are asked, so phone-style and TV apps both appear.
        for (String category : new String[]{Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_LEANBACK_LAUNCHER}) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category);
            for (ResolveInfo ri : context.getPackageManager().queryIntentActivities(intent, 0)) {
                String pkg = ri.activityInfo.packageName;
                // A package found in both categories is added once, at its first position.
                if (!packages.contains(pkg) && !pkg.equals(context.getPackageName())
                        && !AppDatabase.Holder.INSTANCE.isLocked(pkg)) {
                    packages.add(pkg);
                }
            }
        }
        return packages;
    }
}
