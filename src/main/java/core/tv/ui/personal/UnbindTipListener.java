/*
 * Click handler for the unbind confirmation dialog. On confirm it builds signed logout parameters
 * from the current uid and token, clears the local account and sets the coin balance to 0. It then
 * resets the activity's bind display and sends the logout call, ignoring its reply. Cancel does
 * nothing.
 */
package core.tv.ui.personal;

import com.common.rx.observer.BaseObserver;
import com.lornevik.data.Parameter;
import com.lornevik.manager.CoinManager;
import com.lornevik.ui.personal.UserInfoActivity;
import com.lornevik.ui.widgets.dialog.GrayTipDialog;

import app.common.net.RxHelper;
import core.app.api.ApiClient;
import core.app.manager.AppContext;

/** Confirming the unbind dialog forgets the account (and ends its login on the server). */
public class UnbindTipListener implements GrayTipDialog.ClickListener {

    final UserInfoActivity activity;

    public UnbindTipListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        AppContext account = AppContext.Holder.INSTANCE;
        // Built before account.logout(), so the uid and token are read as they were before logging
        // out.
        String params = new Parameter().setParameter("uid", account.getUserId()).setParameter("token", account.getToken())
                .createParameters("logout", "YOUR_APP_KEY", "YOUR_APP_SECRET");
        account.logout();
        CoinManager.Holder.INSTANCE.setCoin(0);
        // Three nulls reset the screen to its unbound state.
        activity.updateBindState(null, null, null);
        // The local state is already cleared, so the device stays logged out whatever this request
        // returns; the empty onNext drops the response.
        ApiClient.create("https://api.login.example/api/").logout(params).compose(RxHelper.TRANSFORMER)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
