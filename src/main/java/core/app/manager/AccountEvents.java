/*
 * Listens on the shared EventBus and turns account events into server requests. Each request uses
 * a fresh ApiClient and the uid from AppContext, is unwrapped by RxHelper.TRANSFORMER, and reports
 * back by updating AppContext or CoinManager and posting result events. register must run once
 * before any event is handled.
 */
package core.app.manager;

import com.common.data.BaseObservableData;
import com.lornevik.data.LoginStateCheckResult;
import com.lornevik.data.Parameter;
import com.lornevik.manager.CoinManager;
import com.lornevik.net.request.AdsUploadEvent;
import com.lornevik.net.response.AdsReward;

import java.util.Observable;
import java.util.Observer;

import app.common.net.RxHelper;
import app.common.net.callback.RequestCallback;
import core.app.api.ApiClient;
import core.common.event.EventBus;

/**
 * Answers the account events on the EventBus (App.onCreate registers it): 772 checks the login state with
 * the server and posts 774 (LoginStateCheckResult; an account logged in elsewhere is forgotten); 771
 * refreshes the coin balance for every CoinListener; 43, 521 and 769 upload the ad statistics, and a reward
 * for a 769 play posts 770.
 */
public class AccountEvents implements Observer {

    /**
     * Single observer instance. Registering it twice depends on EventBus.addObserver ignoring
     * duplicates.
     */
    public static final AccountEvents INSTANCE = new AccountEvents();

    public static void register() {
        EventBus.Holder.INSTANCE.addObserver(INSTANCE);
    }

    /**
     * A new client is built for every request; the lornevik.server property then decides the host
     * actually used.
     */
    static ApiClient api() {
        return ApiClient.create("https://api.login.example/api/");
    }

    /**
     * Builds the request string signed with this app's key and secret.
     */
    static String params(String action, Parameter parameter) {
        return parameter.createParameters(action, "YOUR_APP_KEY", "YOUR_APP_SECRET");
    }

    @Override
    public void update(Observable o, Object arg) {
        // Events that are not BaseObservableData are ignored.
        if (!(arg instanceof BaseObservableData)) {
            return;
        }
        BaseObservableData<?> event = (BaseObservableData<?>) arg;
        AppContext account = AppContext.Holder.INSTANCE;
        // Every request starts from the uid. The uid is "" when no account is bound.
        Parameter user = new Parameter().setParameter("uid", account.getUserId());
        switch (event.getType()) {
            case 772:
                // Adds the token to the same uid parameters before sending.
                api().checkLoginState(params("checkLoginState", user.setParameter("token", account.getToken())))
                        .compose(RxHelper.TRANSFORMER).subscribe(new RequestCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean otherPlaceLogin) {
                                // Forgetting the account fires AppContext's listeners before 774
                                // is posted, so those listeners see the unbind first.
                                if (otherPlaceLogin) {
                                    account.logout();
                                }
                                EventBus.Holder.INSTANCE.post(new BaseObservableData<>(774, new LoginStateCheckResult(true, otherPlaceLogin)));
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // The first flag is false when the check itself failed, so
                                // listeners can tell a failed request from a confirmed login.
                                EventBus.Holder.INSTANCE.post(new BaseObservableData<>(774, new LoginStateCheckResult(false, false)));
                            }
                        });
                break;
            case 771:
                // Skipped when there is no user id, so no balance request is sent for an unbound
                // account.
                if (account.isBound()) {
                    api().getCoin(params("getCoin", user)).compose(RxHelper.TRANSFORMER).subscribe(new RequestCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer coin) {
                            CoinManager.Holder.INSTANCE.setCoin(coin);
                        }

                        // Errors are ignored, so CoinManager keeps the balance it had.
                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                }
                break;
            case 43:
            case 521:
            case 769:
                // An event without AdsUploadEvent data is dropped without any upload.
                if (event.getData() instanceof AdsUploadEvent) {
                    upload(event.getType(), (AdsUploadEvent) event.getData(), account);
                }
                break;
        }
    }

    /**
     * Sends one ad play's statistics. The event type only decides what happens with the reply.
     */
    static void upload(int eventType, AdsUploadEvent ads, AppContext account) {
        Parameter parameter = new Parameter()
                .setParameter("customer_id", ads.customerId != null ? ads.customerId : account.getUserId())
                .setParameter("order_id", ads.orderId)
                .setParameter("type", String.valueOf(ads.type))
                .setParameter("source_type", String.valueOf(ads.sourceType))
                .setParameter("duration", String.valueOf(ads.duration))
                .setParameter("start_time", String.valueOf(ads.startTimeMills))
                .setParameter("source_duration", String.valueOf(ads.sourceDuration))
                .setParameter("finished", String.valueOf(ads.stateFinished));
        api().uploadAdsStatistics(params("uploadAdsStatistics", parameter)).compose(RxHelper.TRANSFORMER)
                .subscribe(new RequestCallback<AdsReward>() {
                    @Override
                    public void onSuccess(AdsReward reward) {
                        // Only 769 plays that earned a positive score change the balance and post
                        // 770. Replies to 43 and 521 are read but not acted on.
                        if (eventType == 769 && reward.score > 0) {
                            CoinManager.Holder.INSTANCE.setCoin(reward.coin);
                            EventBus.Holder.INSTANCE.post(new BaseObservableData<>(770, reward));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
