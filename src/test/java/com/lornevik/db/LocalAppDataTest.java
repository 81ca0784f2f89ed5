/*
 * Exercises the launcher's local data layer under Robolectric: which installed apps reach the
 * launchable list, how favourites and locks turn away repeats, how stored ads are read back by
 * type, and how package broadcasts reach PackageMonitor listeners. Every test runs after
 * TestUtil.freshData and ends with RxJavaPlugins reset, so a scheduler override set inside one
 * test cannot reach the next. Favourite order is read straight from AppDatabase through the likes
 * helper, not through any screen.
 */
package com.lornevik.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static com.lornevik.TestUtil.idle;
import static com.lornevik.TestUtil.install;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import app.main.repo.AddLockCallable;
import com.lornevik.TestUtil;
import base.app.data.AddToLikeOp;
import com.lornevik.data.AppData;
import com.lornevik.db.entity.AdsEntity;
import com.lornevik.db.entity.LikeEntity;
import com.lornevik.manager.PackageMonitor;
import com.lornevik.source.LauncherAppsSource;
import com.lornevik.ui.home.newtv.AppsLoader;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import shared.app.data.ObservableSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalAppDataTest {

    /**
     * Runs before every test; the list sizes and orders asserted below assume they start from the
     * state freshData leaves.
     */
    @Before
    public void clear() {
        TestUtil.freshData();
    }

    /**
     * RxJavaPlugins holds static state, so the trampoline io handler set in
     * storedBootAdComesBackForTypeOneOnly would otherwise stay in force for later tests in the
     * same run.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * Package names of the stored favourites in the order AppDatabase.likes returns them, so a
     * test can compare the whole ordered list in one assertion.
     */
    private static List<String> likes() {
        List<String> packages = new ArrayList<>();
        for (LikeEntity like : AppDatabase.Holder.INSTANCE.likes()) {
            packages.add(like.data.packageName);
        }
        return packages;
    }

    /**
     * Installs a plain app, one whose launcher category is leanback, and one that is then locked.
     * The loaded list must hold the first two, in install order and with their MainActivity names,
     * and leave the locked one out.
     */
    @Test
    public void launchableAppsLeaveOutLockedAndFallBackToLeanback() throws Exception {
        install("com.tv.player", null);
        install("com.tv.leanback", null, Intent.CATEGORY_LEANBACK_LAUNCHER);
        new AddLockCallable(install("com.tv.locked", null)).call();

        // LauncherAppsSource runs as the Callable, and AppsLoader, built with null, turns its
        // result into the AppData list; blockingFirst takes only the first emission.
        List<AppData> apps = Observable.fromCallable(LauncherAppsSource.INSTANCE)
                .flatMap(new AppsLoader(null)).blockingFirst();

        List<String> activities = new ArrayList<>();
        for (AppData app : apps) {
            activities.add(app.launcherActivityName);
        }
        assertEquals(List.of("com.tv.player.MainActivity", "com.tv.leanback.MainActivity"), activities);
    }

    @Test
    public void favouritesKeepOneEntryPerPackageInTheirOrder() throws Exception {
        AppData player = install("com.tv.player", null);
        new AddToLikeOp(player).call();
        new AddToLikeOp(install("com.tv.news", null)).call();
        // A repeat AddToLikeOp for an already liked package returns -1 and adds no row, so likes
        // still holds two entries in first-added order.
        assertEquals(-1L, (long) new AddToLikeOp(player).call());
        assertEquals(List.of("com.tv.player", "com.tv.news"), likes());
    }

    @Test
    public void appIsLockedOnce() throws Exception {
        AppData app = install("com.tv.player", null);
        // The first lock must return something other than -1 and the second exactly -1.
        // ObservableSource must then list this package exactly once.
        assertNotEquals(-1L, (long) new AddLockCallable(app).call());
        assertEquals(-1L, (long) new AddLockCallable(app).call());
        assertEquals("com.tv.player", ObservableSource.INSTANCE.call().get(0).packageName);
        assertEquals(1, ObservableSource.INSTANCE.call().size());
    }

    @Test
    public void storedBootAdComesBackForTypeOneOnly() {
        // Writes one row straight into the ads table with type 1, so loadAds has exactly this row
        // to find.
        ContentValues ad = new ContentValues();
        ad.put("type", 1);
        ad.put("save_path", "/data/ads/boot.mp4");
        ad.put("duration", 5);
        ad.put("source_type", 1);
        AppDatabase.Holder.INSTANCE.getWritableDatabase().insert("ads", null, ad);
        // With io mapped to the trampoline, work scheduled on io runs in place on the calling
        // thread, so both loads have run by the time idle returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        TestObserver<AdsEntity> boot = new TestObserver<>();
        TestObserver<AdsEntity> home = new TestObserver<>();
        // Type 1 matches the stored row. Type 2 has no row, yet home.values().get(0) must exist
        // with a null savePath, so a missing type is expected to emit an empty entity rather than
        // nothing.
        AppDatabase.loadAds(1, boot);
        AppDatabase.loadAds(2, home);
        idle();

        assertEquals("/data/ads/boot.mp4", boot.values().get(0).savePath);
        assertEquals(5L, boot.values().get(0).duration);
        assertNull(home.values().get(0).savePath);
    }

    @Test
    public void installBroadcastReachesListenerAs1537() {
        List<String> events = new ArrayList<>();
        // Each callback is recorded as "type package" so the whole sequence can be checked at
        // once.
        PackageMonitor.Holder.INSTANCE.addListener((type, pkg) -> events.add(type + " " + pkg));

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.tv.player")));
        // an update: added while replacing, then replaced
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:com.tv.news")).putExtra(Intent.EXTRA_REPLACING, true));
        // The expected list holds one 1538 entry for com.tv.news and nothing for its ADDED
        // broadcast with EXTRA_REPLACING, so that ADDED must not reach the listener.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.tv.news")));
        // The broadcasts are queued, so they have to be run before events is read.
        idle();

        assertEquals(List.of("1537 com.tv.player", "1538 com.tv.news"), events);
    }
}
