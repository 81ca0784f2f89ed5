package com.lornevik.ui.home.mining;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.common.data.BaseObservableData;
import com.common.util.AppPrefs;
import com.lornevik.data.AppData;
import com.lornevik.launcher.MainActivity;
import com.lornevik.os.R;
import com.lornevik.ui.widgets.dialog.MiningThemeAppManageDialog;

import java.time.Duration;
import java.util.List;

import core.common.event.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MiningHomeTest {
    ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.destroy();
        AppPrefs.getInstance().prefs.edit().clear().apply();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    View item(MiningHomeFragment home) {
        return home.mRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item);
    }

    @Test
    public void appMovedRightInEditModeKeepsItsPlace() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
        AppPrefs.getInstance().prefs.edit().putBoolean("GUIDE_FINISHED", true).putInt("UI_MODEL", 1).apply();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        EventBus.Holder.INSTANCE.post(new BaseObservableData<>(521));
        MiningHomeFragment home = (MiningHomeFragment) activity.home;
        for (int i = 0; i < 300 && home.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        idle();
        List<AppData> apps = home.adapter.getData();
        AppData first = apps.get(0);
        item(home).performLongClick();
        idle();
        MiningThemeAppManageDialog menu = (MiningThemeAppManageDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("MiningThemeAppManageDialog");
        menu.mMenuEdit.performClick();
        idle();
        item(home).requestFocus();
        item(home).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertSame(first, apps.get(1));
        assertFalse(first.isEditing);
    }
}
