/*
 * Stacks three fragments in one container and moves between them on EventBus events: the home is
 * added hidden beneath the boot ad, 521 swaps the ad for the guide or shows the home, 58 records
 * the guide as done and shows the home, and 516 rebuilds the home for a new theme. Key presses go
 * to the topmost visible BaseFragment before the activity's own handling. A connectivity receiver
 * keeps the home's network icon current; it and the EventBus observer are added in initData and
 * removed in onDestroy.
 */
package com.lornevik.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.common.data.BaseObservableData;
import com.common.util.AppPrefs;
import com.lornevik.os.R;
import com.lornevik.ui.ads.BootAdsFragment;
import com.lornevik.ui.base.BaseActivity;
import com.lornevik.ui.guide.GuideFragment;
import com.lornevik.ui.home.HomePresenterImpl;
import com.lornevik.ui.home.mining.MiningHomeFragment;
import com.lornevik.ui.home.newtv.NewTvHomeFragment;
import com.lornevik.ui.widgets.CustomMarqueeTextView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.main.ui.lock.base.mvp.HomePresenter;
import core.app.util.ViewUtils;
import core.common.event.EventBus;
import shared.app.util.NetworkUtils;
import ui.lock.BaseFragment;
import ui.lock.LockFragment;

/**
 * The launcher's start: the boot ad, the guide on the first run, then the home of UI_MODEL, which
 * waits hidden beneath them.
 */
public class MainActivity extends BaseActivity implements Observer {
    public CustomMarqueeTextView mMarqueeTv;
    public BootAdsFragment splashAds;
    public HomePresenter homePresenter;
    public Fragment home;
    public GuideFragment guide;
    // the home's network icon follows the network
    public BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The view check skips broadcasts that arrive before the home's views exist or after
            // they are gone; signal strength is always passed as 0.
            if (home instanceof LockFragment && home.getView() != null) {
                ((LockFragment) home).showState(ViewUtils.getNetworkType(context), 0, NetworkUtils.check(context));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        homePresenter = new HomePresenterImpl();
    }

    @Override
    public void initData() {
        // Registered before the fragments are added, so events they send from then on reach
        // update.
        EventBus.Holder.INSTANCE.addObserver(this);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        home = newHome();
        splashAds = new BootAdsFragment();
        // The home goes in first and hidden, the ad after it, so getFragments lists the ad later
        // and shown picks it; commitNow makes both present before initData returns.
        getSupportFragmentManager().beginTransaction().add(R.id.container, home).hide(home)
                .add(R.id.container, splashAds).commitNow();
    }

    public Fragment newHome() {
        // 0 new TV theme, 1 mining theme
        return AppPrefs.getInstance().prefs.getInt("UI_MODEL", 0) == 1 ? new MiningHomeFragment() : new NewTvHomeFragment();
    }

    @Override
    public void update(Observable o, Object arg) {
        switch (((BaseObservableData) arg).getType()) {
            case 521: // boot ad over
                // A repeated 521 after the ad was removed does nothing.
                if (splashAds == null) return;
                getSupportFragmentManager().beginTransaction().remove(splashAds).commitNow();
                splashAds = null;
                // GUIDE_FINISHED is false on the first run, so the guide is added above the still
                // hidden home.
                if (AppPrefs.getInstance().prefs.getBoolean("GUIDE_FINISHED", false)) {
                    showHome();
                } else {
                    guide = new GuideFragment();
                    Bundle args = new Bundle();
                    // UI_MODEL 0 passes true and 1 passes false, matching the home newHome built.
                    args.putBoolean("isNewTvTheme", AppPrefs.getInstance().prefs.getInt("UI_MODEL", 0) == 0);
                    guide.setArguments(args);
                    getSupportFragmentManager().beginTransaction().add(R.id.container, guide).commitNow();
                }
                break;
            case 58: // guide over
                // apply writes asynchronously; the stored flag makes later starts skip the guide.
                AppPrefs.getInstance().prefs.edit().putBoolean("GUIDE_FINISHED", true).apply();
                getSupportFragmentManager().beginTransaction().remove(guide).commitNow();
                guide = null;
                showHome();
                break;
            case 516: // theme switched
                Fragment old = home;
                home = newHome();
                // Removing the old home and adding the new one in one transaction never shows two
                // homes; the new one starts hidden until showHome reveals it.
                getSupportFragmentManager().beginTransaction().remove(old).add(R.id.container, home).hide(home).commitNow();
                showHome();
                break;
        }
    }

    public void showHome() {
        getSupportFragmentManager().beginTransaction().show(home).commitNow();
    }

    /**
     * The fragment on top: the boot ad, the guide, else the home.
     */
    public BaseFragment shown() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks from the last added so a visible guide or ad above the home wins; hidden fragments
        // and those not BaseFragment are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof BaseFragment && !f.isHidden()) return (BaseFragment) f;
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseFragment f = shown();
        // The fragment sees the key first; only when it returns false, or none is shown, does the
        // default handling run.
        return f != null && f.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseFragment f = shown();
        return f != null && f.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Undoes initData's registrations so neither the bus nor the system calls this activity
        // after destruction.
        EventBus.Holder.INSTANCE.deleteObserver(this);
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }
}
