/*
 * A singleton registry that starts at most one DownloadTask per URL on RxJava's io scheduler and
 * lets later callers attach listeners to it. Each task removes itself from tasks when it finishes
 * or fails, so a later call for the same URL starts a fresh download.
 */
package lib.main.ui.page.task.apptask.download;

import android.net.Uri;

import com.lornevik.ui.app.App;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

/** The app's one download engine: APKs into the app's files, one task per URL while it runs. */
public class DownloadManager {

    public static class SingletonHolder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    /** Running downloads by URL. */
    public final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    /** Starts url (or joins its running download); the system is asked to install the file when done. */
    public DownloadTask download(String url, Object tag, DownloadTask.Listener listener) {
        DownloadTask task = tasks.get(url);
        if (task == null) {
            // The file name is the URL's last path segment, saved under files/apk; for example, a
            // URL ending in /news.apk becomes files/apk/news.apk.
            String name = Uri.parse(url).getLastPathSegment();
            task = new DownloadTask(url, tag, new File(App.getContext().getFilesDir(), "apk/" + name));
            // Registered before it is scheduled, so a repeated call for this URL finds it and
            // joins it.
            tasks.put(url, task);
            Schedulers.io().scheduleDirect(task);
        }
        // A listener is never added twice, and a null listener starts or joins the download
        // without watching it.
        if (listener != null && !task.listeners.contains(listener)) task.listeners.add(listener);
        return task;
    }
}
