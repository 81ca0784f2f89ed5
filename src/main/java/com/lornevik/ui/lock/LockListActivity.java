/*
 * Shows a five-column grid of app entries that is filled asynchronously, plus a back button and an
 * entry for changing the lock password. initPresenter attaches an empty LockAppAdapter first and
 * then starts an Rx chain: a value from ObservableSource.INSTANCE goes through LoadCallback and
 * the RxSchedulers.IO transformer, and ResultConsumer receives the result. LoadCallback,
 * ResultConsumer and both item listeners are handed this activity. The password stored under
 * "PSW_LOCK" decides whether the modify-password text is shown, and it is passed to
 * ModifyPswDialog on click.
 */
package com.lornevik.ui.lock;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.os.R;
import com.lornevik.ui.base.BaseActivity;
import com.lornevik.ui.widgets.OrderDrawChildRecyclerView;
import com.lornevik.ui.widgets.dialog.ModifyPswDialog;

import io.reactivex.Observable;

import shared.app.data.ObservableSource;
import app.adapter.LockAppAdapter;
import shared.app.ui.lock.ItemChildClickListener;
import shared.app.ui.lock.ItemClickListener;
import shared.app.ui.lock.LoadCallback;
import shared.app.ui.lock.ResultConsumer;
import com.common.util.AppPrefs;
import com.common.rx.RxSchedulers;

import java.util.ArrayList;

public class LockListActivity extends BaseActivity {

	@BindView(R.id.root)
	public RelativeLayout mRoot;
	@BindView(R.id.rv)
	public OrderDrawChildRecyclerView mRv;
	@BindView(R.id.layout_empty)
	public View mEmptyView;
	@BindView(R.id.tv_modify_psw)
	public TextView mModifyPsw;
	public static final int ZERO = 0;
	public LockAppAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_lock;
	}

	@Override
	public void initPresenter() {
		// The adapter starts empty, so the grid is valid before loading finishes. initListeners
		// dereferences this field, so it relies on this method having run first.
		adapter = new LockAppAdapter(new ArrayList<>());
		mRv.setLayoutManager(new GridLayoutManager(this, 5));
		mRv.setAdapter(adapter);
		Observable.fromCallable(ObservableSource.INSTANCE)
				.flatMap(new LoadCallback(this))
				.compose(RxSchedulers.IO)
				.subscribe(new ResultConsumer(this));
	}

	@Override
	public void initListeners() {
		adapter.setOnItemClickListener(new ItemClickListener(this));
		adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
	}

	@Override
	public void initViews() {
		//no psw
		if (TextUtils.isEmpty(AppPrefs.getInstance()
			.prefs.getString("PSW_LOCK", ""))) {
			// INVISIBLE rather than GONE keeps the text's space in the layout while hiding it when
			// no password is stored.
			mModifyPsw.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * With empty true, the placeholder is shown and the list cannot take focus. With false, the
	 * placeholder is GONE and the list becomes focusable again.
	 */
	public final void setEmptyState(boolean empty) {
		mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		mRv.setFocusable(!empty);
	}

	@OnClick({R.id.iv_back, R.id.tv_modify_psw})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_modify_psw:
				// The password is read again at click time, so the dialog gets the value currently
				// stored rather than the one seen in initViews.
				String psw = AppPrefs.getInstance()
					.prefs.getString("PSW_LOCK", "");
				ModifyPswDialog dialog = new ModifyPswDialog(mRoot, psw);
				dialog.show(getSupportFragmentManager(), dialog.tag);
				break;
		}
	}
}
