/*
 * Shows the bound account's name, avatar and coin count, and drives binding, unbinding, recharge
 * and task-center navigation. initPresenter registers the activity with the EventBus, AppContext
 * and CoinManager singletons. It then opens LoginActivity when no user id is stored, or otherwise
 * posts a 772 event and waits for a 774 event in update. Login results come back through
 * onActivityResult or onLoginStateChanged, and both end in updateBindState. The button text set
 * there later decides what the unbind button does. onDestroy removes all three registrations.
 */
package com.lornevik.ui.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.app.util.ToastUtils;
import core.app.util.ViewUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.data.BaseObservableData;
import com.lornevik.data.LoginStateCheckResult;
import com.lornevik.os.R;
import com.lornevik.ui.app.App;
import com.lornevik.ui.base.BaseActivity;
import com.lornevik.ui.login.LoginActivity;
import com.lornevik.ui.personal.task.center.TaskCenterActivity;
import com.lornevik.ui.widgets.dialog.GrayTipDialog;

import com.common.ui.BaseDialog;
import core.common.event.EventBus;
import core.app.manager.AppContext;
import com.lornevik.manager.CoinManager;
import core.tv.ui.personal.UnbindTipListener;

import java.util.Observable;
import java.util.Observer;

public class UserInfoActivity extends BaseActivity implements CoinManager.CoinListener, AppContext.LoginListener, Observer {

    @BindView(R.id.root)
    public ConstraintLayout mRoot;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_loginDes)
    public TextView mTvLoginDes;
    @BindView(R.id.tv_unbind)
    public TextView mTvUnbind;

    public String nickName = null;
    public String userId = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initPresenter() {
        // Listeners are registered before any event is posted, so replies such as the 774 check
        // result reach update.
        EventBus.Holder.INSTANCE.addObserver(this);
        AppContext.Holder.INSTANCE.addListener(this);
        CoinManager.Holder.INSTANCE.addListener(this);
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(771));
        loadUserInfo();
        // loadUserInfo has just set userId. With no stored user, login starts instead of the 772
        // check. The loading indicator is shown only on the check path, where update's 774 case
        // hides it.
        if (TextUtils.isEmpty(userId)) {
            startLoginActivity();
        } else {
            showLoadingNotCancelable();
            EventBus.Holder.INSTANCE.post(new BaseObservableData<>(772));
        }
    }

    public final void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // onActivityResult matches request code 10000 and finishes this activity when login is
        // cancelled.
        startActivityForResult(intent, 10000);
    }

    /**
     * 读取用户信息
     */
    public final void loadUserInfo() {
        AppContext holder = AppContext.Holder.INSTANCE;
        userId = holder.getUserId();
        // With no user id the method returns before touching the views, so nickName and the coin
        // text keep their earlier values.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        nickName = holder.getNickName();
        String headImg = holder.getHeadPortrait();
        updateBindState(nickName, userId, headImg);
        mTvCoin.setText(CoinManager.Holder.INSTANCE.getCoin());
    }

    /**
     * 更新绑定状态
     */
    public final void updateBindState(String nickName, String userId, String headImg) {
        this.userId = userId;
        if (!TextUtils.isEmpty(userId)) {
            String currentBind = getString(R.string.current_bind_account);
            currentBind = String.format(currentBind, nickName);
            mTvLoginDes.setText(currentBind);
            // This text doubles as state: onClick compares it with bind_account to choose between
            // login and the unbind dialog.
            mTvUnbind.setText(R.string.unbind_account);
            ViewUtils.loadAvatar(this,
                    mIvHead,
                    headImg,
                    R.drawable.head_portrait_default);
        } else {
            mTvUnbind.setText(R.string.bind_account);
            mTvLoginDes.setText(R.string.not_bind);
        }
    }

    @Override
    public void onCoinChanged(int coin) {
        mTvCoin.setText(String.valueOf(coin));
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a change to logged in is handled; a logout notification leaves the views unchanged.
        if (isLogin) {
            loadUserInfo();
            EventBus.Holder.INSTANCE.post(new BaseObservableData<>(771));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                // Cancelling login closes this page whichever path opened the login screen,
                // including the bind and task-center clicks.
                if (resultCode == RESULT_CANCELED) {
                    finish();
                } else if (resultCode == RESULT_OK) {
                    // An OK result without extras is ignored, leaving the previous bind state and
                    // showing no success toast.
                    if (data == null) {
                        return;
                    }
                    ToastUtils.show(this, R.string.bind_succeed);
                    nickName = data.getStringExtra("nickName");
                    userId = data.getStringExtra("userId");
                    String headImg = data.getStringExtra("headPortrait");
                    updateBindState(nickName, userId, headImg);
                    mTvCoin.setText(CoinManager.Holder.INSTANCE.getCoin());
                }
                break;
        }
    }

    @OnClick({R.id.tv_recharge, R.id.tv_unbind, R.id.tv_taskCenter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_unbind:
                CharSequence bindTip = mTvUnbind.getText();
                String bind = getString(R.string.bind_account);
                // The mode comes from the button label set by updateBindState. The bind_account
                // text means no account is bound, so login opens; any other text shows the unbind
                // confirmation dialog.
                boolean bindMode = TextUtils.equals(bindTip, bind);
                if (bindMode) {
                    startLoginActivity();
                } else {
                    BaseDialog dialog = new GrayTipDialog(mRoot, new UnbindTipListener(this));
                    dialog.show(getSupportFragmentManager(), dialog.tag);
                }
                break;
            case R.id.tv_taskCenter:
                // The id is read from AppContext rather than the userId field, so a login recorded
                // there but not yet shown on this page still counts.
                String userId = AppContext.Holder.INSTANCE.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    startLoginActivity();
                    return;
                }
                TaskCenterActivity.start(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each singleton holds this activity, so all three registrations are removed to stop
        // callbacks into a destroyed page. The AppContext list is edited directly after a null and
        // membership check.
        EventBus.Holder.INSTANCE.deleteObserver(this);
        AppContext holder = AppContext.Holder.INSTANCE;
        if (holder.listeners != null && holder.listeners.contains(this)) {
            holder.listeners.remove(this);
        }
        CoinManager.Holder.INSTANCE.removeListener(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof BaseObservableData) {
            BaseObservableData observableData = (BaseObservableData) arg;
            // Only type 774 is handled. Its payload is cast to LoginStateCheckResult, so any other
            // payload for 774 would throw.
            switch (observableData.getType()) {
                case 774:
                    LoginStateCheckResult result = (LoginStateCheckResult) observableData.getData();
                    hideLoading();
                    // A successful check closes the page only when otherPlaceLogin is set;
                    // otherwise the page stays as loaded.
                    if (result.requestSucceed) {
                        if (result.otherPlaceLogin) {
                            finish();
                        }
                    } else {
                        GrayTipDialog dialog = new GrayTipDialog(mRoot, new GrayTipDialog.ClickListener() {
                            @Override
                            public void onConfirm() {
                                // Retry repeats initPresenter's check step: loading is shown again
                                // and 772 is posted, so a later 774 comes back through this same
                                // method.
                                showLoadingNotCancelable();
                                EventBus.Holder.INSTANCE.post(new BaseObservableData<>(772));
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                        dialog.title = App.getContext().getResources().getString(R.string.soft_tip);
                        dialog.tip = App.getContext().getResources().getString(R.string.request_failed_retry);
                        dialog.cancelFocused = false;
                        dialog.show(getSupportFragmentManager(), dialog.tag);
                    }
                    break;
            }
        }
    }
}
