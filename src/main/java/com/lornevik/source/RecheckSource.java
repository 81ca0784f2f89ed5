/*
 * Synchronous chain: LauncherAppsSource's package names go to AppsLoader.load, whose list is
 * returned.
 */
package com.lornevik.source;

import com.lornevik.data.AppData;
import com.lornevik.ui.home.newtv.AppsLoader;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Scans the launchable apps again.
 */
public class RecheckSource implements Callable<List<AppData>> {
    public static final RecheckSource INSTANCE = new RecheckSource();

    @Override
    public List<AppData> call() {
        return AppsLoader.load(LauncherAppsSource.INSTANCE.call());
    }
}
