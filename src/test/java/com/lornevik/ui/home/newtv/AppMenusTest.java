/*
 * Drives the long-press menus of NewTvHomeFragment and LockListActivity through their dialogs,
 * found by fragment tag, then checks favourites, locks and the lock code in AppDatabase and
 * AppPrefs. Each step ends with idle so a dialog opened or dismissed by a click exists, or is
 * gone, before the next lookup. start points screen at MainActivity and lockList at
 * LockListActivity, so a test must call them in the order its dialogs appear. setUp installs
 * com.example.news and com.example.music with io on the trampoline; tearDown clears preferences so
 * a stored PSW_LOCK does not carry over.
 */
package com.lornevik.ui.home.newtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lornevik.TestUtil.idle;
import static com.lornevik.TestUtil.started;

import android.content.Intent;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.main.repo.AddLockCallable;
import base.app.data.AddToLikeOp;
import com.common.data.BaseObservableData;
import com.common.util.AppPrefs;
import com.lornevik.TestUtil;
import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;
import com.lornevik.db.entity.LikeEntity;
import com.lornevik.launcher.MainActivity;
import com.lornevik.os.R;
import com.lornevik.ui.lock.LockListActivity;
import com.lornevik.ui.widgets.dialog.LockAppManageDialog;
import core.common.event.EventBus;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/** The app menus of the home screen, favourites and the app lock, as the user meets them. */
@RunWith(RobolectricTestRunner.class)
public class AppMenusTest {
    private ActivityController<MainActivity> controller;
    private NewTvHomeFragment home;
    /** The activity whose dialogs the helpers below use. */
    private FragmentActivity screen;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TestUtil.freshData();
        TestUtil.install("com.example.news", "News");
        TestUtil.install("com.example.music", "Music");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        AppPrefs.getInstance().prefs.edit().clear().commit();
    }

    /**
     * A bare AppData holding only a package name, used to seed favourites and locks before start
     * so the home loads them.
     */
    private static AppData app(String pkg) {
        AppData app = new AppData();
        app.packageName = pkg;
        return app;
    }

    private void start() {
        controller = TestUtil.startHome();
        screen = controller.get();
        home = (NewTvHomeFragment) controller.get().home;
    }

    /**
     * App grid packages in adapter order.
     */
    private List<String> grid() {
        List<String> packages = new ArrayList<>();
        for (Object app : home.appAdapter.getData()) packages.add(((AppData) app).packageName);
        return packages;
    }

    /**
     * Favourites row packages, read from each LikeEntity's data.
     */
    private List<String> row() {
        List<String> packages = new ArrayList<>();
        for (Object like : home.likeAdapter.getData()) packages.add(((LikeEntity) like).data.packageName);
        return packages;
    }

    private LockListActivity lockList() {
        // setup takes the activity through create, start and resume; the idle that follows lets
        // its list load before a test reads it.
        LockListActivity lockList = Robolectric.buildActivity(LockListActivity.class).setup().get();
        idle();
        screen = lockList;
        return lockList;
    }

    private void longPress(RecyclerView list, int position) {
        list.getChildAt(position).performLongClick();
        idle();
    }

    private View dialog(String tag) {
        // If no dialog with that tag is attached to screen, getView is called on null and throws,
        // so a menu step that failed to open its dialog stops the test right there.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private void click(String tag, int id) {
        dialog(tag).findViewById(id).performClick();
        idle();
    }

    private void enter(String tag, String code) {
        // Each digit is sent to psw_view as a key-down whose code is KEYCODE_0 plus the digit, so
        // '3' becomes KEYCODE_3; tv_confirm then submits the entry.
        for (char c : code.toCharArray()) {
            dialog(tag).findViewById(R.id.psw_view).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
        click(tag, R.id.tv_confirm);
    }

    /** A remote key as the focused window takes it: to the focused view, else as a focus move. */
    private void press(int key) {
        // idle(1000) gives the focus change, and any layout it causes, time to settle before the
        // next assertion.
        screen.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        idle(1000);
    }

    /**
     * Runs in a 960 by 540 dp landscape television configuration.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void downFromTheFavouritesMovesTheContentUpIntoTheGridAndUpBack() {
        start();
        // Window focus is granted so the initial focus can land, which the test expects in the
        // favourites row.
        controller.windowFocusChanged(true);
        idle(1000);
        assertTrue(home.mRvLike.hasFocus());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(home.mRvApps.hasFocus());
        // The test expects contentState 2 with mBgDim visible once the grid has focus, and 1 with
        // mBgDim gone after moving back up.
        assertEquals(2, home.contentState);
        assertEquals(View.VISIBLE, home.mBgDim.getVisibility());
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(1, home.contentState);
        assertEquals(View.GONE, home.mBgDim.getVisibility());
    }

    @Test
    public void gridMenuAddsAFavourite() {
        start();
        String first = grid().get(0);
        longPress(home.mRvApps, 0);
        click("NormalAppManageDialog", R.id.menu_addToLike);
        // The new favourite must appear both in the adapter's row and as the single stored row.
        assertEquals(List.of(first), row());
        assertEquals(1, AppDatabase.Holder.INSTANCE.likes().size());
    }

    @Test
    public void gridAndFavouriteMenusAskTheSystemToUninstallTheApp() throws Exception {
        // Seeded before start so the favourites row already holds com.example.news when the home
        // loads.
        new AddToLikeOp(app("com.example.news")).call();
        start();
        String first = grid().get(0);
        longPress(home.mRvApps, 0);
        click("NormalAppManageDialog", R.id.menu_unstall);
        assertEquals(Intent.ACTION_DELETE + " package:" + first, started());
        // The favourites row has its own dialog, LikeAppManageDialog, but its uninstall entry must
        // send the same ACTION_DELETE request.
        longPress(home.mRvLike, 0);
        click("LikeAppManageDialog", R.id.menu_unstall);
        assertEquals(Intent.ACTION_DELETE + " package:com.example.news", started());
    }

    @Test
    public void gridMenuLocksTheAppWithANewCodeOnceTwoEntriesAgree() {
        start();
        List<String> apps = grid();
        longPress(home.mRvApps, 0);
        // With no code stored yet, locking goes through TipDialog and then PswSettingDialog, where
        // the new code has to be entered twice.
        click("NormalAppManageDialog", R.id.menu_lock);
        click("TipDialog", R.id.tv_confirm);
        enter("PswSettingDialog", "1234");
        // 4321 differs from the first entry 1234, so the mismatch toast shows and neither the lock
        // nor PSW_LOCK is stored. The next 1234 matches the kept first entry, so the code is
        // saved, the app is locked and leaves the grid, and the dialog is dismissed.
        enter("PswSettingDialog", "4321");
        assertEquals(screen.getString(R.string.it_is_different_bettwent_two_psw), ShadowToast.getTextOfLatestToast());
        assertFalse(AppDatabase.Holder.INSTANCE.isLocked(apps.get(0)));
        assertEquals("", AppPrefs.getInstance().prefs.getString("PSW_LOCK", ""));
        enter("PswSettingDialog", "1234");
        assertEquals("1234", AppPrefs.getInstance().prefs.getString("PSW_LOCK", ""));
        assertTrue(AppDatabase.Holder.INSTANCE.isLocked(apps.get(0)));
        assertEquals(apps.subList(1, 2), grid());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("PswSettingDialog"));
    }

    @Test
    public void favouriteMenuLocksWithTheStoredCode() throws Exception {
        // With PSW_LOCK already set, the favourite menu asks for the existing code through
        // InputPswDialog. Once it matches, the app is locked and leaves both the favourites row
        // and the grid.
        AppPrefs.getInstance().prefs.edit().putString("PSW_LOCK", "1234").commit();
        new AddToLikeOp(app("com.example.news")).call();
        start();
        longPress(home.mRvLike, 0);
        click("LikeAppManageDialog", R.id.menu_lock);
        enter("InputPswDialog", "1234");
        assertTrue(AppDatabase.Holder.INSTANCE.isLocked("com.example.news"));
        assertEquals(List.of(), row());
        assertEquals(List.of("com.example.music"), grid());
    }

    @Test
    public void favouriteMenuMovesToFirstAndRemoves() throws Exception {
        new AddToLikeOp(app("com.example.news")).call();
        new AddToLikeOp(app("com.example.music")).call();
        start();
        // Position 1 is com.example.music; orderFirst moves it ahead of news. Unliking the new
        // first entry then leaves only news, both in the row and in the database.
        longPress(home.mRvLike, 1);
        click("LikeAppManageDialog", R.id.menu_orderFirst);
        assertEquals(List.of("com.example.music", "com.example.news"), row());
        longPress(home.mRvLike, 0);
        click("LikeAppManageDialog", R.id.menu_markUnlike);
        assertEquals(List.of("com.example.news"), row());
        assertEquals(1, AppDatabase.Holder.INSTANCE.likes().size());
    }

    @Test
    public void addFooterListsTheOtherAppsAndTheChosenOneJoinsTheRow() throws Exception {
        new AddToLikeOp(app("com.example.news")).call();
        start();
        // The footer's first child opens a dialog whose content holds a RecyclerView of apps that
        // are not yet favourites. It has one entry because news is already liked, and clicking it
        // appends music after news.
        home.likeAdapter.getFooterLayout().getChildAt(0).performClick();
        idle();
        ViewGroup list = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        RecyclerView unliked = (RecyclerView) list.getChildAt(0);
        assertEquals(1, unliked.getAdapter().getItemCount());
        unliked.getChildAt(0).performClick();
        idle();
        assertEquals(List.of("com.example.news", "com.example.music"), row());
    }

    @Test
    public void appUnlockedInTheLockListReturnsToTheHome() throws Exception {
        // A java.util.Observer on the EventBus records the type of each posted event; type 777
        // must be among them after the unlock. The observer is removed before the assertions so it
        // cannot outlive the test.
        List<Integer> events = new ArrayList<>();
        Observer bus = (o, arg) -> events.add(((BaseObservableData<?>) arg).getType());
        EventBus.Holder.INSTANCE.addObserver(bus);
        new AddLockCallable(app("com.example.news")).call();
        start();
        // Locked before start, so news is absent from the grid at first.
        assertEquals(List.of("com.example.music"), grid());
        LockListActivity lockList = lockList();
        assertEquals(1, lockList.adapter.getData().size());
        assertEquals(View.GONE, lockList.mEmptyView.getVisibility());
        // A lock list row opens LockAppManageDialog. Its unlock entry must clear the lock, empty
        // the list, show mEmptyView and put news back into the home grid that is still alive
        // behind the lock list.
        lockList.mRv.getChildAt(0).performClick();
        idle();
        click(LockAppManageDialog.TAG, R.id.menu_unlock);
        EventBus.Holder.INSTANCE.deleteObserver(bus);
        assertFalse(AppDatabase.Holder.INSTANCE.isLocked("com.example.news"));
        assertTrue(lockList.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, lockList.mEmptyView.getVisibility());
        assertTrue(events.contains(777));
        assertTrue(grid().contains("com.example.news"));
    }

    @Test
    public void lockListChangesTheCodeAfterTheOldOneIsChecked() {
        AppPrefs.getInstance().prefs.edit().putString("PSW_LOCK", "1234").commit();
        // No home is started here, so lockList alone sets screen. ModifyPswDialog takes three
        // entries in turn: the stored 1234, then the new code 5678 twice. After that PSW_LOCK
        // holds 5678, and the dialog view fetched before the entries shows the success text.
        lockList().mModifyPsw.performClick();
        idle();
        View dialog = dialog("ModifyPswDialog");
        for (String code : new String[]{"1234", "5678", "5678"}) enter("ModifyPswDialog", code);
        assertEquals("5678", AppPrefs.getInstance().prefs.getString("PSW_LOCK", ""));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_modify_succeed).getVisibility());
    }
}
