/*
 * Runs a login screen that polls every 1.5 seconds on the io scheduler and hands each tick to
 * ConsumerCallback together with this activity. The refresh button restarts polling after
 * resetting the QR image and the overlays. A main-thread Handler drives a refresh-button countdown
 * (MSG_REFRESH) and stops polling to show the invalid overlay (MSG_DISMISS). The "how to bind"
 * button opens BindGuideActivity with bindUrl and takes focus after the first layout. The polling
 * and countdown state shared with helpers lives in public fields.
 */
package com.lornevik.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import core.app.util.ToastUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lornevik.os.R;
import com.lornevik.ui.app.App;
import com.lornevik.ui.base.BaseActivity;
import com.lornevik.ui.login.guide.BindGuideActivity;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import shared.app.ui.login.ConsumerCallback;
import shared.app.ui.login.KeyListener;
import shared.app.ui.login.LoginQrHelper;
import shared.app.util.NetworkUtils;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity implements View.OnClickListener  {
	public static final int ZERO = 0;
	@BindView(R.id.iv)
	public ImageView mIv;
	@BindView(R.id.pb)
	public ProgressBar mPb;
	@BindView(R.id.bt_refresh)
	public Button mBtRefresh;
	@BindView(R.id.how_bind)
	public Button mBtHowBind;
	@BindView(R.id.rl_invalid)
	public RelativeLayout mLayoutInvalid;
	@BindView(R.id.layout_scaned)
	public ConstraintLayout mLayoutScaned;
	public Disposable timerDisposable;
	public LoginQrHelper qrHelper = new LoginQrHelper();
	public String currentUrl = "";
	public String lastUrl = "";
	/**
	 * Set true while the interval subscription is meant to be live and false as soon as
	 * stopRefreshTimer runs.
	 */
	public boolean polling = false;
	public static final int MSG_DISMISS = 1;
	public static final int MSG_REFRESH = 2;
	public boolean showGuide = false;
	/**
	 * initPresenter overwrites this default: 0 when NetworkUtils.check passes and 3 otherwise.
	 */
	public int retryLimit = 3;
	/**
	 * This must be set before the first MSG_REFRESH, because the handler only decrements it.
	 */
	public int countdown;
	public String bindUrl = null;

	public static void start(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The "show" extra is read into showGuide. Other launchers that omit it get false.
		intent.putExtra("show", true);
		context.startActivity(intent);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initPresenter() {
		retryLimit = NetworkUtils.check(App.getContext()) ? 0 : 3;
		showGuide = getIntent().getBooleanExtra("show", false);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		boolean available = ni != null && ni.isConnected();
		if (!available)
			ToastUtils.show(this, R.string.no_connect);
		startRefreshTimer();

	}

	@Override
	public void initListeners() {
		mBtRefresh.setOnClickListener(this);
		mBtHowBind.setOnClickListener(this);
		mBtHowBind.getViewTreeObserver()
			.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself, so focus is requested only on the first layout
					// pass and not on every later relayout.
					mBtHowBind.getViewTreeObserver()
						.removeOnGlobalLayoutListener(this);
					requestFocusView(mBtHowBind);
				}
			});
		mBtHowBind.setOnKeyListener(new KeyListener(this));
	}

	public final void startRefreshTimer() {
		//ui state
		if (mPb != null)
			mPb.setVisibility(View.VISIBLE);
		// The previous URL is kept in lastUrl before currentUrl is cleared, and the image and both
		// overlays are reset for the new code.
		lastUrl = currentUrl;
		currentUrl = "";
		mIv.setImageBitmap(null);
		mLayoutScaned.setVisibility(View.GONE);
		mLayoutInvalid.setVisibility(View.GONE);
		//poll every 1.5 s
		polling = true;
		Observable<Long> interval = Observable.interval(1500L, TimeUnit.MILLISECONDS);
		Scheduler workScheduler = Schedulers.io();
		// timerDisposable always holds the newest subscription, so stopRefreshTimer disposes the
		// one currently ticking.
		timerDisposable = interval.subscribeOn(workScheduler)
			.observeOn(workScheduler)
			.subscribe(new ConsumerCallback(this));
		// A CompositeDisposable is created only when none exists, and only then is this timer
		// added to it.
		if (compositeDisposable == null) {
			compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
			compositeDisposable.add(timerDisposable);
		}
	}

	/**
	 * The null and isDisposed guards let this run when no timer was started or one was already
	 * stopped.
	 */
	public final void stopRefreshTimer() {
		polling = false;
		if (timerDisposable != null && !timerDisposable.isDisposed())
			timerDisposable.dispose();
		if (compositeDisposable != null)
			compositeDisposable.dispose();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_refresh:
				// Stopping first disposes the running interval before timerDisposable is
				// overwritten, so only one poll stream ticks.
				stopRefreshTimer();
				startRefreshTimer();
				break;
			case R.id.how_bind:
				Intent intent = new Intent(this, BindGuideActivity.class);
				intent.putExtra("url", bindUrl);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopRefreshTimer();
		if (handler != null) {
			// A null token removes every pending message, which ends a countdown that would
			// otherwise keep rescheduling itself after destroy.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}


	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage can touch views.
	 */
	public android.os.Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_REFRESH:
					// Pre-decrement example with countdown 3: the button shows " (2)", then "
					// (1)", then countdown hits 0. The " (0)" text is overwritten at once, and the
					// button is re-enabled on the third message.
					String countdownText = String.format(" (%d)", --countdown);
					mBtRefresh.setText(getString(R.string.refresh_qrcode) + countdownText);
					if (countdown <= 0) {
						mBtRefresh.setText(getString(R.string.refresh_qrcode));
						mBtRefresh.setEnabled(true);
					} else {
						handler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
					}
					break;
				case MSG_DISMISS:
					stopRefreshTimer();
					// The invalid overlay is shown only if the scanned overlay is not already
					// visible.
					if (mLayoutScaned.getVisibility() != View.VISIBLE)
						mLayoutInvalid.setVisibility(View.VISIBLE);
					break;
			}
		}
	};

}
