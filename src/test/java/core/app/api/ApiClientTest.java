package core.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.net.callback.RequestCallback;
import com.lornevik.data.Parameter;
import com.lornevik.net.response.TaskCoinResponse;
import com.lornevik.standin.ApiServer;
import core.base.net.NetTransformer;

import io.reactivex.Observable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    ApiServer server;
    final Object[] result = new Object[3];

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ApiClient.SERVER, "http://127.0.0.1:" + server.port() + "/");
        server.account("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    void call(Observable<?> request) {
        request.compose(NetTransformer.DEFAULT).subscribe(new RequestCallback<Object>() {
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
        for (int i = 0; i < 500 && result[0] == null && result[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Test
    public void taskCoinsArriveParsedAtOnSuccess() {
        call(ApiClient.create("https://ad.tasks.example/api/").getTaskCoins(new Parameter().setParameter("uid", "u1")
                .setParameter("package", "com.lornevik.os").createParameters("getTaskCoins", "AD_APP_KEY", "AD_APP_SECRET")));
        TaskCoinResponse response = (TaskCoinResponse) result[0];
        assertEquals(5f, response.signCoin, 0);
        assertTrue(response.adScore.url.startsWith("http://127.0.0.1:" + server.port() + "/files/"));
        assertEquals(10, response.adScore.score);
    }

    @Test
    public void secondSignInOfTheDayReachesOnErrorWithCodeAndMessage() {
        String params = new Parameter().setParameter("uid", "u1").setParameter("union", "tv")
                .createParameters("signIn", "AD_APP_KEY", "AD_APP_SECRET");
        call(ApiClient.create("https://ad.tasks.example/api/").signIn(params));
        assertEquals(5, result[0]);
        result[0] = null;
        call(ApiClient.create("https://ad.tasks.example/api/").signIn(params));
        assertEquals(1003, result[1]);
        assertEquals("Already signed in today", result[2]);
    }
}
