package core.tv.ui.personal.mvp.presenter;

/** RechargeActivity holds one (mParameterHelper); it has no members the code uses. */
public class DownloadPresenter {
}
