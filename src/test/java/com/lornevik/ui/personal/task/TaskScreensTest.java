/*
 * Runs the task-centre screens against the ApiServer from TestUtil.server: the lgp rules and
 * record list, the app-download tasks, sign-in, ad watching and the mall download. Before each
 * test FileProvider's cache is emptied, server account u1 gets token t1 and AppContext logs in
 * with that token and id, so the screens' requests carry the token the server holds for u1.
 * Responses arrive asynchronously and are polled with waitFor. Tests that must hold a result back
 * swap io for a TestScheduler, and stop resets Rx, logs out and stops the server.
 */
package com.lornevik.ui.personal.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lornevik.TestUtil.idle;
import static com.lornevik.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.common.util.AppPrefs;
import com.lornevik.TestUtil;
import com.lornevik.manager.CoinManager;
import com.lornevik.net.response.LgpDetail;
import com.lornevik.net.response.TaskApp;
import com.lornevik.os.R;
import com.lornevik.standin.ApiServer;
import com.lornevik.ui.app.App;
import com.lornevik.data.AdsTask;
import com.lornevik.ui.personal.task.center.LgpRuleActivity;
import com.lornevik.ui.personal.task.center.TaskCenterActivity;
import com.lornevik.ui.widgets.dialog.GrayTipDialog;
import com.lornevik.ui.personal.task.center.apptask.DownloadAppActivity;

import lib.main.ui.page.task.apptask.download.DownloadManager;
import lib.main.ui.page.task.apptask.download.DownloadTask;

