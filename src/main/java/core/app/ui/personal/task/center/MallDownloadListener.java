/*
 * Acts on the grey tip dialog's buttons for the mall app. Confirming starts a download of the
 * stored link through the shared DownloadManager; cancelling does nothing.
 */
package core.app.ui.personal.task.center;

import com.lornevik.ui.personal.task.center.TaskCenterActivity;
import com.lornevik.ui.widgets.dialog.GrayTipDialog;

import lib.main.ui.page.task.apptask.download.DownloadManager;

/** Confirming the tip downloads the mall app (installed when done); cancelling does nothing. */
public class MallDownloadListener implements GrayTipDialog.ClickListener {
    public final String link;

    public MallDownloadListener(TaskCenterActivity activity, String link) {
        this.link = link;
    }

    @Override
    public void onConfirm() {
        // The two trailing arguments are passed as null.
        DownloadManager.SingletonHolder.INSTANCE.download(link, null, null);
    }

    @Override
    public void onCancel() {
    }
}
