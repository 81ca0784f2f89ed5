/*
 * Drives the settings menu of the launcher home screen and the screens it opens. Each test starts
 * from fresh data and a started MainActivity. openMenu clicks the top settings icon and returns
 * the dialog found by its tag. click opens a new menu every time, presses one item and returns the
 * next activity intent recorded on the application. Tests that change the AppSettings or
 * AppContext singletons restore them in finally blocks, because those values outlive the test.
 * close destroys the activity and clears the prefs.
 */
package com.lornevik.ui.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lornevik.TestUtil.idle;
import static com.lornevik.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.tv.TvContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.common.data.BaseObservableData;
import com.common.util.AppPrefs;
import com.lornevik.TestUtil;
import com.lornevik.data.ThirdCoinInfo;
import com.lornevik.launcher.MainActivity;
import com.lornevik.os.R;
import com.lornevik.standin.ApiServer;
import com.lornevik.ui.home.mining.MiningHomeFragment;
import com.lornevik.ui.home.newtv.NewTvHomeFragment;
import com.lornevik.ui.lock.LockListActivity;
import com.lornevik.ui.third.ThirdCoinDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import core.app.manager.AppContext;
import core.app.manager.AppSettings;
import core.common.event.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingMenuTest {
    /**
     * The application shadow records every started activity, which is how click reads the intent a
     * menu item sent.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    FragmentManager fm;

    @Before
    public void home() {
        TestUtil.freshData();
        controller = TestUtil.startHome();
        activity = controller.get();
        fm = activity.getSupportFragmentManager();
        // Event 521 goes through the shared EventBus, and idle() lets whatever it triggers finish
        // before the tests open the menu.
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(521));
        idle();
    }

    @After
    public void close() {
        controller.destroy();
        AppPrefs.getInstance().prefs.edit().clear().apply();
    }

    SettingDialog openMenu() {
        activity.findViewById(R.id.iv_setting_top).performClick();
        // The returned dialog is null if no fragment is tagged SettingDialog, so callers then fail
        // with a NullPointerException rather than an assert.
        idle(1000);
        return (SettingDialog) fm.findFragmentByTag("SettingDialog");
    }

    Intent click(int id) {
        openMenu().getView().findViewById(id).performClick();
        idle(1000);
        // This gives null when the item started no activity, so a chained getAction or getData in
        // a caller throws.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuShowsClockAndAllowedItemsAndDownClosesIt() {
        // The flag is false only while the menu is built and is set back before any assert, so a
        // failing assert cannot leave the singleton changed for later tests.
        AppSettings.Holder.INSTANCE.themeSwitchEnabled = false;
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        String before = clock.format(new Date());
        SettingDialog menu = openMenu();
        String after = clock.format(new Date());
        AppSettings.Holder.INSTANCE.themeSwitchEnabled = true;
        // the menu read the time between before and after: one of them unless a minute turned
        String shown = menu.mTvClock.getText().toString();
        // When shown equals before, the test passes; otherwise it must equal after. For example,
        // before 10:59, after 11:00 and shown 11:00 passes, but a shown time matching neither
        // fails.
        assertEquals(shown.equals(before) ? before : after, shown);
        assertEquals(View.GONE, menu.mMenuSwitchTheme.getVisibility());
        assertEquals(View.VISIBLE, menu.mMenuPersonal.getVisibility());
        assertEquals(View.GONE, menu.mMenuThirdCoin.getVisibility());
        // DPAD_DOWN on the settings item has to close the menu, so no fragment is left under its
        // tag.
        menu.mMenuSetting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        idle(1000);
        assertNull(fm.findFragmentByTag("SettingDialog"));
    }

    @Test
    public void shortcutsStartTheirIntents() {
        assertEquals(Settings.ACTION_SETTINGS, click(R.id.menu_setting).getAction());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, click(R.id.menu_wifi).getAction());
        // The file shortcut names its target through a selector with CATEGORY_APP_FILES, not
        // through an action, so the category is read from getSelector().
        assertTrue(click(R.id.menu_file).getSelector().hasCategory(Intent.CATEGORY_APP_FILES));
        assertEquals(LockListActivity.class.getName(), click(R.id.menu_lock).getComponent().getClassName());
        assertEquals(TvContract.Channels.CONTENT_URI, click(R.id.menu_switchSource).getData());
    }

    @Test
    public void failureTextShowsWhenNoAppAnswers() {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which makes the menu take its open_app_failed path.
        shadowOf(app).checkActivities(true);
        click(R.id.menu_switchSource);
        assertEquals(app.getString(R.string.open_app_failed), ShadowToast.getTextOfLatestToast());
        // The reset stops the second assert from passing on the toast left by the first click.
        ShadowToast.reset();
        click(R.id.menu_setting);
        assertEquals(app.getString(R.string.open_app_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memoryCleanReachesFullAndCloses() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        // An installed package other than the app gives the cleaner something to stop;
        // getBackgroundPackage reports the last package passed to killBackgroundProcesses.
        shadowOf(app.getPackageManager()).installPackage(other);
        click(R.id.menu_clear);
        SpeedUpDialog clean = (SpeedUpDialog) fm.findFragmentByTag("SpeedUpDialog");
        // The view is kept before idling because the dialog is gone after three seconds, while the
        // view still holds its last text of 100%.
        TextView progress = clean.mTvSpeedProgress;
        idle(3000);
        assertEquals("100%", progress.getText().toString());
        assertNull(fm.findFragmentByTag("SpeedUpDialog"));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void themeSwitchPutsMiningHomeInPlaceAndBack() {
        // Each click swaps the home fragment, so two clicks must bring back NewTvHomeFragment.
        click(R.id.menu_switchTheme);
        assertTrue(activity.home instanceof MiningHomeFragment);
        click(R.id.menu_switchTheme);
        assertTrue(activity.home instanceof NewTvHomeFragment);
    }

    int shownIconSize(ImageView logo) {
        // getCurrent picks the drawable for the view's present state, so the bitmap width shows
        // which of the two saved icons is drawn.
        return ((BitmapDrawable) logo.getDrawable().getCurrent()).getBitmap().getWidth();
    }

    @Test
    public void thirdCoinLogoShowsTheSelectedIconOnlyWhenSelected() throws Exception {
        // The selected and normal icons get different sizes, 8 and 16, so shownIconSize can tell
        // them apart.
        AppPrefs.getInstance().prefs.edit().putString("THIRD_COIN_ICON_SELECTED", TestUtil.png(8).getPath())
                .putString("THIRD_COIN_ICON", TestUtil.png(16).getPath()).commit();
        AppSettings.Holder.INSTANCE.thirdCoinInfo = new ThirdCoinInfo();
        try {
            ImageView logo = openMenu().mIvThirdCoinLogo;
            assertEquals(16, shownIconSize(logo));
            // Setting selected changes the drawable state, so getCurrent moves to the selected
            // icon without reopening the menu.
            logo.setSelected(true);
            assertEquals(8, shownIconSize(logo));
        } finally {
            AppSettings.Holder.INSTANCE.thirdCoinInfo = null;
        }
    }

    TextView coin(ThirdCoinDetailActivity detail, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // the test idles after the data arrives.
        return detail.mRv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_coin);
    }

    @Test
    public void coinDetailListsRowsFromStandInServer() throws Exception {
        ApiServer server = TestUtil.server();
        // thirdCoin inserts each record at index 0 and stores the absolute amount with type 2 for
        // negative coin and 1 otherwise. The -20 record, added last, is therefore row 0, and the
        // +50 record is row 1.
        server.thirdCoin("u1", 50, "Reward");
        server.thirdCoin("u1", -20, "Bought");
        // Logging in as u1 makes the detail request name an account the server knows; thirdCoin
        // already created u1, so known() does not refuse it.
        AppContext.Holder.INSTANCE.login("t1", "u1", "User", "");
        AppSettings.Holder.INSTANCE.thirdCoinInfo = new ThirdCoinInfo();
        try {
            Intent intent = click(R.id.menu_thirdCoin);
            ThirdCoinDetailActivity detail = Robolectric.buildActivity(ThirdCoinDetailActivity.class, intent).setup().get();
            // Waiting for at least two rows and then asserting exactly two also catches rows added
            // twice.
            waitFor(() -> detail.adapter.getData().size() >= 2);
            idle(1000);
            assertEquals(2, detail.adapter.getData().size());
            assertEquals("-20", coin(detail, 0).getText().toString());
            TextView income = coin(detail, 1);
            assertEquals("+50", income.getText().toString());
            // The income row, type 1, must be drawn in c_34CFFA.
            assertEquals(app.getColor(R.color.c_34CFFA), income.getCurrentTextColor());
        } finally {
            AppSettings.Holder.INSTANCE.thirdCoinInfo = null;
            AppContext.Holder.INSTANCE.logout();
            server.stop();
        }
    }
}
