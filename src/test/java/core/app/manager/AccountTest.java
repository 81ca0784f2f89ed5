package core.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.common.data.BaseObservableData;
import com.lornevik.data.LoginStateCheckResult;
import com.lornevik.standin.ApiServer;
import com.lornevik.ui.login.LoginActivity;
import com.lornevik.ui.personal.RechargeActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Observer;
import java.util.function.BooleanSupplier;

import core.app.api.ApiClient;
import core.common.event.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account jobs through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ApiClient.SERVER, "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stop() {
        AppContext.Holder.INSTANCE.logout();
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void phone(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            in.readAllBytes();
        }
    }

    @Test
    public void qrLoginScannedAndConfirmedReturnsTheAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.bindUrl != null);
        login.mBtHowBind.performClick();
        assertEquals(login.bindUrl, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        phone(login.currentUrl + "&user=u1");
        waitFor(() -> login.mLayoutScaned.getVisibility() == View.VISIBLE);
        phone(login.currentUrl.replace("/phone/scan", "/phone/confirm"));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("User u1", shadowOf(login).getResultIntent().getStringExtra("nickName"));
        assertEquals("u1", AppContext.Holder.INSTANCE.getUserId());
        assertTrue(AppContext.Holder.INSTANCE.isLoggedIn());
    }

    @Test
    public void expiredSessionShowsTheInvalidOverlay() throws Exception {
        server.sessionTtlMillis = 0;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.mLayoutInvalid.getVisibility() == View.VISIBLE);
        assertFalse(login.polling);
    }

    @Test
    public void rechargeShowsTheServersPackages() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> "7000 coins".contentEquals(recharge.mTvTitle4.getText()));
        assertEquals("1.00", recharge.mTvPrice1.getText().toString());
        assertNotNull(recharge.mIvQrcode.getDrawable());
    }

    @Test
    public void loginStateCheckTellsOfALoginElsewhere() throws Exception {
        AppContext.Holder.INSTANCE.login("old", "u2", "U2", "");
        server.account("u2").token = "new";
        Object[] reply = new Object[1];
        Observer observer = (o, arg) -> {
            if (((BaseObservableData<?>) arg).getType() == 774) reply[0] = ((BaseObservableData<?>) arg).getData();
        };
        EventBus.Holder.INSTANCE.addObserver(observer);
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(772));
        waitFor(() -> reply[0] != null);
        EventBus.Holder.INSTANCE.deleteObserver(observer);
        assertTrue(((LoginStateCheckResult) reply[0]).otherPlaceLogin);
        assertFalse(AppContext.Holder.INSTANCE.isBound());
    }
}
