/*
 * Callable that inserts the app's package, name and launcher activity into the locks table when it
 * is called, on whichever thread runs it.
 */
package app.main.repo;

import android.content.ContentValues;

import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Locks the app: the row id, -1 on failure.
 */
public class AddLockCallable implements Callable<Long> {
    public final AppData appData;

    public AddLockCallable(AppData appData) {
        this.appData = appData;
    }

    @Override
    public Long call() {
        ContentValues values = new ContentValues();
        values.put("package", appData.packageName);
        values.put("name", appData.appName);
        values.put("activity", appData.launcherActivityName);
        // insert returns -1 instead of throwing when the row cannot be added.
        return AppDatabase.Holder.INSTANCE.getWritableDatabase().insert("locks", null, values);
    }
}
