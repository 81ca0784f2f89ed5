package lib.main.ui.page.task.apptask;

/** Held by DownloadAppActivity; it does no work of its own. */
public class AppTaskPresenter {
}
