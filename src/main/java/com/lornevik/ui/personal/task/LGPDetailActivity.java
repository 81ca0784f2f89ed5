/*
 * Shows the signed-in user's coin detail records in a paged list of twenty rows per request,
 * appending later pages as the user reaches the end. initPresenter sets up the adapter and its
 * load-more module, and then asks for page 1. The load-more listener moves the shared page counter
 * before calling loadPage, whose callback fills the adapter and then ends or completes load-more
 * depending on how many rows came back. A scroll listener keeps the page indicator in step with
 * the first fully visible row.
 */
package com.lornevik.ui.personal.task;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornevik.data.Parameter;
import com.lornevik.net.response.LgpDetail;
import com.lornevik.os.R;
import com.lornevik.ui.base.BaseActivity;
import com.lornevik.ui.widgets.VerticalCenterRecyclerView;

import app.common.net.RxHelper;
import app.common.net.callback.RequestCallback;
import com.common.util.AppLog;
import core.app.api.ApiClient;
import app.main.ui.adapter.CoinDetailAdapter;
import app.main.ui.personal.task.CoinDetailRepository;
import app.main.ui.widget.CustomLoadMoreView;
import core.app.manager.AppContext;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class LGPDetailActivity extends BaseActivity {
    /**
     * Sent as the limit parameter, and also used as the rows-per-page figure to spot the last page
     * and to map row positions to page numbers.
     */
    private static final int REQUEST_LIMIT = 20;
    @BindView(R.id.rv)
    public VerticalCenterRecyclerView mRv;
    @BindView(R.id.tv_page)
    public TextView                   mTvPage;
    public CoinDetailAdapter adapter;
    /**
     * Highest page requested so far, starting at 1; the callbacks compare it with 1 to tell a
     * first load from an appended one.
     */
    public int               page = 1;
    public CoinDetailRepository repository = new CoinDetailRepository();
    public String            customerId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_point_detail;
    }

    @Override
    public void initPresenter() {
        adapter = new CoinDetailAdapter(new ArrayList<>());
        adapter.onAttachedToRecyclerView(mRv);
        adapter.setEmptyView(R.layout.layout_empty_coin_detail);
        // Keeps the empty layout hidden until the first page has answered, so it does not show
        // before any data arrives.
        adapter.setUseEmpty(false);
        mRv.setAdapter(adapter);
        //加载更多模块
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setAutoLoadMore(true);
        // With this off, load-more does not fire while the first page does not fill the screen.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        // Retry from the load-more view reloads the current page without moving the counter.
        loadMoreModule.setLoadMoreView(new CustomLoadMoreView(() -> loadPage(page)));
        loadMoreModule.setOnLoadMoreListener(() -> {
            // The counter moves before the request, so the callback sees page > 1 and appends
            // rather than filling from scratch.
            page++;
            loadPage(page);
        });

        loadMoreModule.setEnableLoadMore(true);

        loadPage(page);
    }

    @Override
    public void initListeners() {
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePageIndicator();
            }
        });
    }

    /**
     * The user id is read again on every call; with none, no request is sent.
     */
    public final void loadPage(int pageNumber) {
        customerId = AppContext.Holder.INSTANCE.getUserId();
        if (TextUtils.isEmpty(customerId)) {
            AppLog.info("未登录");
            return;
        }
        // Only the first page blocks the screen with a dialog; later pages rely on the load-more
        // footer.
        if (page == 1) {
            showLoadingNotCancelable();
        }
        RequestCallback<List<LgpDetail>> callback = new RequestCallback<List<LgpDetail>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();

                if (page == 1) {
                    adapter.setUseEmpty(true);
                    adapter.notifyDataSetChanged();
                }
                BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule.hasLoadMoreView()) {
                    loadMoreModule.loadMoreFail();
                }

                AppLog.error("errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            @Override
            public void onSuccess(List<LgpDetail> lgpDetails) {
                hideLoading();
                if (page == 1) {
                    adapter.setUseEmpty(true);
                    adapter.notifyDataSetChanged();
                }
                if (lgpDetails == null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    updatePageIndicator();

                    List<LgpDetail> data = adapter.getData();
                    if (page == 1) {
                        data.addAll(lgpDetails);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(lgpDetails);
                    }

                    //加载完毕
                    boolean complete = lgpDetails.size() < REQUEST_LIMIT;
                    BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                    if (complete) {
                        loadMoreModule.loadMoreEnd();
                    } else {
                        loadMoreModule.loadMoreComplete();
                    }
                }
            }
        };
        // The customer id, page and limit are packed by createParameters together with the method
        // name and the key and secret pair.
        String parameters = new Parameter().setParameter("customer_id", customerId).setParameter("page", String.valueOf(pageNumber))
                .setParameter("limit", String.valueOf(REQUEST_LIMIT))
                .createParameters("getCoinDetail", "YOUR_APP_KEY", "YOUR_APP_SECRET");
        ApiClient.create("https://api.service.example/api/").getCoinDetail(parameters).compose(RxHelper.TRANSFORMER).subscribe(callback);

        // The callback joins compositeDisposable, which is created here if none exists yet, so it
        // can be disposed along with the others kept there.
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(callback);
    }

    public final void updatePageIndicator() {
        // The cast needs a LinearLayoutManager on mRv. NO_POSITION means no row is fully visible,
        // and the text is then left as it was.
        int firstVisibleItemPosition = ((LinearLayoutManager) mRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return;
        // Rows map to pages in blocks of 20: position 45 gives 45 / 20 + 1 = 3, shown as "3/page".
        int currentPage = firstVisibleItemPosition / REQUEST_LIMIT + 1;

        if (adapter.getData().size() == 0) {
            mTvPage.setText("0/0");
        } else {
            mTvPage.setText(currentPage + "/" + page);
        }
    }
}
