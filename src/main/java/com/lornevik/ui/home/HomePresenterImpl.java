package com.lornevik.ui.home;

import app.main.ui.lock.base.mvp.HomePresenter;

/**
 * MainActivity's presenter; it holds the activity's subscriptions.
 */
public class HomePresenterImpl extends HomePresenter {
}
