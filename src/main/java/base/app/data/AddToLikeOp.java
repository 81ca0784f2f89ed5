/*
 * Callable that inserts a favourite into the likes table with a sort value one past the current
 * highest, so favourites keep the order in which they were added.
 */
package base.app.data;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Adds the app to the end of the favourites: the row id, -1 when it is already one.
 */
public class AddToLikeOp implements Callable<Long> {
    public final AppData appData;

    public AddToLikeOp(AppData appData) {
        this.appData = appData;
    }

    @Override
    public Long call() {
        SQLiteDatabase db = AppDatabase.Holder.INSTANCE.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("package", appData.packageName);
        values.put("name", appData.appName);
        values.put("activity", appData.launcherActivityName);
        // IFNULL covers the empty table, where MAX gives NULL and sort starts at 1; with sorts 1
        // to 4 already present, the new app gets 5.
        values.put("sort", DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(sort), 0) + 1 FROM likes", null));
        // CONFLICT_IGNORE makes a row that a table constraint rejects return -1 instead of raising
        // an error.
        return db.insertWithOnConflict("likes", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
