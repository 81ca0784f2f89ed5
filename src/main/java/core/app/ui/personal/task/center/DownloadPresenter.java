package core.app.ui.personal.task.center;

/** Held by LgpRuleActivity and RechargeActivity; it does no work of its own. */
public class DownloadPresenter {
}
