package com.lornevik.ui.home.newtv;

import app.main.ui.lock.base.mvp.HomePresenter;

/**
 * Presenter of the new-TV home; it holds the home's subscriptions.
 */
public class NewTvHomePresenter extends HomePresenter<NewTvHomeFragment> {
}
