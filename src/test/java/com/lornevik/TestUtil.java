/*
 * Static helpers for Robolectric tests. They drive the main looper by hand, point ApiClient at a
 * local ApiServer, fake installed apps in the shadow package manager, clear stored state and start
 * MainActivity as the home app. The looper only moves when these helpers, or the tests, advance
 * it.
 */
package com.lornevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.common.util.AppPrefs;
import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;
import com.lornevik.launcher.MainActivity;
import com.lornevik.manager.AdsStatus;
import com.lornevik.standin.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import core.app.api.ApiClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** What the tests share: the main looper, the stand-in server, installed apps, the home screen. */
public final class TestUtil {
    /**
     * Runs every main-looper task that is due now, without moving the looper clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by ms and runs what comes due, including delayed posts.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, 50 ms of its clock a round, until work on other threads makes done hold (20 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 20-second deadline is wall time. Each round advances the looper 50 ms, then sleeps
        // 10 ms so other threads get time to post their results.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle(50);
            Thread.sleep(10);
        }
        // A condition still false at the deadline fails the test here rather than looping on.
        assertTrue(done.getAsBoolean());
    }

    /** The action and data of the next intent that the app started. */
    public static String started() {
        // Each call consumes one started intent. With none left, Robolectric returns null and the
        // next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Action and data are joined by a space; missing data prints as null.
        return intent.getAction() + " " + intent.getData();
    }

    /** A PNG file of a size x size transparent image. */
    public static File png(int size) throws IOException {
        // A new temporary file on every call.
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap starts with every pixel transparent.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The stand-in server on a free port, every base URL of the app pointed at it. */
    public static ApiServer server() throws IOException {
        // Started with 0; the port it actually listens on is read back through port().
        ApiServer server = ApiServer.start(0);
        // The system property named ApiClient.SERVER gets the loopback address with that port as
        // the app's base URL.
        System.setProperty(ApiClient.SERVER, "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    public static AppData install(String pkg, String label) {
        // The default CATEGORY_LAUNCHER makes the app show up as launchable.
        return install(pkg, label, Intent.CATEGORY_LAUNCHER);
    }

    /** Installs pkg in Robolectric's package manager with a MAIN activity of the category. */
    public static AppData install(String pkg, String label, String category) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel is what the package manager reports as the app's label.
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        // The activity class is pkg plus .MainActivity; for example, com.example.news gets
        // com.example.news.MainActivity.
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        pm.addActivityIfNotPresent(main);
        // The filter, MAIN plus the category, is what makes intent queries for that category
        // resolve to this activity.
        pm.addIntentFilterForActivity(main, filter);
        // The returned AppData carries only the package and activity names, not the label.
        AppData app = new AppData();
        app.packageName = pkg;
        app.launcherActivityName = main.getClassName();
        return app;
    }

    /** No prefs but the finished guide, no favourites, locks, stored ads or ad left from an earlier test. */
    public static void freshData() {
        // commit writes synchronously, so the cleared prefs are saved before the test goes on.
        AppPrefs.getInstance().prefs.edit().clear().putBoolean("GUIDE_FINISHED", true).commit();
        // Deletes every row of the likes, locks and ads tables.
        for (String table : new String[]{"likes", "locks", "ads"}) {
            AppDatabase.Holder.INSTANCE.getWritableDatabase().delete(table, null, null);
        }
        // AdsStatus is a process-wide singleton, so its flag and event are reset by hand between
        // tests.
        AdsStatus.Holder.INSTANCE.homeAdsFinished = false;
        AdsStatus.Holder.INSTANCE.event = null;
    }

    /** Starts the launcher as Android starts the home app. */
    public static ActivityController<MainActivity> startHome() {
        // setup drives create, start, postCreate, resume and visible. MAIN with CATEGORY_HOME is
        // the intent the system uses to start a home app.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        // Runs the main-looper work queued during startup before the caller inspects the screen.
        idle();
        return controller;
    }
}
