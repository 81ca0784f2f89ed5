/*
 * Declares the server API as a Retrofit interface and builds clients for it. create points a base
 * URL at the server named by the lornevik.server property, keeping the base URL's path. Each call
 * becomes an RxJava Observable that posts the form field "params" and maps the JSON reply with
 * Gson. Every client that create builds shares one OkHttpClient.
 */
package core.app.api;

import com.lornevik.net.response.AdsReward;
import com.lornevik.net.response.BaseResponse;
import com.lornevik.net.response.LgpDetail;
import com.lornevik.net.response.LoginQrCode;
import com.lornevik.net.response.LoginStatus;
import com.lornevik.net.response.RechargePackage;
import com.lornevik.net.response.TaskApp;
import com.lornevik.net.response.TaskCoinResponse;
import com.lornevik.net.response.ThirdCoinDetail;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * The app's server API. Each method posts the request string of
 * {@link com.lornevik.data.Parameter#createParameters} as the form field "params" to {@code <base>/<method>};
 * the server replies {code, msg, data}, which RxHelper.TRANSFORMER unwraps.
 * getTaskAppList and getRechargePackage are answered with their data alone (their callers only switch threads).
 */
public interface ApiClient {

    /**
     * System property naming the server every base URL is pointed at (only the base URL's path is kept),
     * e.g. -Dlornevik.server=http://127.0.0.1:8080/ ; this is also the default.
     */
    String SERVER = "lornevik.server";

    /**
     * One client shared by every ApiClient that create builds, so all of them use the same
     * connection pool and dispatcher.
     */
    OkHttpClient HTTP = new OkHttpClient();

    /**
     * Builds a new Retrofit instance on each call. baseUrl must parse as an HTTP(S) URL, or
     * HttpUrl.get throws IllegalArgumentException. Retrofit also requires the resulting path to
     * end in "/".
     */
    static ApiClient create(String baseUrl) {
        // Read on every create, so changing the property affects only clients built after the
        // change.
        HttpUrl server = HttpUrl.get(System.getProperty(SERVER, "http://127.0.0.1:8080/"));
        // Only the scheme, host and port are replaced. For example, a base URL whose path is /api/
        // keeps /api/, and each method's relative name such as "signIn" resolves under it.
        HttpUrl url = HttpUrl.get(baseUrl).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        // The Gson converter decodes replies into the declared types. The RxJava2 adapter makes
        // each method return a cold Observable, so the request is sent only when it is subscribed.
        return new Retrofit.Builder().baseUrl(url).client(HTTP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiClient.class);
    }

    /** customer_id, page, limit */
    @FormUrlEncoded @POST("getCoinDetail")
    Observable<BaseResponse<List<LgpDetail>>> getCoinDetail(@Field("params") String params);

    /** customer_id, page, limit */
    @FormUrlEncoded @POST("getThirdCoinDetail")
    Observable<BaseResponse<List<ThirdCoinDetail>>> getThirdCoinDetail(@Field("params") String params);

    /** data: the rule text (HTML) */
    @FormUrlEncoded @POST("getLgpRule")
    Observable<BaseResponse<String>> getLgpRule(@Field("params") String params);

    /** uid, package, group, policy */
    @FormUrlEncoded @POST("getTaskCoins")
    Observable<BaseResponse<TaskCoinResponse>> getTaskCoins(@Field("params") String params);

    /** uid, union; data: the new coin balance. A second sign-in the same day is refused (code 1003). */
    @FormUrlEncoded @POST("signIn")
    Observable<BaseResponse<Integer>> signIn(@Field("params") String params);

    /** uid; replied without envelope */
    @FormUrlEncoded @POST("getTaskAppList")
    Observable<List<TaskApp>> getTaskAppList(@Field("params") String params);

    /** uid, app_id; data: the new coin balance. A second claim is refused (code 1006). */
    @FormUrlEncoded @POST("receiveTaskAppCoin")
    Observable<BaseResponse<Integer>> receiveTaskAppCoin(@Field("params") String params);

    /** no parameters; replied without envelope */
    @FormUrlEncoded @POST("getRechargePackage")
    Observable<RechargePackage> getRechargePackage(@Field("params") String params);

    /** union; data: a new login session and the URL its QR code shows */
    @FormUrlEncoded @POST("getLoginQrCode")
    Observable<BaseResponse<LoginQrCode>> getLoginQrCode(@Field("params") String params);

    /** session_id; data: the session's state and, once confirmed, the account */
    @FormUrlEncoded @POST("checkLoginQrCode")
    Observable<BaseResponse<LoginStatus>> checkLoginQrCode(@Field("params") String params);

    /** uid, token; data: otherPlaceLogin (the account has logged in elsewhere since) */
    @FormUrlEncoded @POST("checkLoginState")
    Observable<BaseResponse<Boolean>> checkLoginState(@Field("params") String params);

    /** uid; data: the coin balance */
    @FormUrlEncoded @POST("getCoin")
    Observable<BaseResponse<Integer>> getCoin(@Field("params") String params);

    /**
     * customer_id, order_id, type, source_type, duration, start_time, source_duration, finished (1/0);
     * data: the reward (a finished type-3 play of an ad order from getTaskCoins) and the balance.
     */
    @FormUrlEncoded @POST("uploadAdsStatistics")
    Observable<BaseResponse<AdsReward>> uploadAdsStatistics(@Field("params") String params);

    /** uid, token; ends that login */
    @FormUrlEncoded @POST("logout")
    Observable<BaseResponse<Boolean>> logout(@Field("params") String params);
}
