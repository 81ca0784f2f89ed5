/*
 * Wraps a preference read as a Callable so it can run wherever a Callable is accepted. The value
 * is read on each call rather than at construction, so it always reflects the latest saved text.
 */
package core.app.cache;

import com.common.util.AppPrefs;

import java.util.concurrent.Callable;

/** Reads a cached text by its key from the app's preferences ("" when none is cached). */
public class CacheSource implements Callable<String> {
    public final String key;

    public CacheSource(String key) {
        this.key = key;
    }

    @Override
    public String call() {
        return AppPrefs.getInstance().prefs.getString(key, "");
    }
}
