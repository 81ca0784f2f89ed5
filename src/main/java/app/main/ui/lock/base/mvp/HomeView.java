package app.main.ui.lock.base.mvp;

/**
 * Marker of the screens a HomePresenter drives.
 */
public interface HomeView {
}
