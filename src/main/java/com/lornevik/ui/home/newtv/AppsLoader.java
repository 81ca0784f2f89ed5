package com.lornevik.ui.home.newtv;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;

import com.lornevik.data.AppData;
import com.lornevik.ui.app.App;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the packages of LauncherAppsSource into their launcher entries.
 */
public class AppsLoader implements Function<List<String>, ObservableSource<List<AppData>>> {
    public final Fragment fragment;

    public AppsLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<List<AppData>> apply(List<String> packages) {
        return Observable.just(load(packages));
    }

    public static List<AppData> load(List<String> packages) {
        List<AppData> apps = new ArrayList<>();
        for (String packageName : packages) {
            apps.addAll(getLauncherApps(packageName));
        }
        return apps;
    }

    /**
     * A package's launcher activities, else its leanback ones (the rule of
     * ui.lock.BaseFragment.getLauncherApps).
     */
    public static List<AppData> getLauncherApps(String packageName) {
        PackageManager pm = App.getContext().getPackageManager();
        List<AppData> apps = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        boolean leanback = infos.isEmpty();
        if (leanback) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(packageName);
            infos = pm.queryIntentActivities(intent, 0);
        }
        for (ResolveInfo ri : infos) {
            AppData app = new AppData();
            app.packageName = ri.activityInfo.packageName;
            if (!leanback) {
                try {
                    app.bannerDrawable = pm.getApplicationBanner(app.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            app.appDrawableIcon = ri.activityInfo.loadIcon(pm);
            app.appName = ri.activityInfo.loadLabel(pm).toString();
            app.launcherActivityName = ri.activityInfo.name;
            apps.add(app);
        }
        return apps;
    }
}
