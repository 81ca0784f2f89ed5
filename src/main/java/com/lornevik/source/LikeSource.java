/*
 * Callable deleting one favourite row when called, synchronously on the caller's thread.
 */
package com.lornevik.source;

import com.lornevik.db.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Removes the package from the favourites: the number of rows removed.
 */
public class LikeSource implements Callable<Long> {
    public final String packageName;

    public LikeSource(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public Long call() {
        // package is the likes primary key, so the count is 0 when the app was no favourite and 1
        // otherwise.
        return (long) AppDatabase.Holder.INSTANCE.getWritableDatabase()
                .delete("likes", "package = ?", new String[]{packageName});
    }
}
