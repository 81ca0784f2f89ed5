/*
 * Shows a one-row menu for a single app whose only action is the unlock row. After the first
 * layout, focus lands on that row. Focus changes on the row toggle the selected state of its icon
 * and label. A click runs an AppLockTask for the app's package through RxJava, with an
 * AppLockObserver that receives this dialog. The view fields are filled by
 * LockAppManageDialog_ViewBinding, so they are null before binding and after unbind.
 */
package com.lornevik.ui.widgets.dialog;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.data.AppData;
import com.lornevik.os.R;

import core.app.task.AppLockTask;
import core.app.ui.widget.dialog.AppLockObserver;
import com.common.ui.BaseDialog;
import com.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class LockAppManageDialog extends BaseDialog implements View.OnFocusChangeListener
{

    public static final String TAG = LockAppManageDialog.class.getSimpleName();
    @BindView(R.id.iv_unlock)
    public ImageView mIvUnlock;
    @BindView(R.id.menu_unlock)
    public RelativeLayout mMenuUnlock;

    @BindView(R.id.tv_unlock)
    public TextView mTvUnlock;

    public AppData appData;

    public LockAppManageDialogListener listener;

    public interface LockAppManageDialogListener {
    }

    public LockAppManageDialog(AppData appData, LockAppManageDialogListener listener) {
        this.appData = appData;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_lock_app_manage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the unlock row is registered in setupListeners, so any other id falls through with
        // no effect.
        switch (v.getId())
        {
            case R.id.menu_unlock:
                setMenuSelected(mIvUnlock, mTvUnlock, hasFocus);
                break;
        }
    }

    /**
     * The null checks stop this from throwing if it is called after unbind has nulled the view
     * fields.
     */
    private void setMenuSelected(ImageView iv, TextView tv, boolean selected)
    {
        if(iv != null) {
            iv.setSelected(selected);
        }
        if(tv != null) {
            tv.setSelected(selected);
        }
    }

    @Override
    public void setupListeners() {
        mMenuUnlock.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.menu_unlock})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.menu_unlock:
                // fromCallable runs the AppLockTask only once it is subscribed. The
                // RxSchedulers.IO transformer decides its threads, and the result or error goes to
                // the AppLockObserver built with this dialog.
                Observable.fromCallable(new AppLockTask(appData.packageName)).compose(RxSchedulers.IO).subscribe(new AppLockObserver(this));
                break;

            default:
                break;
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mMenuUnlock.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means focus is requested once, on the first layout,
                // not on every later layout.
                mMenuUnlock.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mMenuUnlock.requestFocus();
                // requestFocusFromTouch also lets the row take focus when the device is in touch
                // mode.
                mMenuUnlock.requestFocusFromTouch();
            }
        });
    }
}
