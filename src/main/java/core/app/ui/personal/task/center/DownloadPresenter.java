package core.app.ui.personal.task.center;

/** Held by LgpRuleActivity; it does no work of its own. */
public class DownloadPresenter {
}
