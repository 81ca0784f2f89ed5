/*
 * Checks the home chosen by the UI_MODEL preference: an app moved in edit mode keeps its new place
 * after Back, and the item menu's uninstall entry starts a delete request. start installs two
 * apps, sets UI_MODEL to 1, launches the home, posts a BaseObservableData of type 521 on the
 * EventBus and waits until the adapter holds both apps. menu long-presses the first item and finds
 * MiningThemeAppManageDialog by its tag. close destroys the activity and clears the preferences so
 * UI_MODEL does not carry over to other tests.
 */
package com.lornevik.ui.home.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.common.data.BaseObservableData;
import com.common.util.AppPrefs;
import com.lornevik.TestUtil;
import com.lornevik.data.AppData;
import com.lornevik.launcher.MainActivity;
import com.lornevik.os.R;
import com.lornevik.ui.widgets.dialog.MiningThemeAppManageDialog;

import java.util.List;

import core.common.event.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MiningHomeTest {
    ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.destroy();
        AppPrefs.getInstance().prefs.edit().clear().apply();
    }

    /**
     * A fixed 1000 ms advance after every step, so the work each step posts has run before the
     * next check.
     */
    static void idle() {
        TestUtil.idle(1000);
    }

    View item(MiningHomeFragment home) {
        // The layout_item view of whatever row is at adapter position 0, looked up again on each
        // call.
        return home.mRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item);
    }

    MiningHomeFragment start() throws Exception {
        TestUtil.install("com.example.one", "One");
        TestUtil.install("com.example.two", "Two");
        TestUtil.freshData();
        AppPrefs.getInstance().prefs.edit().putInt("UI_MODEL", 1).commit();
        controller = TestUtil.startHome();
        // Posted after startHome; the test then waits until the adapter holds at least the two
        // installed apps.
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(521));
        MiningHomeFragment home = (MiningHomeFragment) controller.get().home;
        TestUtil.waitFor(() -> home.adapter.getData().size() >= 2);
        idle();
        return home;
    }

    MiningThemeAppManageDialog menu(MiningHomeFragment home) {
        item(home).performLongClick();
        idle();
        return (MiningThemeAppManageDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag("MiningThemeAppManageDialog");
    }

    @Test
    public void appMovedRightInEditModeKeepsItsPlace() throws Exception {
        MiningHomeFragment home = start();
        List<AppData> apps = home.adapter.getData();
        AppData first = apps.get(0);
        menu(home).mMenuEdit.performClick();
        idle();
        item(home).requestFocus();
        // DPAD_RIGHT on the focused item in edit mode moves it one place right, and Back leaves
        // edit mode. The same AppData object must now sit at index 1 of the list fetched before
        // the move, so the adapter reorders that list in place, and its isEditing flag must be
        // cleared.
        item(home).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertSame(first, apps.get(1));
        assertFalse(first.isEditing);
    }

    @Test
    public void uninstallEntryAsksTheSystemToRemoveTheApp() throws Exception {
        MiningHomeFragment home = start();
        String first = ((AppData) home.adapter.getData().get(0)).packageName;
        menu(home).mMenuUnstall.performClick();
        idle();
        // TestUtil.started is compared as the started intent's action plus data: ACTION_DELETE
        // with the first item's package URI.
        assertEquals(Intent.ACTION_DELETE + " package:" + first, TestUtil.started());
    }
}
