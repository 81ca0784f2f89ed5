/*
 * Sends a real signIn request through ApiClient and RxHelper.TRANSFORMER to the local ApiServer
 * and checks both callback paths. call subscribes a RequestCallback that fills result, then blocks
 * until the success or the error slot is set. The account u1 is created before each test with 0
 * coins, so the expected numbers follow from the server's sign-in rule.
 */
package core.app.api;

import static com.lornevik.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;

import app.common.net.callback.RequestCallback;
import com.lornevik.TestUtil;
import com.lornevik.data.Parameter;
import com.lornevik.standin.ApiServer;
import app.common.net.RxHelper;

import io.reactivex.Observable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    ApiServer server;
    /**
     * Slot 0 holds the success value, slot 1 the error code and slot 2 the error message.
     */
    final Object[] result = new Object[3];

    @Before
    public void start() throws Exception {
        server = TestUtil.server();
        server.account("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    void call(Observable<?> request) throws InterruptedException {
        request.compose(RxHelper.TRANSFORMER).subscribe(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
            }

            @Override
            public void onError(int code, String msg) {
                result[1] = code;
                result[2] = msg;
            }
        });
        waitFor(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void secondSignInOfTheDayReachesOnErrorWithItsCode() throws Exception {
        String params = new Parameter().setParameter("uid", "u1").setParameter("union", "tv")
                .createParameters("signIn", "AD_APP_KEY", "AD_APP_SECRET");
        call(ApiClient.create("https://ad.tasks.example/api/").signIn(params));
        // The first sign-in of the day adds SIGN_COIN, which is 5, to the new zero balance, and
        // the server returns the balance, 5.
        assertEquals(5, result[0]);
        // Clearing the slot keeps the next waitFor from returning at once on the old success.
        result[0] = null;
        call(ApiClient.create("https://ad.tasks.example/api/").signIn(params));
        // The second sign-in on the same day is refused with code 1003, which must arrive in
        // onError.
        assertEquals(1003, result[1]);
    }
}