import core.app.api.ApiClient;
import core.app.manager.AppContext;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The task centre's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {
    ApiServer server;

    @Before
    public void start() throws Exception {
        // FileProvider keeps the files root of the first test's app
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is made accessible and read with get(null).
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = TestUtil.server();
        server.account("u1").token = "t1";
        // Logs in with the same token and id just given to the server account.
        AppContext.Holder.INSTANCE.login("t1", "u1", "User", "");
    }

    @After
    public void stop() {
        // runs the click debouncing's re-enable that ButterKnife posted
        idle();
        RxJavaPlugins.reset();
        AppContext.Holder.INSTANCE.logout();
        server.stop();
    }

    @Test
    public void rulesShowServerTextAfterCachedOne() throws Exception {
        // A cached rule is stored first, so the screen must show it before the server's text
        // replaces it.
        AppPrefs.getInstance().prefs.edit().putString("lgp_rule", "<p>cached rule</p>").apply();
        List<String> shown = new ArrayList<>();
        LgpRuleActivity activity = Robolectric.buildActivity(LgpRuleActivity.class).create().get();
        // The watcher records every text change and prefixes any change made off the main looper,
        // so the expected values also show that both updates ran on the main thread.
        activity.mTvRule.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                shown.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "off main: ") + s.toString().trim());
            }
        });
        // Two changes are expected: first the cached rule with its markup gone and trimmed, then
        // text starting with the server's rule, which is also written back to lgp_rule as HTML.
        waitFor(() -> shown.size() == 2);
        assertEquals("cached rule", shown.get(0));
        assertTrue(shown.get(1).startsWith("Sign in once a day"));
        assertTrue(AppPrefs.getInstance().prefs.getString("lgp_rule", "").startsWith("<p>Sign in once a day"));
    }

    @Test
    public void detailRetriesAFailedPageFromItsRowThenStopsAfterShortOne() throws Exception {
        List<String> records = new ArrayList<>();
        // 45 credits make pages of 20, 20 and 5. records.add(0, ...) builds the list newest first,
        // the order in which the detail screen is expected to show rows.
        for (int i = 0; i < 45; i++) {
            server.credit("u1", 1, "record " + i);
            records.add(0, "record " + i);
        }
        LGPDetailActivity activity = Robolectric.buildActivity(LGPDetailActivity.class).setup().get();
        BaseLoadMoreModule more = activity.adapter.getLoadMoreModule();
        waitFor(() -> activity.adapter.getData().size() == 20);
        // the module takes 50 ms to see that the first page fills the screen
        idle(100);
        String up = System.getProperty(ApiClient.SERVER);
        // ApiClient.SERVER is pointed at an unreachable address, so the second page's request
        // fails and the load-more module reports Fail; the working address is restored before the
        // retry.
        System.setProperty(ApiClient.SERVER, "http://127.0.0.1:1/");
        activity.mRv.scrollToPosition(activity.adapter.getItemCount() - 1);
        waitFor(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
        System.setProperty(ApiClient.SERVER, up);
        idle(100);
        // The last adapter position is the load-more footer in its failed state; clicking it
        // retries the page, giving 40 rows. One more scroll loads the short page of 5, and the
        // status must become End with all 45 rows in newest-first order.
        activity.mRv.findViewHolderForAdapterPosition(activity.adapter.getItemCount() - 1).itemView.performClick();
        waitFor(() -> activity.adapter.getData().size() == 40);
        activity.mRv.scrollToPosition(activity.adapter.getItemCount() - 1);
        waitFor(() -> more.getLoadMoreStatus() == LoadMoreStatus.End);
        List<String> shown = new ArrayList<>();
        for (LgpDetail row : activity.adapter.getData()) shown.add(row.desc);
        assertEquals(records, shown);
    }

    @Test
    public void detailClosedWhileALaterPageLoadsTakesNoResult() throws Exception {
        // 25 credits leave a second page of 5 after the first 20.
        for (int i = 0; i < 25; i++) server.credit("u1", 1, "record " + i);
        ActivityController<LGPDetailActivity> controller = Robolectric.buildActivity(LGPDetailActivity.class).setup();
        LGPDetailActivity activity = controller.get();
        waitFor(() -> activity.adapter.getData().size() == 20);
        idle(100);
        // The TestScheduler goes in only after the first page has arrived, so just the next page's
        // io work is held.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        activity.mRv.scrollToPosition(activity.adapter.getItemCount() - 1);
        idle(100);
        assertEquals(LoadMoreStatus.Loading, activity.adapter.getLoadMoreModule().getLoadMoreStatus());
        // The activity is destroyed while the held request is pending. Triggering it afterwards
        // must neither add the remaining 5 rows nor raise an Rx error.
        controller.pause().stop().destroy();
        io.triggerActions();
        idle();
        assertEquals(20, activity.adapter.getData().size());
        assertEquals(List.of(), errors);
    }

    @Test
    public void taskRowWithoutImageShowsThePlaceholderNotTheLastPoster() throws Exception {
        DownloadAppActivity activity = Robolectric.buildActivity(DownloadAppActivity.class).setup().get();
        waitFor(() -> activity.adapter.getData().size() == 3 && activity.mRv.findViewHolderForAdapterPosition(0) != null);
        ImageView poster = activity.mRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_poster);
        // Waits until the first row's poster holds a loaded bitmap, so the placeholder checked
        // afterwards cannot be the one shown before loading.
        waitFor(() -> poster.getDrawable() instanceof BitmapDrawable);
        ((TaskApp) activity.adapter.getData().get(0)).img = "";
        // the row is bound again in place, as a recycled row is
        activity.mRv.setItemAnimator(null);
        activity.adapter.notifyItemChanged(0);
        idle();
        // getCreatedFromResId gives the resource the drawable came from, which tells the
        // placeholder apart from a leftover bitmap.
        assertEquals(R.drawable.app_task_placeholder, shadowOf(poster.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void taskAppDownloadsWithProgressAndRewardMarksRow() throws Exception {
        DownloadAppActivity activity = Robolectric.buildActivity(DownloadAppActivity.class).setup().get();
        waitFor(() -> activity.adapter.getData().size() == 3 && activity.mRv.findViewHolderForAdapterPosition(0) != null);
        View row = activity.mRv.findViewHolderForAdapterPosition(0).itemView;
        // The click starts the download and registers a task in DownloadManager under the row's
        // url. The listener is added right after, so it sees progress reported from then on.
        row.performClick();
        List<Integer> progress = new ArrayList<>();
        DownloadManager.SingletonHolder.INSTANCE.tasks.get(((TaskApp) activity.adapter.getData().get(0)).url).listeners.add(new DownloadTask.Listener() {
            public void onDownloadFailed(String url, Object tag, String msg) { }
            public void onDownloadPaused(String url, Object tag) { }
            public void onDownloadProgress(String url, Object tag, boolean cancelled, int p, File file) {
                progress.add(p);
            }
        });
        TextView coin = row.findViewById(R.id.tv_coin);
        waitFor(() -> coin.getText().toString().equals(activity.getString(R.string.installing)));
        // At least three progress reports, the second strictly between 0 and 100 and the last
        // exactly 100, show partial progress before completion. The screen then starts the
        // installer by the package archive MIME type.
        assertTrue(progress.size() > 2 && progress.get(1) > 0 && progress.get(1) < 100);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        Intent install = shadowOf(App.getContext()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.lornevik.video";
        // Marking the task's package installed in the shadow package manager lets the second click
        // claim the reward; the row then shows had_received and the balance is 20.
        shadowOf(App.getContext().getPackageManager()).installPackage(installed);
        row.performClick();
        waitFor(() -> coin.getText().toString().equals(activity.getString(R.string.had_received)));
        assertEquals("20", CoinManager.Holder.INSTANCE.getCoin());
    }

    TaskCenterActivity taskCenter() throws Exception {
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // coinResponse is non-null once the screen's data call has returned, and the tests below
        // read from it.
        waitFor(() -> activity.coinResponse != null);
        return activity;
    }

    @Test
    public void taskCoinsShowAndSecondSignInIsRefused() throws Exception {
        TaskCenterActivity activity = taskCenter();
        // The server's rewards show with a plus sign and one decimal: 5 for sign-in and 10 for
        // watching ads. Signing in raises mTvCoin to 5, and a second click only gets the
        // can_not_sign_in_repeat toast.
        assertEquals("+5.0", activity.mTvSignInCoin.getText().toString());
        assertEquals("+10.0", activity.mTvWatchAdsCoin.getText().toString());
        activity.mTvSignIn.performClick();
        waitFor(() -> activity.mTvCoin.getText().toString().equals("5"));
        assertEquals(activity.getString(R.string.had_signed_in), activity.mTvSignIn.getText().toString());
        activity.mTvSignIn.performClick();
        assertEquals(activity.getString(R.string.can_not_sign_in_repeat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playedAdRaisesTheBalance() throws Exception {
        TaskCenterActivity center = taskCenter();
        center.mLayoutWatchAds.performClick();
        // The started intent carries the AdsTask under "data". A 3000 ms MediaInfo is registered
        // for its url so the shadow media player can play it through to the end.
        Intent intent = shadowOf(center).getNextStartedActivity();
        AdsTask task = intent.getParcelableExtra("data");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(task.url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        PlayAdsActivity activity = Robolectric.buildActivity(PlayAdsActivity.class, intent).setup().get();
        assertEquals("+10", activity.mTvCoinAnim.getText().toString());
        // Once the countdown reads play_end the 10 coins are credited, and the task centre still
        // open behind shows the new balance.
        waitFor(() -> activity.getString(R.string.play_end).equals(activity.mTvCountDown.getText().toString()));
        assertEquals("10", CoinManager.Holder.INSTANCE.getCoin());
        assertEquals("10", center.mTvCoin.getText().toString());
    }

    @Test
    public void mallDownloadsWhenNotInstalled() throws Exception {
        TaskCenterActivity activity = taskCenter();
        // The first mall click shows a GrayTipDialog. Confirming it and running one main-looper
        // task starts a download keyed by the store link from coinResponse.
        activity.mLayoutGoMall.performClick();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GrayTipDialog) ((GrayTipDialog) f).mTvConfirm.performClick();
        }
        shadowOf(Looper.getMainLooper()).runOneTask();
        String link = activity.coinResponse.store.link;
        assertTrue(DownloadManager.SingletonHolder.INSTANCE.tasks.containsKey(link));
        // A second click while that download is in the DownloadManager shows tip_downloading_mall.
        activity.mLayoutGoMall.performClick();
        assertEquals(activity.getString(R.string.tip_downloading_mall), ShadowToast.getTextOfLatestToast());
        // The task leaves the manager's map once it finishes; the installer is then started and
        // apk/mall.apk under the files dir is non-empty.
        waitFor(() -> !DownloadManager.SingletonHolder.INSTANCE.tasks.containsKey(link));
        Intent install = shadowOf(App.getContext()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(App.getContext().getFilesDir(), "apk/mall.apk").length() > 0);
    }
}
