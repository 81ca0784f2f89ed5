/*
 * Drives MainActivity under Robolectric from launch to the home grid: splash ads read from the ads
 * table, the first-run guide, app tiles, package broadcasts and the home-page ad. setUp maps io to
 * the trampoline, refreshes data and installs com.example.news before each test. start builds the
 * activity with TestUtil.startHome and keeps the controller so tearDown can pause, stop and
 * destroy it. Ad statistics reach the ApiServer from TestUtil.server asynchronously, so tests poll
 * its adStats with waitFor.
 */
package com.lornevik.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lornevik.TestUtil.idle;
import static com.lornevik.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.common.util.AppPrefs;
import com.lornevik.TestUtil;
import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;
import com.lornevik.os.R;
import com.lornevik.standin.ApiServer;
import com.lornevik.ui.home.newtv.NewTvHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import core.app.manager.AppContext;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start and set to null by a test that destroys the activity itself, so tearDown never
     * destroys it twice.
     */
    ActivityController<MainActivity> controller;
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        // Io work runs in place, so ad and app loading has finished by the time start returns; the
        // last test swaps in a TestScheduler instead.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TestUtil.freshData();
        TestUtil.install("com.example.news", "News");
    }

    @After
    public void tearDown() {
        // Null when no activity was started or the test has already torn it down.
        if (controller != null) controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        server.stop();
    }

    MainActivity start() {
        controller = TestUtil.startHome();
        return controller.get();
    }

    NewTvHomeFragment home() {
        return (NewTvHomeFragment) controller.get().home;
    }

    /**
     * Package names bound to the home fragment's app adapter, in adapter order.
     */
    List<String> grid() {
        List<String> packages = new ArrayList<>();
        for (Object app : home().appAdapter.getData()) packages.add(((AppData) app).packageName);
        return packages;
    }

    /**
     * Writes an ads row of the given type that points at an image from TestUtil.png and has a
     * duration of 2. In the tests below, type 1 drives the splash ad and type 2 the home ad. The
     * file is returned so a test can delete it before launch.
     */
    static File storeAd(int type) throws Exception {
        File file = TestUtil.png(8);
        ContentValues ad = new ContentValues();
        ad.put("type", type);
        ad.put("save_path", file.getPath());
        ad.put("duration", 2);
        ad.put("source_type", 2);
        AppDatabase.Holder.INSTANCE.getWritableDatabase().insert("ads", null, ad);
        return file;
    }

    /**
     * With no ad stored, splashAds stays null and the home shows at once, holding the one
     * installed app with its label.
     */
    @Test
    public void withoutAdAndGuideTheHomeShowsTheInstalledApps() {
        MainActivity activity = start();
        assertNull(activity.splashAds);
        assertFalse(home().isHidden());
        assertEquals(List.of("com.example.news"), grid());
        assertEquals("News", ((TextView) home().mRvApps.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void storedImageAdCountsDownThenTheHomeShows() throws Exception {
        storeAd(1);
        MainActivity activity = start();
        TextView countdown = activity.splashAds.mTvCountDown;
        assertNotNull(activity.splashAds.mAdsPlayView.imageView.getDrawable());
        // The stored duration of 2 counts down in whole seconds: "2 s" at launch and "1 s" after
        // 1000 ms. By 4000 ms in total the splash is gone and the home is visible.
        assertEquals("2 s", countdown.getText().toString());
        idle(1000);
        assertEquals("1 s", countdown.getText().toString());
        idle(3000);
        assertNull(activity.splashAds);
        assertFalse(home().isHidden());
        // The statistic's type field carries the ad's type as a string, "1" for the splash ad.
        waitFor(() -> server.adStats.size() == 1);
        assertEquals("1", server.adStats.get(0).get("type"));
    }

    @Test
    public void storedBootAdWhoseFileIsGoneGoesStraightHome() throws Exception {
        // The error handler catches any RxJava error that reaches no subscriber. An empty list at
        // the end shows that the missing file did not surface as such an error.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // The row stays in the table but its file is deleted, so launch must skip the splash
        // rather than show it.
        assertTrue(storeAd(1).delete());
        MainActivity activity = start();
        assertNull(activity.splashAds);
        assertFalse(home().isHidden());
        assertEquals(List.of(), errors);
    }

    @Test
    public void guidePagesForwardAndItsFinishReachesTheHome() {
        // Setting GUIDE_FINISHED to false makes start show the guide over a hidden home.
        AppPrefs.getInstance().prefs.edit().putBoolean("GUIDE_FINISHED", false).commit();
        MainActivity activity = start();
        assertTrue(home().isHidden());
        View next = activity.findViewById(R.id.bt_next);
        // Three Next clicks move the pager to pages 1, 2 and 3, with 100 ms after each for the
        // page change to land. On the last page the same button reads "Finish", and one more click
        // removes the guide, shows the home and stores the flag as true.
        for (int page = 1; page < 4; page++) {
            next.performClick();
            idle(100);
            assertEquals(page, activity.guide.mPager.getCurrentItem());
        }
        assertEquals("Finish", ((TextView) next).getText().toString());
        next.performClick();
        idle(100);
        assertNull(activity.guide);
        assertFalse(home().isHidden());
        assertTrue(AppPrefs.getInstance().prefs.getBoolean("GUIDE_FINISHED", false));
    }

    @Test
    public void clickingAnAppTileStartsThatApp() {
        MainActivity activity = start();
        home().mRvApps.getChildAt(0).performClick();
        // getNextStartedActivity returns the intent that the tile click started, whose component
        // names the installed app's MainActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.news.MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void installedThenRemovedAppEntersAndLeavesTheGrid() {
        start();
        // The package is added to the shadow package manager before the ADDED broadcast, so the
        // app can be found when the broadcast is handled and is appended after com.example.news.
        // Removal mirrors this: the package is deleted before REMOVED is sent.
        TestUtil.install("com.example.music", "Music");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.music")));
        idle(0);
        assertEquals(List.of("com.example.news", "com.example.music"), grid());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.music");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.music")));
        idle(0);
        assertEquals(List.of("com.example.news"), grid());
    }

    @Test
    public void homeClosedBeforeItsEmptyAppListArrivesLeavesNothingBehind() throws Exception {
        // A TestScheduler holds all io work until triggerActions, so the app list load is still
        // pending when the activity is destroyed.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // Deleting the only installed app makes the pending result an empty list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.news");
        start();
        NewTvHomeFragment home = home();
        controller.pause().stop().destroy();
        controller = null;
        // The held work runs only after destroy. The late empty result must neither raise an Rx
        // error nor leave the fragment registered in AppContext's listeners.
        io.triggerActions();
        idle();
        assertFalse(AppContext.Holder.INSTANCE.listeners.contains(home));
        assertEquals(List.of(), errors);
    }

    @Test
    public void homeAdCountsDownAndSkipHidesIt() throws Exception {
        // ADS_HOME_TOGGLE_STATE set to 1 together with a stored type 2 row makes the home show its
        // own ad.
        AppPrefs.getInstance().prefs.edit().putInt("ADS_HOME_TOGGLE_STATE", 1).commit();
        storeAd(2);
        start();
        NewTvHomeFragment home = home();
        View layoutAds = home.mLayoutAds;
        // The countdown starts at "5 s" although the row's duration is 2, and the home blocks
        // interaction while it runs. After 6000 ms it reads "Skip ad", and clicking it hides
        // mLayoutAds and unblocks the home.
        assertEquals("5 s", home.mTvCountdown.getText().toString());
        assertTrue(home.isInteractionBlocked());
        idle(6000);
        assertEquals("Skip ad", home.mTvCountdown.getText().toString());
        home.mTvCountdown.performClick();
        idle(1000);
        assertEquals(View.GONE, layoutAds.getVisibility());
        assertFalse(home.isInteractionBlocked());
        waitFor(() -> server.adStats.size() == 1);
        assertEquals("2", server.adStats.get(0).get("type"));
    }
}
