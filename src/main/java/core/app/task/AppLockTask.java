/*
 * Unlocks a package by deleting its rows from the locks table. call returns how many rows were
 * removed; this is 0 when the package was not locked.
 */
package core.app.task;

import com.lornevik.db.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Removes the package's lock: the number of rows removed.
 */
public class AppLockTask implements Callable<Long> {
    public final String packageName;

    public AppLockTask(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public Long call() {
        return (long) AppDatabase.Holder.INSTANCE.getWritableDatabase()
                .delete("locks", "package = ?", new String[]{packageName});
    }
}
