/*
 * Activity that lists the logged-in customer's third-party coin records in a paged RecyclerView.
 * initViews builds the adapter and its load-more module and requests page 1. Each load-more
 * advances the page counter and requests the next page. Each request signs its parameters through
 * Parameter.createParameters, goes out through ApiClient, and keeps its callback in
 * compositeDisposable. A short page ends loading, a full page allows another, and an error marks
 * the load as failed.
 */
package com.lornevik.ui.third;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.AppLog;
import com.lornevik.data.Parameter;
import com.lornevik.net.response.ThirdCoinDetail;
import com.lornevik.os.R;
import com.lornevik.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ThirdCoinDetailAdapter;
import app.common.net.RxHelper;
import app.common.net.callback.RequestCallback;
import core.app.api.ApiClient;
import core.app.manager.AppContext;

/**
 * The third-party coin records of the logged-in customer, REQUEST_LIMIT rows a page, more as the list
 * reaches its end.
 */
public class ThirdCoinDetailActivity extends BaseActivity {
    /**
     * Page size sent as the limit parameter, and also the threshold that decides whether more
     * pages exist.
     */
    private static final int REQUEST_LIMIT = 20;
    public RecyclerView mRv;
    public ThirdCoinDetailAdapter adapter;
    /**
     * Pages count from 1, and the counter only moves forward.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_coin_detail;
    }

    @Override
    public void initViews() {
        mRv = findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThirdCoinDetailAdapter(new ArrayList<>());
        mRv.setAdapter(adapter);
        // ++page runs before loadPage, so the first load-more asks for page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(++page));
        loadPage(page);
    }

    public final void loadPage(int pageNumber) {
        String customerId = AppContext.Holder.INSTANCE.getUserId();
        // With no user id, no request is sent, so the load-more state stays as it was.
        if (TextUtils.isEmpty(customerId)) {
            AppLog.info("未登录");
            return;
        }
        RequestCallback<List<ThirdCoinDetail>> callback = new RequestCallback<List<ThirdCoinDetail>>() {
            @Override
            public void onSuccess(List<ThirdCoinDetail> details) {
                adapter.addData(details);
                // With a limit of 20, a page of 20 rows keeps loading open, while a page of 7 or
                // of 0 rows marks the end.
                if (details.size() < REQUEST_LIMIT) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                adapter.getLoadMoreModule().loadMoreFail();
                AppLog.error("errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        };
        String parameters = new Parameter().setParameter("customer_id", customerId).setParameter("page", String.valueOf(pageNumber))
                .setParameter("limit", String.valueOf(REQUEST_LIMIT))
                .createParameters("getThirdCoinDetail", "YOUR_APP_KEY", "YOUR_APP_SECRET");
        ApiClient.create("https://api.service.example/api/").getThirdCoinDetail(parameters).compose(RxHelper.TRANSFORMER).subscribe(callback);
        // Created on first use, so every request's callback joins the same set.
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        // RequestCallback is itself a Disposable, since CompositeDisposable.add takes one, so the
        // set can cancel the request.
        compositeDisposable.add(callback);
    }
}
