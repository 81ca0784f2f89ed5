/*
 * Observer for the recharge package request. It fills the activity's four title and price slots
 * from positions 0 to 3 of the response list, draws payUrl as a 400×400 QR bitmap, and hides the
 * loading indicator on both success and error.
 */
package core.tv.ui.personal;

import com.common.rx.observer.BaseObserver;
import com.common.util.AppLog;
import com.lornevik.net.response.RechargePackage;
import com.lornevik.ui.personal.RechargeActivity;

import java.util.List;

import shared.app.ui.login.LoginQrHelper;

/** Shows the four recharge packages and the QR code of the pay URL, then hides the loading. */
public class RechargePackageObserver extends BaseObserver<RechargePackage> {

    final RechargeActivity activity;

    public RechargePackageObserver(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(RechargePackage data) {
        RechargeActivity a = activity;
        List<RechargePackage.ListBean> list = data.list;
        a.bindPackage(a.mTvTitle1, a.mTvPrice1, list, 0);
        a.bindPackage(a.mTvTitle2, a.mTvPrice2, list, 1);
        a.bindPackage(a.mTvTitle3, a.mTvPrice3, list, 2);
        a.bindPackage(a.mTvTitle4, a.mTvPrice4, list, 3);
        // A QR encoding failure is only logged, so the packages stay bound and loading is still
        // hidden below.
        try {
            a.mIvQrcode.setImageBitmap(new LoginQrHelper().createQrCode(data.payUrl, 400));
        } catch (Exception e) {
            AppLog.error("recharge qr: " + e);
        }
        a.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // The base observer's error handling runs first, then loading is hidden so it does not
        // stay up after a failed request.
        super.onError(e);
        activity.hideLoading();
    }
}
