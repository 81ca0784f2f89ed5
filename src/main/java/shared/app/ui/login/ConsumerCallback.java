/*
 * One tick of the QR login poll, run on a worker thread. Network calls block here, and UI work is
 * posted back to the activity. Until the activity has a currentUrl, a tick opens a login session
 * and shows its QR code. After that, each tick asks for the session state, and every UI step is
 * skipped once the activity's polling flag is false.
 */
package shared.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.common.util.AppLog;
import com.lornevik.manager.CoinManager;
import com.lornevik.net.response.LoginQrCode;
import com.lornevik.net.response.LoginStatus;
import com.lornevik.ui.login.LoginActivity;

import core.app.manager.AppContext;
import io.reactivex.functions.Consumer;

/**
 * LoginActivity's poll tick (every 1.5 s, on a worker thread): fetches a login QR code when none is shown,
 * else asks the session's state: scanned shows the scanned layout, expired the invalid overlay (message 1),
 * confirmed saves the account and returns it (RESULT_OK with nickName, userId, headPortrait).
 */
public class ConsumerCallback implements Consumer<Long> {

    final LoginActivity activity;

    public ConsumerCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        LoginActivity a = activity;
        try {
            if (TextUtils.isEmpty(a.currentUrl)) {
                // requestQrCode also stores the session id in qrHelper, which later check calls
                // send.
                LoginQrCode code = a.qrHelper.requestQrCode();
                // The bitmap is drawn here on the worker thread, so the UI thread only sets it.
                Bitmap qr = a.qrHelper.createQrCode(code.url, 400);
                // Set at once on the worker thread, so the next tick checks the state instead of
                // requesting another code, even before the UI update below has run.
                a.currentUrl = code.url;
                a.runOnUiThread(() -> {
                    // Polling may have stopped between the post and this run; the result is then
                    // dropped.
                    if (!a.polling) return;
                    a.bindUrl = code.url;
                    a.mIv.setImageBitmap(qr);
                    a.mPb.setVisibility(View.GONE);
                    // A new code may be refreshed again after the countdown (MSG_REFRESH).
                    a.countdown = 3;
                    a.mBtRefresh.setEnabled(false);
                    a.handler.sendEmptyMessage(LoginActivity.MSG_REFRESH);
                });
                return;
            }
            // Any status value not named below changes nothing this tick.
            LoginStatus status = a.qrHelper.check();
            a.runOnUiThread(() -> {
                if (!a.polling) return;
                switch (status.status) {
                    case LoginStatus.SCANNED:
                        a.mLayoutScaned.setVisibility(View.VISIBLE);
                        break;
                    case LoginStatus.EXPIRED:
                        a.handler.sendEmptyMessage(LoginActivity.MSG_DISMISS);
                        break;
                    case LoginStatus.CONFIRMED:
                        a.stopRefreshTimer();
                        // Token, user id, nick name and portrait go to the shared AppContext, and
                        // the coin total to CoinManager, before the activity finishes.
                        AppContext.Holder.INSTANCE.login(status.token, status.userId, status.nickName, status.headPortrait);
                        CoinManager.Holder.INSTANCE.setCoin(status.coin);
                        a.setResult(Activity.RESULT_OK, new Intent().putExtra("nickName", status.nickName)
                                .putExtra("userId", status.userId).putExtra("headPortrait", status.headPortrait));
                        a.finish();
                        break;
                }
            });
        } catch (Exception e) {
            // Network, API and QR errors are logged and the tick ends. When requestQrCode fails,
            // currentUrl is still empty, so the next tick requests a code again.
            AppLog.error("login poll: " + e);
        }
    }
}
