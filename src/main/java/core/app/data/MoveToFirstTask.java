/*
 * Makes a favourite sort first in the likes table by giving it a sort value one below the current
 * minimum. call returns the number of rows changed.
 */
package core.app.data;

import android.database.sqlite.SQLiteStatement;

import com.lornevik.db.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Moves the favourite to the front: the number of rows moved.
 */
public class MoveToFirstTask implements Callable<Long> {
    public final String packageName;

    public MoveToFirstTask(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public Long call() {
        // For example, with sorts 3, 5 and 7, the chosen package gets 2. This happens even when it
        // already holds the minimum.
        SQLiteStatement update = AppDatabase.Holder.INSTANCE.getWritableDatabase()
                .compileStatement("UPDATE likes SET sort = (SELECT MIN(sort) - 1 FROM likes) WHERE package = ?");
        update.bindString(1, packageName);
        // The result is 0 when no row has this package, so a caller can tell that nothing moved.
        return (long) update.executeUpdateDelete();
    }
}
