/*
 * Runs the account screens against a local ApiServer started before each test and stopped after
 * it. The QR login test plays both sides. The activities poll the server, and the phone helper
 * calls the scan and confirm URLs. The result of LoginActivity is then handed to UserInfoActivity
 * by hand. The other tests set server-side state first, such as a token, a session lifetime or a
 * balance, then wait for the screen to react. tearDown logs out, because AppContext is a singleton
 * shared by all tests.
 */
package core.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lornevik.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.common.data.BaseObservableData;
import com.lornevik.TestUtil;
import com.lornevik.manager.CoinManager;
import com.lornevik.standin.ApiServer;
import com.lornevik.ui.login.LoginActivity;
import com.lornevik.ui.personal.RechargeActivity;
import com.lornevik.ui.personal.UserInfoActivity;
import com.lornevik.ui.widgets.dialog.GrayTipDialog;
import com.lornevik.os.R;

import java.io.InputStream;
import java.net.URL;

import core.common.event.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestUtil.server();
    }

    @After
    public void stop() {
        AppContext.Holder.INSTANCE.logout();
        server.stop();
    }

    static void phone(String url) throws Exception {
        // Reading the whole body makes the request complete. A refused phone step is answered with
        // HTTP 400, for which openStream throws, so a failed scan or confirm fails the test here.
        try (InputStream in = new URL(url).openStream()) {
            in.readAllBytes();
        }
    }

    @Test
    public void qrLoginScannedAndConfirmedReturnsTheAccountToUserInfo() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // UserInfoActivity starts LoginActivity for a result as soon as it is created, and the
        // test builds that login screen itself from the recorded intent.
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        waitFor(() -> login.bindUrl != null);
        login.mBtHowBind.performClick();
        assertEquals(login.bindUrl, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        // currentUrl is the scan URL of the session, and adding user=u1 moves the server session
        // from waiting to scanned for account u1.
        phone(login.currentUrl + "&user=u1");
        waitFor(() -> login.mLayoutScaned.getVisibility() == View.VISIBLE);
        // The confirm step is valid only after the scan, and it gives the account a new token that
        // the polling login screen then receives.
        phone(login.currentUrl.replace("/phone/scan", "/phone/confirm"));
        waitFor(login::isFinishing);
        // Two separately built activities are not linked, so the result is delivered to the user
        // info screen by hand.
        shadowOf(info).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("Bound account: User u1", info.mTvLoginDes.getText().toString());
        assertEquals("u1", AppContext.Holder.INSTANCE.getUserId());
        assertTrue(AppContext.Holder.INSTANCE.isLoggedIn());
    }

    UserInfoActivity boundUserInfo(String serverToken) throws Exception {
        AppContext.Holder.INSTANCE.login("t1", "u2", "U2", "");
        // The app holds token t1. The server answers checkLoginState with true when its token
        // differs, so t1 keeps the user bound, while any other value, such as new, reads as a
        // login elsewhere.
        server.account("u2").token = serverToken;
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void unbindClearsTheAccount() throws Exception {
        UserInfoActivity info = boundUserInfo("t1");
        // Waiting until the loading dialog is gone ensures the unbind click hits the loaded
        // screen.
        waitFor(() -> !info.loadingDialog.isAdded());
        info.mTvUnbind.performClick();
        TestUtil.idle();
        GrayTipDialog dialog = (GrayTipDialog) info.getSupportFragmentManager().findFragmentByTag("GrayTipDialog");
        dialog.mTvConfirm.performClick();
        assertFalse(AppContext.Holder.INSTANCE.isBound());
        assertEquals(info.getString(R.string.bind_account), info.mTvUnbind.getText().toString());
    }

    @Test
    public void loginElsewhereClosesUserInfoAndForgetsTheAccount() throws Exception {
        UserInfoActivity info = boundUserInfo("new");
        waitFor(info::isFinishing);
        assertFalse(AppContext.Holder.INSTANCE.isBound());
    }

    @Test
    public void expiredSessionShowsTheInvalidOverlay() throws Exception {
        // With a lifetime of 0, a session counts as expired once any millisecond has passed since
        // it was created, so the first poll that comes later gets the expired status.
        server.sessionTtlMillis = 0;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.mLayoutInvalid.getVisibility() == View.VISIBLE);
        // Polling must stop once the code has expired.
        assertFalse(login.polling);
    }

    @Test
    public void rechargeShowsTheServersPackages() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The fourth package title is the last item in the server's list, so seeing it means the
        // whole list was shown.
        waitFor(() -> "7000 coins".contentEquals(recharge.mTvTitle4.getText()));
        assertEquals("1.00", recharge.mTvPrice1.getText().toString());
        assertNotNull(recharge.mIvQrcode.getDrawable());
    }

    @Test
    public void event771RefreshesTheCoinBalance() throws Exception {
        // credit creates u2 with a balance of 7 before the app logs in, so after event 771 the
        // only way CoinManager can show 7 is by reading the server.
        server.credit("u2", 7, "reward");
        AppContext.Holder.INSTANCE.login("t", "u2", "User u2", "");
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(771));
        waitFor(() -> "7".equals(CoinManager.Holder.INSTANCE.getCoin()));
    }
}
