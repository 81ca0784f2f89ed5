/*
 * SQLite store behind the launcher: one shared helper, reached through Holder, owns three tables
 * created at version 1. Favourites and locked apps are read back as AppData with drawables looked
 * up in the package manager, while ads are read through RxJava off the calling thread. Holder must
 * first be touched after App.onCreate has set the context, since the instance is built from
 * App.getContext.
 */
package com.lornevik.db;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lornevik.data.AppData;
import com.lornevik.db.entity.AdsEntity;
import com.lornevik.db.entity.LikeEntity;
import com.lornevik.ui.app.App;

import io.reactivex.Observable;
import io.reactivex.Observer;
import com.common.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: favourites in their order (likes), locked apps (locks) and stored ads by
 * type (ads: 1 boot, 2 home).
 */
public class AppDatabase extends SQLiteOpenHelper {

    /**
     * The nested class is initialised on first use of INSTANCE, so the helper is created lazily
     * and only once.
     */
    public static class Holder {
        public static final AppDatabase INSTANCE = new AppDatabase(App.getContext());
    }

    public AppDatabase(Context context) {
        // Version 1 with an empty onUpgrade, so the tables keep exactly the layout onCreate gave
        // them.
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package is the primary key, so an app is a favourite at most once; sort orders the list
        // likes returns.
        db.execSQL("CREATE TABLE likes (package TEXT PRIMARY KEY, name TEXT, activity TEXT, sort INTEGER)");
        db.execSQL("CREATE TABLE locks (package TEXT PRIMARY KEY, name TEXT, activity TEXT)");
        // ads has no key, so one type can hold several rows; loadAds reads only the newest by
        // rowid.
        db.execSQL("CREATE TABLE ads (type INTEGER, save_path TEXT, duration INTEGER, source_type INTEGER, order_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Delivers on the main thread the last stored ad of the type, or an empty AdsEntity when none
     * is stored (the observers read that as no ad).
     */
    public static void loadAds(int type, Observer observer) {
        // The query runs when subscribed; returning an empty entity rather than null matters
        // because RxJava 2 rejects null from fromCallable.
        Observable.fromCallable(() -> {
            AdsEntity ads = new AdsEntity();
            try (Cursor c = Holder.INSTANCE.getReadableDatabase().rawQuery(
                    "SELECT save_path, duration, source_type, order_id FROM ads WHERE type = ? ORDER BY rowid DESC LIMIT 1",
                    new String[]{String.valueOf(type)})) {
                // With no row the entity keeps null savePath, zero duration and source_type, and
                // null orderId.
                if (c.moveToFirst()) {
                    ads.savePath = c.getString(0);
                    ads.duration = c.getLong(1);
                    ads.source_type = c.getInt(2);
                    ads.orderId = c.getString(3);
                }
            }
            return ads;
        }).compose(RxSchedulers.IO).subscribe(observer);
    }

    public boolean isLocked(String packageName) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM locks WHERE package = ?", new String[]{packageName})) {
            // True exactly when a locks row with this package exists.
            return c.moveToFirst();
        }
    }

    /**
     * The favourites in their order.
     */
    public List<LikeEntity> likes() {
        List<LikeEntity> likes = new ArrayList<>();
        // apps reads columns by position, so the select must list package, name and activity in
        // that order.
        for (AppData app : apps("SELECT package, name, activity FROM likes ORDER BY sort")) {
            likes.add(new LikeEntity(app));
        }
        return likes;
    }

    /**
     * The apps a query of package, name and activity gives, with banner and icon of the installed
     * package.
     */
    public List<AppData> apps(String sql) {
        PackageManager pm = App.getContext().getPackageManager();
        List<AppData> apps = new ArrayList<>();
        // Arguments are null, so the sql may hold no ? placeholders.
        try (Cursor c = getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                AppData app = new AppData();
                app.packageName = c.getString(0);
                app.appName = c.getString(1);
                app.launcherActivityName = c.getString(2);
                try {
                    // A package no longer installed keeps null drawables but still joins the list.
                    ApplicationInfo info = pm.getApplicationInfo(app.packageName, 0);
                    app.bannerDrawable = info.loadBanner(pm);
                    app.appDrawableIcon = info.loadIcon(pm);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                apps.add(app);
            }
        }
        return apps;
    }
}
