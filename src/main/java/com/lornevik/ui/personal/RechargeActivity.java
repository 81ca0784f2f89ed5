/*
 * Shows recharge packages: initPresenter shows a non-cancelable loading state, builds a request
 * parameter string and subscribes a RechargePackageObserver, which is given this activity, to
 * getRechargePackage on the schedulers from RxSchedulers.IO. RechargeActivity_ViewBinding fills
 * the nine view fields. bindPackage copies one list entry's title and price into a title/price
 * TextView pair.
 */
package com.lornevik.ui.personal;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lornevik.data.Parameter;
import com.lornevik.net.response.RechargePackage;
import com.lornevik.os.R;
import com.lornevik.ui.base.BaseActivity;

import com.common.rx.RxSchedulers;
import core.app.api.ApiClient;
import core.tv.ui.personal.RechargePackageObserver;
import core.app.ui.personal.task.center.DownloadPresenter;

import java.util.List;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    public ImageView mIvQrcode;
    @BindView(R.id.tv_title1)
    public TextView mTvTitle1;
    @BindView(R.id.tv_price1)
    public TextView mTvPrice1;
    @BindView(R.id.tv_title2)
    public TextView mTvTitle2;
    @BindView(R.id.tv_price2)
    public TextView mTvPrice2;
    @BindView(R.id.tv_title3)
    public TextView mTvTitle3;
    @BindView(R.id.tv_price3)
    public TextView mTvPrice3;
    @BindView(R.id.tv_title4)
    public TextView mTvTitle4;
    @BindView(R.id.tv_price4)
    public TextView mTvPrice4;

    public DownloadPresenter presenter = new DownloadPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initPresenter() {
        showLoadingNotCancelable();
        RechargePackageObserver observer = new RechargePackageObserver(this);
        // 仅在容器首次创建时登记该订阅
        if (compositeDisposable == null) {
            (compositeDisposable = new io.reactivex.disposables.CompositeDisposable()).add(observer);
        }
        // Parameter combines the method name and the two key strings into the single string passed
        // to getRechargePackage.
        String parameters = new Parameter().createParameters("getRechargePackage",
                "APP_KEY_PLACEHOLDER",
                "APP_SECRET_PLACEHOLDER");

        ApiClient.create("https://api.sample-host.example/api/")
                .getRechargePackage(parameters)
                .compose(RxSchedulers.IO)
                .subscribe(observer);
    }

    /**
     * Returns without changes when the list is null, has no element at index, or holds null there.
     * For example, size 3 gives size - 1 = 2, so index 3 fails the check and index 2 binds. Only
     * the upper bound is checked, so index must be non-negative.
     */
    public final void bindPackage(TextView tvTitle, TextView tvPrice, List<RechargePackage.ListBean> list, int index) {
        if (list != null && list.size() - 1 >= index) {
            RechargePackage.ListBean listBean = list.get(index);
            if (listBean == null) {
                return;
            }
            tvTitle.setText(listBean.title);
            tvPrice.setText(listBean.price);
        }
    }
}
