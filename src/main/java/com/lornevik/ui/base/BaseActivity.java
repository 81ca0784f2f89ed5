/*
 * Base activity that builds its screen in a fixed order in onCreate: layout from getLayoutId, then
 * view binding, then the view, presenter, listener and data hooks, which subclasses override as
 * needed. It also holds one shared loading dialog that is shown cancelable or not. On destroy it
 * unbinds the views and disposes compositeDisposable when that has been set.
 */
package com.lornevik.ui.base;

import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.util.AppLog;
import app.main.ui.lock.base.mvp.HomeView;
import com.launcher.ui.dialog.loading.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements HomeView {

    public Unbinder unbinder;
    public LoadingDialog loadingDialog;

    public io.reactivex.disposables.CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding runs before initViews, so bound fields are already set in every later hook.
        // initPresenter runs after initViews.
        bindViews();
        initViews();
        initPresenter();
        initListeners();
        initData();
    }

    public abstract int getLayoutId();

    public void bindViews() {
        unbinder = ButterKnife.bind(this);
        // Leaving touch mode lets views show their focused state while the user navigates with
        // keys.
        new Instrumentation().setInTouchMode(false);
    }

    public void initViews() {
    }

    public void initPresenter() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void requestFocusView(View view) {
        if (view != null) {
            view.requestFocus();
            // requestFocusFromTouch also takes focus while the device is in touch mode, where
            // requestFocus alone fails for views not focusable in touch mode.
            view.requestFocusFromTouch();
        }
    }

    /**
     * Both loading methods reuse one dialog instance and differ only in the cancelable flag.
     */
    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.setCancelable(true);
        loadingDialog.showDialog(getSupportFragmentManager(), loadingDialog.tag);
    }

    public void showLoadingNotCancelable() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.setCancelable(false);
        loadingDialog.showDialog(getSupportFragmentManager(), loadingDialog.tag);
    }

    public void hideLoading() {
        if (null != loadingDialog) {
            // Any exception while dismissing is logged and swallowed rather than propagated.
            try {
                loadingDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                AppLog.debug("hideLoading Exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Nothing here creates compositeDisposable, so it is disposed only if a subclass assigned
        // it.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
