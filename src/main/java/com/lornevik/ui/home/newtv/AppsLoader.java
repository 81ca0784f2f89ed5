/*
 * Rx function for flatMap that maps a list of package names to the launcher entries of those
 * packages, which BaseFragment.getLauncherApps looks up.
 */
package com.lornevik.ui.home.newtv;

import androidx.fragment.app.Fragment;

import com.lornevik.data.AppData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import ui.lock.BaseFragment;

/**
 * Turns the packages of LauncherAppsSource into their launcher entries.
 */
public class AppsLoader implements Function<List<String>, ObservableSource<List<AppData>>> {

    public AppsLoader(Fragment fragment) {
    }

    @Override
    public ObservableSource<List<AppData>> apply(List<String> packages) {
        // load runs synchronously inside apply, and its result is emitted as one list.
        return Observable.just(load(packages));
    }

    public static List<AppData> load(List<String> packages) {
        List<AppData> apps = new ArrayList<>();
        // A package can yield several entries or none. The results keep the order of the packages,
        // and an empty input gives an empty list.
        for (String packageName : packages) {
            apps.addAll(BaseFragment.getLauncherApps(packageName));
        }
        return apps;
    }
}
