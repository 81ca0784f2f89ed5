/*
 * A Runnable for one HTTP download. On its worker thread it streams the response body into file
 * and posts whole-percent progress to every listener through the main looper. On success it
 * removes itself from DownloadManager, reports 100 and opens the system package installer for the
 * file. On any IOException it removes itself and reports failure instead. Every listener call
 * happens on the main thread.
 */
package lib.main.ui.page.task.apptask.download;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.common.util.AppLog;
import com.lornevik.ui.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.app.api.ApiClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** One download: reports progress to its listeners on the main thread, then asks the system to install the file. */
public class DownloadTask implements Runnable {

    /**
     * This class calls onDownloadPaused nowhere and always passes isCancelled as false.
     */
    public interface Listener {
        void onDownloadFailed(String url, Object tag, String msg);

        void onDownloadPaused(String url, Object tag);

        void onDownloadProgress(String url, Object tag, boolean isCancelled, int progress, File file);
    }

    public final String url;
    public final Object tag;
    public final File file;
    /**
     * Copy-on-write because DownloadManager adds listeners while posted main-thread callbacks
     * iterate over the list.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadTask(String url, Object tag, File file) {
        this.url = url;
        this.tag = tag;
        this.file = file;
    }

    @Override
    public void run() {
        // try-with-resources closes the response on every exit path, including the IOException
        // branch.
        try (Response response = ApiClient.HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-success status or a missing body takes the same failure path as a network
            // error, with the HTTP code as the message.
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            // contentLength is -1 when the server sends no length; done counts the bytes written
            // so far.
            long total = body.contentLength(), done = 0;
            // Starting at -1 makes the first computed value, even 0, always get reported.
            int last = -1;
            // Creates the apk directory when it is absent, before the output stream opens the
            // file.
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Scaled to 99 so that 100 is reported only after the file is complete. For
                    // example, 5,000,000 of 10,000,000 bytes gives 49. An unknown length stays at
                    // 0, and done*99 is computed as a long.
                    int progress = total > 0 ? (int) (done * 99 / total) : 0;
                    // Only changed values are posted, so at most 100 progress messages reach the
                    // main thread, however many buffers are read.
                    if (progress != last) progress(last = progress);
                }
            }
            // Removal, the final 100 and the install run together on the main thread. They come
            // after every earlier progress post, because the handler runs posts in order.
            main.post(() -> {
                DownloadManager.SingletonHolder.INSTANCE.tasks.remove(url);
                progress(100);
                install();
            });
        } catch (IOException e) {
            AppLog.error("download " + url + ": " + e);
            // The exception is captured for the main-thread lambda; its message may be null.
            main.post(() -> {
                DownloadManager.SingletonHolder.INSTANCE.tasks.remove(url);
                for (Listener l : listeners) l.onDownloadFailed(url, tag, e.getMessage());
            });
        }
    }

    /**
     * The value is captured per post, so each queued message reports the percentage it was posted
     * with.
     */
    private void progress(int progress) {
        main.post(() -> {
            for (Listener l : listeners) l.onDownloadProgress(url, tag, false, progress, file);
        });
    }

    private void install() {
        // The file is exposed through a FileProvider whose authority is the package name plus
        // .files, and the installer gets read permission on it. NEW_TASK is required because the
        // start comes from the application context, not from an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(App.getContext(), App.getContext().getPackageName() + ".files", file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        App.getContext().startActivity(intent);
    }
}
