/*
 * Shows the incentive point rules as HTML in one TextView. During presenter setup it reads the
 * rule text cached under "lgp_rule" on an I/O thread and shows it on the main thread if it is not
 * empty. Only after that read has delivered does it start the network request. The request's
 * retries go through RetryPolicy and the shared RxHelper transformer, and a RuleObserver built
 * around this activity takes the result.
 */
package com.lornevik.ui.personal.task.center;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lornevik.data.Parameter;
import com.lornevik.os.R;
import com.lornevik.ui.base.BaseActivity;

import core.app.api.ApiClient;
import core.app.cache.CacheSource;
import core.app.ui.personal.task.center.DownloadPresenter;
import core.app.ui.personal.task.center.RuleObserver;
import app.common.net.RxHelper;
import core.base.net.RetryPolicy;
import com.common.rx.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 激励积分规则
 */
public class LgpRuleActivity extends BaseActivity {


    public static final int INITIAL_INDEX = 0;
    /**
     * Assigned by LgpRuleActivity_ViewBinding from the layout's tv_rule view.
     */
    @BindView(R.id.tv_rule)
    public TextView mTvRule;

    public DownloadPresenter presenter = new DownloadPresenter();

    @Override
    public void initPresenter() {

        // Shows the cached rule text first, then requests the current one
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onNext(Object o) {
                // The cache callable's value is cast straight to String, so it must emit text.
                String result = (String) o;
                // An empty or null cached value leaves the view unchanged, and the network request
                // below still runs.
                if (!TextUtils.isEmpty(result)) {
                    mTvRule.setText(Html.fromHtml(result));
                }
                RuleObserver ruleObserver = new RuleObserver(LgpRuleActivity.this);
                // The observer joins compositeDisposable, created on first use, and is disposed with
                // the activity.
                if (LgpRuleActivity.this.compositeDisposable == null) {
                    LgpRuleActivity.this.compositeDisposable = new CompositeDisposable();
                }
                LgpRuleActivity.this.compositeDisposable.add(ruleObserver);
                // The parameter string names the getLgpRule method and the rule key and secret
                // constants.
                String params = new Parameter().createParameters("getLgpRule", "RULE_APP_KEY", "RULE_APP_SECRET");
                ApiClient.create("https://api.rules.example/api/").getLgpRule(params)
                        .retryWhen(new RetryPolicy(1000, 3)).compose(RxHelper.TRANSFORMER).subscribe(ruleObserver);
            }
        };
        // fromCallable runs the cache lookup on the io scheduler, and observeOn delivers onNext on
        // the main thread so setText may touch the view.
        Observable.fromCallable(new CacheSource("lgp_rule")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lgp_rule;
    }

}
